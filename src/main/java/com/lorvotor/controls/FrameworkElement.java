/*
 * Holds the plain state of a drawn element: requested and actual size, visibility, opacity, hit
 * testing, name, data context, canvas placement and parent. Each setter only stores its value and
 * returns it, and none of them touches another field. A requested width therefore never reaches
 * the actual width by itself.
 */
package com.lorvotor.controls;

/**
 * An element placed on a canvas. There is no layout pass: the actual size is whatever its owner
 * sets, and the canvas position is read by the renderer.
 */
class FrameworkElement extends UIElement
{
	private Visibility _visibility = Visibility.VISIBLE;
	private Object _dataContext;
	/**
	 * NaN means no size was requested, whereas the actual size starts at 0 until an owner sets it.
	 */
	private double _width = Double.NaN;
	private double _height = Double.NaN;
	private double _actualWidth;
	private double _actualHeight;
	private String _name;
	private double _canvasLeft;
	private double _canvasTop;
	private int _canvasZIndex;
	private Object _parent;
	/**
	 * Elements start out visible to hit tests and fully opaque.
	 */
	private boolean _isHitTestVisible = true;
	private double _opacity = 1.0;

	public Visibility setVisibility(Visibility value)
	{
		_visibility = value;
		return value;
	}

	public Visibility getVisibility()
	{
		return _visibility;
	}

	public Object setDataContext(Object value)
	{
		_dataContext = value;
		return value;
	}

	public Object getDataContext()
	{
		return _dataContext;
	}

	public double setWidth(double value)
	{
		_width = value;
		return value;
	}

	public double getWidth()
	{
		return _width;
	}

	public double setHeight(double value)
	{
		_height = value;
		return value;
	}

	public double getHeight()
	{
		return _height;
	}

	public double setActualWidth(double value)
	{
		_actualWidth = value;
		return value;
	}

	public double getActualWidth()
	{
		return _actualWidth;
	}

	public double setActualHeight(double value)
	{
		_actualHeight = value;
		return value;
	}

	public double getActualHeight()
	{
		return _actualHeight;
	}

	public String setName(String value)
	{
		_name = value;
		return value;
	}

	public String getName()
	{
		return _name;
	}

	public double setCanvasLeft(double value)
	{
		_canvasLeft = value;
		return value;
	}

	public double getCanvasLeft()
	{
		return _canvasLeft;
	}

	public double setCanvasTop(double value)
	{
		_canvasTop = value;
		return value;
	}

	public double getCanvasTop()
	{
		return _canvasTop;
	}

	public int setCanvasZIndex(int value)
	{
		_canvasZIndex = value;
		return value;
	}

	/**
	 * The panel whose children hold this element, or null.
	 */
	public Object getParent()
	{
		return _parent;
	}

	/**
	 * This setter is package-private, so only code in this package can attach an element to a
	 * panel or detach it.
	 */
	void setParent(Object value)
	{
		_parent = value;
	}

	public boolean setIsHitTestVisible(boolean value)
	{
		_isHitTestVisible = value;
		return value;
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

	/**
	 * Does nothing here; a subclass may override it.
	 */
	public void onApplyTemplate()
	{
	}
}
