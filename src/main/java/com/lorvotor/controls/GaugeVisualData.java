/*
 * Collects the visual pieces of one gauge: scale, needle, backing, underlay and overlay paths,
 * scale labels, tickmarks, needle and range data, a name and a viewport rectangle. The viewport
 * set through setViewport is shared by the three operations. scaleByViewport hands it to each part
 * so part coordinates become relative to it, scaleFromDevicePixels converts its size and each
 * part's appearance from device pixels, and serialize writes every non-null part plus the viewport
 * as one brace-delimited text object. All three dereference the viewport without a null check, so
 * it must be set before any of them is called.
 */
package com.lorvotor.controls;

class GaugeVisualData
{
	/**
	 * Every field starts as null, including the viewport.
	 */
	public GaugeVisualData()
	{
	}

	private PrimitiveVisualData _scalePath;
	public PrimitiveVisualData setScalePath(PrimitiveVisualData value)
	{
		_scalePath = value;
		return value;
	}

	public PrimitiveVisualData getScalePath()
	{
		return _scalePath;
	}

	private PrimitiveVisualData _needlePath;
	public PrimitiveVisualData setNeedlePath(PrimitiveVisualData value)
	{
		_needlePath = value;
		return value;
	}

	public PrimitiveVisualData getNeedlePath()
	{
		return _needlePath;
	}

	private PrimitiveVisualData _backingPath;
	public PrimitiveVisualData setBackingPath(PrimitiveVisualData value)
	{
		_backingPath = value;
		return value;
	}

	public PrimitiveVisualData getBackingPath()
	{
		return _backingPath;
	}

	private PrimitiveVisualData _underlayPath;
	public PrimitiveVisualData setUnderlayPath(PrimitiveVisualData value)
	{
		_underlayPath = value;
		return value;
	}

	public PrimitiveVisualData getUnderlayPath()
	{
		return _underlayPath;
	}

	private PrimitiveVisualData _overlayPath;
	public PrimitiveVisualData setOverlayPath(PrimitiveVisualData value)
	{
		_overlayPath = value;
		return value;
	}

	public PrimitiveVisualData getOverlayPath()
	{
		return _overlayPath;
	}

	private ScaleVisualData _scale;
	public ScaleVisualData setScale(ScaleVisualData value)
	{
		_scale = value;
		return value;
	}

	public ScaleVisualData getScale()
	{
		return _scale;
	}

	private ScaleLabelVisualDataList _scaleLabels;
	public ScaleLabelVisualDataList setScaleLabels(ScaleLabelVisualDataList value)
	{
		_scaleLabels = value;
		return value;
	}

	public ScaleLabelVisualDataList getScaleLabels()
	{
		return _scaleLabels;
	}

	private ScaleTickmarkVisualDataList _scaleTickmarks;
	public ScaleTickmarkVisualDataList setScaleTickmarks(ScaleTickmarkVisualDataList value)
	{
		_scaleTickmarks = value;
		return value;
	}

	public ScaleTickmarkVisualDataList getScaleTickmarks()
	{
		return _scaleTickmarks;
	}

	private NeedleVisualData _needle;
	public NeedleVisualData setNeedle(NeedleVisualData value)
	{
		_needle = value;
		return value;
	}

	public NeedleVisualData getNeedle()
	{
		return _needle;
	}

	private RangeVisualDataList _ranges;
	public RangeVisualDataList setRanges(RangeVisualDataList value)
	{
		_ranges = value;
		return value;
	}

	public RangeVisualDataList getRanges()
	{
		return _ranges;
	}

	private String _name;
	public String setName(String value)
	{
		_name = value;
		return value;
	}

	public String getName()
	{
		return _name;
	}

	/// <summary>
	///  Method that scales the visual data for all gauge parts by the viewport.
	///  The result is that UIElements can just be placed with top-left coordinates at (0,0),
	///  and anchor points at values between 0 and 1.
	/// </summary>
	public void scaleByViewport()
	{
		// Each part scales itself against the same viewport object, fetched again for every part;
		// absent parts are skipped.
		if (this.getScalePath() != null)
		{
			this.getScalePath().scaleByViewport(this.getViewport());
		}

		if (this.getNeedlePath() != null)
		{
			this.getNeedlePath().scaleByViewport(this.getViewport());
		}

		if (this.getBackingPath() != null)
		{
			this.getBackingPath().scaleByViewport(this.getViewport());
		}

		if (this.getUnderlayPath() != null)
		{
			this.getUnderlayPath().scaleByViewport(this.getViewport());
		}

		if (this.getOverlayPath() != null)
		{
			this.getOverlayPath().scaleByViewport(this.getViewport());
		}

		if (this.getScaleLabels() != null)
		{
			// Labels are scaled as whole objects, while for tickmarks and ranges below only their
			// path is scaled, and entries whose path is null are passed over.
			IEnumerator__1<ScaleLabelVisualData> enumerator = this.getScaleLabels().getEnumerator();
			while (enumerator.moveNext())
			{
				ScaleLabelVisualData labelVisualData = enumerator.getCurrent();
				labelVisualData.scaleByViewport(this.getViewport());
			}
		}

		if (this.getScaleTickmarks() != null)
		{
			IEnumerator__1<ScaleTickmarkVisualData> enumerator = this.getScaleTickmarks().getEnumerator();

			while (enumerator.moveNext())
			{
				ScaleTickmarkVisualData tickmarkVisualData = enumerator.getCurrent();

				if (tickmarkVisualData.getTickPath() != null)
				{
					tickmarkVisualData.getTickPath().scaleByViewport(this.getViewport());
				}
			}
		}

		if (this.getRanges() != null)
		{
			IEnumerator__1<RangeVisualData> enumerator = this.getRanges().getEnumerator();

			while (enumerator.moveNext())
			{
				RangeVisualData rangeVisualData = enumerator.getCurrent();

				if (rangeVisualData.getRangePath() != null)
				{
					rangeVisualData.getRangePath().scaleByViewport(this.getViewport());
				}
			}
		}
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions pixelScalingOptions)
	{
		// Only the viewport's height and width are converted; its left and top stay as given.
		// Because the viewport is changed in place, a later scaleByViewport divides by the
		// converted size.
		this.getViewport().setHeight(DeviceUtils.fromPixelUnits(this.getViewport()._height));
		this.getViewport().setWidth(DeviceUtils.fromPixelUnits(this.getViewport()._width));

		if (this.getBackingPath() != null)
		{
			// Each present path's appearance is dereferenced directly, so a path that exists must
			// carry a non-null appearance.
			this.getBackingPath().getAppearance().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getNeedlePath() != null)
		{
			this.getNeedlePath().getAppearance().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getScalePath() != null)
		{
			this.getScalePath().getAppearance().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getUnderlayPath() != null)
		{
			this.getUnderlayPath().getAppearance().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getOverlayPath() != null)
		{
			this.getOverlayPath().getAppearance().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getScaleLabels() != null)
		{
			// The label, tickmark and range lists convert their own entries through their
			// scaleFromDevicePixels methods instead of being iterated here.
			this.getScaleLabels().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getScaleTickmarks() != null)
		{
			this.getScaleTickmarks().scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getRanges() != null)
		{
			this.getRanges().scaleFromDevicePixels(pixelScalingOptions);
		}
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();

		sb.appendLine("{");

		// isFirstMember puts the separator before every member except the first present one, so
		// skipped null members never leave a leading or doubled comma; for example, with only
		// needlePath and name set, the output has needlePath, then a comma separator, then name.
		boolean isFirstMember = true;

		if (this.getScalePath() != null)
		{
			sb.append("scalePath: ");
			sb.appendLine(this.getScalePath().serialize());
			isFirstMember = false;
		}

		if (this.getNeedlePath() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("needlePath: ");
			sb.appendLine(this.getNeedlePath().serialize());
		}

		if (this.getBackingPath() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("backingPath: ");
			sb.appendLine(this.getBackingPath().serialize());
		}

		if (this.getUnderlayPath() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("underlayPath: ");
			sb.appendLine(this.getUnderlayPath().serialize());
		}

		if (this.getOverlayPath() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("overlayPath: ");
			sb.appendLine(this.getOverlayPath().serialize());
		}

		if (this.getScaleLabels() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			// Entries inside the list follow the same first-entry rule with their own flag, so an
			// empty list serializes as an opening and a closing bracket with nothing between them.
			sb.append("scaleLabels: [");

			boolean isFirstLabel = true;

			IEnumerator__1<ScaleLabelVisualData> enumerator = this.getScaleLabels().getEnumerator();

			while (enumerator.moveNext())
			{
				ScaleLabelVisualData labelVisualData = enumerator.getCurrent();

				if (isFirstLabel)
				{
					isFirstLabel = false;
				}
				else
				{
					sb.append(", ");
				}

				sb.appendLine(labelVisualData.serialize());
			}

			sb.appendLine("]");
		}

		if (this.getScaleTickmarks() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("scaleTickmarks: [");

			boolean isFirstTickmark = true;

			IEnumerator__1<ScaleTickmarkVisualData> enumerator = this.getScaleTickmarks().getEnumerator();

			while (enumerator.moveNext())
			{
				ScaleTickmarkVisualData tickmarkVisualData = enumerator.getCurrent();

				if (isFirstTickmark)
				{
					isFirstTickmark = false;
				}
				else
				{
					sb.append(", ");
				}

				sb.appendLine(tickmarkVisualData.serialize());
			}

			sb.appendLine("]");
		}

		// The order of these blocks fixes the order of keys in the output, with needle placed
		// between tickmarks and ranges.
		if (this.getNeedle() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("needle: ");
			sb.appendLine(this.getNeedle().serialize());
		}

		if (this.getRanges() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			sb.append("ranges: [");

			boolean isFirstRange = true;

			IEnumerator__1<RangeVisualData> enumerator = this.getRanges().getEnumerator();

			while (enumerator.moveNext())
			{
				RangeVisualData rangeVisualData = enumerator.getCurrent();

				if (isFirstRange)
				{
					isFirstRange = false;
				}
				else
				{
					sb.append(", ");
				}

				sb.appendLine(rangeVisualData.serialize());
			}

			sb.appendLine("]");
		}

		if (this.getName() != null)
		{
			if (isFirstMember)
			{
				isFirstMember = false;
			}
			else
			{
				sb.append(", ");
			}

			// The name is wrapped in single quotes as stored.
			sb.append("name: '");
			sb.append(this.getName());
			sb.appendLine("'");
		}

		// The viewport is always written last, so a separator precedes it whenever any earlier
		// member was present; with no parts set, the object holds only the viewport.
		if (isFirstMember)
		{
			isFirstMember = false;
		}
		else
		{
			sb.append(", ");
		}

		sb.append("viewport: {");
		// Each coordinate is boxed with Double.valueOf before being joined into the text; the
		// viewport entry has no trailing comma and is closed by its own brace before the object's
		// closing brace.
		sb.append(
				StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
						StringHelper.add(StringHelper.add(StringHelper.add(
						"left: ", Double.valueOf(this.getViewport()._left)),
						", top: "), Double.valueOf(this.getViewport()._top)),
						", width: "), Double.valueOf(this.getViewport()._width)),
						", height: "), Double.valueOf(this.getViewport()._height))
		);
		sb.appendLine("}");

		sb.appendLine("}");

		return sb.toString();
	}

	private Rect _viewport;

	public Rect setViewport(Rect value) {
		_viewport = value;
		return value;
	}

	public Rect getViewport() {
		return _viewport;
	}
}
