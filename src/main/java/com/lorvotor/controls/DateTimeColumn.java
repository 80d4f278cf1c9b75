/*
 * Public date-time column that wraps a DateTimeColumnImplementation and exposes its date-time
 * format.
 */
package com.lorvotor.controls;

public class DateTimeColumn extends Column
{
    /**
     * Kept with its concrete type so getImplementation can return the narrower type; the same
     * object is also handed to the base constructor.
     */
    private DateTimeColumnImplementation __DateTimeColumnImplementation;
    @Override
    DateTimeColumnImplementation getImplementation()
    {
        return __DateTimeColumnImplementation;
    }

    public DateTimeColumn()
    {
        // The public constructor creates its own implementation, while the package constructor
        // accepts one.
        this(new DateTimeColumnImplementation());
    }
    DateTimeColumn(DateTimeColumnImplementation implementation)
    {
        super(implementation);
        __DateTimeColumnImplementation = implementation;
    }

    //region DateTimeFormat
    public DateTimeFormats getDateTimeFormat()
    {
        return __DateTimeColumnImplementation.getDateTimeFormat();
    }

    public void setDateTimeFormat(DateTimeFormats value)
    {
        __DateTimeColumnImplementation.setDateTimeFormat(value);
    }
    //endregion
}
