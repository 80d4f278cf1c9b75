package com.lorvotor.controls;

/**
 * View of a polar series. Its shapes are styled just before each drawing.
 */
abstract class PolarBaseView extends MarkerSeriesView
{
	public PolarBaseView(MarkerSeriesImplementation model)
	{
		super(model);
	}

	@Override
	public void doToAllMarkers(Action__1<Marker> action)
	{
		for (int i = 0; i < getVisibleMarkers().getCount(); i++)
		{
			action.invoke(getVisibleMarkers().inner[i]);
		}
	}

	/**
	 * Styles the view's shapes before they are drawn.
	 */
	protected void setupAppearanceOverride()
	{
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		if (isHitTestRender)
		{
			setupHitAppearanceOverride();
		}
		else
		{
			setupAppearanceOverride();
		}
	}
}
