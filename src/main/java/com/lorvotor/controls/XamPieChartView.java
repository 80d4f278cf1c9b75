/*
 * Pie chart view that keeps a typed reference to the XamPieChartImplementation it renders.
 */
package com.lorvotor.controls;

class XamPieChartView extends PieChartBaseView
{
    private XamPieChartImplementation _pieChartModel;

    protected XamPieChartImplementation setPieChartModel(XamPieChartImplementation value)
    {
        return _pieChartModel = value;
    }

    protected XamPieChartImplementation getPieChartModel() { return _pieChartModel; }


    public XamPieChartView(XamPieChartImplementation pieChartModel)
    {
        super(pieChartModel);

        setPieChartModel(pieChartModel);
    }
}
