package com.lorvotor.controls;

import java.util.Random;

/**
 * A class that prepares a <code>CategoryFrame</code> object to be used as the source frame for the
 * transition-in phase of a chart.
 */
class CategoryTransitionSourceFramePreparer
{
	public CategoryTransitionSourceFramePreparer()
	{
		// The seed is not fixed, so RANDOM speed modifiers differ from run to run.
		_rand = new Random();
	}

	private Random _rand;

	/**
	 * Prepares the source frame based on the current settings.
	 * @param sourceFrame The frame to prepare.
	 * @param targetFrame The destination frame.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param mode The mode to use to animate the chart.
	 * @param defaultMode The default mode to use to animate the chart.
	 * @param getMaximumValue Supplies the value used by the From Zero and value scaled modes.
	 * @param dimensions The dimensions of the current animation.
	 */
	public void prepareSourceFrame(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean flipAsInverted, AxisImplementation categoryAxis, AxisImplementation valueAxis, CategoryTransitionInMode mode, CategoryTransitionInMode defaultMode, TransitionInSpeedType speedType, TransitionInSpeedType defaultSpeedType, Func__1<Double> getMaximumValue, Rect dimensions)
	{
		// Resets the clip to the full unit rectangle. The accordion, from-zero and expand modes
		// never set their own clip, so without this they would keep the clip left by an earlier
		// sweep.
		sourceFrame.setCustomClip(new Rect(0, 0, 1, 1));

		// Every preparation and copy helper appends to the source lists. Clearing first stops
		// entries from an earlier transition from piling up in front of the new ones.
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarPositiveSizes.clear();
		sourceFrame.errorBarNegativeSizes.clear();

		boolean categoryAxisIsInverted = (valueAxis != null) ? valueAxis.getIsInverted() : false;
		boolean valueAxisIsInverted = (categoryAxis != null) ? categoryAxis.getIsInverted() : false;

		// AUTO is resolved only once. If defaultMode is also AUTO, no case matches and the source
		// lists stay empty. A null mode makes the enum switch throw NullPointerException.
		if (mode == CategoryTransitionInMode.AUTO)
		{
			mode = defaultMode;
		}

		switch (mode)
		{
			case FROM_ZERO:
				// The supplier's Double is unboxed and then narrowed to float. A null result
				// throws NullPointerException.
				prepareSourceFrameFromZero(sourceFrame, targetFrame, (float)(double)getMaximumValue.invoke(), flipAsInverted);
				break;

			case ACCORDION_FROM_LEFT:
				prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, false, flipAsInverted, dimensions);
				break;

			case ACCORDION_FROM_RIGHT:
				prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, true, flipAsInverted, dimensions);
				break;

			case ACCORDION_FROM_TOP:
				prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, true, flipAsInverted, dimensions);
				break;

			case ACCORDION_FROM_BOTTOM:
				prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, false, flipAsInverted, dimensions);
				break;

			case SWEEP_FROM_LEFT:
				prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, false);
				break;

			case SWEEP_FROM_RIGHT:
				prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, true);
				break;

			case SWEEP_FROM_TOP:
				prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, true);
				break;

			case SWEEP_FROM_BOTTOM:
				prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, false);
				break;

			case SWEEP_FROM_CENTER:
				copyFrame(sourceFrame, targetFrame);
				// The data matches the target. The clip starts as the centre point of the unit
				// rectangle.
				sourceFrame.setCustomClip(new Rect(0.5, 0.5, 0, 0));
				break;

			// flipAsInverted changes which screen direction each axis runs along. Category-axis
			// modes use the vertical helpers when it is set and the horizontal helpers otherwise,
			// and value-axis modes do the reverse. The MAXIMUM variants pass the negated inversion
			// flag.
			case ACCORDION_FROM_CATEGORY_AXIS_MINIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, categoryAxisIsInverted, flipAsInverted, dimensions);
				}
				else
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, valueAxisIsInverted, flipAsInverted, dimensions);
				}
				break;

			case ACCORDION_FROM_CATEGORY_AXIS_MAXIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, !categoryAxisIsInverted, flipAsInverted, dimensions);
				}
				else
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, !valueAxisIsInverted, flipAsInverted, dimensions);
				}
				break;

			case ACCORDION_FROM_VALUE_AXIS_MINIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, valueAxisIsInverted, flipAsInverted, dimensions);
				}
				else
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, categoryAxisIsInverted, flipAsInverted, dimensions);
				}
				break;

			case ACCORDION_FROM_VALUE_AXIS_MAXIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, !valueAxisIsInverted, flipAsInverted, dimensions);
				}
				else
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, !categoryAxisIsInverted, flipAsInverted, dimensions);
				}
				break;

			case SWEEP_FROM_CATEGORY_AXIS_MINIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, categoryAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, valueAxisIsInverted);
				}
				break;

			case SWEEP_FROM_CATEGORY_AXIS_MAXIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, !categoryAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, !valueAxisIsInverted);
				}
				break;

			case SWEEP_FROM_VALUE_AXIS_MINIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, valueAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, categoryAxisIsInverted);
				}
				break;

			case SWEEP_FROM_VALUE_AXIS_MAXIMUM:
				if (flipAsInverted)
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, !valueAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, !categoryAxisIsInverted);
				}
				break;

			case EXPAND:
				prepareSourceFrameExpand(sourceFrame, targetFrame);
				break;
		}

		if (speedType == TransitionInSpeedType.AUTO)
		{
			speedType = defaultSpeedType;
		}

		// The apply methods append, so the lists are emptied first. Speed types that are not
		// handled below leave both frames with no modifiers.
		sourceFrame.clearSpeedModifiers();
		targetFrame.clearSpeedModifiers();

		switch (speedType)
		{
			case INDEX_SCALED:
				// Counts are read from the source frame after preparation. Every preparation path
				// appends one entry per target entry, so these match the target counts.
				applyIndexScaledSpeedModifiers(sourceFrame.buckets.getCount(), mode, sourceFrame.speedModifiers, targetFrame.speedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyIndexScaledSpeedModifiers(sourceFrame.markers.getCount(), mode, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyIndexScaledSpeedModifiers(sourceFrame.trend.getCount(), mode, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyIndexScaledSpeedModifiers(sourceFrame.errorBars.getCount(), mode, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				// One modifier list covers the error bar sizes, and its length comes from the
				// positive sizes count.
				applyIndexScaledSpeedModifiers(sourceFrame.errorBarPositiveSizes.getCount(), mode, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				break;

			case VALUE_SCALED:
				double maximumValue = getMaximumValue.invoke();
				// Value scaling gives source and target the same modifier for each item. The
				// random type gives each one its own value.
				applyValueScaledSpeedModifiersFromBuckets(sourceFrame.buckets.getCount(), maximumValue, mode, sourceFrame.buckets, targetFrame.buckets, sourceFrame.speedModifiers, targetFrame.speedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.markers.getCount(), maximumValue, mode, sourceFrame.markers, targetFrame.markers, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.trend.getCount(), maximumValue, mode, sourceFrame.trend, targetFrame.trend, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.errorBars.getCount(), maximumValue, mode, sourceFrame.errorBars, targetFrame.errorBars, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				applyValueScaledSpeedModifiersFromDoubles(sourceFrame.errorBarPositiveSizes.getCount(), maximumValue, mode, sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers, categoryAxis, valueAxis, flipAsInverted, dimensions);
				break;

			case RANDOM:
				applyRandomSpeedModifiers(sourceFrame.buckets.getCount(), mode, sourceFrame.speedModifiers, targetFrame.speedModifiers);
				applyRandomSpeedModifiers(sourceFrame.markers.getCount(), mode, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.trend.getCount(), mode, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.errorBars.getCount(), mode, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.errorBarPositiveSizes.getCount(), mode, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers);
				break;
		}
	}

	private void applyRandomSpeedModifiers(int count, CategoryTransitionInMode mode, DoubleList sourceSpeedModifiers, DoubleList targetSpeedModifiers)
	{
		if (count == 0)
		{
			return;
		}
		for (int i = 0; i < count; i++)
		{
			// Each modifier falls in [1.0, 2.0), drawn separately for source and target.
			sourceSpeedModifiers.add(_rand.nextDouble() + 1);
			targetSpeedModifiers.add(_rand.nextDouble() + 1);
		}
	}

	private void applyValueScaledSpeedModifiersFromBuckets(int count, double maximumValue, CategoryTransitionInMode mode, List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets, DoubleList sourceSpeedModifiers, DoubleList targetSpeedModifiers, AxisImplementation categoryAxis, AxisImplementation valueAxis, boolean flipAsInverted, Rect dimensions)
	{
		if (count == 0)
		{
			return;
		}
		// The axis along the value direction is categoryAxis when flipped and valueAxis otherwise.
		// A null axis counts as not inverted.
		AxisImplementation vertAxisType = flipAsInverted ? categoryAxis : valueAxis;
		boolean isReversed = vertAxisType != null ? vertAxisType.getIsInverted() : false;

		double minVal = dimensions._bottom;
		double maxVal = dimensions._top;

		if (flipAsInverted)
		{
			minVal = dimensions._right;
			maxVal = dimensions._left;
		}

		if (isReversed)
		{
			if (flipAsInverted)
			{
				maxVal = dimensions._left;
				minVal = dimensions._right;
			}
			else
			{
				maxVal = dimensions._top;
				minVal = dimensions._bottom;
			}
		}

		// Clamps maximumValue into the span between minVal and maxVal, whichever order they are
		// in. For example, with bottom 300 and top 0, a maximumValue of 350 becomes 300 and -20
		// becomes 0.
		double centerValue = Math.min(Math.max(maximumValue, Math.min(minVal, maxVal)), Math.max(minVal, maxVal));
		double maxOffset = 0;

		for (int i = 0; i < count; i++)
		{
			float[] bucketValues = targetBuckets.get(i);
			// Index 0 holds the bucket's x value, so only indexes 1 and up count toward the
			// offset.
			for (int j = 1; j < bucketValues.length; j++)
			{
				if (!Double.isNaN(bucketValues[j]) && !Double.isInfinite(bucketValues[j]))
				{
					double val = (double)bucketValues[j];
					if (!Double.isNaN(val))
					{
						maxOffset = Math.max(maxOffset, Math.abs(centerValue - val));
					}
				}
			}
		}

		for (int i = 0; i < count; i++)
		{
			float[] bucketValues = targetBuckets.get(i);
			// Every bucket needs at least two entries, since index 1 seeds the range. If
			// bucketValues[1] is NaN, Math.max and Math.min carry NaN through, and the check below
			// turns that bucket's modifier into 1.0.
			double bucketMax = Math.abs((double)bucketValues[1] - centerValue);
			double bucketMin = Math.abs((double)bucketValues[1] - centerValue);
			for (int j = 1; j < bucketValues.length; j++)
			{
				if (!Double.isNaN(bucketValues[j]) && !Double.isInfinite(bucketValues[j]))
				{
					bucketMax = Math.max(Math.abs((double)bucketValues[j] - centerValue), bucketMax);
					bucketMin = Math.min(Math.abs((double)bucketValues[j] - centerValue), bucketMin);
				}
			}

			// The bucket offset is the mean of its nearest and farthest value distances from
			// centerValue. With center 100 and values 40 and 80, the distances are 60 and 20, so
			// the offset is 40.
			double bucketOffset = (bucketMax + bucketMin) / 2.0;

			// If maxOffset is 60, the offset of 40 gives 0.667, so the final modifier is 1.333.
			// Modifiers run from 2.0 for values at centerValue down to 1.0 for the farthest value.
			// A NaN offset, or a maxOffset of 0, falls back to 1.0.
			double modifier = (!Double.isNaN(bucketOffset) && maxOffset != 0) ? bucketOffset / maxOffset : 1.0;
			modifier = 2.0 - modifier;

			sourceSpeedModifiers.add(modifier);
			targetSpeedModifiers.add(modifier);
		}
	}

	private void applyValueScaledSpeedModifiersFromPoints(int count, double maximumValue, CategoryTransitionInMode mode, List__1<Point> sourcePoints, List__1<Point> targetPoints, DoubleList sourceSpeedModifiers, DoubleList targetSpeedModifiers, AxisImplementation categoryAxis, AxisImplementation valueAxis, boolean flipAsInverted, Rect dimensions)
	{
		if (count == 0)
		{
			return;
		}
		AxisImplementation vertAxisType = flipAsInverted ? categoryAxis : valueAxis;
		boolean isReversed = vertAxisType != null ? vertAxisType.getIsInverted() : false;

		double minVal = dimensions._bottom;
		double maxVal = dimensions._top;

		if (flipAsInverted)
		{
			minVal = dimensions._right;
			maxVal = dimensions._left;
		}

		if (isReversed)
		{
			if (flipAsInverted)
			{
				maxVal = dimensions._left;
				minVal = dimensions._right;
			}
			else
			{
				maxVal = dimensions._top;
				minVal = dimensions._bottom;
			}
		}

		double centerValue = Math.min(Math.max(maximumValue, Math.min(minVal, maxVal)), Math.max(minVal, maxVal));
		double maxOffset = 0;

		for (int i = 0; i < count; i++)
		{
			Point point = targetPoints.get(i);
			if (flipAsInverted)
			{
				if (!Double.isNaN(point.getX()) && !Double.isInfinite(point.getX()))
				{
					maxOffset = Math.max(maxOffset, Math.abs(point.getX() - centerValue));
				}
			}
			else
			{
				if (!Double.isNaN(point.getY()) && !Double.isInfinite(point.getY()))
				{
					maxOffset = Math.max(maxOffset, Math.abs(point.getY() - centerValue));
				}
			}
		}

		for (int i = 0; i < count; i++)
		{
			Point point = targetPoints.get(i);

			double pointVal = flipAsInverted ? point.getX() : point.getY();
			// Non-finite values, and a maxOffset of 0, give 1.0 and so a final modifier of 1.0.
			// Otherwise modifiers fall between 1.0 for the farthest point and 2.0 for a point at
			// centerValue. With center 100, points at 40 and 70 give 1.0 and 1.5.
			double offset = (!Double.isNaN(pointVal) && !Double.isInfinite(pointVal) && maxOffset != 0) ? Math.abs(pointVal - centerValue) / maxOffset : 1.0;
			offset = 2.0 - offset;

			sourceSpeedModifiers.add(offset);
			targetSpeedModifiers.add(offset);
		}
	}

	private void applyValueScaledSpeedModifiersFromDoubles(int count, double maximumValue, CategoryTransitionInMode mode, DoubleList sourceDoubles, DoubleList targetDoubles, DoubleList sourceSpeedModifiers, DoubleList targetSpeedModifiers, AxisImplementation categoryAxis, AxisImplementation valueAxis, boolean flipAsInverted, Rect dimensions)
	{
		if (count == 0)
		{
			return;
		}
		AxisImplementation vertAxisType = flipAsInverted ? categoryAxis : valueAxis;
		boolean isReversed = vertAxisType != null ? vertAxisType.getIsInverted() : false;

		double minVal = dimensions._bottom;
		double maxVal = dimensions._top;

		if (flipAsInverted)
		{
			minVal = dimensions._right;
			maxVal = dimensions._left;
		}

		if (isReversed)
		{
			if (flipAsInverted)
			{
				maxVal = dimensions._left;
				minVal = dimensions._right;
			}
			else
			{
				maxVal = dimensions._top;
				minVal = dimensions._bottom;
			}
		}

		double centerValue = Math.min(Math.max(maximumValue, Math.min(minVal, maxVal)), Math.max(minVal, maxVal));
		double maxOffset = 0;

		for (int i = 0; i < count; i++)
		{
			double item = targetDoubles.get(i);
			if (!Double.isNaN(item) && !Double.isInfinite(item))
			{
				maxOffset = Math.max(maxOffset, Math.abs(item - centerValue));
			}
		}

		for (int i = 0; i < count; i++)
		{
			double item = targetDoubles.get(i);

			double offset = (maxOffset != 0 && !Double.isNaN(item) && !Double.isInfinite(item)) ? Math.abs(item - centerValue) / maxOffset : 1.0;
			offset = 2.0 - offset;

			sourceSpeedModifiers.add(offset);
			targetSpeedModifiers.add(offset);
		}
	}

	private void applyIndexScaledSpeedModifiers(int count, CategoryTransitionInMode mode, DoubleList sourceSpeedModifiers, DoubleList targetSpeedModifiers, AxisImplementation categoryAxis, AxisImplementation valueAxis, boolean flipAsInverted, Rect dimensions)
	{
		if (count == 0)
		{
			return;
		}

		AxisImplementation aHorizAxis = flipAsInverted ? valueAxis : categoryAxis;
		boolean isReversed = aHorizAxis != null ? aHorizAxis.getIsInverted() : false;

		for (int i = 0; i < count; i++)
		{
			double offset;

			// A single item would divide by zero. Instead it gets offset 1, which ends as modifier
			// 1.0.
			if (count == 1)
			{
				offset = 1;
			}
			else
			{
				// With count 5, indexes 0, 2 and 4 give 0, 0.5 and 1, which become modifiers 2.0,
				// 1.5 and 1.0. The first item gets the largest modifier.
				offset = (double)i / (double)(count - 1);
			}

			offset = 1.0 - offset;
			offset = 1.0 + offset;
			sourceSpeedModifiers.add(offset);
			targetSpeedModifiers.add(offset);
		}
	}

	/**
	 * Expand starts from an exact copy of the target and then collapses every range to its
	 * midpoint. Error bar sizes are zeroed, so items grow outward from their centers.
	 */
	private void prepareSourceFrameExpand(CategoryFrame sourceFrame, CategoryFrame targetFrame)
	{
		//copy indexes from target frame, then flatten Y data to mean values.
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarPositiveSizes.clear();
		sourceFrame.errorBarNegativeSizes.clear();

		copyBucketList(sourceFrame.buckets, targetFrame.buckets);
		copyFloatList(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		copyPointList(sourceFrame.markers, targetFrame.markers);
		copyPointList(sourceFrame.trend, targetFrame.trend);
		copyPointList(sourceFrame.errorBars, targetFrame.errorBars);
		copyDoubleList(sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes);
		copyDoubleList(sourceFrame.errorBarNegativeSizes, targetFrame.errorBarNegativeSizes);

		// set the y values on ranges to the midpoint of their minimum and maximum
		{
			int bCount = sourceFrame.buckets.getCount();
			List__1<float[]> buckets = sourceFrame.buckets;
			for (int i = 0; i < bCount; i++)
			{
				float[] bucket = buckets.get(i);
				float minVal = bucket[1];
				float maxVal = bucket[1];
				for (int j = 2; j < bucket.length; j++)
				{
					minVal = Math.min(minVal, bucket[j]);
					maxVal = Math.max(maxVal, bucket[j]);
				}
				// For a bucket {x, 10, 30, 20}, the min is 10 and the max is 30, so it becomes {x,
				// 20, 20, 20}.
				float avg = (minVal + maxVal) / 2.0f;

				for (int j = 1; j < bucket.length; j++)
				{
					bucket[j] = avg;
				}
			}
		}

		{
			// The loop length comes from the positive sizes, so the negative sizes list must be at
			// least as long.
			int count = sourceFrame.errorBarPositiveSizes.getCount();
			DoubleList psizes = sourceFrame.errorBarPositiveSizes;
			DoubleList nsizes = sourceFrame.errorBarNegativeSizes;
			for (int i = 0; i < count; i++)
			{
				psizes.set(i, 0);
				nsizes.set(i, 0);

			}
		}
	}

	/**
	 * Prepares the source frame in the case of an sweep animation originating on the left or right edge of the chart.
	 *
	 * @param fromRight true if the animation is originating on the right edge of the chart; false if it is originating on the left edge.
	 */
	private void prepareSourceFrameSweepFromLeftOrRight(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean fromRight)
	{
		if (fromRight)
		{
			// The data matches the target exactly. Only the clip differs, so the sweep reveals the
			// chart instead of moving items.
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(1.0, 0, 0, 1));
		}
		else
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0, 0, 0, 1));
		}
	}

	/**
	 * Prepares the source frame in the case of an sweep animation originating on the top or bottom edge of the chart.
	 *
	 * @param fromTop true if the animation is originating on the top edge of the chart; false if it is originating on the bottom edge.
	 */
	private void prepareSourceFrameSweepFromTopOrBottom(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean fromTop)
	{
		if (fromTop)
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0, 0, 1, 0));
		}
		else
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0, 1, 1, 0));

		}
	}

	/**
	 * Copies the target CategoryFrame to the source CategoryFrame.
	 *
	 */
	private void copyFrame(CategoryFrame sourceFrame, CategoryFrame targetFrame)
	{
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarPositiveSizes.clear();
		sourceFrame.errorBarNegativeSizes.clear();

		copyBucketList(sourceFrame.buckets, targetFrame.buckets);
		copyFloatList(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		copyPointList(sourceFrame.markers, targetFrame.markers);
		copyPointList(sourceFrame.trend, targetFrame.trend);
		copyPointList(sourceFrame.errorBars, targetFrame.errorBars);
		copyDoubleList(sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes);
		copyDoubleList(sourceFrame.errorBarNegativeSizes, targetFrame.errorBarNegativeSizes);
	}

	/**
	 * Prepares the source frame in the case of an accordion animation originating on the left or right edge of the chart.
	 *
	 * @param fromRight true if the animation starts on the right edge of the chart; false if it starts on the left edge.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param initialDimensions The dimensions of the current animation.
	 */
	private void prepareSourceFrameFromLeftOrRight(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean fromRight, boolean flipAsInverted, Rect initialDimensions)
	{
		double xKey = initialDimensions._right;
		if (!fromRight)
		{
			xKey = initialDimensions._left;
		}

		// Buckets ignore flipAsInverted and use only the last flag. Unflipped, bucket[0] becomes
		// xKey and the values are kept. Flipped, bucket[0] is kept and every value becomes xKey.
		// Points go through the table in preparePointListFromValue and always have X replaced.
		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, flipAsInverted, (float)xKey, flipAsInverted);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, flipAsInverted, xKey, flipAsInverted);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, flipAsInverted, xKey, flipAsInverted);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, flipAsInverted, xKey, flipAsInverted);
		prepareDoubleListFromValue(sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes, flipAsInverted, (float)xKey, flipAsInverted);
		prepareDoubleListFromValue(sourceFrame.errorBarNegativeSizes, targetFrame.errorBarNegativeSizes, flipAsInverted, (float)xKey, flipAsInverted);

	}

	/**
	 * Prepares the source frame in the case of an accordion animation originating on the top or bottom edge of the chart.
	 *
	 * @param fromTop true if the animation starts on the top edge of the chart; false if it starts on the bottom edge.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param initialDimensions The dimensions of the current animation.
	 */
	private void prepareSourceFrameFromTopOrBottom(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean fromTop, boolean flipAsInverted, Rect initialDimensions)
	{
		double yKey = initialDimensions._bottom;
		if (fromTop)
		{
			yKey = initialDimensions._top;
		}

		// when not flipped, this value goes into y values of buckets
		boolean isDimensionY = !flipAsInverted;
		// Unflipped, every bucket value becomes yKey and bucket[0] is kept. Flipped, bucket[0]
		// becomes yKey and the values are kept.
		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, flipAsInverted, (float)yKey, isDimensionY);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, flipAsInverted, yKey, isDimensionY);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, flipAsInverted, yKey, isDimensionY);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, flipAsInverted, yKey, isDimensionY);
		prepareDoubleListFromValue(sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes, flipAsInverted, (float)yKey, isDimensionY);
		prepareDoubleListFromValue(sourceFrame.errorBarNegativeSizes, targetFrame.errorBarNegativeSizes, flipAsInverted, (float)yKey, isDimensionY);
	}

	/**
	 * Prepares the source frame in the case of a From Zero animation.
	 * @param maxVal The value the frame data points start from.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 */
	private void prepareSourceFrameFromZero(CategoryFrame sourceFrame, CategoryFrame targetFrame, float maxVal, boolean flipAsInverted)
	{
		// Passing true means buckets keep index 0 and all values start at maxVal. Points start
		// with Y at maxVal when unflipped and X at maxVal when flipped.
		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, flipAsInverted, maxVal, true);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, flipAsInverted, maxVal, true);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, flipAsInverted, maxVal, true);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, flipAsInverted, maxVal, true);
		prepareDoubleListFromValue(sourceFrame.errorBarPositiveSizes, targetFrame.errorBarPositiveSizes, flipAsInverted, maxVal, true);
		prepareDoubleListFromValue(sourceFrame.errorBarNegativeSizes, targetFrame.errorBarNegativeSizes, flipAsInverted, maxVal, true);
	}

	/**
	 * Prepares a list of point objects.
	 * @param sourcePoints The list of sourcePoints just before they animate into their correct position.
	 * @param targetPoints The destination list of points.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param scaleValue The value to apply to the sourcePoints list.
	 * @param valueMultipliesX true to replace the Y values (X values when flipped) with scaleValue; false to replace the X values (Y values when flipped).
	 */
	private void preparePointListFromValue(List__1<Point> sourcePoints, List__1<Point> targetPoints, boolean flipAsInverted, double scaleValue, boolean valueMultipliesX)
	{
		int count = targetPoints.getCount();
		for (int i = 0; i < count; i++)
		{
			Point targetPoint = targetPoints.get(i);

			// The two flags decide which coordinate becomes scaleValue. (true, false) replaces Y,
			// (true, true) replaces X, (false, false) replaces X and (false, true) replaces Y. The
			// accordion-from-left/right helper passes flipAsInverted for both flags, so X is
			// always replaced. The top/bottom helper passes (!flipAsInverted, flipAsInverted), so
			// Y is always replaced.
			Point sourcePoint = valueMultipliesX ? (flipAsInverted ? new Point(scaleValue, targetPoint.getY()) : new Point(targetPoint.getX(), scaleValue)) : (flipAsInverted ? new Point(targetPoint.getX(), scaleValue) : new Point(scaleValue, targetPoint.getY()));

			sourcePoints.add(sourcePoint);
		}
	}

	/**
	 * Copies a list of point objects.
	 */
	private void copyPointList(List__1<Point> sourcePoints, List__1<Point> targetPoints)
	{
		int count = targetPoints.getCount();
		for (int i = 0; i < count; i++)
		{
			Point targetPoint = targetPoints.get(i);
			// Each source entry is a new Point, so source and target never share instances.
			Point sourcePoint = new Point(targetPoint.getX(), targetPoint.getY());
			sourcePoints.add(sourcePoint);
		}
	}

	/**
	 * Copies a list of data buckets.
	 */
	private void copyBucketList(List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets)
	{
		int count = targetBuckets.getCount();
		for (int i = 0; i < count; i++)
		{
			float[] targetBucket = targetBuckets.get(i);
			int length = targetBucket.length;
			// Each bucket gets a new array, so changes to the source buckets, such as the
			// flattening in prepareSourceFrameExpand, never write into the target's arrays.
			float[] sourceBucket = new float[length];
			for (int j = 0; j < length; j++)
			{
				sourceBucket[j] = targetBucket[j];

			}

			sourceBuckets.add(sourceBucket);
		}
	}

	/**
	 * Prepares a list of data buckets.
	 *
	 * @param sourceBuckets The list of buckets just before they animate into their correct position.
	 * @param targetBuckets The destination list of buckets.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param bucketValue The value to apply to the source buckets list.
	 * @param bucketValueMultipliesX true if the bucketValue replaces the Y values
	 * instead of the X value.
	 */
	private void prepareBucketListFromValue(List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets, boolean flipAsInverted, float bucketValue, boolean bucketValueMultipliesX)
	{
		int count = targetBuckets.getCount();
		for (int i = 0; i < count; i++)
		{
			float[] targetBucket = targetBuckets.get(i);
			int length = targetBucket.length;
			float[] sourceBucket = new float[length];
			if (bucketValueMultipliesX)
			{
				sourceBucket[0] = targetBucket[0]; // x value
				for (int j = 1; j < length; j++)
				{
					sourceBucket[j] = bucketValue;

				}
			}
			else
			{
				sourceBucket[0] = bucketValue; // x value
				for (int j = 1; j < length; j++)
				{
					sourceBucket[j] = targetBucket[j];

				}
			}

			sourceBuckets.add(sourceBucket);
		}
	}

	/**
	 * Creates a list of error bucket data.
	 *
	 * @param sourceBars The list of buckets just before they animate into their correct position.
	 * @param targetBars The destination list of buckets.
	 */
	private void prepareFloatListFromValue(List__1<Float> sourceBars, List__1<Float> targetBars)
	{
		int count = targetBars.getCount();
		for (int i = 0; i < count; i++)
		{
			// Error buckets are copied unchanged, so they do not move during accordion or
			// from-zero transitions.
			sourceBars.add(targetBars.get(i).floatValue());
		}
	}

	/**
	 * Copies a list of error bucket data.
	 */
	private void copyFloatList(List__1<Float> sourceBars, List__1<Float> targetBars)
	{
		int count = targetBars.getCount();
		for (int i = 0; i < count; i++)
		{
			sourceBars.add(targetBars.get(i).floatValue());
		}
	}

	/**
	 * Copies a list of error bucket data.
	 */
	private void copyDoubleList(DoubleList sourceBars, DoubleList targetBars)
	{
		int count = targetBars.getCount();
		for (int i = 0; i < count; i++)
		{
			sourceBars.add(targetBars.get(i));
		}
	}

	/**
	 * Prepares a list of error bucket data by copying the target values unchanged.
	 *
	 * @param sourceBars The list of buckets just before they animate into their correct position.
	 * @param targetBars The destination list of buckets.
	 * @param flipAsInverted true if the axes are not mirrored of the orientation of the series view.
	 * @param barValue Not applied to the values.
	 */
	private void prepareDoubleListFromValue(DoubleList sourceBars, DoubleList targetBars, boolean flipAsInverted, float barValue, boolean flipYForXValue)
	{
		int count = targetBars.getCount();
		for (int i = 0; i < count; i++)
		{
			sourceBars.add(targetBars.get(i));
		}
	}
}
