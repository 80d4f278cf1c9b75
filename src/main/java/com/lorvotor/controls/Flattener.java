/*
 * Four public entry points differ only in how they supply coordinates and which index they report
 * for a kept point. Each wraps its inputs in a Coordinates adapter and hands them to flattenRun.
 * Kept indexes are appended to the list passed in, which is never cleared, so repeated calls add
 * to what is already there.
 */
package com.lorvotor.controls;

/**
 * Thins a polyline: keeps the ends of a run of points and, recursively, the point farthest from
 * the line between them while it lies more than the tolerance away (Douglas-Peucker). Kept
 * indexes are appended in order. A point with an unknown (NaN) coordinate is always kept.
 */
class Flattener
{
	/**
	 * Maps a position in the run to its x and y and to the index reported when that point is kept.
	 */
	private interface Coordinates
	{
		double x(int position);

		double y(int position);

		int index(int position);
	}

	private static void flattenRun(IList__1<Integer> result, Coordinates c, int first, int last, double epsilon)
	{
		// An empty run adds nothing. flatten(count, ...) with a count of 0 passes first 0 and last
		// -1, so it returns an empty list.
		if (last < first)
		{
			return;
		}
		result.add(c.index(first));
		if (last == first)
		{
			return;
		}
		// An explicit stack of start and end pairs is used in place of recursion. The end is
		// pushed last, so it is popped first.
		List__1<Integer> stack = new List__1<Integer>(new TypeInfo(Integer.class));
		// Marks are offset by first, and both ends are always kept.
		boolean[] keep = new boolean[last - first + 1];
		keep[0] = true;
		keep[last - first] = true;
		stack.add(first);
		stack.add(last);
		while (stack.getCount() > 0)
		{
			int end = stack.inner[stack.getCount() - 1];
			int start = stack.inner[stack.getCount() - 2];
			stack.removeAt(stack.getCount() - 1);
			stack.removeAt(stack.getCount() - 1);
			double x0 = c.x(start);
			double y0 = c.y(start);
			double x1 = c.x(end);
			double y1 = c.y(end);
			double dx = x1 - x0;
			double dy = y1 - y0;
			double length = Math.sqrt(dx * dx + dy * dy);
			double farthest = -1;
			int farthestIndex = -1;
			for (int i = start + 1; i < end; i++)
			{
				double x = c.x(i);
				double y = c.y(i);
				double distance;
				// An unknown point gets an infinite distance, so it wins the split and is kept. A
				// NaN end makes length NaN, so every point between the two ends is kept.
				if (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(length))
				{
					distance = Double.POSITIVE_INFINITY;
				}
				else if (length == 0)
				{
					// When the ends coincide there is no line, so the distance to the start point
					// is used instead.
					distance = Math.sqrt((x - x0) * (x - x0) + (y - y0) * (y - y0));
				}
				else
				{
					// Perpendicular distance: the cross product divided by the segment length.
					// With ends (0,0) and (4,0) and a point at (2,3), the result is |−4·3|/4 = 3.
					distance = Math.abs(dy * x - dx * y + x1 * y0 - y1 * x0) / length;
				}
				if (distance > farthest)
				{
					farthest = distance;
					farthestIndex = i;
				}
			}
			// A distance equal to epsilon does not split, so every point between start and end is
			// dropped. A split pushes both halves, sharing the farthest point.
			if (farthestIndex != -1 && farthest > epsilon)
			{
				keep[farthestIndex - first] = true;
				stack.add(start);
				stack.add(farthestIndex);
				stack.add(farthestIndex);
				stack.add(end);
			}
		}
		// Kept points are appended in position order after first, so the output is ascending
		// whatever order the stack handled the segments in.
		for (int i = first + 1; i <= last; i++)
		{
			if (keep[i - first])
			{
				result.add(c.index(i));
			}
		}
	}

	public static IList__1<Integer> flatten(IList__1<Integer> result, final Func__2<Integer, Double> x, final Func__2<Integer, Double> y, int first, int last, double epsilon)
	{
		flattenRun(result, new Coordinates()
		{
			public double x(int position)
			{
				return x.invoke(position);
			}

			public double y(int position)
			{
				return y.invoke(position);
			}

			public int index(int position)
			{
				return position;
			}
		}, first, last, epsilon);
		return result;
	}

	/**
	 * The run is the positions first..last of indices; the functions take the item index found
	 * there, and the item indexes are what is kept.
	 */
	public static IList__1<Integer> flatten(IList__1<Integer> result, final IList__1<Integer> indices, final Func__2<Integer, Double> x, final Func__2<Integer, Double> y, int first, int last, double epsilon)
	{
		flattenRun(result, new Coordinates()
		{
			public double x(int position)
			{
				return x.invoke(indices.getItem(position));
			}

			public double y(int position)
			{
				return y.invoke(indices.getItem(position));
			}

			public int index(int position)
			{
				return indices.getItem(position);
			}
		}, first, last, epsilon);
		return result;
	}

	/**
	 * The kept indexes of count points.
	 */
	public static IEnumerable__1<Integer> flatten(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double epsilon)
	{
		List__1<Integer> result = new List__1<Integer>(new TypeInfo(Integer.class));
		flatten(result, x, y, 0, count - 1, epsilon);
		return result;
	}

	public static void fastFlatten(IntList result, final double[] x, final double[] y, int first, int last, double epsilon)
	{
		// The indexes are gathered into a List and then copied into the IntList, since flattenRun
		// appends only to an IList__1.
		List__1<Integer> kept = new List__1<Integer>(new TypeInfo(Integer.class));
		flattenRun(kept, new Coordinates()
		{
			public double x(int position)
			{
				return x[position];
			}

			public double y(int position)
			{
				return y[position];
			}

			public int index(int position)
			{
				return position;
			}
		}, first, last, epsilon);
		for (int i = 0; i < kept.getCount(); i++)
		{
			result.add(kept.inner[i]);
		}
	}
}
