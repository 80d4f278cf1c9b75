/*
 * Shows a tooltip in its own application window that lets input pass through to the windows below.
 * ensureShown adds the FrameLayout to the window manager, and ensureHidden and destroy take it
 * away again. Positions move the window itself. Children come in through the composite's methods,
 * which keep _content and the frame's children in the same order, so one index names the same
 * child in both. Once a child's view has joined the frame, its relative position is applied again.
 * Positions set while the window is hidden are stored in the params and take effect on the next
 * show.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pointer tooltip as its own window: a FrameLayout holding the drawn box and pointer and,
 * over them, the tooltip's content, each child placed by its relative position.
 */
class ChartToolTipRelativeContainer extends CompositeCustomContent
{
	private WindowManager _wm;
	private WindowManager.LayoutParams _params;
	private FrameLayout _view;
	/**
	 * Index-aligned with the child views of _view.
	 */
	private List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();

	public ChartToolTipRelativeContainer(Context context)
	{
		_view = new FrameLayout(context);
		// With the top-left gravity set below, params x and y are offsets from the screen's
		// top-left corner.
		_wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		_params = new WindowManager.LayoutParams();
		_params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		_params.format = PixelFormat.RGBA_8888;
		_params.gravity = Gravity.TOP | Gravity.LEFT;
		_params.setTitle("ToolTip");
		// Touches and key input go to the windows underneath.
		_params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		setCurrentContent(_view);
	}

	@Override
	public Object getNativeContent()
	{
		return _view;
	}

	@Override
	public Size getDesiredSize()
	{
		_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Size(_view.getMeasuredWidth(), _view.getMeasuredHeight());
	}

	@Override
	protected void addChildContentCore(BaseCustomContent content)
	{
		// A child added a second time is ignored, so the frame never holds its view twice.
		if (!_content.contains(content))
		{
			_content.add(content);
			_view.addView((View)content.getNativeContent());
			reapplyRelativePosition(content);
		}
	}

	@Override
	protected void removeChildContentCore(BaseCustomContent content)
	{
		// A child not held here gives -1, and then nothing is removed.
		int index = _content.indexOf(content);
		if (index >= 0)
		{
			removeChildContentAtIndexCore(index);
		}
	}

	@Override
	protected void removeChildContentAtIndexCore(int index)
	{
		// Both lists drop the same index, which keeps them aligned.
		_content.remove(index);
		_view.removeViewAt(index);
	}

	@Override
	protected void insertChildContentAtIndexCore(BaseCustomContent content, int index)
	{
		_content.add(index, content);
		_view.addView((View)content.getNativeContent(), index);
		reapplyRelativePosition(content);
	}

	/**
	 * A child's relative position takes effect only once the child has this parent.
	 */
	private void reapplyRelativePosition(BaseCustomContent content)
	{
		if (content.getIsPositionRelative())
		{
			content.updateRelativePosition(content.getCurrentPosition().getX(), content.getCurrentPosition().getY());
		}
	}

	@Override
	protected BaseCustomContent getChildContentAtIndexCore(int index)
	{
		return _content.get(index);
	}

	@Override
	protected int getChildContentCountCore()
	{
		return _content.size();
	}

	@Override
	protected void ensureShownCore()
	{
		// An attached view has a parent, so this check turns a repeated show into a no-op instead
		// of a second add to the window manager.
		if (_view.getParent() == null)
		{
			_wm.addView(_view, _params);
		}
	}

	@Override
	protected void ensureHiddenCore()
	{
		if (_view.getParent() != null)
		{
			_wm.removeView(_view);
		}
	}

	@Override
	protected void destroyCore()
	{
		ensureHidden();
	}

	/**
	 * x and y place the window's top-left corner on the screen.
	 */
	@Override
	protected void updatePositionCore(double x, double y)
	{
		_params.x = (int)x;
		_params.y = (int)y;
		// While the window is hidden, only the params change. The next ensureShown passes them to
		// addView, so the window opens where it was last placed.
		if (_view.getParent() != null)
		{
			_wm.updateViewLayout(_view, _params);
		}
	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		// The window has no parent view to be relative to, so a relative position is the same as a
		// screen position.
		updatePositionCore(x, y);
	}
}
