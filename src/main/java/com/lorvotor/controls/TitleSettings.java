/*
 * Title-specific axis label settings. The constructor defaults the title to AUTO position, centre
 * alignment and NaN margins. The position property raises a change notification. When that
 * notification comes back through propertyUpdatedOverride, the owning axis re-renders.
 */
package com.lorvotor.controls;

class TitleSettings extends AxisLabelSettings
{
    private AxisTitlePosition _titlePosition;
    public static final String AxisTitlePositionPropertyName = "AxisTitlePosition";

    public AxisTitlePosition setPosition(AxisTitlePosition value)
    {
        AxisTitlePosition oldValue = _titlePosition;
        _titlePosition = value;
        // Old and new values are both passed on, so listeners can compare them.
        raisePropertyChanged(AxisTitlePositionPropertyName, oldValue, value);
        return value;
    }

    public AxisTitlePosition getPosition()
    {
        return _titlePosition;
    }

    public TitleSettings()
    {
        _titlePosition = AxisTitlePosition.AUTO;

        setHorizontalAlignment(HorizontalAlignment.CENTER);
        // encoding custom paddings for title's label
        setLeftMargin(Double.NaN);
        setRightMargin(Double.NaN);
        setTopMargin(Double.NaN);
        setBottomMargin(Double.NaN);
    }

    @Override
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
    {
        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
        // Rendering is only triggered when the settings belong to an axis that has a series
        // viewer. A null name is filtered out because a Java switch on a null String throws
        // NullPointerException.
        if (getAxis() != null && getAxis().getSeriesViewer() != null && propertyName != null)
        {
            switch (propertyName)
            {
                case AxisTitlePositionPropertyName :
                    // Labels are flagged for rebuilding before renderAxis, so the render uses the
                    // new title position.
                    getAxis().setMustInvalidateLabels(true);
                    getAxis().renderAxis();
                    break;
            }
        }
    }
}
