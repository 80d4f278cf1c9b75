/*
 * Pairs a size value with its unit. The one-argument constructor defaults the unit to PIXEL, and
 * getIsStar reports whether the unit is STAR.
 */
package com.lorvotor.controls;

class GridLength
{
    private double _value;
    private GridUnitType _gridUnitType;

    public GridLength(double value)
    {
        this._value = value;
        this._gridUnitType = GridUnitType.PIXEL;
    }

    public GridLength(double value, GridUnitType unit)
    {
        this._value = value;
        this._gridUnitType = unit;
    }

    public GridUnitType getGridUnitType()
    {
        return _gridUnitType;
    }

    public double getValue()
    {
        return _value;
    }

    /**
     * True only for STAR, so PIXEL and any other unit give false.
     */
    public boolean getIsStar()
    {
        return _gridUnitType == GridUnitType.STAR;
    }
}
