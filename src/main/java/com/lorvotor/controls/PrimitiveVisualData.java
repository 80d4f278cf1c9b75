package com.lorvotor.controls;

/**
 * An exported snapshot of one shape: a copy of its geometry, in the coordinates it is drawn in,
 * and its appearance. Scaling changes the snapshot only, never the shape.
 */
abstract class PrimitiveVisualData
{
	private String _name;
	private List__1<String> _tags = new List__1<String>(new TypeInfo(String.class));
	private PrimitiveAppearanceData _appearance;

	protected PrimitiveVisualData(String name, Shape shape)
	{
		_name = name;
		_appearance = AppearanceHelper.fromShape(shape);
	}

	public List__1<String> getTags()
	{
		return _tags;
	}

	public PrimitiveAppearanceData getAppearance()
	{
		return _appearance;
	}

	protected abstract String getType();

	/**
	 * Turns every coordinate into a fraction of the viewport: (x - left) / width and
	 * (y - top) / height; sizes are divided only.
	 */
	public abstract void scaleByViewport(Rect viewport);

	/**
	 * The geometry's members, each followed by ", ".
	 */
	protected abstract void serializeData(IGStringBuilder sb);

	/**
	 * Coordinates are scaled by scaleByViewport, so only the appearance is in pixels here.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		_appearance.scaleFromDevicePixels(options);
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine("type: \"" + getType() + "\", ");
		sb.appendLine(StringHelper.add(StringHelper.add("name: \"", _name), "\", "));
		sb.append("tags: [");
		for (int i = 0; i < _tags.getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append("\"" + _tags.inner[i] + "\"");
		}
		sb.appendLine("], ");
		serializeData(sb);
		sb.appendLine("appearance: " + _appearance.serialize());
		sb.appendLine("}");
		return sb.toString();
	}

	protected static Point scalePoint(Point point, Rect viewport)
	{
		return new Point((point.getX() - viewport._left) / viewport._width, (point.getY() - viewport._top) / viewport._height);
	}

	protected static String serializePoint(Point point)
	{
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("{ x: ", point.getX()), ", y: "), point.getY()), " }");
	}

	protected static String serializePoints(PointCollection points)
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.append("[");
		for (int i = 0; i < points.getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append(serializePoint(points.inner[i]));
		}
		sb.append("]");
		return sb.toString();
	}

	protected static PointCollection copyPoints(PointCollection points)
	{
		PointCollection copy = new PointCollection();
		for (int i = 0; i < points.getCount(); i++)
		{
			copy.add(new Point(points.inner[i].getX(), points.inner[i].getY()));
		}
		return copy;
	}

	protected static void scalePoints(PointCollection points, Rect viewport)
	{
		for (int i = 0; i < points.getCount(); i++)
		{
			points.inner[i] = scalePoint(points.inner[i], viewport);
		}
	}
}
