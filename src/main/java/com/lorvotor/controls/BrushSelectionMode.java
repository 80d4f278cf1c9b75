/*
 * Two ways of choosing a brush, each tagged with a fixed int code; valueOf(int) maps 0 and 1 back
 * to the constants and returns null for any other code.
 */
package com.lorvotor.controls;

public enum BrushSelectionMode {
    SELECT(0),
    INTERPOLATE(1);


    private int _value;

    BrushSelectionMode(int value)
    {
        this._value = value;
    }

    public int getValue()
    {
        return this._value;
    }

    public static BrushSelectionMode valueOf(int value)
    {
        switch (value) {
            case 0:
                return SELECT;
            case 1:
                return INTERPOLATE;
            default:
                return null;
        }
    }

}
