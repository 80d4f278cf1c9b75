/*
 * Extends the base axis rendering parameters with category settings read by CategoryAxisRenderer.
 * Count and wrap-around bound which category index a label may use. Category mode, mode-2 group
 * count and inversion steer the per-group minor lines. Setters store values unchecked and return
 * them.
 */
package com.lorvotor.controls;

class CategoryAxisRenderingParameters extends AxisRenderingParametersBase {
    private int _count;

    public int setCount(int value)
    {
        _count = value;
        return value;
    }
    public int getCount(){
        return _count;
    }

    private CategoryMode _categoryMode;

    public CategoryMode setCategoryMode(CategoryMode value)
    {
        _categoryMode = value;
        return value;
    }
    public CategoryMode getCategoryMode(){
        return _categoryMode;
    }

    private boolean _wrapAround;

    public boolean setWrapAround(boolean value)
    {
        _wrapAround = value;
        return value;
    }
    public boolean getWrapAround(){
        return _wrapAround;
    }

    /**
     * Zero makes renderMinorLines return without drawing.
     */
    private int _mode2GroupCount;

    public int setMode2GroupCount(int value)
    {
        _mode2GroupCount = value;
        return value;
    }
    public int getMode2GroupCount(){
        return _mode2GroupCount;
    }

    private boolean _isInverted;

    public boolean setIsInverted(boolean value)
    {
        _isInverted = value;
        return value;
    }
    public boolean getIsInverted(){
        return _isInverted;
    }
}
