/*
 * A series model that builds a PointSeriesView and keeps a typed handle to it. Frame rendering and
 * property updates pass straight to the base class.
 */
package com.lorvotor.controls;

class PointSeriesImplementation extends HorizontalAnchoredCategorySeriesImplementation
{
	@Override
	protected SeriesView createView()
	{
		return new PointSeriesView(this);
	}

	private PointSeriesView _pointView;
	public PointSeriesView setPointView(PointSeriesView value)
	{
		return this._pointView = value;
	}
	public PointSeriesView getPointView()
	{
		return this._pointView;
	}

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// getPointView stays null until this runs, and the cast expects the view that createView
		// built.
		setPointView((PointSeriesView)view);
	}

	public PointSeriesImplementation()
	{
		this.setDefaultStyleKey(PointSeriesImplementation.class);
	}

	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

	}

}
