package com.lorvotor.controls;

/**
 * Displays polygon-like shapes, representing relationships between the values of two variables, called arguments
 * measured along segregated radial (in case of PolarArea) and angular (in case of RadarArea).
*/
public  class PolarAreaSeries extends PolarLineSeriesBase
{
    private PolarAreaSeriesImplementation __PolarAreaSeriesImplementation;
    @Override
    PolarAreaSeriesImplementation getImplementation()
    {
        return __PolarAreaSeriesImplementation;
    }
    public PolarAreaSeries()
    {
        this(new PolarAreaSeriesImplementation());
    }
    /**
     * Public properties delegate to this implementation, which is kept under its concrete type.
     */
    PolarAreaSeries(PolarAreaSeriesImplementation implementationFactory)
    {
        super(implementationFactory);

        __PolarAreaSeriesImplementation = implementationFactory;
    }
    /**
     * Specifies how to handle unknown values.
     * @hide
     */
    public UnknownValuePlotting getUnknownValuePlotting()
    {
        // Reads the implementation's dependency property, which defaults to DONT_PLOT.
        return __PolarAreaSeriesImplementation.getUnknownValuePlotting();
    }
    /**
     * Specifies how to handle unknown values.
     * @hide
     */
    public void setUnknownValuePlotting(UnknownValuePlotting value)
    {
        __PolarAreaSeriesImplementation.setUnknownValuePlotting(value);
    }
}
