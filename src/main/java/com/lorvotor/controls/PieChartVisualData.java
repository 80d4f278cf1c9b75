/*
 * Holds one pie chart snapshot: the slice list, an optional others slice, the container size, the
 * viewport and scaling values. Two in-place conversions, scaleByViewport and
 * scaleFromDevicePixels, each visit every listed slice and then the others slice. serialize writes
 * the fields out as a brace-delimited text block.
 */
package com.lorvotor.controls;

class PieChartVisualData
{
	public PieChartVisualData()
	{
		this.setSlices(new PieSliceVisualDataList());
		this.setOthers(new List__1<Object>(new TypeInfo(Object.class)));
		// The ratio starts at 1.0 rather than the double default of 0.0, and serialize writes it
		// on every call.
		this.setDipScalingRatio(1.0);
	}

	public PieSliceVisualDataList setSlices(PieSliceVisualDataList value)
	{
		this._slices = value;
		return value;
	}

	public PieSliceVisualDataList getSlices()
	{
		return this._slices;
	}

	private PieSliceVisualDataList _slices;

	public PieSliceVisualData setOthersSlice(PieSliceVisualData value)
	{
		this._othersSlice = value;
		return value;
	}

	public PieSliceVisualData getOthersSlice()
	{
		return this._othersSlice;
	}

	private PieSliceVisualData _othersSlice;

	public String setName(String value)
	{
		this._name = value;
		return value;
	}

	public String getName()
	{
		return this._name;
	}

	private String _name;

	public Rect setViewport(Rect value)
	{
		this._viewport = value;
		return value;
	}

	public Rect getViewport()
	{
		return this._viewport;
	}

	private Rect _viewport;

	public double setWidth(double value)
	{
		this._width = value;
		return value;
	}

	public double getWidth()
	{
		return this._width;
	}

	private double _width;

	public double setHeight(double value)
	{
		this._height = value;
		return value;
	}

	public double getHeight()
	{
		return this._height;
	}

	private double _height;

	public List__1<Object> setOthers(List__1<Object> value)
	{
		this._others = value;
		return value;
	}

	public List__1<Object> getOthers()
	{
		return this._others;
	}
	private List__1<Object> _others;

	public double setRadiusFactor(double value)
	{
		this._radiusFactor = value;
		return value;
	}

	public double getRadiusFactor()
	{
		return this._radiusFactor;
	}
	private double _radiusFactor;

	public double setLeaderLineMargin(double value)
	{
		this._leaderLineMargin = value;
		return value;
	}

	public double getLeaderLineMargin()
	{
		return this._leaderLineMargin;
	}
	private double _leaderLineMargin;

	public boolean setIsViewportScaled(boolean value)
	{
		this._isViewportScaled = value;
		return value;
	}

	public boolean getIsViewportScaled()
	{
		return this._isViewportScaled;
	}
	private boolean _isViewportScaled;

	public double setDipScalingRatio(double value)
	{
		this._dipScalingRatio = value;
		return value;
	}

	public double getDipScalingRatio()
	{
		return this._dipScalingRatio;
	}
	private double _dipScalingRatio;

	/**
	 Prepares the current visualData object for viewport rendering.
	 */
	public void scaleByViewport()
	{
		// The isViewportScaled flag makes a repeat call return at once, so no slice is scaled
		// against the viewport twice. The flag is set before the loop runs.
		if (this.getIsViewportScaled())
		{
			return;
		}

		this.setIsViewportScaled(true);

		// The loop is bounded by getCount() rather than by the length of the inner array, and
		// every slice is scaled against the same viewport.
		for (int i = 0; i < this.getSlices().getCount(); i++)
		{
			this.getSlices().inner[i].scaleByViewport(this.getViewport());
		}

		// The others slice is not part of the slice list, so it needs its own call. It is optional
		// and is skipped when null.
		if (this.getOthersSlice() != null)
		{
			this.getOthersSlice().scaleByViewport(this.getViewport());
		}

	}

	/**
	 * Width, height and leader line margin go through DeviceUtils.fromPixelUnits, and each slice
	 * receives the options. Radius factor and the ratio are left as they are. No flag is set, so a
	 * second call converts the values again.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions pixelScalingOptions)
	{
		this.setWidth(DeviceUtils.fromPixelUnits(this.getWidth()));
		this.setHeight(DeviceUtils.fromPixelUnits(this.getHeight()));
		this.setLeaderLineMargin(DeviceUtils.fromPixelUnits(this.getLeaderLineMargin()));
		for (int i = 0; i < this.getSlices().getCount(); i++)
		{
			this.getSlices().inner[i].scaleFromDevicePixels(pixelScalingOptions);
		}

		if (this.getOthersSlice() != null)
		{
			this.getOthersSlice().scaleFromDevicePixels(pixelScalingOptions);
		}

	}

	/**
	 * getViewport() is dereferenced without a null check, so a viewport must be set before this is
	 * called. Slices are joined with ", " and nothing goes before the first one; for example, two
	 * slices A and B produce "A, B".
	 */
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine(StringHelper.add(StringHelper.add("name: ", this.getName()), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("leaderLineMargin: ", this.getLeaderLineMargin()), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("radiusFactor: ", this.getRadiusFactor()), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("width: ", this.getWidth()), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("height: ", this.getHeight()), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("isViewportScaled: ", this.getIsViewportScaled() ? "true" : "false"), ", "));
		sb.appendLine("slices: [");

		for (int i = 0; i < this.getSlices().getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}

			sb.append(this.getSlices().inner[i].serialize());
		}

		sb.appendLine("],");
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("viewport: { left: ", this.getViewport()._left), ", top: "), this.getViewport()._top), ", width: "), this.getViewport()._width), ", height: "), this.getViewport()._height), "}"));
		// This part is appended without a line break, so the closing brace written next lands on
		// the same line.
		sb.append(StringHelper.add(", dipScalingRatio: ", NumberUtil.doubleToString(this.getDipScalingRatio())));
		sb.appendLine("}");
		return sb.toString();
	}
}
