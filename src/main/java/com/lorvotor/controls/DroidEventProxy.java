/*
 * Turns Android touch input on a container view into the chart's pointer, drag, pinch and tap
 * events, with positions made relative to the viewport's left and top. The constructor installs a
 * touch listener that sends every event to HandleTouch. HandleTouch raises contact, drag and mouse
 * events itself and then feeds the same event to a ScaleGestureDetector and a GestureDetector.
 * Their nested listeners raise pinch, double-tap and hold events. The scale listener sets the
 * shared _isScaling flag during a pinch, and HandleTouch reads it so single-finger moves and
 * mouse-up are not reported during a pinch.
 */
package com.lorvotor.controls;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

class DroidEventProxy extends EventProxy
{
	private View _container;
	private ScaleGestureDetector _scaleDetector;
	private GestureDetector _gestureDetector;
	
	/**
	 * Both detectors and the touch listener are created against the container's context, so the
	 * container must be non-null and attached before construction.
	 */
	public DroidEventProxy(View container)
	{
		_container = container;
		_scaleDetector = new ScaleGestureDetector(_container.getContext(), new DroidScaleGestureListener(this));
		_gestureDetector = new GestureDetector(_container.getContext(), new DroidGestureListener(this));
		_container.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return HandleTouch(v, event);
			}
		});

	}
	
	@Override
	public void bindToSource(Object source, String handlerName) 
	{
	}

	@Override
	public void unbindFromSource(Object source, String handlerName) 
	{
	}

	@Override
	public EventProxy clone() 
	{
		return null;
	}
	
	/**
	 * Removing the touch listener stops the container from routing further events to this proxy.
	 */
	@Override
	public void destroy()
    {
        _container.setOnTouchListener(null);
        
    }

	public class DroidGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		DroidEventProxy _proxy;
		public DroidGestureListener(DroidEventProxy proxy)
		{
			this._proxy = proxy;
		}
		
		/**
		 * Subtracts the viewport's left and top so the double-tap point is in the same local
		 * coordinates as the contact events.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			double tapX, tapY;
            
			tapX = e.getX();
			tapY = e.getY();
			_proxy.raiseOnDoubleTap(new Point(
				tapX - _proxy.getViewport().getLeft(), 
				tapY - _proxy.getViewport().getTop()));
            
			return super.onDoubleTap(e);
		}
		
		@Override
		public void onLongPress(MotionEvent e)
		{
			double tapX, tapY;
            
			tapX = e.getX();
			tapY = e.getY();
			_proxy.raiseOnHold(new Point(
				tapX - _proxy.getViewport().getLeft(), 
				tapY - _proxy.getViewport().getTop()));
            
			super.onLongPress(e);
		}
		
		@Override
		public boolean onDown(MotionEvent e)
		{
			return false;
		}
		
		public boolean OnScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) 
		{
			return false;
		}
		
	}
	private InteractionState _mode = InteractionState.NONE;
	/**
	 * Called only by the scale listener: true from onScaleBegin and false from onScaleEnd.
	 */
	public void setIsScaling(boolean value)
	{
		_isScaling = value;
	}
	
	private boolean _isScaling = false;
	public class DroidScaleGestureListener 
		extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{
		DroidEventProxy _proxy;
		public DroidScaleGestureListener(DroidEventProxy proxy)
		{
			this._proxy = proxy;
		}
		
		/**
		 * Last local focus point, seeded in onScaleBegin, so the first onScale measures its
		 * movement from where the pinch began.
		 */
		private double _scaleLastX = 0;
		private double _scaleLastY = 0;
		/**
		 * Ensures a drag start is raised at most once per pinch; onScaleEnd resets it.
		 */
		private boolean _isTranslating = false;
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) 
		{
			double scaleX, scaleY;
            scaleX = detector.getFocusX();
            scaleY = detector.getFocusY();
            scaleX = scaleX - _proxy.getViewport().getLeft();
            scaleY = scaleY - _proxy.getViewport().getTop();
			_proxy.raiseOnPinchStarted(new Point(scaleX, scaleY),
				detector.getScaleFactor());
    		_scaleLastX = scaleX;
    		_scaleLastY = scaleY;
    		_proxy.setIsScaling(true);
    		return super.onScaleBegin(detector);
		}
		
		@Override
		public void onScaleEnd(ScaleGestureDetector detector)
		{
			double scaleX, scaleY;
            scaleX = detector.getFocusX();
            scaleY = detector.getFocusY();
            _proxy.raiseOnGestureCompleted(
				new Point(scaleX - _proxy.getViewport().getLeft(), 
					scaleY - _proxy.getViewport().getTop()),
				detector.getScaleFactor());
            _isTranslating = false;
            _proxy.setIsScaling(false);
			super.onScaleEnd(detector);
		}
		
		/**
		 * Besides the zoom delta, a moving focus point is also reported as a drag, so a two-finger
		 * pan scrolls. For example, with the last focus at (100, 50) and a new focus at (103, 50),
		 * dx is 3 and contact-moved and drag-delta events are raised at (103, 50). A pure zoom
		 * with a still focus raises neither.
		 */
		@Override
		public boolean onScale(ScaleGestureDetector detector) 
		{
			double scaleX, scaleY;
            scaleX = detector.getFocusX();
            scaleY = detector.getFocusY();
            scaleX = scaleX - _proxy.getViewport().getLeft();
            scaleY = scaleY - _proxy.getViewport().getTop();
            double scaleFactor = detector.getScaleFactor();
			// The detector's factor is already relative to the previous scale event, so it is
			// sent as is.
			_proxy.raiseOnPinchDelta(new Point(scaleX, scaleY),
				scaleFactor);
            double dx, dy;
            dx = scaleX - _scaleLastX;
            dy = scaleY - _scaleLastY;
            _scaleLastX = scaleX;
            _scaleLastY = scaleY;
            if (dx != 0 || dy != 0)
            {
            	if(!_isTranslating)
            	{
            		_isTranslating = true;
            		_proxy.raiseOnDragStarted(new Point(scaleX, scaleY));
            	}
            	
            	_proxy.raiseOnContactMoved(new Point(scaleX, scaleY), true);
            	_proxy.raiseOnDragDelta(new Point(scaleX, scaleY));
            }
			return super.onScale(detector);
		}
		
	}
	
	@Override
	public Point getSourceOffsets() {
		return new Point(0d, 0d);		
	}
	
	// pointer event support
	boolean HandleTouch(Object sender, MotionEvent args) {
		
		double x = args.getX();
		double y = args.getY();
		
		double localX = x;
		double localY = y;
		localX -= this.getViewport().getLeft();
		localY -= this.getViewport().getTop();
		
		switch (args.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				_startX = localX;
				_startY = localY;
				raiseOnMouseOver(new Point(x, y), false, true);
				raiseOnMouseDown(new Point(x, y));
				raiseOnContactStarted(new Point(localX, localY), true);
        		raiseOnDragStarted(new Point(localX, localY));
				break;
			case MotionEvent.ACTION_MOVE:
				// moves are left to the scale listener while pinching
				if (!_isScaling)
				{
					raiseOnContactMoved(new Point(localX, localY), true);
					raiseOnDragDelta(new Point(localX, localY));
				}
				
				break;
			// Fires when a secondary finger lifts; the primary finger's lift arrives as ACTION_UP.
			case MotionEvent.ACTION_POINTER_UP:
				raiseOnContactCompleted(new Point(localX, localY), true);
			    break;
			// Contact and drag completion are raised even after a pinch, so every drag started on
			// ACTION_DOWN is closed.
			case MotionEvent.ACTION_UP:
				if (!_isScaling)
				{
					raiseOnMouseOver(new Point(x, y), false, true);
					raiseOnMouseUp(new Point(x, y));
				}
				
		        raiseOnContactCompleted(new Point(localX, localY), true);
		        raiseOnDragCompleted(new Point(localX, localY));
				break;
		}
		
		// The detectors run after the switch, so on the event where a pinch begins, _isScaling is
		// still false while that event's move is handled.
		this._scaleDetector.onTouchEvent(args);
		this._gestureDetector.onTouchEvent(args);
		// Returning true claims the whole gesture; otherwise Android would stop sending the later
		// events the detectors need after ACTION_DOWN.
		return true;
	}
	
    private double _startX, _startY;
	
}
