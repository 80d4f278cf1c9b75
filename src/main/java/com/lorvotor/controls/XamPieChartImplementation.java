/*
 * Pie chart implementation that creates its XamPieChartView and keeps a typed reference to it once
 * the view is created.
 */
package com.lorvotor.controls;

class XamPieChartImplementation extends PieChartBaseImplementation
{
    @Override
    public PieChartBaseView createView()
    {
        return new XamPieChartView(this);
    }
    
    @Override
    public void onViewCreated(PieChartBaseView view)
    {
        super.onViewCreated(view);
        
        // The cast relies on createView returning a XamPieChartView.
        setPieChartView((XamPieChartView)view);
    }
    
    private XamPieChartView _pieChartView;
    
    public XamPieChartView setPieChartView(XamPieChartView value)
    {
        return _pieChartView = value;
    }
    
    public XamPieChartView getPieChartView() { return _pieChartView; }
    
    public XamPieChartImplementation()
    {
        setDefaultStyleKey(XamPieChartImplementation.class);
    }
}
