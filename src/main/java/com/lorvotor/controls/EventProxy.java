/*
 * Holds one optional handler per input event, plus an interaction-disabled flag. Components assign
 * handlers through the setters; a platform subclass implements the abstract source binding and
 * calls the raise methods as input arrives. Every raise method first checks the disabled flag and
 * then checks that its handler is set, so an unset or suppressed event is dropped silently and is
 * never queued. Handlers run synchronously on the thread that calls raise.
 */
package com.lorvotor.controls;

/**
 * Turns a platform's input into mouse, contact, drag, pinch and tap events for a component. A
 * subclass listens to its source and calls the raise methods; while interaction is disabled
 * nothing is raised.
 */
abstract class EventProxy
{
	private Rect _viewport;
	private ModifierKeys _currentModifiers;
	/**
	 * Suppresses every raise method without clearing any handler, so setting it back to false
	 * resumes delivery to the same handlers.
	 */
	private boolean _isInteractionDisabled;

	/**
	 * Each event holds a single handler rather than a list: setting one replaces the previous one,
	 * and null stops that event.
	 */
	private MouseOverHandler _onMouseOver;
	private MouseHandler _onMouseDown;
	private MouseHandler _onMouseUp;
	private TouchHandler _onMouseLeave;
	private ContactHandler _onContactStarted;
	private ContactHandler _onContactMoved;
	private ContactHandler _onContactCompleted;
	private TouchHandler _onDragStarted;
	private TouchHandler _onDragDelta;
	private TouchHandler _onDragCompleted;
	private GestureHandler _onPinchStarted;
	private GestureHandler _onPinchDelta;
	private GestureHandler _onGestureCompleted;
	private TouchHandler _onDoubleTap;
	private TouchHandler _onHold;

	/**
	 * destroy, the two binding methods, clone and getSourceOffsets are left entirely to the
	 * platform subclass; handlerName is passed to the subclass unchanged.
	 */
	public abstract void destroy();

	public abstract void bindToSource(Object source, String handlerName);

	public abstract void unbindFromSource(Object source, String handlerName);

	public abstract EventProxy clone();

	public abstract Point getSourceOffsets();

	/**
	 * Like every setter here, it returns the assigned value so the call can stand inside an
	 * expression.
	 */
	public Rect setViewport(Rect value)
	{
		_viewport = value;
		return value;
	}

	public Rect getViewport()
	{
		return _viewport;
	}

	public ModifierKeys setCurrentModifiers(ModifierKeys value)
	{
		_currentModifiers = value;
		return value;
	}

	public boolean setIsInteractionDisabled(boolean value)
	{
		_isInteractionDisabled = value;
		return value;
	}

	public MouseOverHandler setOnMouseOver(MouseOverHandler value)
	{
		_onMouseOver = value;
		return value;
	}

	public MouseOverHandler getOnMouseOver()
	{
		return _onMouseOver;
	}

	public MouseHandler setOnMouseDown(MouseHandler value)
	{
		_onMouseDown = value;
		return value;
	}

	public MouseHandler getOnMouseDown()
	{
		return _onMouseDown;
	}

	public MouseHandler setOnMouseUp(MouseHandler value)
	{
		_onMouseUp = value;
		return value;
	}

	public MouseHandler getOnMouseUp()
	{
		return _onMouseUp;
	}

	public TouchHandler setOnMouseLeave(TouchHandler value)
	{
		_onMouseLeave = value;
		return value;
	}

	public TouchHandler getOnMouseLeave()
	{
		return _onMouseLeave;
	}

	public ContactHandler setOnContactStarted(ContactHandler value)
	{
		_onContactStarted = value;
		return value;
	}

	public ContactHandler getOnContactStarted()
	{
		return _onContactStarted;
	}

	public ContactHandler setOnContactMoved(ContactHandler value)
	{
		_onContactMoved = value;
		return value;
	}

	public ContactHandler getOnContactMoved()
	{
		return _onContactMoved;
	}

	public ContactHandler setOnContactCompleted(ContactHandler value)
	{
		_onContactCompleted = value;
		return value;
	}

	public ContactHandler getOnContactCompleted()
	{
		return _onContactCompleted;
	}

	/**
	 * Both flags are passed straight to the handler; the proxy keeps no hover or capture state of
	 * its own.
	 */
	public void raiseOnMouseOver(Point position, boolean isMouseOverObject, boolean hasPreviouslyCapturedMouse)
	{
		if (!_isInteractionDisabled && _onMouseOver != null)
		{
			_onMouseOver.invoke(position, isMouseOverObject, hasPreviouslyCapturedMouse);
		}
	}

	/**
	 * The position is passed on as given; any offsets from getSourceOffsets are for the subclass
	 * to apply before calling.
	 */
	public void raiseOnMouseDown(Point position)
	{
		if (!_isInteractionDisabled && _onMouseDown != null)
		{
			_onMouseDown.invoke(position);
		}
	}

	public void raiseOnMouseUp(Point position)
	{
		if (!_isInteractionDisabled && _onMouseUp != null)
		{
			_onMouseUp.invoke(position);
		}
	}

	/**
	 * isPrimary is passed through, so secondary contacts are not filtered here and reach the
	 * handler too.
	 */
	public void raiseOnContactStarted(Point position, boolean isPrimary)
	{
		if (!_isInteractionDisabled && _onContactStarted != null)
		{
			_onContactStarted.invoke(position, isPrimary);
		}
	}

	public void raiseOnContactMoved(Point position, boolean isPrimary)
	{
		if (!_isInteractionDisabled && _onContactMoved != null)
		{
			_onContactMoved.invoke(position, isPrimary);
		}
	}

	public void raiseOnContactCompleted(Point position, boolean isPrimary)
	{
		if (!_isInteractionDisabled && _onContactCompleted != null)
		{
			_onContactCompleted.invoke(position, isPrimary);
		}
	}

	public void raiseOnDragStarted(Point position)
	{
		if (!_isInteractionDisabled && _onDragStarted != null)
		{
			_onDragStarted.invoke(position);
		}
	}

	public void raiseOnDragDelta(Point position)
	{
		if (!_isInteractionDisabled && _onDragDelta != null)
		{
			_onDragDelta.invoke(position);
		}
	}

	public void raiseOnDragCompleted(Point position)
	{
		if (!_isInteractionDisabled && _onDragCompleted != null)
		{
			_onDragCompleted.invoke(position);
		}
	}

	/**
	 * scale is passed through for each call; the proxy does not accumulate successive pinch
	 * scales.
	 */
	public void raiseOnPinchStarted(Point position, double scale)
	{
		if (!_isInteractionDisabled && _onPinchStarted != null)
		{
			_onPinchStarted.invoke(position, scale);
		}
	}

	public void raiseOnPinchDelta(Point position, double scale)
	{
		if (!_isInteractionDisabled && _onPinchDelta != null)
		{
			_onPinchDelta.invoke(position, scale);
		}
	}

	/**
	 * Pinch gestures end through this single completion handler, which receives the final position
	 * and scale.
	 */
	public void raiseOnGestureCompleted(Point position, double scale)
	{
		if (!_isInteractionDisabled && _onGestureCompleted != null)
		{
			_onGestureCompleted.invoke(position, scale);
		}
	}

	public void raiseOnDoubleTap(Point position)
	{
		if (!_isInteractionDisabled && _onDoubleTap != null)
		{
			_onDoubleTap.invoke(position);
		}
	}

	public void raiseOnHold(Point position)
	{
		if (!_isInteractionDisabled && _onHold != null)
		{
			_onHold.invoke(position);
		}
	}
}
