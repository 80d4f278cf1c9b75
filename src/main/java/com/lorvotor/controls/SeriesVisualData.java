/*
 * Holds the drawn state of one chart series: name, type, opacity, viewport, three lists of
 * primitive, marker and pointer-tooltip visual data, and an optional pixel buffer. scaleByViewport
 * and scaleFromDevicePixels walk all three lists and let each element scale itself, with either
 * the viewport or the scaling options. serialize writes the whole object as brace-delimited text,
 * and each list element supplies its own serialized form. The constructor creates the three lists,
 * but the viewport starts null and must be set before serialize or scaleByViewport use it.
 */
package com.lorvotor.controls;

/**
 * Describes the visual data associated with a series.
 */
class SeriesVisualData
{
	private MarkerVisualDataList _markerShapes;
	private String _name;
	private double _opacity;
	private int _pixelWidth;
	/**
	 * Optional. When it is null, serialize writes neither pixels nor pixelWidth.
	 */
	private int[] _pixels;
	private PointerTooltipVisualDataList _pointerTooltips;
	private PrimitiveVisualDataList _shapes;
	private String _type;
	private Rect _viewport;

	/**
	 * Because the three lists exist from construction, the loops in scaleByViewport, serialize and
	 * scaleFromDevicePixels can run on a fresh instance without null checks; each simply sees a
	 * count of zero.
	 */
	public SeriesVisualData ()
	{
		this.setShapes(new PrimitiveVisualDataList());
		this.setMarkerShapes(new MarkerVisualDataList());
		this.setPointerTooltips(new PointerTooltipVisualDataList());
	}

	/**
	 * Like every setter here, this returns the value it stored, so the call can be used as an
	 * expression.
	 */
	public String setName(String value)
	{
		_name = value;
		return value;
	}

	public String getName()
	{
		return _name;
	}

	public String setType(String value)
	{
		_type = value;
		return value;
	}

	public String getType()
	{
		return _type;
	}

	public Rect setViewport(Rect value)
	{
		_viewport = value;
		return value;
	}

	public Rect getViewport()
	{
		return _viewport;
	}

	public double setOpacity(double value)
	{
		_opacity = value;
		return value;
	}

	public double getOpacity()
	{
		return _opacity;
	}

	public PrimitiveVisualDataList setShapes(PrimitiveVisualDataList value)
	{
		_shapes = value;
		return value;
	}

	public PrimitiveVisualDataList getShapes()
	{
		return _shapes;
	}

	public PointerTooltipVisualDataList setPointerTooltips(PointerTooltipVisualDataList value)
	{
		_pointerTooltips = value;
		return value;
	}

	public PointerTooltipVisualDataList getPointerTooltips()
	{
		return _pointerTooltips;
	}

	public MarkerVisualDataList setMarkerShapes(MarkerVisualDataList value)
	{
		_markerShapes = value;
		return value;
	}

	public MarkerVisualDataList getMarkerShapes()
	{
		return _markerShapes;
	}

	public int[] setPixels(int[] value)
	{
		_pixels = value;
		return value;
	}

	public int[] getPixels()
	{
		return _pixels;
	}

	public int setPixelWidth(int value)
	{
		_pixelWidth = value;
		return value;
	}

	public int getPixelWidth()
	{
		return _pixelWidth;
	}

	/**
	 * Every element receives the same viewport object, in the order shapes, markers, tooltips. The
	 * elements scale themselves, so no field of this object changes.
	 */
	public void scaleByViewport()
	{
		IEnumerator__1<PrimitiveVisualData> shapesEnum = this.getShapes().getEnumerator();
		while (shapesEnum.moveNext())
		{
			shapesEnum.getCurrent().scaleByViewport(this.getViewport());
		}

		IEnumerator__1<MarkerVisualData> markersEnum = this.getMarkerShapes().getEnumerator();
		while (markersEnum.moveNext())
		{
			markersEnum.getCurrent().scaleByViewport(this.getViewport());
		}

		IEnumerator__1<PointerTooltipVisualData> pointerTooltipEnum = this.getPointerTooltips().getEnumerator();
		while (pointerTooltipEnum.moveNext())
		{
			pointerTooltipEnum.getCurrent().scaleByViewport(this.getViewport());
		}
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine(StringHelper.add(StringHelper.add("name: \"", this.getName()), "\","));
		sb.appendLine(StringHelper.add(StringHelper.add("type: \"", this.getType()), "\", "));
		sb.appendLine(StringHelper.add(StringHelper.add("opacity: ", this.getOpacity()), ", "));
		// The viewport's four fields are read with no null check, so a null viewport fails here
		// rather than producing an empty entry.
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("viewport: { left: ", this.getViewport()._left), ", top: "), this.getViewport()._top), ", width: "), this.getViewport()._width), ", height: "), this.getViewport()._height), "}, "));
		sb.appendLine("shapes: [");

		// The separator goes before every element except index 0, so three shapes give "a, b, c"
		// with no trailing separator. The tooltip and marker loops below follow the same rule.
		for (int i = 0; i < this.getShapes().getCount(); i++) {
			if (i != 0)
			{
				sb.append(", ");
			}

			sb.append(this.getShapes().inner[i].serialize());
		}

		sb.appendLine("],");
		sb.appendLine("pointerTooltips: [");

		for (int i2 = 0; i2 < this.getPointerTooltips().getCount(); i2++) {
			if (i2 != 0)
			{
				sb.append(", ");
			}

			sb.append(this.getPointerTooltips().inner[i2].serialize());
		}

		sb.appendLine("],");
		sb.appendLine("markerShapes: [");

		for (int i3 = 0; i3 < this.getMarkerShapes().getCount(); i3++) {
			if (i3 != 0)
			{
				sb.append(", ");
			}

			sb.append(this.getMarkerShapes().inner[i3].serialize());
		}

		sb.appendLine("]");
		// The pixels entry starts with its own comma because the markerShapes line just above
		// closes without one.
		if (this.getPixels() != null)
		{
			sb.appendLine(", pixels: [");

			for (int i4 = 0; i4 < this.getPixels().length; i4++) {
				if (i4 != 0)
				{
					sb.append(", ");
				}

				sb.append(NumberUtil.intToString(this.getPixels()[i4]));
			}

			sb.appendLine("], ");
			sb.appendLine(StringHelper.add(StringHelper.add("pixelWidth: ", this.getPixelWidth()), ", "));
		}

		sb.appendLine("}");

		return sb.toString();
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		// The viewport is replaced by the copy converted by DeviceUtils before the elements are
		// scaled. Unlike scaleByViewport, the elements receive only the options and not the
		// viewport.
		this.setViewport(DeviceUtils.fromPixelUnits(this.getViewport()));
		for (int i = 0; i < this.getShapes().getCount(); i++)
		{
			this.getShapes().inner[i].scaleFromDevicePixels(options);
		}

		for (int s = 0; s < this.getPointerTooltips().getCount(); s++)
		{
			this.getPointerTooltips().inner[s].scaleFromDevicePixels(options);
		}

		for (int m = 0; m < this.getMarkerShapes().getCount(); m++)
		{
			this.getMarkerShapes().inner[m].scaleFromDevicePixels(options);
		}
	}
}
