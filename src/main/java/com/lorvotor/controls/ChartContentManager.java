/*
 * Tracks every axis, series and background that takes part in a chart's content refresh, keeping
 * one ContentInfo per object in a map keyed first by content type. Callers subscribe an object and
 * then call refresh or rangeDirty on its info. The first such mark sets the shared pending flag
 * and asks the container to run doRefresh later, so many changes collapse into one pass. That pass
 * visits infos in the fixed order built by inOrder, which relies on the ordered series list that
 * getInfo maintains. ensureAxesRendered refreshes the axes on their own, outside that batching.
 */
package com.lorvotor.controls;

class ChartContentManager extends DependencyObject
{
	// Fields
	private SeriesViewerImplementation _owner;
	/**
	 * Per-type map from each subscribed object to its refresh record; the constructor creates the
	 * SERIES, AXIS and BACKGROUND maps, the three that inOrder and ensureAxesRendered read.
	 */
	private Dictionary__2<ChartContentType, Dictionary__2<DependencyObject, ContentInfo>> _content;
	/**
	 * Series in refresh order, kept beside the series map because a map gives no order; getInfo
	 * places fragments after their parent series when it can.
	 */
	private List__1<SeriesImplementation> _seriesList;
	/**
	 * True from the moment a refresh pass is scheduled until doRefresh starts it; while it is
	 * true, makePending schedules nothing more.
	 */
	private boolean _pending;
	/**
	 * Runs the deferred doRefresh; while it is null, refresh requests are not queued at all.
	 */
	private ComponentContainer _container;

	public ChartContentManager(SeriesViewerImplementation viewer)
	{
		this._owner = null;
		this._content = new Dictionary__2<ChartContentType, Dictionary__2<DependencyObject, ContentInfo>>(new TypeInfo(ChartContentType.class) , new TypeInfo(Dictionary__2.class));
		this._seriesList = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		this._pending = false;

		this.setFirstTime(true);
		this.setFirstMeasure(true);

		// Each of the three types gets an empty map up front, so later getItem lookups for them
		// find a map.
		this._content.add(ChartContentType.SERIES, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));
		this._content.add(ChartContentType.AXIS, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));
		this._content.add(ChartContentType.BACKGROUND, new Dictionary__2<DependencyObject, ContentInfo>(new TypeInfo(DependencyObject.class), new TypeInfo(ContentInfo.class)));

		this._owner = viewer;
	}


	// Properties
	private List__1<SeriesImplementation> setSeriesList(List__1<SeriesImplementation> value)
	{
		_seriesList = value;
		return value;
	}

	private List__1<SeriesImplementation> getSeriesList()
	{
		return _seriesList;
	}

	public final ComponentContainer setContainer(ComponentContainer value)
	{
		_container = value;
		return value;
	}

	public final ComponentContainer getContainer()
	{
		return _container;
	}

	private boolean __previewRefreshPending;

	private boolean setPreviewRefreshPending(boolean value)
	{
		__previewRefreshPending = value;
		return value;
	}

	private boolean getPreviewRefreshPending()
	{
		return __previewRefreshPending;
	}

	private boolean __firstMeasure;

	public boolean setFirstMeasure(boolean value)
	{
		__firstMeasure = value;
		return value;
	}

	public boolean getFirstMeasure()
	{
		return __firstMeasure;
	}

	private boolean __firstTime;

	public boolean setFirstTime(boolean value)
	{
		__firstTime = value;
		return value;
	}

	public boolean getFirstTime()
	{
		return __firstTime;
	}

	// Methods
	public ContentInfo subscribe(ChartContentType contentType, DependencyObject content, Action__1<Boolean> refresh)
	{
		// An object already subscribed reuses its existing record, so subscribing twice keeps its
		// dirty flags and only replaces the callback.
		ContentInfo info = this.getInfo(contentType, content);
		info.setRefresh(refresh);
		return info;
	}

	public void unsubscribe(ChartContentType contentType, DependencyObject content)
	{
		Dictionary__2<DependencyObject, ContentInfo> contentByType = this._content.getItem(contentType);
		if (contentByType.containsKey(content))
			contentByType.removeKey(content);

		// Series are also dropped from the ordered list, so they no longer appear in the series
		// phase of inOrder.
		SeriesImplementation series = Caster.dynamicCast(content, SeriesImplementation.class);
		if (series != null && this.getSeriesList().contains(series))
			this.getSeriesList().remove(series);
	}

	public void makePending()
	{
		// A scheduled pass is already waiting, so a second request folds into it.
		if (!this._pending)
		{
			this._pending = true;
			// Without a container nothing can run the pass, so the flag is reset and a later call
			// can try again once a container is set.
			if (this.getContainer() == null)
				this._pending = false;

			if (this.getContainer() != null)
			{
				// The container later invokes doRefresh, which does work only while _pending is
				// still true.
				this.getContainer().makePending(new Action(this, "Lorvotor.Controls.Charts.ChartContentManager.DoRefresh")
				{
					@Override
					public void invoke()
					{
						ChartContentManager.this.doRefresh();
					}
				});
			}
		}
	}

	/**
	 * Returns the record for the object under the given type, creating and storing it the first
	 * time the object is seen; a new series is also placed into the ordered series list.
	 */
	private ContentInfo getInfo(ChartContentType contentType, DependencyObject content)
	{
		Dictionary__2<DependencyObject, ContentInfo> contentByType = this._content.getItem(contentType);
		ContentInfo info = null;
		ByRefParam<ContentInfo> infoParam = new ByRefParam<ContentInfo>(info);
		boolean found = contentByType.tryGetValue(content, infoParam);
		info = infoParam.value;
		// tryGetValue writes its result into the ByRefParam, so info is copied back from it; info
		// stays null only when no record exists yet.
		if (!found)
		{
			info = new ContentInfo();
			info.setContent(content);
			contentByType.add(content, info);

			SeriesImplementation series = Caster.dynamicCast(content, SeriesImplementation.class);
			if (series != null && !this.getSeriesList().contains(series))
			{
				// Ordinary series are appended, so they refresh in subscription order.
				if (Caster.dynamicCast(series, FragmentBaseImplementation.class) == null && Caster.dynamicCast(series, SplineFragmentBaseImplementation.class) == null)
				{
					this.getSeriesList().add(series);
				}
				else
				{
					FragmentBaseImplementation fsboSeries = Caster.dynamicCast(series, FragmentBaseImplementation.class);
					SplineFragmentBaseImplementation sfsboSeries = Caster.dynamicCast(series, SplineFragmentBaseImplementation.class);
					// Both fragment kinds carry a parent stacked series and a logical link, and
					// the link's position among the parent's children decides where the fragment
					// goes.
					StackedSeriesBaseImplementation baseSeries;
					if (fsboSeries != null)
						baseSeries = fsboSeries.getParentSeries();
					else
						baseSeries = sfsboSeries.getParentSeries();

					StackedFragmentSeriesImplementation link = fsboSeries != null ? fsboSeries.getLogicalSeriesLink() : sfsboSeries.getLogicalSeriesLink();
					// Fragments are placed after their parent, in their order inside it. For
					// example, a parent at 0 and a link at fragment index
					// 2 give insert position 3.
					int linkIndex = baseSeries.getSeries().indexOf(link);
					int index = linkIndex == -1 ? -1 : this.getSeriesList().indexOf(baseSeries) + 1 + linkIndex;
					// Appends instead when the link is not among the parent's children, the parent
					// has no children, or the slot is past the end; for example, with 3 listed
					// series a computed index of 3 appends.
					if (this.getSeriesList().getCount() <= index || baseSeries.getSeries().getCount() == 0 || index == -1)
						this.getSeriesList().add(series);
					else
						this.getSeriesList().insert(index, series);
				}
			}
		}

		return info;
	}

	/**
	 * Marks the info dirty and schedules a pass only when it changes from clean to dirty, so
	 * repeated calls before the pass add no extra work.
	 */
	public void refresh(ChartContentType contentType, DependencyObject content, ContentInfo info, boolean doAnimation)
	{
		if (!info.getIsDirty())
		{
			info.setDoAnimation(doAnimation);
		}
		else
		{
			// While the info is already dirty, animation can only be switched off: refresh(true)
			// then refresh(false) leaves false, and refresh(false) then refresh(true) also leaves
			// false, so the pass animates only if every request asked for it.
			if (!doAnimation)
				info.setDoAnimation(false);
		}

		if (!info.getIsDirty())
		{
			info.setIsDirty(true);
			this.makePending();
		}
	}

	public void viewportChanged(ChartContentType contentType, DependencyObject content, ContentInfo info, Rect viewport)
	{
		// Only records the viewport; it neither marks the info dirty nor schedules a pass.
		info.setViewport(viewport);
	}

	public void rangeDirty(AxisImplementation axis, ContentInfo info)
	{
		// Same one-shot pattern as refresh, but for the range flag.
		if (!info.getRangeDirty())
		{
			info.setRangeDirty(true);
			this.makePending();
		}
	}

	public void force()
	{
		// Runs the pass now instead of waiting for the container, but only if one is pending; the
		// scheduled call then finds _pending false and does nothing.
		this.doRefresh();
	}

	private void doRefresh()
	{
		SeriesViewerImplementation viewer = this._owner;
		if (viewer != null && this._content != null)
		{
			if (!this._pending)
			{
			}
			else
			{
				// Cleared before any info refreshes, so a refresh requested from inside
				// ContentInfo.doRefresh schedules a new pass instead of being lost.
				this._pending = false;

				// The viewer is notified before the first info refreshes.
				if (viewer != null)
					viewer.beforeContentRefresh();

				IEnumerator__1<ContentInfo> infoEnumerator = this.inOrder().getEnumerator();
				while (infoEnumerator.moveNext())
				{
					infoEnumerator.getCurrent().doRefresh();
				}

				// RefreshCompleted is raised only when the pass ends with nothing newly pending;
				// if content asked for more work, the event waits for that later pass.
				if (!this._pending)
					this._owner.raiseRefreshCompleted();
			}
		}
	}

	/**
	 * Locals of the inOrder enumerator, held in an object so they survive between moveNext calls.
	 */
	class InOrderState
	{
		Dictionary__2<DependencyObject, ContentInfo> ofType;
		IEnumerator__1<ContentInfo> valueEnumerator;
		IEnumerator__1<SeriesImplementation> seriesEnumerator;
		public IEnumerator__1<SeriesImplementation> layerEnumerator;
		public IEnumerator__1<ContentInfo> contentEnumerator;
		public IEnumerator__1<ContentInfo> backgroundEnumerator;
		ContentInfo axisInfo;
		ContentInfo seriesInfo;
		ContentInfo backgroundInfo;
		public List__1<ContentInfo> contentList;
		SeriesImplementation series;
		public SeriesImplementation layerSeries;
	}

	// Yields axes first, then non-annotation series, then annotation layers, then backgrounds.
	private IEnumerable__1<ContentInfo> inOrder()
	{
		return new EnumerableImpl__1<ContentInfo>(new TypeInfo(ContentInfo.class))
		{
			public IEnumerator__1<ContentInfo> getEnumerator()
			{
				// Each getEnumerator builds fresh state, so the sequence can be walked more than
				// once.
				InOrderState state = new InOrderState();

				return new EnumeratorImpl__1<ContentInfo>(new TypeInfo(ContentInfo.class))
				{
					// Resume point of the state machine: cases that return true yield one info and
					// set the case to resume at, the others advance and loop, and -2 ends the
					// walk.
					private int stateIndex = 0;
					private ContentInfo current;

					public ContentInfo getCurrent() { return current; }

					public boolean moveNext()
					{
					    do
					    {
					        switch (stateIndex)
					        {
					            // Axis phase: yields each axis record in the order the map's
					            // values enumerate.
					            case 0:
					                state.ofType = null;
					                state.ofType = _content.getItem(ChartContentType.AXIS);
					                stateIndex = 1;
					                break;
					            case 1:
				                	state.valueEnumerator = state.ofType.getValues().getEnumerator();
				                	stateIndex = 4;
					                break;
					            case 2:
				                	state.axisInfo = state.valueEnumerator.getCurrent();
				                	current = state.axisInfo;
				                	stateIndex = 3;
					                return true;
					            case 3:
					                stateIndex = 4;
					                break;
					            case 4:
					                if (state.valueEnumerator.moveNext())
					                {
					                    stateIndex = 2;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 5;
					                    break;
					                }
					            // Series phase: contentList is filled completely by two walks over
					            // the ordered series list before any series record is yielded.
					            case 5:
					                state.ofType = _content.getItem(ChartContentType.SERIES);
					                state.contentList = new List__1<ContentInfo>(new TypeInfo(ContentInfo.class));
					                stateIndex = 6;
					                break;
					            case 6:
				                	state.seriesEnumerator = getSeriesList().getEnumerator();
				                	stateIndex = 11;
					                break;
					            case 7:
				                	state.series = state.seriesEnumerator.getCurrent();
				                	stateIndex = 8;
					                break;
					            case 8:
					                if (!state.series.getIsAnnotationLayer())
					                {
					                    stateIndex = 9;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 10;
					                    break;
					                }
					            case 9:
				                	// Looks the series up in the SERIES map, so each series in the
				                	// list is expected to have a record there.
				                	state.contentList.add(state.ofType.getItem(state.series));
				                	stateIndex = 10;
					                break;
					            case 10:
					                stateIndex = 11;
					                break;
					            case 11:
					                if (state.seriesEnumerator.moveNext())
					                {
					                    stateIndex = 7;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 12;
					                    break;
					                }
					            case 12:
					                stateIndex = 13;
					                break;
					            // The second walk collects annotation layers, so they follow all
					            // other series, each group in list order; a list of A, L, B with L
					            // an annotation layer yields A, B, L.
					            case 13:
				                    state.layerEnumerator = getSeriesList().getEnumerator();
				                    stateIndex = 18;
					                break;
					            case 14:
				                    state.layerSeries = state.layerEnumerator.getCurrent();
				                    stateIndex = 15;
					                break;
					            case 15:
					                if (state.layerSeries.getIsAnnotationLayer())
					                {
					                    stateIndex = 16;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 17;
					                    break;
					                }
					            case 16:
				                    state.contentList.add(state.ofType.getItem(state.layerSeries));
				                    stateIndex = 17;
					                break;
					            case 17:
					                stateIndex = 18;
					                break;
					            case 18:
					                if (state.layerEnumerator.moveNext())
					                {
					                    stateIndex = 14;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 19;
					                    break;
					                }
					            case 19:
				                    stateIndex = 20;
					                break;
					            case 20:
				                    // Yields the collected series records in the order built
				                    // above.
				                    state.contentEnumerator = state.contentList.getEnumerator();
				                    stateIndex = 23;
					                break;
					            case 21:
				                    state.seriesInfo = state.contentEnumerator.getCurrent();
				                    current = state.seriesInfo;
				                    stateIndex = 22;
					                return true;
					            case 22:
				                    stateIndex = 23;
					                break;
					            case 23:
					                if (state.contentEnumerator.moveNext())
					                {
					                    stateIndex = 21;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 24;
					                    break;
					                }
					            case 24:
				                	// Background phase: yields each background record in map
				                	// order, last of all.
				                	state.ofType = _content.getItem(ChartContentType.BACKGROUND);
				                	stateIndex = 25;
					                break;
					            case 25:
					                state.backgroundEnumerator = state.ofType.getValues().getEnumerator();
					                stateIndex = 28;
					                break;
					            case 26:
				                    state.backgroundInfo = state.backgroundEnumerator.getCurrent();
				                    current = state.backgroundInfo;
				                    stateIndex = 27;
					                return true;
					            case 27:
					                stateIndex = 28;
					                break;
					            case 28:
					                if (state.backgroundEnumerator.moveNext())
					                {
					                    stateIndex = 26;
					                    break;
					                }
					                else
					                {
					                    stateIndex = 29;
					                    break;
					                }
					            case 29:
					                // All phases are done; -2 ends the loop, and any later
					                // moveNext falls to default and returns false.
					                stateIndex = -2;
					                break;
					            default:
					                return false;
					        }
					    } while (stateIndex > 0);

						return false;
					}

					public Object getCurrentObject()
					{
						return current;
					}
				};
			}

			public IEnumerator getEnumeratorObject()
			{
				return this.getEnumerator();
			}
		};
	}

	/**
	 * Refreshes the axes at once in three separate passes: every axis gets its viewport override
	 * before any axis refreshes, and the overrides are reset to an empty rect only after every
	 * refresh. Each AXIS entry must wrap an AxisImplementation, or the cast throws.
	 */
	public void ensureAxesRendered(Size size)
	{
		IEnumerator__1<ContentInfo> overrideEnumerator = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (overrideEnumerator.moveNext())
		{
			AxisImplementation axis = (AxisImplementation)(overrideEnumerator.getCurrent().getContent());
			axis.overrideViewport();
		}

		IEnumerator__1<ContentInfo> refreshEnumerator = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (refreshEnumerator.moveNext())
		{
			refreshEnumerator.getCurrent().doRefresh();
		}

		IEnumerator__1<ContentInfo> resetEnumerator = this._content.getItem(ChartContentType.AXIS).getValues().getEnumerator();
		while (resetEnumerator.moveNext())
		{
			AxisImplementation axis = (AxisImplementation)(resetEnumerator.getCurrent().getContent());
			axis.setViewportOverride(Rect.getEmpty());
		}
	}
}
