/*
 * Manages one trend line: a polyline that starts out hit-test invisible, a typed list of trend
 * columns, and cached fit coefficients. flattenTrendLine thins a point list into a result list,
 * either directly or through a Clipper. rasterizeTrendLine replaces the polyline's points with the
 * non-NaN points of a trend, again optionally through a Clipper. attachPolyLine and detach move
 * the polyline between canvases. Data changes, and changes to the type, the period or the items
 * source, call reset, which drops the coefficients and clears the columns.
 */
package com.lorvotor.controls;

abstract class TrendLineManagerBase__1<TTrendColumn> implements IHasTypeParameters
{
    public static final String TrendLineBrushPropertyName = "TrendLineBrush";
    public static final String TrendLineActualBrushPropertyName = "ActualTrendLineBrush";
    public static final String TrendLineTypePropertyName = "TrendLineType";
    public static final String TrendLinePeriodPropertyName = "TrendLinePeriod";
    public static final String TrendLineThicknessPropertyName = "TrendLineThickness";
    public static final String TrendLineDashArrayPropertyName = "TrendLineDashArray";
    public static final String TrendLineDashCapPropertyName = "TrendLineDashCap";
    public static final String TrendLineZIndexPropertyName = "TrendLineZIndex";
    
    public Polyline trendPolyline;
    private List__1<TTrendColumn> _trendColumn;
    public List__1<TTrendColumn> setTrendColumn(List__1<TTrendColumn> value)
    {
        _trendColumn = value;
        return value;
    }
    public List__1<TTrendColumn> getTrendColumn()
    {
        return _trendColumn;
    }
    private double[] _trendCoefficients;
    protected double[] setTrendCoefficients(double[] value)
    {
        _trendCoefficients = value;
        return value;
    }
    protected double[] getTrendCoefficients()
    {
        return _trendCoefficients;
    }
    
    /**
     * The type info is kept so that getTypeInfo can report the generic argument, which Java erases
     * at runtime.
     */
    protected TypeInfo trendColumnTypeInfo;
    
    @Override
    public TypeInfo getTypeInfo()
    {
        TypeInfo info = new TypeInfo(TrendLineManagerBase__1.class);
        info.typeParameters = new TypeInfo[] { trendColumnTypeInfo };
        return info;
    }
    
    public TrendLineManagerBase__1(TypeInfo columnTypeInfo)
    {
        // The polyline starts hit-test invisible; rasterizeTrendLine enables hit testing only when
        // the polyline holds points.
        trendPolyline = 
            new Object()
            {
                public Polyline invoke()
                {
                    Polyline p = new Polyline();
                    p.setIsHitTestVisible(false);
                    return p;
                }
            }
            .invoke();
        this.trendColumnTypeInfo = columnTypeInfo;
        // The column list is built with the same type info and starts empty, never null.
        setTrendColumn(new List__1<TTrendColumn>(columnTypeInfo));
    }
    
    public Polyline getTrendPolyline()
    {
        return trendPolyline;
    }
    
    public void rasterizeTrendLine(List__1<Point> trendSeries)
    {
        // Without a clipper, the points go straight into the polyline.
        rasterizeTrendLine(trendSeries, null);
    }
    
    protected boolean isFit(TrendLineType type)
    {
        // Matches exactly the eight kinds TrendFitCalculator can fit; the average kinds and any
        // other value give false.
        return type == TrendLineType.LINEAR_FIT || type == TrendLineType.QUADRATIC_FIT || type == TrendLineType.CUBIC_FIT || type == TrendLineType.QUARTIC_FIT || type == TrendLineType.QUINTIC_FIT || type == TrendLineType.LOGARITHMIC_FIT || type == TrendLineType.EXPONENTIAL_FIT || type == TrendLineType.POWER_LAW_FIT;
    }
    
    protected boolean isAverage(TrendLineType type)
    {
        // Matches exactly the five kinds TrendAverageCalculator accepts.
        return type == TrendLineType.SIMPLE_AVERAGE || type == TrendLineType.EXPONENTIAL_AVERAGE || type == TrendLineType.MODIFIED_AVERAGE || type == TrendLineType.CUMULATIVE_AVERAGE || type == TrendLineType.WEIGHTED_AVERAGE;
    }
    
    public void rasterizeTrendLine(List__1<Point> trend, Clipper clipper)
    {
        // The points are cleared first, so each call replaces the previous line instead of
        // appending. With a clipper, the polyline's points become the clipper's target, so clipped
        // output lands there.
        getTrendPolyline().getPoints().clear();
        if (clipper != null) {clipper.setTarget(getTrendPolyline().getPoints());}
    
        if (trend != null)
        {
            IEnumerator__1<Point> trendEnum = trend.getEnumerator();
            while (trendEnum.moveNext())
            {
                Point point = trendEnum.getCurrent();
                // Points with NaN in either coordinate are skipped, which leaves gaps out of both
                // the polyline and the clipper.
                if (!Double.isNaN(point.getX()) && !Double.isNaN(point.getY()))
                {
                    if (clipper != null)
                    {
                        clipper.add(point);
                    }
                    else
                    {
                        getTrendPolyline().getPoints().add(point);
                    }
                }
            }
        }
    
        // An empty line, such as one from a null or all-NaN trend, stays invisible to hit tests.
        getTrendPolyline().setIsHitTestVisible(getTrendPolyline().getPoints().getCount() > 0);
    }
    
    protected void flattenTrendLine(final IList__1<Point> trend, TrendResolutionParams trp, List__1<Point> result)
    {
        flattenTrendLine(trend, trp, result, null);
    }
    
    protected void flattenTrendLine(final IList__1<Point> trend, TrendResolutionParams trp, List__1<Point> result, Clipper cp)
    {
        // With a clipper, result is the clipper's target, so both branches below end up writing
        // into result.
        if (cp != null) {cp.setTarget(result);}
        // Flattener.flatten receives the point count, index-based X and Y accessors and the
        // resolution. The indices it yields select which trend points are copied, in that order.
        IEnumerator__1<Integer> point_enum = com.lorvotor.controls.Flattener.flatten(trend.getCount(), new Func__2<Integer, Double>() {
                @Override
                public Double invoke(Integer index) {
                    return trend.getItem(index).getX();
                }
            }, new Func__2<Integer, Double>() {
                @Override
                public Double invoke(Integer index) {
                    return trend.getItem(index).getY();
                }
            }, trp.getResolution()).getEnumerator();
        while(point_enum.moveNext())
        {
            int index = point_enum.getCurrent();
            if (cp != null)
            {
                cp.add(trend.getItem(index));
            }
            else
            {
                result.add(trend.getItem(index));
            }
        }
    }
    
    public void attachPolyLine(Canvas canvas, SeriesImplementation series)
    {
        // A null canvas or series makes this call do nothing.
        if (canvas != null && series != null)
        {
            // Remove the line from its previous parent first.
            if (getTrendPolyline().getParent() != null)
            {
                // The polyline is first removed from its current panel before being added to the
                // new canvas.
                this.detach();
            }
            canvas.getChildren().add(getTrendPolyline());
        }
    }
    
    public void detach()
    {
        if (getTrendPolyline() == null)
        {
            return;
        }
    
        Panel parent = Caster.dynamicCast(getTrendPolyline().getParent(), Panel.class);
        if (parent != null) {parent.getChildren().remove(getTrendPolyline());}
    }
    
    public void clearPoints()
    {
        getTrendPolyline().getPoints().clear();
    }
    
    public void reset()
    {
        // Clearing the coefficients and columns matters because TrendFitCalculator refits only
        // when it gets null coefficients, and the average calculators fill only empty lists.
        setTrendCoefficients(null);
        getTrendColumn().clear();
    }
    
    public void dataUpdated(FastItemsSourceEventAction action, int startIndex, int endIndex, String collection)
    {
        // Each listed action discards the cached trend data; any other action leaves it untouched.
        switch (action) 
        {
            case CHANGE:
            case REPLACE:
            case INSERT:
            case REMOVE:
            case RESET:
                reset();
                break;
        }
    }
    
    public boolean propertyUpdated(Object src, String propertyName, Object newValue, Object oldValue)
    {
        // A Java switch on a null String throws NullPointerException, so a null name is reported
        // as unhandled.
        if (propertyName == null) {return false;}
        switch (propertyName) 
        {
            case TrendLineTypePropertyName:
            case TrendLinePeriodPropertyName:
            case "FastItemsSource":
                reset();
                break;
            // Thickness is reported as handled, but it does not reset the cached data.
            case TrendLineThicknessPropertyName:
                break;
            // Any other name returns false, telling the caller this manager did not handle it.
            default: return false;
        }
        return true;
    }
}
