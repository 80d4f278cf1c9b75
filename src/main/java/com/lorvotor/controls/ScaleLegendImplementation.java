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
	 * The legend shows the scale of the last series that offered it an entry: the brushes of a
	 * bubble series' fill scale spread evenly from its smallest to its largest end, labelled with
	 * the smallest and largest fill values, else the series' marker brush.
	 */
	@Override
	public void addChildInOrder(UIElement item, SeriesImplementation series)
	{
		setSeries(Caster.dynamicCast(series, MarkerSeriesImplementation.class));
		if (getSeries() == null)
		{
			return;
		}
		ScaleLegendViewImplementation view = (ScaleLegendViewImplementation)getView();
		BubbleSeriesImplementation bubbles = Caster.dynamicCast(series, BubbleSeriesImplementation.class);
		BrushCollection brushes = bubbles == null || bubbles.getFillScale() == null ? null : bubbles.getFillScale().getBrushes();
		IFastItemColumn__1<Double> fill = brushes == null || brushes.getCount() == 0 ? null : bubbles.getFillColumn();
		view.getMinText().setText(fill == null ? null : NumberUtil.doubleToString(fill.getMinimum()));
		view.getMaxText().setText(fill == null ? null : NumberUtil.doubleToString(fill.getMaximum()));
		if (brushes == null || brushes.getCount() == 0)
		{
			view.setScaleFill(view.getLegendScaleElement(), true, null);
			return;
		}
		Object gradient = view.buildGradient();
		for (int i = 0; i < brushes.getCount(); i++)
		{
			view.addGradientStop(gradient, brushes.getItem(i).getColor(), brushes.getCount() == 1 ? 0 : i / (double)(brushes.getCount() - 1));
		}
		view.setScaleFill(view.getLegendScaleElement(), false, gradient);
	}
}
