/*
 * Holds the exported geometry of a pointer tooltip: the box rectangle, the pointer fill polygon,
 * the pointer outline polyline, a viewport, the pointer offsets and category names. serialize
 * writes these as an object-literal style string. scaleByViewport and scaleFromDevicePixels
 * rewrite the shapes, offsets or viewport in place. All three methods need every shape and the
 * viewport set first.
 */
package com.lorvotor.controls;

class PointerTooltipVisualData
{
	private RectangleVisualData _boxShape;
	public RectangleVisualData  setBoxShape( RectangleVisualData value)
	{
		this._boxShape = value;
		return value;
	}

	public RectangleVisualData  getBoxShape()
	{
		return this._boxShape;
	}
	private PolygonVisualData _pointerFillShape;
	public PolygonVisualData  setPointerFillShape( PolygonVisualData value)
	{
		this._pointerFillShape = value;
		return value;
	}

	public PolygonVisualData  getPointerFillShape()
	{
		return this._pointerFillShape;
	}
	private PolyLineVisualData _pointerOutlineShape;
	public PolyLineVisualData  setPointerOutlineShape( PolyLineVisualData value)
	{
		this._pointerOutlineShape = value;
		return value;
	}

	public PolyLineVisualData  getPointerOutlineShape()
	{
		return this._pointerOutlineShape;
	}
    
	/**
	 * Raw offset; scaleByViewport maps it into the 0 to 1 range described below.
	 */
	private double _offsetX;
	/**
	 * The offset relative to viewport width that shows where the pointer needs to point to from the left edge. 0 -> 1
	 */
	public double setOffsetX(double value)
	{
		this._offsetX = value;
		return value;
	}

	public double getOffsetX()
	{
		return this._offsetX;
	}
	
	private double _offsetY;
	/**
	 * The offset relative to viewport height that shows where the pointer needs to point to from the top edge. 0 -> 1
	 */
	public double setOffsetY(double value)
	{
		this._offsetY = value;
		return value;
	}

	public double getOffsetY()
	{
		return this._offsetY;
	}

	private List__1<String> _categoryNames;
	public List__1<String>  setCategoryNames( List__1<String> value)
	{
		this._categoryNames = value;
		return value;
	}

	public List__1<String>  getCategoryNames()
	{
		return this._categoryNames;
	}
    public String serialize() {
    	// Each name is wrapped in double quotes and joined with commas, and the trailing comma is
    	// cut off. For names a and b this gives "a","b". A null or empty list gives an empty
    	// string, so the output contains categoryNames: [].
    	List__1<String> categoryNames = getCategoryNames();
    	String catNames = "";
    	if (categoryNames != null) {    	
        	IEnumerator__1 it2 = getCategoryNames().getEnumerator();
        	String joined2="";
            for (; it2.moveNext();)
                joined2 += "\"" + ((String)it2.getCurrent()) + "\",";
            catNames = StringHelper.areNotEqual(joined2, "") ?  StringHelper.substring(joined2 , 0, joined2.length() - 1) : joined2; 

        	}
        // Every field line ends with ", " except categoryNames, whose line is followed by the
        // closing brace.
        IGStringBuilder builder = new IGStringBuilder();

        builder.appendLine("{");
        builder.appendLine(StringHelper.add(StringHelper.add("offsetX: ", getOffsetX()), ", "));
        builder.appendLine(StringHelper.add(StringHelper.add("offsetY: ", getOffsetY()), ", "));
        builder.appendLine(StringHelper.add(StringHelper.add("boxShape: ", getBoxShape().serialize()), ", "));
        builder.appendLine(StringHelper.add(StringHelper.add("pointerFillShape: ", getPointerFillShape().serialize()), ", "));
        // Reads the viewport's fields directly, so getViewport() must be non-null here.
        builder.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("viewport: { left: ", getViewport()._left), ", top: "), getViewport()._top), ", width: "), getViewport()._width), ", height: "), getViewport()._height), "}, "));
        builder.appendLine(StringHelper.add(StringHelper.add("pointerOutlineShape: ", getPointerOutlineShape().serialize()), ", "));
        
        builder.appendLine(StringHelper.add(StringHelper.add("categoryNames: [", catNames), "]"));
        builder.appendLine("}");
        return builder.toString();
    }
	
	/**
	 * The three shapes are scaled by the stored viewport, while the offsets use the argument. For
	 * example, offsetX 150 with left 100 and width 200 becomes (150-100)/200 = 0.25.
	 */
	public void scaleByViewport(Rect viewport)
	{
		this.getBoxShape().scaleByViewport(this.getViewport());
		this.getPointerFillShape().scaleByViewport(this.getViewport());
		this.getPointerOutlineShape().scaleByViewport(this.getViewport());
		this.setOffsetX((this.getOffsetX() - viewport._left) / viewport._width);
		this.setOffsetY((this.getOffsetY() - viewport._top) / viewport._height);
	}
	private Rect _viewport;
	public Rect  setViewport( Rect value)
	{
		this._viewport = value;
		return value;
	}

	public Rect  getViewport()
	{
		return this._viewport;
	}
	
	/**
	 * Converts the box, fill and outline shapes and the viewport from device pixels. Offsets
	 * are left as they are.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		this.getBoxShape().scaleFromDevicePixels(options);
		this.getPointerFillShape().scaleFromDevicePixels(options);
		this.getPointerOutlineShape().scaleFromDevicePixels(options);
		
		// The viewport is replaced by a new Rect from DeviceUtils.fromPixelUnits instead of being
		// scaled with options like the shapes.
		this.setViewport(DeviceUtils.fromPixelUnits(this.getViewport()));
	}
}
