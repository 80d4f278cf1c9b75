/*
 * Horizontal category axis that turns item indices into horizontal pixel positions and back, then
 * draws its axis line, alternating strips, major and minor gridlines and labels from them.
 * Interval and MinorInterval are dependency properties whose change callbacks raise a
 * property-changed notification and re-render the axis. getScaledValue and getUnscaledValue map
 * between index and coordinate through window and viewport rects, with an extra pass when an
 * effective viewport is set. renderAxisOverride uses them with a LinearCategorySnapper to pick the
 * visible categories and the spacing between major lines. updateRangeOverride tracks the item
 * count in ActualMaximum and raises a range-changed event when it changes.
 */
package com.lorvotor.controls;

class CategoryXAxisImplementation extends CategoryAxisBaseImplementation
{
	public static final String ActualIntervalPropertyName = "ActualInterval";

	public static final String ActualMinorIntervalPropertyName = "ActualMinorInterval";

	private static final String IntervalPropertyName = "Interval";

	private static final String MinorIntervalPropertyName = "MinorInterval";

	/**
	 * Default is NaN; the value is handed unchanged to LinearCategorySnapper as the requested
	 * interval during rendering.
	 */
	public static DependencyProperty intervalProperty = brushPropertyIntializeIntervalProperty();

	public static DependencyProperty minorIntervalProperty = brushPropertyIntializeMinorIntervalProperty();

	/**
	 * Registers Interval as a Double on this class; any change raises a notification with the old
	 * and new values, then re-renders the axis with clear set to false.
	 */
	private static DependencyProperty brushPropertyIntializeIntervalProperty()
		{
			return DependencyProperty.register(IntervalPropertyName, Double.class, CategoryXAxisImplementation.class, 
				new PropertyMetadata(Double.valueOf(Double.NaN), new PropertyChangedCallback()
				{
					public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs e)
					{
						((AxisImplementation)((CategoryXAxisImplementation)obj)).raisePropertyChanged(IntervalPropertyName, 
							e.getOldValue(), e.getNewValue());
						((AxisImplementation)((CategoryXAxisImplementation)obj)).renderAxis(false);
					}
				}));
		}

	private static DependencyProperty brushPropertyIntializeMinorIntervalProperty()
		{
			// Same registration pattern as Interval, but the callback reaches the axis through
			// Caster.dynamicCast instead of a plain cast.
			return DependencyProperty.register(MinorIntervalPropertyName, Double.class, CategoryXAxisImplementation.class, 
				new PropertyMetadata(Double.valueOf(Double.NaN), new PropertyChangedCallback()
				{
					public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs e)
					{
						Caster.dynamicCast(obj, 
							CategoryXAxisImplementation.class).raisePropertyChanged(MinorIntervalPropertyName, 
							e.getOldValue(), e.getNewValue());
						Caster.dynamicCast(obj, 
							CategoryXAxisImplementation.class).renderAxis(false);
					}
				}));
		}
	@Override
	public AxisView createView()
	{
		return new CategoryXAxisView(this);
	}
	@Override
	public void onViewCreated(AxisView view)
	{
		super.onViewCreated(view);
		// The cast relies on createView having produced a CategoryXAxisView; any other view type
		// throws ClassCastException here.
		this.setXView((CategoryXAxisView)view);
	}
	private CategoryXAxisView _xView;
	public CategoryXAxisView setXView(CategoryXAxisView value)
	{
		_xView = value;
		return value;
	}
	public CategoryXAxisView getXView()
	{
		return _xView;
	}
	public CategoryXAxisImplementation()
		{
			this.setMajorLinePositions(new DoubleList());
			this.setDefaultStyleKey(CategoryXAxisImplementation.class);
		}

	/**
	 * Starts at 1; updateRangeOverride overwrites it with the item count when that count differs.
	 */
	private int _actualMinimum2 = 1;
	public int setActualMinimum(int value)
	{
		_actualMinimum2 = value;
		return value;
	}
	public int getActualMinimum()
	{
		return _actualMinimum2;
	}
	private int _actualMaximum2 = 1;
	public int setActualMaximum(int value)
	{
		_actualMaximum2 = value;
		return value;
	}
	public int getActualMaximum()
	{
		return _actualMaximum2;
	}
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		// The smart panel is chosen only when getUseSmartAxis is true at the moment the panel is
		// created.
		if (this.getUseSmartAxis())
			return new HorizontalSmartAxisLabelPanel();
		else
			return new HorizontalAxisLabelPanel();
	}
	@Override
	public double getCategorySize(Rect size, Rect actualWindow, Rect initialViewport)
	{
		// Width of the safe viewport shared evenly across items; for example 800 wide, 10 items
		// and a size width of 1 gives 80 per category. With no cached items the double division
		// yields Infinity or NaN rather than throwing.
		double w = this.getInitialSafeViewport(actualWindow, initialViewport).getWidth();
		return w / (this.cachedItemsCount * size.getWidth());
	}
	@Override
	public double getGroupSize(Rect size, Rect actualWindow, Rect initialViewport)
	{
		double gap = 0.0;
		double overlap = 0.0;
		
		// NaN means unset, so gap and overlap fall back to 0; gap is clamped into 0..1, overlap is
		// only capped at 1.
		if (! Double.isNaN(this.getGap()))
			gap = MathUtil.clamp(this.getGap(), 0.0, 1.0);
		
		if (! Double.isNaN(this.getOverlap()))
			overlap = Math.min(this.getOverlap(), 1.0);
		
		// Half the gap is taken out of each category; a gap of 0.4 leaves 0.8 of the category for
		// bars.
		double categoryPercent = 1.0 - gap * 0.5;
		
		// A group count of 0 is treated as one group so the divisor below cannot be 0 for that
		// case.
		int groupCount = (this.getMode2GroupCount() == 0 ? 1 : this.getMode2GroupCount());
		
		// n groups with overlap o span n - (n - 1) * o group widths; with category size 80, gap
		// 0.4, 2 groups and no overlap the result is 0.8 * 80 / 2 = 32.
		return categoryPercent * this.getCategorySize(size, actualWindow, initialViewport) / (groupCount - (groupCount - 1) * overlap);
	}
	@Override
	public double getGroupCenter(int groupIndex, Rect size, Rect actualWindow, Rect initialViewport)
	 {
		// With one group or none the center sits at the middle of the category band.
		double percentOverBand = 0.5;
		if (this.getMode2GroupCount() > 1)
		{
			double gap = 0.0;
			double overlap = 0.0;

			if (! Double.isNaN(this.getGap()))
				gap = MathUtil.clamp(this.getGap(), 0.0, 1.0);
			
			if (! Double.isNaN(this.getOverlap()))
				overlap = Math.min(this.getOverlap(), 1.0);
				
			double categoryPercent = 1.0 - gap * 0.5;
				
			double groupPercent = categoryPercent / (this.getMode2GroupCount() - (this.getMode2GroupCount() - 1) * overlap);
				
			// Offset is a quarter of the gap, plus half a group, plus even steps across the
			// remaining width; with gap 0.4, 2 groups and no overlap, groupPercent is 0.4, so
			// group 0 sits at 0.3 and group 1 at 0.7 of the category size.
			percentOverBand = (gap * 0.25 + groupPercent / 2.0 + groupIndex * ((categoryPercent - groupPercent) / (this.getMode2GroupCount() - 1)));
		}

		return percentOverBand * this.getCategorySize(size, actualWindow, initialViewport);
	}
	@Override
	public double getAxisInterval()
	 {
		return this.getInterval();
	}
	/**
	 * Scrolls the series viewer so the given item is not hugging either edge of the visible
	 * window, then notifies the viewer of the new window.
	 */
	public void scrollIntoView(Object dataItem)
	{
		Rect actualWindow;
		if (this.getSeriesViewer() != null)
			actualWindow = this.getSeriesViewer().getActualWindowRect();
		else
			actualWindow = Rect.getEmpty();
			
		Rect viewport = this.getViewportRect();
		
		Rect effectiveViewport = this.getEffectiveViewportForUnitViewport();
		
		// Unit rects for both window and viewport make the scaled value a 0..1 fraction directly
		// comparable with the actual window rect.
		Rect unitRect = new Rect(0.0, 0.0, 1.0, 1.0);
		ScalerParamsImplementation sp = new ScalerParamsImplementation(unitRect, unitRect, this.getIsInverted(), effectiveViewport);
		
		int idx = 0;
		
		// The index is looked up only when both the window and viewport are non-empty and an items
		// source exists; otherwise -1 stops any scrolling.
		if (! actualWindow.getIsEmpty() && ! viewport.getIsEmpty() && this.getFastItemsSource() != null)
		{
			idx = this.getFastItemsSource().indexOf(dataItem);
		}
		else
			idx = -1;
		
		double scaled = Double.NaN;
		if (idx > - 1)
		{
			scaled = this.getScaledValue(idx, sp);
		}
		
		if (! Double.isNaN(scaled) && this.getSeriesViewer().getIsSyncReady())
		{
			if (!Double.isNaN(scaled))
			{
				// Within 10% of the left edge: with window left 0.2 and width 0.5, scaled 0.22 is
				// below 0.25, becomes 0.42, and X moves to 0.42 - 0.25 = 0.17.
				if (scaled < actualWindow.getLeft() + actualWindow.getWidth() * .1)
				{
					scaled += actualWindow.getWidth() * .4;
					actualWindow.setX(scaled - actualWindow.getWidth() * .5);
				}
				// Within 10% of the right edge: with window right 0.7 and width 0.5, scaled 0.68
				// exceeds 0.65 and X becomes 0.68 - 0.2 - 0.25 = 0.23.
				if (scaled > actualWindow.getRight() - .1 * actualWindow.getWidth())
				{
					actualWindow.setX(scaled - .4 * actualWindow.getWidth() - actualWindow.getWidth() * .5);
				}					
			}
			this.getSeriesViewer().windowNotify(actualWindow, false);
		}
	}
	@Override
	public double getScaledValue(double data, ScalerParamsImplementation scalerParams)
	{
		// With an effective viewport, the position is first computed inside it over the unit
		// window, then normalized to the viewport, offset by the window's left and divided by its
		// width to apply zoom.
		if (! scalerParams.effectiveViewportRect.getIsEmpty())
			return scalerParams.viewportRect.getLeft() + scalerParams.viewportRect.getWidth() * ((getScaledValueHelper(data, NumericScaler.unitRect, scalerParams.effectiveViewportRect, getCategoryMode()) - scalerParams.viewportRect.getLeft()) / scalerParams.viewportRect.getWidth() - scalerParams.windowRect.getLeft()) / scalerParams.windowRect.getWidth();
		else
			return getScaledValueHelper(data, scalerParams.windowRect, scalerParams.viewportRect, getCategoryMode());
	}
	/**
	 * Same mapping as the overload above, but with the caller's category mode instead of the
	 * axis's own.
	 */
	@Override
	public double getScaledValue(double data, ScalerParamsImplementation scalerParams, CategoryMode categoryMode)
	{
		if (! scalerParams.effectiveViewportRect.getIsEmpty())
			return scalerParams.viewportRect.getLeft() + scalerParams.viewportRect.getWidth() * ((getScaledValueHelper(data, NumericScaler.unitRect, scalerParams.effectiveViewportRect, categoryMode) - scalerParams.viewportRect.getLeft()) / scalerParams.viewportRect.getWidth() - scalerParams.windowRect.getLeft()) / scalerParams.windowRect.getWidth();
		else
			return getScaledValueHelper(data, scalerParams.windowRect, scalerParams.viewportRect, categoryMode);
	}
	private double getScaledValueHelper(double data,
							Rect windowRect,
							Rect viewportRect,
							CategoryMode categoryMode)
	{
		// MODE0 places items on tick marks, so n items span n - 1 steps; other modes span n. With
		// 5 items, index 4 maps to 1.0 in MODE0 and to 0.8 otherwise.
		int itemsCountCategoryMode = (categoryMode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount);

		if (itemsCountCategoryMode < 0)
			itemsCountCategoryMode = 0;

		double scaledValue;
		// A single MODE0 item, or no items in another mode, is centered at 0.5.
		if (itemsCountCategoryMode >= 1)
			scaledValue = data / itemsCountCategoryMode;
		else if (itemsCountCategoryMode == 0)
			scaledValue = 0.5;
		else
			scaledValue = Double.NaN;

		// Inversion is applied in unit space so the window and viewport mapping below stays the
		// same for both directions.
		if (this.getIsInvertedCached())
			scaledValue = 1 - scaledValue;

		// Unit fraction to pixels: window 0..1 and viewport 0..800 turn 0.8 into 640.
		return viewportRect.getLeft() + viewportRect.getWidth() * (scaledValue - windowRect.getLeft()) / windowRect.getWidth();
	}
	@Override
	public double getUnscaledValue(double coord, ScalerParamsImplementation scalerParams)
	{
		if (!scalerParams.effectiveViewportRect.getIsEmpty())
		{
			// Reverses the outer window and viewport step of getScaledValue, then rescales into
			// viewport pixels so the four-argument overload can undo the effective-viewport
			// mapping.
			double unscaledCoord = scalerParams.windowRect.getLeft() 
				+ (scalerParams.windowRect.getWidth() * (coord - scalerParams.viewportRect.getLeft()) / scalerParams.viewportRect.getWidth());
			unscaledCoord = unscaledCoord * scalerParams.viewportRect.getWidth() + scalerParams.viewportRect.getLeft();
			return this.getUnscaledValue(unscaledCoord, NumericScaler.unitRect, scalerParams.effectiveViewportRect, getCategoryMode());
		}
		return this.getUnscaledValue(coord, scalerParams.windowRect, scalerParams.viewportRect, getCategoryMode());
	}
	@Override
	public double getUnscaledValue(double coord, ScalerParamsImplementation scalerParams, CategoryMode categoryMode)
	{
		if (!scalerParams.effectiveViewportRect.getIsEmpty())
		{
			double unscaledCoord = scalerParams.windowRect.getLeft() 
				+ (scalerParams.windowRect.getWidth() * (coord - scalerParams.viewportRect.getLeft()) / scalerParams.viewportRect.getWidth());
			unscaledCoord = unscaledCoord * scalerParams.viewportRect.getWidth() + scalerParams.viewportRect.getLeft();
			return this.getUnscaledValue(unscaledCoord, NumericScaler.unitRect, scalerParams.effectiveViewportRect, categoryMode);
		}
		return this.getUnscaledValue(coord, scalerParams.windowRect, scalerParams.viewportRect, categoryMode);
	}
	@Override
	public double getUnscaledValue(double coord,
							 Rect windowRect,
							 Rect viewportRect,
							 CategoryMode categoryMode)
	{
		// Inverse of getScaledValueHelper, producing a fractional item index: coord 640 in
		// viewport 0..800 with window 0..1 gives 0.8, times 5 items gives 4 outside MODE0.
		double scaledValue = windowRect.getLeft() + (coord - viewportRect.getLeft()) * windowRect.getWidth() / viewportRect.getWidth();
		if (this.getIsInvertedCached())
			scaledValue = 1 - scaledValue;
			
		int itemsCountCategoryMode = (categoryMode == CategoryMode.MODE0 ? this.cachedItemsCount - 1 : this.cachedItemsCount);
		
		
		if (itemsCountCategoryMode < 0)
			itemsCountCategoryMode = 0;
		
		return scaledValue * itemsCountCategoryMode;
	}
	/**
	 * Sets the window so items first through last fill it horizontally while keeping the current Y
	 * and height; with 10 items, first 2 and last 4 give X 0.2 and width 0.3. Nothing happens for
	 * NaN bounds or an empty source.
	 */
	public void scrollRangeIntoView(double first, double last)
	{
		if (!Double.isNaN(first) && !Double.isNaN(last) && this.getFastItemsSource() != null && this.getFastItemsSource().getCount() != 0)
		{
			Rect window = new Rect(first / this.getFastItemsSource().getCount(), 
							   this.getSeriesViewer().getWindowRect().getY(), 
							   (last + 1) / this.getFastItemsSource().getCount() - first / this.getFastItemsSource().getCount(), 
							   this.getSeriesViewer().getWindowRect().getHeight());
			this.getSeriesViewer().setWindowRect(window);
		}
	}
	/**
	 * Rebuilds all axis geometry and labels from scratch on each call; collections are cleared
	 * first so marks from the previous render never accumulate.
	 */
	protected void renderAxisOverride(boolean clear)
			{
				super.renderAxisOverride(clear);
				Rect actualWindow;
				if (this.getSeriesViewer() != null)
					actualWindow = this.getSeriesViewer().getActualWindowRect();
				else
					actualWindow = Rect.getEmpty();
				Rect viewport = this.getViewportRect();
				Rect effectiveViewportForUnitViewport = this.getCurrentEffectiveViewport();
				Rect updatedRect = this.getContentViewport();
				ScalerParamsImplementation scalerParams = new ScalerParamsImplementation(actualWindow, viewport, this.getIsInverted(), effectiveViewportForUnitViewport);

				GeometryCollection axisLinesGeometry = this.getView().getAxisLinesGeometry();
				GeometryCollection stripsGeometry = this.getView().getStripsGeometry();
				GeometryCollection majorLinesGeometry = this.getView().getMajorLinesGeometry();
				GeometryCollection minorLinesGeometry = this.getView().getMinorLinesGeometry();
				PathRenderingInfo axisLinesPathInfo = this.getView().getAxisLinesPathInfo();
				PathRenderingInfo majorLinesPathInfo = this.getView().getMajorLinesPathInfo();
				PathRenderingInfo minorLinesPathInfo = this.getView().getMinorLinesPathInfo();

				IFastItemsSource fastItemsSource = this.getFastItemsSource();
				this.updateLineVisibility();

				this.clearMarks(axisLinesGeometry);
				this.clearMarks(stripsGeometry);
				this.clearMarks(majorLinesGeometry);
				this.clearMarks(minorLinesGeometry);
				this.getLabelDataContext().clear();
				this.getLabelPositions().clear();
				this.getMajorLinePositions().clear();

				// The label panel is updated before the early returns below so empty or missing
				// data still clears stale labels.
				this.getView().updateLabelPanel(this, actualWindow, viewport);
				if (actualWindow.getIsEmpty() || viewport.getIsEmpty())
					this.getTextBlocks().setCount(0);
				if (this.getTextBlocks().getCount() == 0)
					this.getView().clearLabelPanel();

				if (this.getLabelSettings() != null)
				{
					this.getLabelSettings().registerAxis(this);
				}

				// Without items there is nothing to place, so labels are cleared and rendering
				// stops after only the axis-line clearing above.
				if (this.getItemsSource() == null || fastItemsSource == null || fastItemsSource.getCount() == 0)
				{
					this.getTextBlocks().setCount(0);
					this.getView().clearLabelPanel();
					return ;
				}

				if (actualWindow.getIsEmpty() || viewport.getIsEmpty())
					return ;

				// The content viewport edges are unscaled to fractional category indices and then
				// rounded outward so partly visible categories are drawn.
				double unscaledCoord1 = this.getUnscaledValue(updatedRect.getLeft(), scalerParams);
				double unscaledCoord2 = this.getUnscaledValue(updatedRect.getRight(), scalerParams);

				double firstOriginalCoord, lastOriginalCoord;

				// When inverted the left edge maps to the larger index, so ceil and floor swap
				// roles to keep the rounding outward.
				if (this.getIsInverted())
				{
					firstOriginalCoord = Math.ceil (unscaledCoord1);
					lastOriginalCoord  = Math.floor(unscaledCoord2);
				}
				else
				{
					firstOriginalCoord = Math.floor(unscaledCoord1);
					lastOriginalCoord  = Math.ceil (unscaledCoord2);
				}

				// By default the axis line runs along the viewport bottom and labels sit a full
				// viewport height below its top.
				double lineY = viewport.getBottom();
				double labelCrossingValue = viewport.getBottom() - viewport.getTop();

				if (this.getCrossingAxis() != null)
				{
						// Only a numeric Y crossing axis moves the line: it goes to the scaled
						// crossing value clamped into the viewport, and the label offset is
						// clamped into 0..height.
						NumericYAxisImplementation targetAxis = Caster.dynamicCast(this.getCrossingAxis(), NumericYAxisImplementation.class);

						if (targetAxis != null)
						{
							ScalerParamsImplementation targetAxisScalerParams = new ScalerParamsImplementation(actualWindow, viewport, targetAxis.getIsInverted(), effectiveViewportForUnitViewport);
							lineY = targetAxis.getScaledValue(Convert.toDouble(this.getCrossingValue()), targetAxisScalerParams);
							labelCrossingValue = lineY - viewport.getTop();
							if (lineY < viewport.getTop())
								lineY = viewport.getTop();
							else if (lineY > viewport.getBottom())
								lineY = viewport.getBottom();

							if (labelCrossingValue < 0)
								labelCrossingValue = 0;
							else if (labelCrossingValue > viewport.getHeight())
								labelCrossingValue = viewport.getHeight();
						}
				}

				this.horizontalLine(axisLinesGeometry, lineY, viewport, axisLinesPathInfo);
				this.getView().setLabelPanelCrossingValue(labelCrossingValue);

				// Orders the two indices so the loop below always runs upward regardless of
				// inversion.
				double firstPoint = Math.min(firstOriginalCoord, lastOriginalCoord);
				double lastPoint = Math.max(firstOriginalCoord, lastOriginalCoord);

				LinearCategorySnapper categorySnapper = new LinearCategorySnapper(firstPoint, lastPoint, updatedRect.getWidth(), this.getInterval(), this.getCategoryMode());

				// Category range expressed in whole intervals; firstPoint 3, lastPoint 17 and
				// interval 2 give 1 and 9, so the loop covers i = 1..9.
				double firstIntegralCategory = Math.floor((firstPoint - 0.0) / categorySnapper.getInterval());
				double lastIntegralCategory = Math.ceil((lastPoint - 0.0) / categorySnapper.getInterval());

				this.setActualInterval(categorySnapper.getInterval());

				if (!Double.isNaN(firstIntegralCategory) && !Double.isNaN(lastIntegralCategory))
				{
					int minDisplayedValue = (int) firstIntegralCategory;
					int maxDisplayedValue = (int) lastIntegralCategory;

					// major1 starts at the first major line and is advanced to major2 at the end
					// of each iteration, so each line is scaled only once.
					double major1 = this.getScaledValue(minDisplayedValue * categorySnapper.getInterval() + 0.0, scalerParams);
					this.getView().setLabelPanelInterval(this.getScaledValue(categorySnapper.getInterval(), scalerParams));

					int maxLabelCoord = (int) Math.ceil(updatedRect.getRight());
					int minLabelCoord = (int) Math.floor(updatedRect.getLeft());

					for (int i = minDisplayedValue; i <= maxDisplayedValue; i++)
					{
						double major2 = this.getScaledValue((i + 1) * categorySnapper.getInterval() + 0.0, scalerParams);

						// Lines past the viewport's right edge are not drawn, but the label logic
						// below still runs for that iteration.
						if (major1 <= viewport.getRight())
						{
							// Strips fill every other band between consecutive major lines to give
							// alternating shading.
							if (i % 2 == 0)
							{
								this.verticalStrip(stripsGeometry, major1, major2, viewport);
							}

							this.verticalLine(majorLinesGeometry, major1, viewport, majorLinesPathInfo);
							this.getMajorLinePositions().add(major1);

							// MinorInterval is a fraction of the major spacing: spacing 100 px and
							// 0.25 give a delta of 25 and lines at +25, +50 and +75, stopping
							// before the next major line.
							if (this.getMinorInterval() > 0.0 && this.getMinorInterval() < categorySnapper.getInterval())
							{
								double minorStart = this.getScaledValue(i * categorySnapper.getInterval(), scalerParams);
								double minorStop = this.getScaledValue((i + 1) * categorySnapper.getInterval(), scalerParams);

								double minorSet = Math.min(minorStart, minorStop);
								double minorEnd = Math.max(minorStart, minorStop);
								double minorDelta = (minorEnd - minorSet) * this.getMinorInterval();

								while (minorSet + minorDelta < minorEnd)
								{
									minorSet += minorDelta;
									this.verticalLine(minorLinesGeometry, minorSet, viewport, minorLinesPathInfo);
								}

								this.setActualMinorInterval(this.getMinorInterval());
							}
							else
							{
								// Without a usable MinorInterval, a line is drawn at each group
								// center of every category inside the interval, and
								// ActualMinorInterval reports 0.5.
								for (int minX = 0; minX < (int)categorySnapper.getInterval(); minX++)
									for (int gIdx = 0; gIdx < this.getMode2GroupCount(); gIdx++)
									{

										double value1 = this.getGroupCenter(gIdx, actualWindow, viewport, effectiveViewportForUnitViewport);

										// Categories run right to left when inverted, so the group
										// offset is subtracted instead of added.
										if (this.getIsInverted()) value1 = -value1;

										this.verticalLine(minorLinesGeometry, this.getScaledValue(minX + i * categorySnapper.getInterval(), scalerParams) + value1, viewport, minorLinesPathInfo);
									}
								this.setActualMinorInterval(0.5);
							}
						}

						// Outside MODE0 labels are centered in the category band, halfway between
						// its start and the next index position.
						if (this.getCategoryMode() != CategoryMode.MODE0)
						{
							major1 = (major1 + this.getScaledValue(i * categorySnapper.getInterval() + 1, scalerParams)) / 2;
						}

						int labelCoord = (int) Math.round(major1);

						int index = -1;
						
						// Only labels whose rounded position lies within the content bounds get an
						// item index; others fall through with -1 and are skipped.
						if (labelCoord >= minLabelCoord && labelCoord <= maxLabelCoord)
						{
							// Whole intervals label every interval-th item; fractional intervals
							// label only where i * interval is whole. With interval 0.5, i = 2
							// gives index 1 while i = 3 is skipped.
							if (categorySnapper.getInterval() >= 1)
							{
								index = (int) Math.floor(categorySnapper.getInterval()) * i;
							}
							else if (i * categorySnapper.getInterval() * 2.0 % 2.0 == 0)
							{
								index = (int) Math.floor(i * categorySnapper.getInterval());
							}
						}
						// Out-of-range indices still advance major1 so the next iteration starts
						// at the correct line.
						if (index >= fastItemsSource.getCount() || index < 0)
						{
							major1 = major2;
							continue;
						}
						Object item = this.getLabel(fastItemsSource.getItem(index));
						// Labels are dropped for non-finite positions, null values and empty
						// strings.
						if (! Double.isNaN(major1) && ! Double.isInfinite(major1) && item != null && (! (item instanceof String) || ! ((String)item).equals("")))
						{
							this.getLabelDataContext().addObject(item);
							this.getLabelPositions().add(new LabelPosition(major1));
						}

						major1 = major2;
					}
				}

				// Labels placed inside the plot area require the viewer to re-lay its panels; this
				// happens only when label settings and a crossing axis exist.
				if ((this.getLabelSettings() == null || this.getLabelSettings().getVisibility() == Visibility.VISIBLE) && this.getCrossingAxis() != null && this.getLabelSettings() != null && (this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_TOP || this.getLabelSettings().getLocation() == AxisLabelsLocation.INSIDE_BOTTOM))
				{
					this.getSeriesViewer().invalidatePanels();
				}
				this.getView().updateLabelPanelContent(this.getLabelDataContext(), this.getLabelPositions());
				this.renderLabels();
			}

	@Override
	public boolean updateRangeOverride()
	{
		// Returns true only when the item count changed, which is also when the range-changed
		// event fires.
		if (this.getFastItemsSource() == null)
			return false;
		int maximum = this.getFastItemsSource().getCount();

		
		if (maximum != this.getActualMaximum())
		{
			// The args are built before the setter so they carry the previous maximum as the old
			// value; the minimum is fixed at 1.0.
			AxisRangeChangedEventArgs args = new AxisRangeChangedEventArgs(1.0, 1.0, this.getActualMaximum(), maximum);
			this.setActualMaximum(maximum);
			this.raiseRangeChanged(args);
			return true;
		}
		return false;
	}
	public double setInterval(double value)
	{
		this.setValue(CategoryXAxisImplementation.intervalProperty, value);
		return value;
	}
	public double getInterval()
	{
		return (Double) this.getValue(intervalProperty);
	}
	private double actualInterval;
	public double setActualInterval(double value)
	{
		// Notifies only on change; because NaN != NaN, assigning NaN always counts as a change.
		if(this.getActualInterval() != value)
		{
			double oldValue = actualInterval;
			actualInterval = value;
			raisePropertyChanged(ActualIntervalPropertyName, oldValue, this.getActualInterval());
		}
		return value;
	}
	public double getActualInterval()
	{
		return actualInterval;
	}
	public double setMinorInterval(double value)
	{
		this.setValue(CategoryXAxisImplementation.minorIntervalProperty, value);
		return value;
	}
	public double getMinorInterval()
	{
		return (Double) this.getValue(minorIntervalProperty);
	}
	private double actualMinorInterval;
	public double setActualMinorInterval(double value)
	{
		// Same change-only notification rule as setActualInterval.
		if(this.getActualMinorInterval() != value)
		{
			double oldValue = actualMinorInterval;
			actualMinorInterval = value;
			raisePropertyChanged(ActualMinorIntervalPropertyName, oldValue, this.getActualMinorInterval());
		}
		return value;
	}
	public double getActualMinorInterval()
	{
		return actualMinorInterval;
	}
	@Override
	public boolean shouldShareMode(SeriesViewerImplementation viewer)
	{
		// Mode is shared only with a non-null viewer and when sync settings exist with horizontal
		// synchronization on.
		if (viewer == null)
			return false;
		SyncSettings settings = this.getSyncSettings();
		if (settings == null)
			return false;
		return settings.getSynchronizeHorizontally();
	}
	@Override
	public AxisOrientation getOrientation() {
		return AxisOrientation.HORIZONTAL;
	}
}
