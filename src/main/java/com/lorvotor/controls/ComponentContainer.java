package com.lorvotor.controls;

/**
 * The surface an implementation draws on: its size, the rendering contexts it hands out, its
 * size-changed and invalidated events, deferred work and input. ComponentProxy binds it to an
 * android View.
 */
abstract class ComponentContainer
{
	private double _width;
	private double _height;
	private double _pixelScalingRatio = 1.0;
	private ContainerSizeChangedEventHandler _sizeChanged;
	private ContainerInvalidatedEventHandler _invalidated;
	private ContainerInvalidatedEventHandler _afterInvalidated;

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

	public double getPixelScalingRatio()
	{
		return _pixelScalingRatio;
	}

	public ContainerSizeChangedEventHandler setSizeChanged(ContainerSizeChangedEventHandler value)
	{
		_sizeChanged = value;
		return value;
	}

	public ContainerSizeChangedEventHandler getSizeChanged()
	{
		return _sizeChanged;
	}

	public ContainerInvalidatedEventHandler setInvalidated(ContainerInvalidatedEventHandler value)
	{
		_invalidated = value;
		return value;
	}

	public ContainerInvalidatedEventHandler getInvalidated()
	{
		return _invalidated;
	}

	protected void raiseSizeChanged(double width, double height)
	{
		if (_sizeChanged != null)
		{
			_sizeChanged.invoke(width, height);
		}
	}

	protected void raiseInvalidated(IRenderer renderer)
	{
		if (_invalidated != null)
		{
			_invalidated.invoke(renderer);
		}
	}

	protected void raiseAfterInvalidated(IRenderer renderer)
	{
		if (_afterInvalidated != null)
		{
			_afterInvalidated.invoke(renderer);
		}
	}

	/**
	 * Subclasses queue the action to run on the next redraw.
	 */
	public void makePending(Action action)
	{
	}

	/**
	 * Subclasses ask their host to redraw.
	 */
	public void invalidate()
	{
	}

	/**
	 * Lets the handlers render into their contexts now, rather than on the next redraw, then asks
	 * for the redraw that shows the result.
	 */
	public void forceInvalidate()
	{
		raiseInvalidated(null);
		invalidate();
	}

	protected abstract void onPixelScalingRatioChanged();

	public abstract RenderingContext getRenderingContext(boolean useSoftwareRendering);

	public abstract EventProxy getEventProxy();

	public abstract FontInfo getCurrentFont();

	public abstract double getCurrentFontHeight();

	public abstract Point getOffsets();

	public abstract Size getValidAreaSize();

	public abstract int setTimeout(Action method, int timeoutMilliseconds);

	public abstract void clearTimeout(int id);
}
