/*
 * Keeps a list of drawable fragment series in step with the parent stacked series' logical
 * fragment collection, and renders that list. When logical fragments are added, a handler builds a
 * matching visual series with createSeries and inserts it at the same index. When logical
 * fragments are removed, the handler removes the linked visual series. Changes to the visual list
 * then attach or detach series from the series panel and viewer, and call renderSeries, which
 * sorts the series into positive and negative lists and draws each one. Both handlers share one
 * ClosureState object as scratch storage.
 */
package com.lorvotor.controls;

class StackedSeriesManager {
	/**
	 * Scratch fields written by the two collection-changed handlers as they iterate; because one
	 * instance is shared, each item overwrites the previous values, and counter holds the next
	 * visual insert index.
	 */
	class ClosureState {
		public int counter;

		public StackedFragmentSeriesImplementation oldLogicalSeries;

		public StackedFragmentSeriesImplementation newLogicalSeries;

		public AnchoredCategorySeriesImplementation series;

		public AnchoredCategorySeriesImplementation oldVisualSeries;

		public AnchoredCategorySeriesImplementation newVisualSeries;
	}

	/**
	 * Rebuilt on every renderSeries call from visual series whose logical fragment's getPositive()
	 * is false.
	 */
	private ObservableCollection__1<AnchoredCategorySeriesImplementation> _negativeSeries;

	private StackedSeriesBaseImplementation _parentSeries;

	private Canvas _plotArea;

	/**
	 * Rebuilt on every renderSeries call from visual series whose logical fragment's getPositive()
	 * is true.
	 */
	private ObservableCollection__1<AnchoredCategorySeriesImplementation> _positiveSeries;

	private StackedSeriesCollection _seriesLogical;

	private Panel _seriesPanel;

	/**
	 * Kept at the same indices as the logical fragments; renderSeries depends on this, because it
	 * finds each series' logical fragment through inner[indexOf(series)].
	 */
	private ObservableCollection__1<AnchoredCategorySeriesImplementation> _seriesVisual;

	public StackedSeriesManager(StackedSeriesBaseImplementation parentSeries) {
		ClosureState closure = new ClosureState();
		// With a null parent the constructor returns at once, which leaves every field null and
		// registers no handlers.
		if (parentSeries == null) {
			return;
		}
		setParentSeries(parentSeries);
		this.setSeriesVisual(new ObservableCollection__1<AnchoredCategorySeriesImplementation>(
				new TypeInfo(AnchoredCategorySeriesImplementation.class)));
		this.setSeriesLogical(new StackedSeriesCollection());
		this.setPositiveSeries(new ObservableCollection__1<AnchoredCategorySeriesImplementation>(
				new TypeInfo(AnchoredCategorySeriesImplementation.class)));
		this.setNegativeSeries(new ObservableCollection__1<AnchoredCategorySeriesImplementation>(
				new TypeInfo(AnchoredCategorySeriesImplementation.class)));
		// The plot area and series panel are read from the parent's stacked view, so that view
		// must already exist when this manager is built.
		this.setPlotArea(getParentSeries().getStackedView().getPlotArea());
		this.setSeriesPanel(getParentSeries().getStackedView().getSeriesPanel());
		// The new handler is combined with any existing one rather than replacing it.
		this.getSeriesLogical().setCollectionChanged(
				FunctionDelegate.combine(
						this.getSeriesLogical().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
							@Override
							public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
								IEnumerator enumerator;
								// Removals are handled first: each removed fragment's linked
								// visual series is taken out of the visual list only if it is
								// present, and that removal in turn runs the visual list's
								// handler.
								if (e.getOldItems() != null) {
									enumerator = e.getOldItems().getEnumeratorObject();
									while (enumerator.moveNext()) {
										closure.oldLogicalSeries = (StackedFragmentSeriesImplementation) enumerator.getCurrentObject();
										if (StackedSeriesManager.this.getSeriesVisual().contains(closure.oldLogicalSeries.getVisualSeriesLink())) {
											StackedSeriesManager.this.getSeriesVisual().remove(closure.oldLogicalSeries.getVisualSeriesLink());
										}
									}
								}
								if (e.getNewItems() != null) {
									// Inserts begin at the event's starting index and advance by
									// one, so three fragments added as a block at index 2 land at
									// visual indices 2, 3 and 4, matching their logical positions.
									closure.counter = e.getNewStartingIndex();
									enumerator = e.getNewItems().getEnumeratorObject();
									while (enumerator.moveNext()) {
										closure.newLogicalSeries = (StackedFragmentSeriesImplementation) enumerator.getCurrentObject();
										closure.series = StackedSeriesManager.this.createSeries(closure.newLogicalSeries);
										// Each insert raises the visual list's change event on its
										// own, so renderSeries runs once for every inserted
										// series.
										StackedSeriesManager.this.getSeriesVisual().insert(closure.counter, closure.series);
										closure.counter++;
									}
								}
							}
						}));
		this.getSeriesVisual()
				.setCollectionChanged(
						FunctionDelegate.combine(this
								.getSeriesVisual().getCollectionChanged(),
								new NotifyCollectionChangedEventHandler() {
									@Override
									public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
										IEnumerator enumerator;
										// Each removed visual series has its rendering cleared
										// first, while its view is still attached, and then loses
										// its viewer, sync link, items source and legend before it
										// is taken off the panel and the viewer.
										if (e.getOldItems() != null) {
											enumerator = e.getOldItems().getEnumeratorObject();
											while (enumerator.moveNext()) {
												closure.oldVisualSeries = (AnchoredCategorySeriesImplementation) enumerator.getCurrentObject();
												closure.oldVisualSeries.clearRendering(true, closure.oldVisualSeries.getView());
												closure.oldVisualSeries.setSeriesViewer(null);
												closure.oldVisualSeries.setSyncLink(null);
												closure.oldVisualSeries.setItemsSource(null);
												closure.oldVisualSeries.setLegend(null);
												// The panel is checked for null and for membership
												// before removal.
												if ((StackedSeriesManager.this.getSeriesPanel() != null) && 
														StackedSeriesManager.this.getSeriesPanel().getChildren().contains(closure.oldVisualSeries)) {
													StackedSeriesManager.this.getSeriesPanel().getChildren().remove(closure.oldVisualSeries);
												}
												if (StackedSeriesManager.this.getParentSeries().getSeriesViewer() != null) {
													StackedSeriesManager.this.getParentSeries()
															.getSeriesViewer().removeSeries(closure.oldVisualSeries);
												}
											}
										}
										if (e.getNewItems() != null) {
											enumerator = e.getNewItems().getEnumeratorObject();
											while (enumerator.moveNext()) {
												closure.newVisualSeries = (AnchoredCategorySeriesImplementation) enumerator.getCurrentObject();
												// A new series takes the parent's current viewer and
												// sync link, is added to the panel only once, and is
												// attached to the viewer only when a viewer exists.
												closure.newVisualSeries
														.setSeriesViewer(StackedSeriesManager.this
																.getParentSeries().getSeriesViewer());
												closure.newVisualSeries.setSyncLink(StackedSeriesManager.this.getParentSeries().getSyncLink());
												if (StackedSeriesManager.this.getSeriesPanel().getChildren()
														.contains(closure.newVisualSeries) == false) {
													StackedSeriesManager.this.getSeriesPanel()
															.getChildren().add(closure.newVisualSeries);
												}
												if (StackedSeriesManager.this.getParentSeries()
														.getSeriesViewer() != null) {
													StackedSeriesManager.this.getParentSeries()
															.getSeriesViewer()
															.attachSeries(closure.newVisualSeries);
												}
											}
										}
										// Rendering runs after every change, including
										// removal-only changes, so the positive and negative lists
										// and the series indices are recomputed.
										StackedSeriesManager.this.renderSeries();
									}
								}));
	}

	/**
	 * Each setter stores the value and returns it, which allows assignments to be chained.
	 */
	public StackedSeriesBaseImplementation setParentSeries(
			StackedSeriesBaseImplementation value) {
		_parentSeries = value;
		return value;
	}

	public StackedSeriesBaseImplementation getParentSeries() {
		return _parentSeries;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> setSeriesVisual(
			ObservableCollection__1<AnchoredCategorySeriesImplementation> value) {
		_seriesVisual = value;
		return value;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getSeriesVisual() {
		return _seriesVisual;
	}

	public StackedSeriesCollection setSeriesLogical(StackedSeriesCollection value) {
		_seriesLogical = value;
		return value;
	}

	public StackedSeriesCollection getSeriesLogical() {
		return _seriesLogical;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> setPositiveSeries(
			ObservableCollection__1<AnchoredCategorySeriesImplementation> value) {
		_positiveSeries = value;
		return value;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getPositiveSeries() {
		return _positiveSeries;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> setNegativeSeries(
			ObservableCollection__1<AnchoredCategorySeriesImplementation> value) {
		_negativeSeries = value;
		return value;
	}

	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getNegativeSeries() {
		return _negativeSeries;
	}

	public Canvas setPlotArea(Canvas value) {
		_plotArea = value;
		return value;
	}

	public Canvas getPlotArea() {
		return _plotArea;
	}

	public Panel setSeriesPanel(Panel value) {
		_seriesPanel = value;
		return value;
	}

	public Panel getSeriesPanel() {
		return _seriesPanel;
	}

	/**
	 * Chooses the fragment type from the parent's runtime type, testing line, column, bar, area,
	 * spline and spline area in that order; the first match wins, and null is returned when none
	 * matches. Each branch links the model and the fragment in both directions, shares the
	 * parent's viewport, and copies the model's properties with setSeriesBindings.
	 */
	public AnchoredCategorySeriesImplementation createSeries(
			StackedFragmentSeriesImplementation model) {
		LineFragmentImplementation lineResult = null;
		if (Caster.dynamicCast(getParentSeries(), StackedLineSeriesImplementation.class) != null) {
			lineResult = new LineFragmentImplementation();
			lineResult.setParentSeries(this.getParentSeries());
			// This link is what the logical removal handler follows, through getVisualSeriesLink,
			// to find the visual series it must remove.
			model.setVisualSeriesLink(lineResult);
			lineResult.setLogicalSeriesLink(model);
			// The fragment's view uses the parent view's viewport, so all fragments draw into the
			// same region as the parent.
			lineResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(lineResult, model);
			return lineResult;
		}
		ColumnFragmentImplementation columnResult = null;
		if (Caster.dynamicCast(getParentSeries(),
				StackedColumnSeriesImplementation.class) != null) {
			columnResult = new ColumnFragmentImplementation();
			columnResult.setParentSeries(this.getParentSeries());
			model.setVisualSeriesLink(columnResult);
			columnResult.setLogicalSeriesLink(model);
			columnResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(columnResult, model);
			return columnResult;
		}
		BarFragmentImplementation barResult = null;
		if (Caster.dynamicCast(getParentSeries(),
				StackedBarSeriesImplementation.class) != null) {
			barResult = new BarFragmentImplementation();
			// This cast returns the same parent object already matched by the branch condition.
			barResult.setParentSeries((StackedSeriesBaseImplementation) Caster.dynamicCast(getParentSeries(),
					StackedBarSeriesImplementation.class));
			model.setVisualSeriesLink(barResult);
			barResult.setLogicalSeriesLink(model);
			barResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(barResult, model);
			return barResult;
		}
		AreaFragmentImplementation areaResult = null;
		if (Caster.dynamicCast(getParentSeries(),
				StackedAreaSeriesImplementation.class) != null) {
			areaResult = new AreaFragmentImplementation();
			areaResult.setParentSeries(getParentSeries());
			model.setVisualSeriesLink(areaResult);
			areaResult.setLogicalSeriesLink(model);
			areaResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(areaResult, model);
			return areaResult;
		}
		SplineFragmentImplementation splineResult = null;
		if (Caster.dynamicCast(getParentSeries(),
				StackedSplineSeriesImplementation.class) != null) {
			splineResult = new SplineFragmentImplementation();
			splineResult.setParentSeries(getParentSeries());
			model.setVisualSeriesLink(splineResult);
			splineResult.setLogicalSeriesLink(model);
			splineResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(splineResult, model);
			return splineResult;
		}
		SplineAreaFragmentImplementation splineAreaResult = null;
		if (Caster.dynamicCast(getParentSeries(),
				StackedSplineAreaSeriesImplementation.class) != null) {
			splineAreaResult = new SplineAreaFragmentImplementation();
			splineAreaResult.setParentSeries(this.getParentSeries());
			model.setVisualSeriesLink(splineAreaResult);
			splineAreaResult.setLogicalSeriesLink(model);
			splineAreaResult.getView().setViewport(getParentSeries().getView().getViewport());
			this.setSeriesBindings(splineAreaResult, model);
			return splineAreaResult;
		}
		return null;
	}

	/**
	 * Copies the values as they are when called: most come from the logical model's resolved
	 * Actual getters, while the items source, legend, miter limit and resolution come from the
	 * parent, so every fragment binds to the same data source and legend.
	 */
	private void setSeriesBindings(AnchoredCategorySeriesImplementation anchoredSeries,
			StackedFragmentSeriesImplementation logicalSeriesModel) {
		anchoredSeries.setCreateLegendItemContent(logicalSeriesModel.getCreateLegendItemContent());
		anchoredSeries.setBrush(logicalSeriesModel.getParentOrLocalBrush());
		anchoredSeries.setDashArray(logicalSeriesModel.getActualDashArray());
		anchoredSeries.setDashCap(logicalSeriesModel.getActualDashCap());
		anchoredSeries.setEndCap(logicalSeriesModel.getActualEndCap());
		anchoredSeries.setItemsSource(getParentSeries().getItemsSource());
		anchoredSeries.setLegend(getParentSeries().getActualLegend());
		anchoredSeries.setLegendItemTemplate(logicalSeriesModel.getActualLegendItemTemplate());
		anchoredSeries.setLegendItemVisibility(logicalSeriesModel.getActualLegendItemVisibility());
		anchoredSeries.setMarkerBrush(logicalSeriesModel.getActualMarkerBrush());
		anchoredSeries.setMarkerOutline(logicalSeriesModel.getActualMarkerOutline());
		anchoredSeries.setMarkerStyle(logicalSeriesModel.getActualMarkerStyle());
		anchoredSeries.setMarkerTemplate(logicalSeriesModel.getActualMarkerTemplate());
		anchoredSeries.setMarkerType(logicalSeriesModel.getActualMarkerType());
		anchoredSeries.setMiterLimit(getParentSeries().getMiterLimit());
		anchoredSeries.setOpacity(logicalSeriesModel.getOpacity());
		anchoredSeries.setOutline(logicalSeriesModel.getActualOutline());
		anchoredSeries.setResolution(getParentSeries().getResolution());
		anchoredSeries.setStartCap(logicalSeriesModel.getActualStartCap());
		anchoredSeries.setThickness(logicalSeriesModel.getActualThickness());
		anchoredSeries.setTitle(logicalSeriesModel.getTitle());
		anchoredSeries.setUseLightweightMarkers(logicalSeriesModel.getActualUseLightweightMarkers());
		anchoredSeries.setValueMemberPath(logicalSeriesModel.getValueMemberPath());
		anchoredSeries.setVisibility(logicalSeriesModel.getActualVisibility());
		// Type-specific extras: area and spline area fragments get the area fill opacity, and
		// column and bar fragments get corner radii.
		AreaFragmentImplementation areaSeries = Caster.dynamicCast(anchoredSeries,
				AreaFragmentImplementation.class);
		if (areaSeries != null) {
			areaSeries.setActualAreaFillOpacity(logicalSeriesModel.getActualAreaFillOpacity());
		}
		SplineAreaFragmentImplementation splineAreaSeries = Caster.dynamicCast(
				anchoredSeries, SplineAreaFragmentImplementation.class);
		if (splineAreaSeries != null) {
			splineAreaSeries.setActualAreaFillOpacity(logicalSeriesModel.getActualAreaFillOpacity());
		}
		ColumnFragmentImplementation columnSeries = Caster.dynamicCast(anchoredSeries,
				ColumnFragmentImplementation.class);
		if (columnSeries != null) {
			columnSeries.setRadiusX(logicalSeriesModel.getActualRadiusX());
			columnSeries.setRadiusY(logicalSeriesModel.getActualRadiusY());
		}
		BarFragmentImplementation barSeries = Caster.dynamicCast(anchoredSeries,
				BarFragmentImplementation.class);
		if (barSeries != null) {
			barSeries.setRadiusX(logicalSeriesModel.getActualRadiusX());
			barSeries.setRadiusY(logicalSeriesModel.getActualRadiusY());
		}
		anchoredSeries.setToolTip(logicalSeriesModel.getToolTip());
		anchoredSeries.setIsDropShadowEnabled(logicalSeriesModel.getActualIsDropShadowEnabled());
		anchoredSeries.setUseSingleShadow(logicalSeriesModel.getActualUseSingleShadow());
		// Shadow blur, color and offsets are not copied here; the logical model's update methods
		// are called for them after the drop-shadow flags have been set.
		logicalSeriesModel.updateShadowBlur();
		logicalSeriesModel.updateShadowColor();
		logicalSeriesModel.updateShadowOffsetX();
		logicalSeriesModel.updateShadowOffsetY();
	}

	/**
	 * The positive and negative lists are cleared first so that each call rebuilds them from the
	 * current visual list.
	 */
	public void renderSeries() {
		this.getPositiveSeries().clear();
		this.getNegativeSeries().clear();
		IEnumerator__1<AnchoredCategorySeriesImplementation> enumerator = this.getSeriesVisual()
				.getEnumerator();
		while (enumerator.moveNext()) {
			AnchoredCategorySeriesImplementation series = enumerator.getCurrent();
			series.setThumbnailDirty(true);
			series.setSeriesViewer(getParentSeries().getSeriesViewer());
			series.setSyncLink(this.getParentSeries().getSyncLink());
			series.setAssigningCategoryMarkerStyle(getParentSeries().getAssigningCategoryMarkerStyle());
			// A visual series at position i uses the logical fragment at inner[i]: for example,
			// the third visual series takes its index from the parent's getFragmentSeriesIndex for
			// the third logical fragment. The indexOf lookups repeat for every series.
			series.setIndex(getParentSeries().getFragmentSeriesIndex(
					getSeriesLogical().inner[this.getSeriesVisual().indexOf(series)]));
			// The logical fragment's positive flag decides which of the two lists receives this
			// series.
			if (getSeriesLogical().inner[this.getSeriesVisual().indexOf(series)].getPositive()) {
				this.getPositiveSeries().add(series);
			} else {
				this.getNegativeSeries().add(series);
			}
			// Axes are copied only for line, area, spline and spline area parents; column and bar
			// fragments receive no axes here.
			if (Caster.dynamicCast(getParentSeries(),
					StackedLineSeriesImplementation.class) != null
					|| Caster.dynamicCast(getParentSeries(),
							StackedAreaSeriesImplementation.class) != null
					|| Caster.dynamicCast(getParentSeries(),
							StackedSplineSeriesImplementation.class) != null
					|| Caster.dynamicCast(getParentSeries(),
							StackedSplineAreaSeriesImplementation.class) != null) {
				series.setXAxis(this.getParentSeries().fetchXAxis());
				series.setYAxis(this.getParentSeries().fetchYAxis());
			}
			series.renderSeries(false);
		}
	}
}
