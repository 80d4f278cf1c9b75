package com.lorvotor.controls;

/**
 * Native content shown over a component, such as a tooltip or a legend item: it can be shown,
 * hidden, placed (in window coordinates, or relative to its parent content) and given new data.
 * Subclasses do the platform work in the *Core methods.
 */
abstract class BaseCustomContent
{
	private Object _currentContent;
	private Point _currentPosition = new Point(0, 0);
	private boolean _isPositionRelative;
	private boolean _isOpen;
	private boolean _isNewNativeContent;

	public Object setCurrentContent(Object value)
	{
		_currentContent = value;
		return value;
	}

	public Object getCurrentContent()
	{
		return _currentContent;
	}

	public Object getNativeContent()
	{
		return getCurrentContent();
	}

	public Point getCurrentPosition()
	{
		return _currentPosition;
	}

	public boolean getIsPositionRelative()
	{
		return _isPositionRelative;
	}

	public boolean getIsOpen()
	{
		return _isOpen;
	}

	/**
	 * True when the last updateContent replaced the native content, so a parent holding the old
	 * one must take the new one instead.
	 */
	public boolean getIsNewNativeContent()
	{
		return _isNewNativeContent;
	}

	public abstract Size getDesiredSize();

	public void ensureShown()
	{
		_isOpen = true;
		ensureShownCore();
	}

	public void ensureHidden()
	{
		_isOpen = false;
		ensureHiddenCore();
	}

	public void destroy()
	{
		destroyCore();
	}

	public void updatePosition(double x, double y)
	{
		_currentPosition = new Point(x, y);
		_isPositionRelative = false;
		updatePositionCore(x, y);
	}

	public void updateRelativePosition(double x, double y)
	{
		_currentPosition = new Point(x, y);
		_isPositionRelative = true;
		updateRelativePositionCore(x, y);
	}

	public void updateContent(Object content, CustomContentUpdateInfo updateInfo)
	{
		Object existing = getCurrentContent();
		Object updated = updateContentCore(content, existing, updateInfo);
		_isNewNativeContent = updated != existing;
		setCurrentContent(updated);
	}

	protected abstract void ensureShownCore();

	protected abstract void ensureHiddenCore();

	protected abstract void destroyCore();

	protected abstract void updatePositionCore(double x, double y);

	protected abstract void updateRelativePositionCore(double x, double y);

	/**
	 * Returns the native content that shows the data: the existing one updated, or a new one.
	 */
	protected Object updateContentCore(Object content, Object existingContent, CustomContentUpdateInfo updateInfo)
	{
		return existingContent;
	}
}
