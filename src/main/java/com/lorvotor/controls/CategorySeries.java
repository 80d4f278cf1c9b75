package com.lorvotor.controls;

/**
 * Public base of the series plotted against a category axis. The category style listeners may
 * restyle the shapes and markers of each category as a frame is drawn.
 */
public abstract class CategorySeries extends MarkerSeries
{
	private CategorySeriesImplementation __CategorySeriesImplementation;
	private OnAssigningCategoryItemStyleListener _onAssigningCategoryItemStyleListener = null;
	private OnAssigningCategoryItemMarkerStyleListener _onAssigningCategoryItemMarkerStyleListener = null;

	CategorySeries(CategorySeriesImplementation implementation)
	{
		super(implementation);
		__CategorySeriesImplementation = implementation;
	}

	@Override
	CategorySeriesImplementation getImplementation()
	{
		return __CategorySeriesImplementation;
	}

	/**
	 * The offset in pixels of the series' items from the start of their category.
	 */
	public abstract double getOffsetValue();

	/**
	 * The width in pixels of a category.
	 */
	public abstract double getCategoryWidth();

	public void setOnAssigningCategoryItemStyleListener(final OnAssigningCategoryItemStyleListener listener)
	{
		_onAssigningCategoryItemStyleListener = listener;
		if (listener == null)
		{
			__CategorySeriesImplementation.setAssigningCategoryStyle(null);
			return;
		}
		__CategorySeriesImplementation.setAssigningCategoryStyle(new AssigningCategoryStyleEventHandler(this, "Lorvotor.Controls.Charts.CategorySeries.AssigningCategoryStyle")
		{
			public void invoke(Object sender, AssigningCategoryStyleEventArgs e)
			{
				listener.onAssigningCategoryItemStyle(CategorySeries.this, new SeriesCategoryStyleEvent(e));
			}
		});
	}

	public OnAssigningCategoryItemStyleListener getOnAssigningCategoryItemStyleListener()
	{
		return _onAssigningCategoryItemStyleListener;
	}

	public void setOnAssigningCategoryItemMarkerStyleListener(final OnAssigningCategoryItemMarkerStyleListener listener)
	{
		_onAssigningCategoryItemMarkerStyleListener = listener;
		if (listener == null)
		{
			__CategorySeriesImplementation.setAssigningCategoryMarkerStyle(null);
			return;
		}
		__CategorySeriesImplementation.setAssigningCategoryMarkerStyle(new EventHandler__1<AssigningCategoryMarkerStyleEventArgs>(this, "Lorvotor.Controls.Charts.CategorySeries.AssigningCategoryMarkerStyle")
		{
			public void invoke(Object sender, AssigningCategoryMarkerStyleEventArgs e)
			{
				listener.onAssigningCategoryItemMarkerStyle(CategorySeries.this, new SeriesCategoryMarkerStyleEvent(e));
			}
		});
	}

	public OnAssigningCategoryItemMarkerStyleListener getOnAssigningCategoryItemMarkerStyleListener()
	{
		return _onAssigningCategoryItemMarkerStyleListener;
	}
}
