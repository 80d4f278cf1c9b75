package com.lorvotor.controls;

/**
 * A series plotted against a category axis. Each refresh works out the visible buckets (one
 * or more items per bucket), prepares a CategoryFrame of scaled bucket positions with its frame
 * preparer, and hands the frame to renderFrame, which the series types use to place their shapes.
 * With a transition duration the series animates from the frame it showed to the new one.
 */
abstract class CategorySeriesImplementation extends MarkerSeriesImplementation implements IIsCategoryBased, IProvidesViewport, ISupportsErrorBars, ISupportsMarkers, IBucketizer
{
	/**
	 * The frame animations start from, the frame drawn while one runs, the frame last prepared,
	 * and a frame for drawing outside the chart (thumbnails).
	 */
	public CategoryFrame previousFrame;
	public CategoryFrame transitionFrame;
	public CategoryFrame currentFrame;
	public CategoryFrame thumbnailFrame;

	/**
	 * The category styling state of the frame being rendered.
	 */
	protected CategorySeriesRenderManager renderManager;

	private CategoryFramePreparer _framePreparer;
	private SeriesRenderer__2<CategoryFrame, CategorySeriesView> _renderer;
	private CategoryFrame _alternateFrame;
	private boolean _transitionInPending = true;
	private AssigningCategoryStyleEventHandler _assigningCategoryStyle;
	private EventHandler__1<AssigningCategoryMarkerStyleEventArgs> _assigningCategoryMarkerStyle;

	public CategorySeriesImplementation()
	{
		previousFrame = new CategoryFrame(3);
		transitionFrame = new CategoryFrame(3);
		currentFrame = new CategoryFrame(3);
		thumbnailFrame = new CategoryFrame(3);
		renderManager = new CategorySeriesRenderManager();
		_framePreparer = new CategoryFramePreparer(this, getCategoryView(), this, this, getCategoryView().getBucketCalculator());
		_renderer = new SeriesRenderer__2<CategoryFrame, CategorySeriesView>(new TypeInfo(CategoryFrame.class), new TypeInfo(CategorySeriesView.class),
			new Action__2<CategoryFrame, CategorySeriesView>()
			{
				public void invoke(CategoryFrame frame, CategorySeriesView view)
				{
					prepareFrame(frame, view);
				}
			},
			new Action__2<CategoryFrame, CategorySeriesView>()
			{
				public void invoke(CategoryFrame frame, CategorySeriesView view)
				{
					renderFrame(frame, view);
				}
			},
			new Func__1<Boolean>()
			{
				public Boolean invoke()
				{
					return animationActive();
				}
			},
			new Action()
			{
				public void invoke()
				{
					startAnimation();
				}
			},
			new Action()
			{
				public void invoke()
				{
					if (getAnimator().getNeedsFlush())
					{
						getAnimator().flush();
					}
				}
			});
	}

	public CategorySeriesView getCategoryView()
	{
		return (CategorySeriesView)getView();
	}

	public CategoryFramePreparer setFramePreparer(CategoryFramePreparer value)
	{
		return _framePreparer = value;
	}
	public CategoryFramePreparer getFramePreparer()
	{
		return _framePreparer;
	}

	public CategoryFramePreparer getFramePreparer(CategorySeriesView view)
	{
		return _framePreparer;
	}

	public CategoryFrame setAlternateFrame(CategoryFrame value)
	{
		return _alternateFrame = value;
	}
	public CategoryFrame getAlternateFrame()
	{
		return _alternateFrame;
	}

	/**
	 * Prepares a frame for another surface and draws it there.
	 */
	@Override
	public void renderAlternateView(Rect windowRect, Rect viewport, RenderSurface surface, String identifier, double zoomLevel)
	{
		super.renderAlternateView(windowRect, viewport, surface, identifier, zoomLevel);
		SeriesView alternate = getAlternateViews().getItem(identifier);
		CategorySeriesView view = (CategorySeriesView)alternate;
		alternate.prepAltSurface(surface);
		view.getBucketCalculator().calculateBuckets(getResolution());
		if (clearAndAbortIfInvalid(view))
		{
			return;
		}
		if (getAlternateFrame() == null)
		{
			setAlternateFrame(new CategoryFrame(3));
		}
		getAlternateFrame().clearFrame();
		prepareFrame(getAlternateFrame(), view);
		renderFrame(getAlternateFrame(), view);
	}

	@Override
	public boolean getIsCategory()
	{
		return true;
	}

	public abstract AxisImplementation fetchXAxis();

	public abstract AxisImplementation fetchYAxis();

	/**
	 * The x offset of the series' points within their category, in pixels.
	 */
	public abstract double getOffsetValue();

	/**
	 * The width of one category in pixels, at the current window.
	 */
	public abstract double getCategoryWidth();

	/**
	 * Asks the numeric axis to take the series' new range; true when the range changed.
	 */
	public abstract boolean updateNumericAxisRange();

	/**
	 * The category axis, along which items are placed.
	 */
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		return Caster.dynamicCast(fetchXAxis(), CategoryAxisBaseImplementation.class);
	}

	/**
	 * How this series wants items placed along a category axis; MODE0 puts them on the major
	 * lines.
	 */
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}

	public CategoryMode getCurrentCategoryMode()
	{
		return preferredCategoryMode(getCategoryAxis());
	}

	public int getMode2Index()
	{
		CategoryAxisBaseImplementation axis = getCategoryAxis();
		return axis == null ? 0 : Math.max(0, axis.getMode2Index(this));
	}

	public int getCurrentMode2Index()
	{
		return getMode2Index();
	}

	public ICategoryScaler getScaler()
	{
		return Caster.dynamicCast(fetchXAxis(), ICategoryScaler.class);
	}

	public IScaler getYScaler()
	{
		return Caster.dynamicCast(fetchYAxis(), IScaler.class);
	}

	public IBucketizer getBucketizer()
	{
		return getCategoryView().getBucketCalculator();
	}

	public boolean getUseHighMarkerFidelity()
	{
		return false;
	}

	/**
	 * Keeps markers from overlapping, unless every marker must show.
	 */
	public IDetectsCollisions provideCollisionDetector()
	{
		if (getUseHighMarkerFidelity())
		{
			return NonCollisionAvoider.getInstance();
		}
		return new CollisionAvoider();
	}

	public void getViewportViewInfo(ByRefParam<Rect> viewport, ByRefParam<Rect> windowRect)
	{
		viewport.value = getView().getViewport();
		windowRect.value = getView().getWindowRect();
	}

	public boolean getShouldDisplayMarkers()
	{
		return getCategoryView().getShouldDisplayMarkers();
	}

	public void updateMarkerCount(int count)
	{
		getCategoryView().updateMarkerCount(count);
	}

	public void updateMarkerTemplate(int markerIndex, int bucketIndex, int itemIndex)
	{
		getCategoryView().updateMarkerTemplate(markerIndex, bucketIndex, itemIndex);
	}

	public void cacheValues()
	{
		getCategoryView().getBucketCalculator().cacheValues();
	}

	public void unCacheValues()
	{
		getCategoryView().getBucketCalculator().unCacheValues();
	}

	public void getBucketizerBucketInfo(ByRefParam<Integer> firstBucket, ByRefParam<Integer> lastBucket, ByRefParam<Integer> bucketSize, ByRefParam<Double> resolution)
	{
		getCategoryView().getBucketCalculator().getBucketizerBucketInfo(firstBucket, lastBucket, bucketSize, resolution);
	}

	public float[] getBucketizerBucket(int bucket)
	{
		return getCategoryView().getBucketCalculator().getBucketizerBucket(bucket);
	}

	public float getBucketizerErrorBucket(int bucket, IFastItemColumn__1<Double> column)
	{
		return getCategoryView().getBucketCalculator().getBucketizerErrorBucket(bucket, column);
	}

	public int getBucketSize(CategorySeriesView view)
	{
		return view.getBucketCalculator().bucketSize;
	}

	public int getFirstBucket(CategorySeriesView view)
	{
		return view.getBucketCalculator().firstBucket;
	}

	public AssigningCategoryStyleEventHandler setAssigningCategoryStyle(AssigningCategoryStyleEventHandler value)
	{
		_assigningCategoryStyle = value;
		renderSeries(false);
		return value;
	}

	public EventHandler__1<AssigningCategoryMarkerStyleEventArgs> setAssigningCategoryMarkerStyle(EventHandler__1<AssigningCategoryMarkerStyleEventArgs> value)
	{
		_assigningCategoryMarkerStyle = value;
		renderSeries(false);
		return value;
	}

	public EventHandler__1<AssigningCategoryMarkerStyleEventArgs> getAssigningCategoryMarkerStyle()
	{
		return _assigningCategoryMarkerStyle;
	}

	/**
	 * Lets the marker style listener restyle the marker of one item.
	 */
	public void performCategoryMarkerStyleOverride(DataContext context)
	{
		if (_assigningCategoryMarkerStyle == null)
		{
			return;
		}
		AssigningCategoryMarkerStyleEventArgs args = new AssigningCategoryMarkerStyleEventArgs();
		args.setStartIndex(getFastItemsSource().indexOf(context.getItem()));
		args.setEndIndex(args.getStartIndex());
		args.setGetItems(new GetCategoryItemsHandler(this, "Lorvotor.Controls.Charts.CategorySeries.GetCategoryItems")
		{
			public Object[] invoke(int start, int end)
			{
				return getCategoryItems(start, end);
			}
		});
		args.setFill(context.getActualItemBrush());
		args.setStroke(context.getOutline());
		_assigningCategoryMarkerStyle.invoke(this, args);
		context.setActualItemBrush(args.getFill());
		context.setOutline(args.getStroke());
	}

	/**
	 * Whether a listener may restyle the items of each frame.
	 */
	public boolean shouldOverrideCategoryStyle()
	{
		return _assigningCategoryStyle != null || _assigningCategoryMarkerStyle != null;
	}

	/**
	 * Lets the listeners restyle the items of one bucket (all buckets when the index is -1).
	 */
	public void performCategoryStyleOverride(List__1 buckets, int bucketIndex, int itemCount, CategoryAxisBaseImplementation axis, ScalerParamsImplementation scalerParams, boolean isThumbnail)
	{
		int start = 0;
		int end = itemCount - 1;
		if (bucketIndex >= 0)
		{
			int[] bounds = renderManager.getBucketBounds(itemCount, bucketIndex);
			start = bounds[0];
			end = bounds[1];
		}
		if (start > end || start < 0)
		{
			return;
		}
		AssigningCategoryStyleEventArgs args = renderManager.getCategoryOverrideArgs();
		args.setStartIndex(start);
		args.setEndIndex(end);
		args.setGetItems(renderManager.getGetCategoryItems());
		args.setHasDateRange(false);
		args.setIsThumbnail(isThumbnail);
		HighlightingManager highlighting = getSeriesViewer().getHighlightingManager();
		args.setHighlightingInfo(highlighting.getHighlightingInfo(this, getFastItemsSource(), axis, start, end, false));
		args.setMaxAllSeriesHighlightingProgress(highlighting.getMaxHighlightingProgress());
		args.setSumAllSeriesHighlightingProgress(highlighting.getSumHighlightingProgress());
		renderManager.resetActualAppearance();
		if (_assigningCategoryStyle != null)
		{
			_assigningCategoryStyle.invoke(this, args);
		}
		renderManager.applyOverride();
	}

	/**
	 * The items whose indexes run from start to end.
	 */
	public Object[] getCategoryItems(int start, int end)
	{
		if (getFastItemsSource() == null || start < 0 || end < start)
		{
			return new Object[0];
		}
		end = Math.min(end, getFastItemsSource().getCount() - 1);
		Object[] items = new Object[Math.max(0, end - start + 1)];
		for (int i = start; i <= end; i++)
		{
			items[i - start] = getFastItemsSource().getItem(i);
		}
		return items;
	}

	/**
	 * Whether the series can be drawn: besides the base checks, both axes must be set.
	 */
	@Override
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		return super.validateSeries(viewport, windowRect, view) && fetchXAxis() != null && fetchYAxis() != null && getFastItemsSource().getCount() > 0;
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		super.clearRendering(removeVisuals, view);
		CategorySeriesView categoryView = Caster.dynamicCast(view, CategorySeriesView.class);
		if (categoryView != null && removeVisuals && categoryView.getMarkers() != null)
		{
			categoryView.getMarkers().setCount(0);
		}
	}

	/**
	 * Works out the buckets, then prepares and draws a frame, animated when asked for and a
	 * transition duration is set. The first draw of the data plays the transition-in.
	 */
	@Override
	protected void renderSeriesOverride(boolean animate)
	{
		CategorySeriesView view = getCategoryView();
		view.getBucketCalculator().calculateBuckets(getResolution());
		if (clearAndAbortIfInvalid(view))
		{
			_transitionInPending = true;
			return;
		}
		if (_transitionInPending && getTransitionInDuration() > 0)
		{
			_transitionInPending = false;
			startTransitionIn(view);
			return;
		}
		_transitionInPending = false;
		SeriesRenderingArguments args = new SeriesRenderingArguments(this, view.getViewport(), view.getWindowRect(), animate, getSkipPrepare());
		ByRefParam<CategoryFrame> frame = new ByRefParam<CategoryFrame>(previousFrame);
		ByRefParam<CategoryFrame> altFrame = new ByRefParam<CategoryFrame>(currentFrame);
		ByRefParam<CategoryFrame> backFrame = new ByRefParam<CategoryFrame>(transitionFrame);
		_renderer.render(args, frame, altFrame, backFrame, view);
		previousFrame = frame.value;
		currentFrame = altFrame.value;
		transitionFrame = backFrame.value;
	}

	/**
	 * Prepares the frame of the data and a source frame for it to grow from, then animates.
	 */
	private void startTransitionIn(CategorySeriesView view)
	{
		prepareFrame(currentFrame, view);
		CategoryTransitionSourceFramePreparer sourcePreparer = new CategoryTransitionSourceFramePreparer();
		sourcePreparer.prepareSourceFrame(previousFrame, currentFrame, getIsVertical(), fetchXAxis(), fetchYAxis(), getTransitionInMode(), getDefaultTransitionInMode(), getTransitionInSpeedType(), TransitionInSpeedType.AUTO, new Func__1<Double>()
		{
			public Double invoke()
			{
				NumericAxisBaseImplementation axis = Caster.dynamicCast(fetchYAxis(), NumericAxisBaseImplementation.class);
				return axis == null ? 0.0 : axis.getActualMaximumValue();
			}
		}, getView().getViewport());
		startAnimation(getTransitionInDuration(), getTransitionInEasingFunction());
	}

	/**
	 * How new items enter in a transition-in; AUTO uses the series type's default.
	 */
	protected CategoryTransitionInMode getTransitionInMode()
	{
		return CategoryTransitionInMode.AUTO;
	}

	protected CategoryTransitionInMode getDefaultTransitionInMode()
	{
		return CategoryTransitionInMode.AUTO;
	}

	/**
	 * Draws the frame between the start and the target frame the animation has reached.
	 */
	private void animationTick()
	{
		CategorySeriesView view = getCategoryView();
		double progress = getTransitionProgress();
		if (progress >= 1.0)
		{
			renderFrame(currentFrame, view);
			return;
		}
		transitionFrame.interpolate((float)progress, previousFrame, currentFrame);
		transitionFrame.incrementFrameVersion();
		renderFrame(transitionFrame, view);
	}

	/**
	 * Fills the frame with the visible buckets in pixels, and the markers and trend line.
	 */
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		getFramePreparer(view).prepareFrame(frame, view);
	}

	/**
	 * Places the shapes of a prepared frame; the base places the markers.
	 */
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		CategoryMarkerManager.rasterizeMarkers(this, frame.markers, view.getMarkers(), getUseLightweightMarkers());
	}

	/**
	 * The item a marker shows, or the item at the marker's window position.
	 */
	public Object item(Object marker, Point windowPosition)
	{
		FrameworkElement element = Caster.dynamicCast(marker, FrameworkElement.class);
		DataContext context = element == null ? null : Caster.dynamicCast(element.getDataContext(), DataContext.class);
		if (context != null && context.getItem() != null)
		{
			return context.getItem();
		}
		return getItem(windowPosition);
	}

	public boolean useParentMarkerCanvas()
	{
		return false;
	}

	/**
	 * The index an item of a sorting axis is closest to, at a window position; -1 without one.
	 */
	public int getItemIndexSorted(Point windowPosition)
	{
		ISortingAxis axis = Caster.dynamicCast(fetchXAxis(), ISortingAxis.class);
		if (axis == null)
		{
			return -1;
		}
		Rect window = getView().getWindowRect();
		Rect viewport = getView().getViewport();
		if (window.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1;
		}
		AxisImplementation xAxis = fetchXAxis();
		ScalerParamsImplementation sp = new ScalerParamsImplementation(window, viewport, xAxis.getIsInverted(), getEffectiveViewport(getView()));
		Rect content = getContentViewport(getView());
		double minX = xAxis.getUnscaledValue(content._left, sp);
		double maxX = xAxis.getUnscaledValue(content._right, sp);
		double value = minX + (maxX - minX) * ((windowPosition.getX() - window._left) / window._width);
		return axis.getIndexClosestToUnscaledValue(value);
	}

	/**
	 * The fractional item index at a window position, along the category axis.
	 */
	@Override
	public double getExactItemIndex(Point windowPosition)
	{
		AxisImplementation axis = fetchXAxis();
		Rect window = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewport = getView().getViewport();
		if (axis == null || window.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1;
		}
		Rect content = getContentViewport(getView());
		ScalerParamsImplementation sp = new ScalerParamsImplementation(window, viewport, axis.getIsInverted(), getEffectiveViewport(getView()));
		double minValue = axis.getUnscaledValue(content._left, sp);
		double maxValue = axis.getUnscaledValue(content._right, sp);
		double exactIndex = minValue + (windowPosition.getX() - window._left) / window._width * (maxValue - minValue);
		CategoryAxisBaseImplementation categoryAxis = getCategoryAxis();
		if (categoryAxis != null && categoryAxis.getCategoryMode() != CategoryMode.MODE0)
		{
			return exactIndex - 0.5;
		}
		return exactIndex;
	}

	public double getExactUnsortedItemIndex(Point windowPosition)
	{
		return getExactUnsortedItemIndexHelper(windowPosition, fetchXAxis());
	}

	/**
	 * The exact index at a window position in item order: on a sorting axis, the position's value
	 * is mapped back to the unsorted index closest to it.
	 */
	public double getExactUnsortedItemIndexHelper(Point windowPosition, AxisImplementation axis)
	{
		ISortingAxis sortingAxis = Caster.dynamicCast(axis, ISortingAxis.class);
		if (sortingAxis == null || sortingAxis.getSortedIndices() == null)
		{
			return getExactItemIndex(windowPosition);
		}
		Rect window = getView().getWindowRect();
		Rect viewport = getView().getViewport();
		if (window.getIsEmpty() || viewport.getIsEmpty())
		{
			return -1;
		}
		ScalerParamsImplementation sp = new ScalerParamsImplementation(window, viewport, axis.getIsInverted(), getEffectiveViewport(getView()));
		Rect content = getContentViewport(getView());
		boolean vertical = getIsVertical();
		double min = axis.getUnscaledValue(vertical ? content._top : content._left, sp);
		double max = axis.getUnscaledValue(vertical ? content._bottom : content._right, sp);
		double fraction = vertical ? (windowPosition.getY() - window._top) / window._height : (windowPosition.getX() - window._left) / window._width;
		return sortingAxis.getExactUnsortedIndexClosestToUnscaledValue(min + fraction * (max - min));
	}

	@Override
	public int getItemIndex(Point windowPosition)
	{
		double exact = getExactUnsortedItemIndex(windowPosition);
		if (Double.isNaN(exact))
		{
			return -1;
		}
		int index = (int)Math.round(exact);
		if (getFastItemsSource() == null || index < 0 || index >= getFastItemsSource().getCount())
		{
			return -1;
		}
		return index;
	}

	@Override
	public Object getItem(Point windowPosition)
	{
		int index = getItemIndex(windowPosition);
		if (index >= 0 && getFastItemsSource() != null && index < getFastItemsSource().getCount())
		{
			return getFastItemsSource().getItem(index);
		}
		return null;
	}

	/**
	 * The distance in pixels along the category axis from a window position to an item.
	 */
	protected double getDistanceToIndex(Point windowPosition, int index, AxisImplementation categoryAxis, ScalerParamsImplementation scalerParams, double offset)
	{
		return Double.POSITIVE_INFINITY;
	}

	/**
	 * Scrolls the window horizontally so the item shows, near the edge it was beyond.
	 */
	@Override
	public boolean scrollIntoView(Object item)
	{
		if (getSeriesViewer() == null || getFastItemsSource() == null || fetchXAxis() == null)
		{
			return false;
		}
		int index = getFastItemsSource().indexOf(item);
		if (index < 0)
		{
			return false;
		}
		Rect window = getSeriesViewer().getWindowRect();
		ScalerParamsImplementation unit = new ScalerParamsImplementation(NumericScaler.unitRect, NumericScaler.unitRect, fetchXAxis().getIsInverted());
		double position = fetchXAxis().getScaledValue(index, unit);
		Rect updated = new Rect(window._left, window._top, window._width, window._height);
		if (position < window._left + window._width * 0.1)
		{
			updated.setX(position - window._width * 0.1);
		}
		if (position > window._right - window._width * 0.1)
		{
			updated.setX(position - window._width * 0.9);
		}
		if (getSyncLink() != null)
		{
			getSyncLink().windowNotify(getSeriesViewer(), updated);
		}
		return true;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case FastItemsSourcePropertyName:
				_transitionInPending = true;
				break;
			case TransitionInDurationPropertyName:
				_transitionInPending = true;
				break;
			case "TransitionProgress":
				animationTick();
				break;
		}
	}

	@Override
	public void replayTransitionIn()
	{
		_transitionInPending = true;
		renderSeries(false);
	}

	@Override
	public Object getItemFromSeriesPixel(Point seriesPixel)
	{
		return getItem(toWorldPosition(seriesPixel));
	}
}
