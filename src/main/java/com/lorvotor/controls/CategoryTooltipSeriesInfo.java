/*
 * Mutable holder for a series' data contexts, tooltip objects and position; each setter returns
 * the value it assigned, so a call can also be used as an expression.
 */
package com.lorvotor.controls;

class CategoryTooltipSeriesInfo
{
    private List__1<DataContext> _dataContexts;
    public List__1<DataContext> setDataContexts(List__1<DataContext> value)
    {
        _dataContexts = value;
        return value;
    }
    public List__1<DataContext> getDataContexts()
    {

        return _dataContexts;
    }

    private List__1<Object> _tooltipObjects;
    public List__1<Object> setTooltipObjects(List__1<Object> value)
    {
        _tooltipObjects = value;
        return value;
    }
    public List__1<Object> getTooltipObjects()
    {

        return _tooltipObjects;
    }

    private Point _position;
    public Point setPosition(Point value)
    {
        _position = value;
        return value;
    }
    public Point getPosition()
    {

        return _position;
    }
}
