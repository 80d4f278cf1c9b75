package com.lorvotor.controls;

/**
 * A chart's drawing as visual data: its axes and series as last drawn, in pixels of its
 * container, which scaleByViewport and scaleFromDevicePixels normalise.
 */
class ChartVisualData
{
	private String _name;
	private Rect _viewport = Rect.getEmpty();
	private List__1<AxisVisualData> _axes = new List__1<AxisVisualData>(new TypeInfo(AxisVisualData.class));
	private SeriesVisualDataList _series = new SeriesVisualDataList();

	public String setName(String value)
	{
		return _name = value;
	}

	/**
	 * The plot area.
	 */
	public Rect setViewport(Rect value)
	{
		return _viewport = value;
	}

	public List__1<AxisVisualData> getAxes()
	{
		return _axes;
	}

	public SeriesVisualDataList getSeries()
	{
		return _series;
	}

	/**
	 * Makes every position a fraction of the viewport it belongs to.
	 */
	public void scaleByViewport()
	{
		for (int i = 0; i < _axes.getCount(); i++)
		{
			_axes.inner[i].scaleByViewport();
		}
		for (int i = 0; i < _series.getCount(); i++)
		{
			_series.inner[i].scaleByViewport();
		}
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		_viewport = DeviceUtils.fromPixelUnits(_viewport);
		for (int i = 0; i < _axes.getCount(); i++)
		{
			_axes.inner[i].scaleFromDevicePixels(options);
		}
		for (int i = 0; i < _series.getCount(); i++)
		{
			_series.inner[i].scaleFromDevicePixels(options);
		}
	}

	/**
	 * An object literal with unquoted keys: name, viewport, axes and series.
	 */
	public String serialize()
	{
		IGStringBuilder builder = new IGStringBuilder();
		builder.appendLine("{");
		builder.appendLine(StringHelper.add(StringHelper.add("name: \"", _name), "\","));
		builder.appendLine(StringHelper.add(StringHelper.add("viewport: ", VisualDataSerializer.serialize(_viewport)), ","));
		builder.appendLine("axes: [");
		for (int i = 0; i < _axes.getCount(); i++)
		{
			if (i != 0)
			{
				builder.append(", ");
			}
			builder.append(_axes.inner[i].serialize());
		}
		builder.appendLine("],");
		builder.appendLine("series: [");
		for (int i = 0; i < _series.getCount(); i++)
		{
			if (i != 0)
			{
				builder.append(", ");
			}
			builder.append(_series.inner[i].serialize());
		}
		builder.appendLine("]");
		builder.appendLine("}");
		return builder.toString();
	}
}
