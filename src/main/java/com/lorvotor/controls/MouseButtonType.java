/*
 * Maps the two mouse buttons to the integer codes 0 and 1 and back.
 */
package com.lorvotor.controls;

/**
 * Typesafe enum for mouse buttons.
 */
enum MouseButtonType
{
    LEFT(0),

    RIGHT(1);

    private int _value;

    private MouseButtonType(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return _value;
    }

    public static MouseButtonType valueOf(int value)
    {
        switch (value)
        {
            case 0:
                return LEFT;

            case 1:
                return RIGHT;
        }

        // Codes other than 0 and 1 map to null rather than throwing.
        return null;
    }
}
