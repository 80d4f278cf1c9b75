/*
 * A category series view for a stacked series that owns the plot canvas and series panel which
 * StackedSeriesManager reads, and passes tooltip hiding and rendering-context changes on to each
 * fragment's view. It supplies a StackedBucketCalculator and chooses default drop-shadow settings
 * from the model's runtime type.
 */
package com.lorvotor.controls;

class StackedSeriesView extends CategorySeriesView {
	private Canvas _plotArea;

	private Panel _seriesPanel;

	private StackedSeriesBaseImplementation _stackedModel;

	private StackedSeriesBaseImplementation setStackedModel(StackedSeriesBaseImplementation value) {
		_stackedModel = value;
		return value;
	}

	public StackedSeriesBaseImplementation getStackedModel() {
		return _stackedModel;
	}

	public StackedSeriesView(StackedSeriesBaseImplementation model) {
		super(model);
		// These are created in the constructor, so they exist before a manager reads them from
		// this view.
		_plotArea = new Canvas();
		_seriesPanel = new Panel();
		this.setStackedModel(model);
	}

	public Canvas getPlotArea() {
		return _plotArea;
	}

	public Panel getSeriesPanel() {
		return _seriesPanel;
	}

	public CategoryBucketCalculator createBucketCalculator() {
		return new StackedBucketCalculator(this);
	}

	public void onInit() {
		super.onInit();
	}

	public void hideTooltip() {
		super.hideTooltip();
		// Goes through the manager's visual list, so the manager must already exist when tooltips
		// are hidden.
		for (int i = 0; i < getStackedModel().getStackedSeriesManager().getSeriesVisual().getCount(); i++) {
			getStackedModel()
					.getStackedSeriesManager().getSeriesVisual().inner[i].getView().hideTooltip();
		}
	}

	public void onContextProvided(RenderingContext oldContext, RenderingContext newContext) {
		super.onContextProvided(oldContext, newContext);
		// Walks the logical fragments and reaches each view through its visual link, which
		// createSeries sets when the fragment is added.
		IEnumerator__1<StackedFragmentSeriesImplementation> enumerator = getStackedModel()
				.getSeries().getEnumerator();
		while (enumerator.moveNext()) {
			enumerator.getCurrent().getVisualSeriesLink().getView().onContextProvided(oldContext, newContext);
		}
	}

	/**
	 * Examples of the defaults: area and spline area use blur 5, offset (1, -3) and a single
	 * shadow; line and spline use blur 3, offset (1, 4) and separate shadows; column uses (5, 0);
	 * every other type, bar included, uses (5, 5). All types share one semi-transparent gray
	 * color.
	 */
	protected void applyDropShadowDefaultSettings() {
		SeriesImplementation model = getModel();
		double shadowBlur = 5;
		double shadowOffsetX;
		double shadowOffsetY;
		boolean useSingleShadow;
		if ((Caster.dynamicCast(model, StackedAreaSeriesImplementation.class) != null) || 
				(Caster.dynamicCast(model, StackedSplineAreaSeriesImplementation.class) != null)) {
			shadowOffsetX = 1;
			shadowOffsetY = -3;
			useSingleShadow = true;
		}
		else if ((Caster.dynamicCast(model, StackedLineSeriesImplementation.class) != null) || 
				(Caster.dynamicCast(model, StackedSplineSeriesImplementation.class) != null)) {
			shadowBlur = 3;
			shadowOffsetX = 1;
			shadowOffsetY = 4;
			useSingleShadow = false;
		}
		else {
			useSingleShadow = true;
			if (Caster.dynamicCast(model, StackedColumnSeriesImplementation.class) != null) {
				shadowOffsetX = 5;
				shadowOffsetY = 0;
			}
			else {
				shadowOffsetX = 5;
				shadowOffsetY = 5;
			}
		}
		Color c = new Color();
		c.setColorString("rgba(95,95,95,0.5)");
		model.setShadowColor(c);
		model.setShadowBlur(shadowBlur);
		model.setShadowOffsetX(shadowOffsetX);
		model.setShadowOffsetY(shadowOffsetY);
		model.setUseSingleShadow(useSingleShadow);
	}

}
