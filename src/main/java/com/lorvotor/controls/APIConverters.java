package com.lorvotor.controls;

/**
 * Converts between the internal graphics types and the public com.lorvotor.graphics ones. Null
 * converts to null.
 */
class APIConverters
{
	/**
	 * The public API has only solid brushes, so a brush gives its colour as BrushHelper reads it
	 * (a brush without a colour, such as a gradient, gives transparent).
	 */
	public static com.lorvotor.graphics.Brush convertBrush(Brush brush)
	{
		if (brush == null)
		{
			return null;
		}
		com.lorvotor.graphics.SolidColorBrush result = new com.lorvotor.graphics.SolidColorBrush();
		result.setColor(BrushHelper.getDroidColor(brush));
		return result;
	}

	public static Brush convertBrush(com.lorvotor.graphics.Brush brush)
	{
		if (brush == null)
		{
			return null;
		}
		int argb = ((com.lorvotor.graphics.SolidColorBrush)brush).getColor();
		Brush result = new Brush();
		result.setColor(Color.fromArgb((byte)(argb >>> 24), (byte)(argb >>> 16), (byte)(argb >>> 8), (byte)argb));
		return result;
	}

	public static com.lorvotor.graphics.Point convertPoint(Point point)
	{
		if (point == null)
		{
			return null;
		}
		return new com.lorvotor.graphics.Point(point.getX(), point.getY());
	}

	public static Point convertPoint(com.lorvotor.graphics.Point point)
	{
		if (point == null)
		{
			return null;
		}
		return new Point(point.getX(), point.getY());
	}

	public static com.lorvotor.graphics.Rect convertRect(Rect rect)
	{
		if (rect == null)
		{
			return null;
		}
		return new com.lorvotor.graphics.Rect(rect._left, rect._top, rect._width, rect._height);
	}

	public static Rect convertRect(com.lorvotor.graphics.Rect rect)
	{
		if (rect == null)
		{
			return null;
		}
		return new Rect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	public static com.lorvotor.graphics.Style convertStyle(Style style)
	{
		if (style == null)
		{
			return null;
		}
		com.lorvotor.graphics.Style result = new com.lorvotor.graphics.Style();
		result.setFill(convertBrush(style.getFill()));
		result.setStroke(convertBrush(style.getStroke()));
		return result;
	}

	public static Style convertStyle(com.lorvotor.graphics.Style style)
	{
		if (style == null)
		{
			return null;
		}
		Style result = new Style();
		result.setFill(convertBrush(style.getFill()));
		result.setStroke(convertBrush(style.getStroke()));
		return result;
	}
}
