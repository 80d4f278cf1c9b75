/*
 * Model for a closed polar area series. It registers an UnknownValuePlotting dependency property
 * and creates a PolarAreaSeriesView, keeping a typed reference to it. renderPoints closes the
 * frame's point list, then hands it to that view, which draws it as outline and fill paths.
 * getIsClosed reports the series as closed.
 */
package com.lorvotor.controls;

/**
 * 
 * @hide
 */
 class PolarAreaSeriesImplementation extends PolarLineSeriesBaseImplementation
{
	private static final String UnknownValuePlottingPropertyName = "UnknownValuePlotting";
	/**
	 * Defaults to DONT_PLOT. Each change raises a property-changed notification under the same
	 * name, carrying the old and new values.
	 */
	public static DependencyProperty unknownValuePlottingProperty = DependencyProperty.register(UnknownValuePlottingPropertyName, UnknownValuePlotting.class, PolarAreaSeriesImplementation.class, new PropertyMetadata(UnknownValuePlotting.DONT_PLOT, new PropertyChangedCallback(){
		
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((PolarAreaSeriesImplementation)d).raisePropertyChanged(UnknownValuePlottingPropertyName, e.getOldValue(), e.getNewValue());
		}}));

    @Override
	protected SeriesView createView()
	{
		return new PolarAreaSeriesView(this);
	}

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// Runs the base hook first; the cast depends on createView having produced a
		// PolarAreaSeriesView.
		setPolarAreaView((PolarAreaSeriesView)view);
	}
	private PolarAreaSeriesView _polarAreaView;

	public PolarAreaSeriesView setPolarAreaView(PolarAreaSeriesView value)
	{
		this._polarAreaView = value;
		return value;
	}
	public PolarAreaSeriesView getPolarAreaView()
	{
		return this._polarAreaView;
	}
	public PolarAreaSeriesImplementation()
	{
		this.setDefaultStyleKey(PolarAreaSeriesImplementation.class);
	}
	@Override
	protected void clearPoints(SeriesView view)
	{
		PolarAreaSeriesView areaView = (PolarAreaSeriesView) view;
		areaView.clearPolarArea();
	}
	@Override
	public void renderPoints(PolarFrame frame, PolarBaseView view)
	{
		// If the first point is not the same object as the last, the first point is appended so
		// the shape closes, turning A, B, C into A, B, C, A. The check compares references, and an
		// empty list is left unchanged.
		if (Enumerable.any(new TypeInfo(Point.class), frame.getPoints()) && Enumerable.first(new TypeInfo(Point.class), frame.getPoints()) != Enumerable.last(new TypeInfo(Point.class), frame.getPoints()))
		{
			frame.getPoints().add(Enumerable.first(new TypeInfo(Point.class), frame.getPoints()));
		}

		PolarAreaSeriesView polarView = (PolarAreaSeriesView) view;
		// Fill opacity is applied again on every render, in addition to setupAppearanceOverride.
		polarView.getPolygon().setOpacity(getActualAreaFillOpacity());
		polarView.renderPolarArea(frame.getPoints(), getResolution());
	}
	public  UnknownValuePlotting setUnknownValuePlotting(UnknownValuePlotting value)
	{
		
		setValue(unknownValuePlottingProperty, value);
		return value;
	}

	public  UnknownValuePlotting getUnknownValuePlotting()
	{
		return (UnknownValuePlotting) getValue(unknownValuePlottingProperty);
	}
	@Override
	public UnknownValuePlotting fetchUnknownValuePlotting()
	{
		return getUnknownValuePlotting();
	}
	@Override
	protected boolean getIsClosed()
	{
		return true;
	}
}
