package com.lorvotor.controls;

/**
 * Prepares the frames of a bar series: the category axis runs down, so a bucket's first slot
 * holds its y and the others its values' x. Markers are placed accordingly.
 */
class BarFramePreparer extends CategoryFramePreparer
{
	public BarFramePreparer(IIsCategoryBased category, ISupportsMarkers markers, IProvidesViewport viewport, ISupportsErrorBars errorBars, IBucketizer bucketizer)
	{
		super(category, markers, viewport, errorBars, bucketizer);
	}

	@Override
	protected boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions grid, int bucketIndex, int markerIndex, int itemIndex)
	{
		float[] swapped = new float[] { bucket[1], bucket[0], bucket[2] };
		return super.prepareMarker(frame, swapped, grid, bucketIndex, markerIndex, itemIndex);
	}
}
