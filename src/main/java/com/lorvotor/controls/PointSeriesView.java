/*
 * View for the point series model; it keeps the model under its own type. When a view that is not
 * a thumbnail initialises, it sets markers to automatic and installs a legend badge template. Drop
 * shadows default to a half-transparent grey with blur 3, an offset of 2 on both axes and
 * UseSingleShadow off.
 */
package com.lorvotor.controls;

class PointSeriesView extends AnchoredCategorySeriesView
{
	private PointSeriesImplementation _pointModel;
	protected PointSeriesImplementation setPointModel(PointSeriesImplementation value)
	{
		return this._pointModel = value;
	}
	protected PointSeriesImplementation getPointModel()
	{
		return this._pointModel;
	}

	public PointSeriesView(PointSeriesImplementation model)
	{
		super(model);
		this.setPointModel(model);
	}

	@Override
	public void onInit()
	{
		super.onInit();
		if (!this.getIsThumbnailView())
		{
			this.getMarkerModel().setMarkerType(MarkerType.AUTOMATIC);
			// The anonymous object's invoke builds the template at once. Its render and measure
			// handlers forward to LegendTemplates, and the strings name those handlers.
			this.getModel().setLegendItemBadgeTemplate(new Object() {
				public DataTemplate invoke()
				{
					DataTemplate template = new DataTemplate();
					template.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.PointBadgeTemplate") { @Override public void invoke(DataTemplateRenderInfo targetElement) {LegendTemplates.pointBadgeTemplate(targetElement); } });
					template.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure") { @Override public void invoke(DataTemplateMeasureInfo targetElement) {LegendTemplates.legendItemBadgeMeasure(targetElement); } });
					return template;
				}
			}.invoke());
		}
	}

	@Override
	protected void applyDropShadowDefaultSettings()
	{
		Color color = new Color();
		color.setColorString("rgba(95,95,95,0.5)");
		getModel().setShadowColor(color);
		getModel().setShadowBlur(3.0d);
		getModel().setShadowOffsetX(2.0d);
		getModel().setShadowOffsetY(2.0d);
		getModel().setUseSingleShadow(false);
	}

	
}
