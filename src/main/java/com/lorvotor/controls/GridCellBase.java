package com.lorvotor.controls;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A grid cell view that turns raw touch events into pointer-down, pointer-up and click callbacks
 * on an attached CellActionManager. Only the first pointer of a gesture is tracked, and a click is
 * reported on release only if that pointer never left the touch-slop box around its down position.
 * The placeholder hooks keep a single flag, which createPlaceholderVisual sets; the other hooks do
 * nothing.
 */
class GridCellBase extends  EnhancedViewGroup  implements INativeCell 
{

	
	private CellActionManager _actionManager;
	/**
	 * Shared by every cell; -1 means not yet read, so the first cell constructed fills it from its
	 * context's paging touch slop and later cells reuse that value.
	 */
	private static int _touchSlop = -1;
	private int _activePointer;
	private float _downX;
	private float _downY;
	private boolean _isClick;
	
	

	public GridCellBase (Context context)
	{
		super(context);

		if (_touchSlop == -1)
		{
			final ViewConfiguration vc = ViewConfiguration.get(context);
			_touchSlop = vc.getScaledPagingTouchSlop();
		}
	}
	
	
	private boolean _canRenderPlaceholderContent;
	public boolean getCanRenderPlaceholderContent()
	{
		return _canRenderPlaceholderContent;
	}
	
	public void setCanRenderPlaceholderContent(boolean value)
	{
		_canRenderPlaceholderContent = value;
	}
	
	public void updatePlaceholderGravity(int gravity)
	{

	}	

	public void createPlaceholderVisual()
	{
		_canRenderPlaceholderContent = true;
	}


	public void updatePlaceholderColor(Brush color)
	{


	}

	public void updatePlaceholderVisualOpacity(double value)
	{


	}

	public void updatePlaceholderSize(CellModel cellModel)
	{

	}

	public void setActionManager(CellActionManager manager)
	{
		_actionManager = manager;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// With no manager, or one that wants no clicks, nothing is tracked, yet the event is still
		// consumed below.
		if (_actionManager != null && _actionManager.getIsClickActionDesired())
		{
			final int action = event.getAction();
			int pointerIndex;
			switch (action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN:
					_isClick = true;
					// Pins the gesture to the first pointer's id; extra pointers going down or up
					// are ignored.
					_activePointer = event.getPointerId(0);
					pointerIndex = event.findPointerIndex(_activePointer);
					_downX = event.getX(pointerIndex);
					_downY = event.getY(pointerIndex);
					if (_actionManager.getIsPreviewPointerDownActionDesired())
						_actionManager.previewPointerDownCell();
					if (_actionManager.getIsPointerDownActionDesired())
						_actionManager.pointerDownCell();
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					pointerIndex = event.findPointerIndex(_activePointer);
					// The tracked pointer is missing from this event, so the gesture can no longer
					// count as a click.
					if (pointerIndex < 0)
					{
						_isClick = false;
						break;
					}
					final float x = event.getX(pointerIndex);
					final float y = event.getY(pointerIndex);
					// Example with a slop of 16: down at (10, 10), move to (30, 12) gives dx 20 >
					// 16, so the click is cancelled and stays cancelled until the next down.
					if (Math.abs(x - _downX) > _touchSlop || Math.abs(y - _downY) > _touchSlop)
					{
						_isClick = false;
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					break;
				case MotionEvent.ACTION_UP:
					if (_actionManager.getIsPreviewPointerUpActionDesired())
						_actionManager.previewPointerUpCell();
					if (_actionManager.getIsPointerUpActionDesired())
						_actionManager.pointerUpCell();
					// The preview-up and up callbacks run first, and the click fires last.
					if (_isClick)
						_actionManager.clickCell();
					break;
			}
		}

		// Returning true keeps the cell receiving the rest of the gesture.
		return true;
	}
}
