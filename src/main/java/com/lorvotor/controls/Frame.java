/*
 * Gives animated frames one blend operation and shared helpers that fill a target list from start
 * and end lists at a progress. The point helpers begin with InterpolationUtil.interpolatePoints.
 * The double helpers compute every value before touching the target. Brush lists go through
 * InterpolationUtil.interpolateValues with a blend taken from BrushUtil.
 */
package com.lorvotor.controls;

/**
 * One state of an animated drawing. interpolate makes this frame the blend of two others; the
 * static helpers blend lists index by index, the shorter list standing in with its last entry.
 */
abstract class Frame
{
	public abstract void interpolate(float progress, Frame start, Frame end);

	public static void interpolate(List__1<Point> target, float progress, List__1<Point> start, List__1<Point> end)
	{
		InterpolationUtil.interpolatePoints(target, progress, start, end);
	}

	/**
	 * Each point moves at its own speed: progress times its speed modifier, at most 1.
	 */
	public static void interpolateWithSpeed(List__1<Point> target, float progress, List__1<Point> start, List__1<Point> end, DoubleList speedModifiers)
	{
		// The shared helper runs first, and the loop then rewrites every entry it left in target
		// with the speed-adjusted blend; an empty list stands in as the point (0, 0).
		InterpolationUtil.interpolatePoints(target, progress, start, end);
		int startCount = start.getCount();
		int endCount = end.getCount();
		for (int i = 0; i < target.getCount(); i++)
		{
			// Example: progress 0.5 with a modifier of 3 gives min(1, 1.5) = 1, so that point
			// already sits at its end; a modifier of 0.5 gives 0.25.
			double p = Math.min(1.0, progress * (i < speedModifiers.getCount() ? speedModifiers.get(i) : 1.0));
			Point from = i < startCount ? start.inner[i] : (startCount > 0 ? start.inner[startCount - 1] : new Point(0, 0));
			Point to = i < endCount ? end.inner[i] : (endCount > 0 ? end.inner[endCount - 1] : new Point(0, 0));
			target.inner[i] = new Point(from.getX() + (to.getX() - from.getX()) * p, from.getY() + (to.getY() - from.getY()) * p);
		}
	}

	public static void interpolate(DoubleList target, float progress, DoubleList start, DoubleList end)
	{
		interpolateWithSpeed(target, progress, start, end, null);
	}

	public static void interpolateWithSpeed(DoubleList target, float progress, DoubleList start, DoubleList end, DoubleList speedModifiers)
	{
		int startCount = start.getCount();
		int endCount = end.getCount();
		int count = Math.max(startCount, endCount);
		// All values are gathered before target is cleared, so target may be the start or end list
		// itself. Start [1, 2, 3] and end [10] at 0.5 give [5.5, 6, 6.5].
		double[] values = new double[count];
		for (int i = 0; i < count; i++)
		{
			double p = progress;
			if (speedModifiers != null)
			{
				p = Math.min(1.0, progress * (i < speedModifiers.getCount() ? speedModifiers.get(i) : 1.0));
			}
			double from = i < startCount ? start.get(i) : (startCount > 0 ? start.get(startCount - 1) : 0);
			double to = i < endCount ? end.get(i) : (endCount > 0 ? end.get(endCount - 1) : 0);
			values[i] = from + (to - from) * p;
		}
		target.clear();
		for (int i = 0; i < count; i++)
		{
			target.add(values[i]);
		}
	}

	public static void interpolate(List__1<Brush> target, float progress, List__1<Brush> start, List__1<Brush> end, final InterpolationMode mode)
	{
		InterpolationUtil.interpolateValues(new TypeInfo(Brush.class), target, progress, start, end, new Func__1<Brush>()
		{
			public Brush invoke()
			{
				return null;
			}
		}, new Func__5<Double, Double, Brush, Brush, Brush>()
		{
			public Brush invoke(Double p, Double q, Brush from, Brush to)
			{
				// When either brush is missing, the blend jumps straight to the end brush, which
				// may itself be null.
				if (from == null || to == null)
				{
					return to;
				}
				return BrushUtil.getInterpolation(from, p, to, mode);
			}
		});
	}
}
