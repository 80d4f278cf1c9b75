/*
 * Holds a snapshot of one marker: its position, index, appearance, type name, template, visibility
 * and bounds. serialize writes this snapshot as a brace-delimited text record. scaleByViewport
 * re-expresses the position and bounds as fractions of a viewport. scaleFromDevicePixels passes
 * pixel scaling on to the appearance data only.
 */
package com.lorvotor.controls;

// helper class

class MarkerVisualData
{
	private double _x;
	private double _y;

	public MarkerVisualData()
	{
	}

	public double setX(double value)
	{
		this._x = value;
		return value;
	}

	public double getX()
	{
		return this._x;
	}

	public double setY(double value)
	{
		this._y = value;
		return value;
	}

	public double getY()
	{
		return this._y;
	}

	private int _index;

	public int setIndex(int value)
	{
		this._index = value;
		return value;
	}

	public int getIndex()
	{
		return this._index;
	}

	private PrimitiveAppearanceData _markerAppearance;

	public PrimitiveAppearanceData setMarkerAppearance(PrimitiveAppearanceData value)
	{
		this._markerAppearance = value;
		return value;
	}

	public PrimitiveAppearanceData getMarkerAppearance()
	{
		return this._markerAppearance;
	}

	private String _markerType;

	public String setMarkerType(String value)
	{
		this._markerType = value;
		return value;
	}

	public String getMarkerType()
	{
		return this._markerType;
	}

	private DataTemplate _contentTemplate;

	public DataTemplate setContentTemplate(DataTemplate value)
	{
		this._contentTemplate = value;
		return value;
	}

	public DataTemplate getContentTemplate()
	{
		return this._contentTemplate;
	}

	private Visibility _visibility;

	public Visibility setVisibility(Visibility value)
	{
		this._visibility = value;
		return value;
	}

	public Visibility getVisibility()
	{
		return this._visibility;
	}

	/**
	 * Visibility is written as true only for VISIBLE, so COLLAPSED and any other value give false.
	 * A null appearance is written as null. Bounds are read without a null check, so they must be
	 * set before this is called.
	 */
	public String serialize()
	{
		String m = "";		m = StringHelper.add(m, "{ " );		m = StringHelper.add(m, "x: " );		m = StringHelper.add(m,getX() );		m = StringHelper.add(m, ", ");		m = StringHelper.add(m, "y: " );		m = StringHelper.add(m,getY() );		m = StringHelper.add(m, ", ");		m = StringHelper.add(m, "index: " );		m = StringHelper.add(m,getIndex() );		m = StringHelper.add(m, ", ");		m = StringHelper.add(m, "markerAppearance: " );		m = StringHelper.add(m,getMarkerAppearance() != null ? getMarkerAppearance().serialize() : "null" );		m = StringHelper.add(m, ", ");		m = StringHelper.add(m, "markerType: \"" );		m = StringHelper.add(m,getMarkerType() );		m = StringHelper.add(m, "\", ");		m = StringHelper.
			add(m,"visibility: " );
		m = StringHelper.
			add(m,getVisibility() == Visibility.VISIBLE ? "true" : "false");
		m = StringHelper.
			add(m,", ");
		m = StringHelper.
			add(m,"bounds: { " );
		m = StringHelper.
		add(m,"left: " );
		m = StringHelper.
			add(m,getBounds()._left);
		m = StringHelper.
			add(m,", top:" );
		m = StringHelper.
			add(m,getBounds()._top);
		m = StringHelper.
		add(m,", width:" );
		m = StringHelper.
			add(m,getBounds()._width);
		m = StringHelper.
			add(m,", height: " );
		m = StringHelper.
			add(m,getBounds()._height);
		m = StringHelper.
			add(m,"} " );
		m = StringHelper.
			add(m,"}" );

		return m;
	}

	/**
	 * Maps coordinates to fractions of the viewport. With left 100 and width 200, x = 150 becomes
	 * (150 - 100) / 200 = 0.25. Bounds are converted through their right and bottom edges and
	 * rebuilt with width = right - left. A zero viewport width or height divides by zero, giving
	 * infinite or NaN doubles.
	 */
	public void scaleByViewport(Rect viewport)
	{
		this.setX((this.getX() - viewport._left) / viewport._width);
		this.setY((this.getY() - viewport._top) / viewport._height);
		if (this.getBounds() != null)
		{
			double left = (this.getBounds()._left - viewport._left) / viewport._width;
			double top = (this.getBounds()._top - viewport._top) / viewport._height;
			double right = (this.getBounds()._right - viewport._left) / viewport._width;
			double bottom = (this.getBounds()._bottom - viewport._top) / viewport._height;
			this.setBounds(new Rect(left, top, right - left, bottom - top));
		}
	}

	/**
	 * Only the appearance is rescaled; x, y and bounds keep their values. Nothing happens when the
	 * appearance is null.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		if (this.getMarkerAppearance() != null)
		{
			this.getMarkerAppearance().
				scaleFromDevicePixels(options);
		}
	}

	private Rect _bounds;

	public Rect setBounds(Rect value)
	{
		this._bounds = value;
		return value;
	}

	public Rect getBounds()
	{
		return this._bounds;
	}
}
