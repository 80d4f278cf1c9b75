package com.lorvotor.controls;

/**
 * Renders one rectangle per stacked bucket and forwards the corner radii to every fragment series.
 */
class StackedColumnSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{
	
	public StackedColumnSeriesImplementation()
	{
		setDefaultStyleKey(StackedColumnSeriesImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new StackedColumnSeriesView(this);
	}

	private StackedColumnSeriesView _stackedColumnView;
	public StackedColumnSeriesView setStackedColumnView(StackedColumnSeriesView value)
	{
		_stackedColumnView = value;
		return value;
	}
	public StackedColumnSeriesView getStackedColumnView()
	{
		return this._stackedColumnView;
	}
	
	@Override
	public  void onViewCreated(SeriesView view) {
		super.onViewCreated(view);
		// The cast holds because createView returns a StackedColumnSeriesView. The base handler
		// runs first.
		this.setStackedColumnView((StackedColumnSeriesView)view);
	}

	public static final String RadiusXPropertyName = "RadiusX";

	/**
	 * The default is 2.0. The callback raises the change so that propertyUpdatedOverride pushes
	 * the radius to the fragments and re-renders.
	 */
	public static DependencyProperty radiusXProperty = DependencyProperty.register(StackedColumnSeriesImplementation.RadiusXPropertyName, Double.class, StackedColumnSeriesImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback() { @Override public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs e) {

			((StackedColumnSeriesImplementation)obj).raisePropertyChanged(RadiusXPropertyName,  e.getOldValue(),  e.getNewValue());
		} }));
	
	/**
	* Sets the x radius of the column corners.
	* 
	* 
	*/
	public  double setRadiusX(double value)
	{
		this.setValue(StackedColumnSeriesImplementation.radiusXProperty, value);
		return value;
	}
	
	/**
	* Gets the x radius of the column corners.
	* 
	* 
	*/
	public  double getRadiusX()
	{
		return (Double)this.getValue(StackedColumnSeriesImplementation.radiusXProperty);
	}

	public static final String RadiusYPropertyName = "RadiusY";

	public static DependencyProperty radiusYProperty = DependencyProperty.register(StackedColumnSeriesImplementation.RadiusYPropertyName, Double.class, StackedColumnSeriesImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback() { @Override public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs e) {

			((StackedColumnSeriesImplementation)obj).raisePropertyChanged(RadiusYPropertyName,  e.getOldValue(),  e.getNewValue());
		} }));
	
	/**
	* Sets the y radius of the column corners.
	* 
	* 
	*/
	public  double setRadiusY(double value)
	{
		this.setValue(StackedColumnSeriesImplementation.radiusYProperty, value);
		return value;
	}
	
	/**
	* Gets the y radius of the column corners.
	* 
	* 
	*/
	public  double getRadiusY()
	{
		return (Double)this.getValue(StackedColumnSeriesImplementation.radiusYProperty);
	}
	
	@Override
	public CategorySeriesView getSeriesView() { return this.getStackedColumnView(); }

	/// <summary>
	/// Determines the category mode use for the specified axis.
	/// </summary>
	/// <param name="axis">The axis that is querying the mode.</param>
	/// <returns>A category mode to use with the axis.</returns>
	@Override
	public  CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		//Provides appropriate mode for this series type.
		return CategoryMode.MODE2;
	}

	/// <summary>
	/// Calculates the range for the specified axis.
	/// </summary>
	/// <param name="source">The axis that is requesting the range.</param>
	/// <returns>The range for the axis.</returns>
	@Override
	public  AxisRange getRange(AxisImplementation source)
	{
		// With no items source, no axis gets a range.
		if (getItemsSource() == null)
		{
			return null;
		}
		if (source == getXAxis())
		{
			// The X range spans item indexes, so 10 items give 0 to 9. An empty source gives 0 to
			// -1.
			return new AxisRange(0.0, getFastItemsSource().getCount() - 1);
		}
		if (source == this.getYAxis())
		{
			// The data is prepared first so that the minimum and maximum reflect the current
			// stacked totals.
			prepareData();
			double min = getMinimum();
			double max = getMaximum();
			//Provide range for the axis.
			return new AxisRange(min, max);
		}
		return null;
	}

	@Override
	public  double getItemSpan()
	{
		Rect rect = getEffectiveViewport(this.getView());
		return getXAxis().getGroupSize(getView().getWindowRect(), getView().getViewport(), rect);
	}

	/// <summary>
	/// Renders the series for the given fragment.
	/// </summary>
	/// <param name="basefragment">The fragment that will be used to render the series.</param>
	/// <param name="category">The category frame.</param>
	/// <param name="view">The view to render into.</param>
	@Override
	public  void renderFragment(AnchoredCategorySeriesImplementation basefragment, CategoryFrame category, CategorySeriesView view)
	{
		ColumnFragmentImplementation fragment = Caster.dynamicCast(basefragment, ColumnFragmentImplementation.class);
		ColumnFragmentView fview = Caster.dynamicCast(view, ColumnFragmentView.class);
		// Validation comes before the null check, so an invalid series returns without touching
		// the existing columns.
		if (!this.validateSeries(view.getViewport(), view.getWindowRect(), view))
		{
			return;
		}
		if (fragment == null || fview == null)
		{
			return;
		}

		Rect bounds = this.getEffectiveViewport(view);
		double groupWidth = this.getXAxis().getGroupSize(view.getWindowRect(), view.getViewport(), bounds);
		// A non-finite group width cannot size a column, so all columns are cleared instead of
		// left stale.
		if (Double.isNaN(groupWidth) || Double.isInfinite(groupWidth))
		{
			fragment.getColumnFragmentView().getColumns().setCount(0);
			return;
		}
		int index = 0;
		for (IEnumerator__1<float[]> bucketEnumerator = category.buckets.getEnumerator(); bucketEnumerator.moveNext();)
		{
			float[] coord = bucketEnumerator.getCurrent();
			// Buckets with any non-finite coordinate are skipped without advancing index, so the
			// drawn columns stay packed at the front.
			if (Double.isInfinite(coord[0]) || Double.isNaN(coord[0]) || Double.isInfinite(coord[1]) || Double.isInfinite(coord[2]) || Double.isNaN(coord[1]) || Double.isNaN(coord[2]))
			{
				continue;
			}
			double xCoord = coord[0];
			double startY = coord[1];
			double endY = coord[2];
			// Ends are clamped to 100 pixels beyond the viewport to keep far off-screen columns
			// small. For example, with bottom 400, startY -5000 becomes -100 and endY 9000 becomes
			// 500.
			startY = Math.max(startY, -100);
			endY = Math.min(endY, 100 + view.getViewport()._bottom);
			double heightDifference = Math.abs(endY - startY);
			Rectangle rect = fview.getColumns().getItem(index);
			rect.setWidth(groupWidth);
			rect.setHeight(heightDifference);
			// The column is centred on xCoord, so xCoord 200 and width 40 give a left edge of 180.
			// The top is the smaller y.
			fview.positionRectangle(rect, xCoord - .5 * groupWidth, Math.min(endY, startY));
			index++;
		}
		// Trims rectangles left over from a render that had more buckets.
		fview.getColumns().setCount(index);
	}

	@Override
	protected  void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// An unnamed property change needs no handling here.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case RadiusXPropertyName:
			case RadiusYPropertyName:
				// A change to either radius refreshes both radii on every fragment and then
				// redraws once.
				for (IEnumerator__1<StackedFragmentSeriesImplementation> seriesEnumerator = this.getActualSeries().getEnumerator(); seriesEnumerator.moveNext();)
				{
					StackedFragmentSeriesImplementation inner = seriesEnumerator.getCurrent();
					inner.updateRadiusX();
					inner.updateRadiusY();
				}
				this.renderSeries(false);
				break;
			case "SyncLink":
			// After a sync or viewer change the Y axis recalculates its range, because the stacked
			// totals feed it.
			case "SeriesViewer":
				if (this.getYAxis() != null)
				{
					this.getYAxis().updateRange();
				}
				break;
		}
	}
}
