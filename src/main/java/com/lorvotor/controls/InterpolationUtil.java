package com.lorvotor.controls;

/**
 * Blends two lists into a target, index by index. The target takes the longer list's length;
 * the shorter list stands in with its last entry, or a new one when it is empty.
 */
public class InterpolationUtil
{
	/**
	 * interpolate gets (p, 1 - p, from, to), where p 0 gives from and 1 gives to.
	 */
	public static <T> void interpolateValues(TypeInfo t, List__1<T> target, double p, List__1<T> a, List__1<T> b, Func__1<T> create, Func__5<Double, Double, T, T, T> interpolate)
	{
		double q = 1.0 - p;
		int aCount = a.getCount();
		int bCount = b.getCount();
		int count = Math.max(aCount, bCount);
		resize(target, count);
		for (int i = 0; i < count; i++)
		{
			T from = i < aCount ? a.inner[i] : (aCount > 0 ? a.inner[aCount - 1] : create.invoke());
			T to = i < bCount ? b.inner[i] : (bCount > 0 ? b.inner[bCount - 1] : create.invoke());
			target.inner[i] = interpolate.invoke(p, q, from, to);
		}
	}

	/**
	 * An empty list stands in with (0, 0).
	 */
	public static void interpolatePoints(List__1<Point> target, double p, List__1<Point> a, List__1<Point> b)
	{
		double q = 1.0 - p;
		int aCount = a.getCount();
		int bCount = b.getCount();
		int count = Math.max(aCount, bCount);
		resize(target, count);
		for (int i = 0; i < count; i++)
		{
			Point from = i < aCount ? a.inner[i] : (aCount > 0 ? a.inner[aCount - 1] : new Point(0, 0));
			Point to = i < bCount ? b.inner[i] : (bCount > 0 ? b.inner[bCount - 1] : new Point(0, 0));
			target.inner[i] = new Point(from.getX() * q + to.getX() * p, from.getY() * q + to.getY() * p);
		}
	}

	private static <T> void resize(List__1<T> target, int count)
	{
		if (target.getCount() > count)
		{
			target.removeRange(count, target.getCount() - count);
		}
		while (target.getCount() < count)
		{
			target.add(null);
		}
	}
}
