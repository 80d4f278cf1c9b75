/*
 * A RenderingMessage carrying a single tooltip value of any type.
 */
package com.lorvotor.controls;

class TooltipValueChangedMessage extends RenderingMessage
{
    private Object _value;
    public Object setValue(Object value)
    {
        _value = value;
        return value;
    }

    public Object getValue()
    {
        return _value;
    }

    @Override
    public String toString()
    {
        // The value must be set before calling toString.
        return StringHelper.add(StringHelper.add("TooltipValueChangedMessage[", getValue().toString()), "]");
    }
}
