package com.lorvotor.controls;

class RectUtil
{
	/**
	 * The bounds of the rectangle rotated by angle degrees (clockwise on screen, y down) about
	 * (centerX, centerY).
	 */
	public static Rect rotateAboutPoint(Rect rect, double centerX, double centerY, double angle)
	{
		double radians = angle * Math.PI / 180;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		double[] xs = { rect._left, rect._right, rect._right, rect._left };
		double[] ys = { rect._top, rect._top, rect._bottom, rect._bottom };
		double minX = Double.POSITIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < 4; i++)
		{
			double dx = xs[i] - centerX;
			double dy = ys[i] - centerY;
			double x = centerX + dx * cos - dy * sin;
			double y = centerY + dx * sin + dy * cos;
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
		}
		return new Rect(minX, minY, maxX - minX, maxY - minY);
	}

	/**
	 * A new rectangle grown by width on the left and on the right, and by height at the top and
	 * at the bottom.
	 */
	public static Rect inflate(Rect rect, double width, double height)
	{
		return new Rect(rect._left - width, rect._top - height, rect._width + 2 * width, rect._height + 2 * height);
	}
}
