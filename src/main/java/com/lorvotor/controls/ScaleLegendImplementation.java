package com.lorvotor.controls;

/**
 * A legend that shows one series' scale (such as a bubble series' fill scale) as a shaded wedge
 * between its smallest and largest values. The series is the one that offers the legend its
 * entry.
 */
class ScaleLegendImplementation extends LegendBaseImplementation
{
	public ScaleLegendImplementation()
	{
		setDefaultStyleKey(ScaleLegendImplementation.class);
	}

	@Override
	public LegendBaseView createView()
	{
		return new ScaleLegendViewImplementation(this);
	}

	private MarkerSeriesImplementation _series;
	public MarkerSeriesImplementation setSeries(MarkerSeriesImplementation value)
	{
		return _series = value;
	}
	public MarkerSeriesImplementation getSeries()
	{
		return _series;
	}

	/**
	 * The legend shows the scale of the last series that offered it an entry.
	 */
	@Override
	public void addChildInOrder(UIElement item, SeriesImplementation series)
	{
		setSeries((MarkerSeriesImplementation)Caster.dynamicCast(series, MarkerSeriesImplementation.class));
	}
}
