package com.lorvotor.controls;

/**
 * View of a radial series: its bucket calculator and the pooled markers, laid out in the order
 * the frame places them.
 */
abstract class RadialBaseView extends MarkerSeriesView
{
	private RadialBucketCalculator _bucketCalculator;
	private Pool__1<Marker> _markers;

	public RadialBaseView(RadialBaseImplementation model)
	{
		super(model);
		_bucketCalculator = createBucketCalculator();
		_markers = new Pool__1<Marker>(new TypeInfo(Marker.class));
		initMarkers(_markers);
	}

	protected abstract RadialBucketCalculator createBucketCalculator();

	public RadialBucketCalculator getBucketCalculator()
	{
		return _bucketCalculator;
	}

	public Pool__1<Marker> getMarkers()
	{
		return _markers;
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
