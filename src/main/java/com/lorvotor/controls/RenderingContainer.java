/*
 * Shows a CustomRenderingView in its own window by adding a LinearLayout wrapper to the
 * WindowManager, rather than placing it in the activity's layout. The base container drives it
 * through the Core hooks: show adds the window, hide removes it, and position and size updates
 * reach the window only while it is attached. Rendering goes through the inner view's rendering
 * context, and ensureRefreshed asks that view to redraw.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class RenderingContainer extends CustomRenderingContainer
{
	private Context _context;
	private WindowManager _wm;
	private WindowManager.LayoutParams _params;
	private CustomRenderingView _view;
	private LinearLayout _container;
	private android.widget.FrameLayout.LayoutParams _relativeParams;

	public RenderingContainer(Context context)
	{
		_relativeParams = null;
		_container = null;
		_view = null;
		_context = context;
		_container = new LinearLayout(context);
		_view = new CustomRenderingView(_context);
		// The wrapper becomes the current content, and updateContentCore keeps it so afterwards.
		this.setCurrentContent(_container);
		_wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		_params = new WindowManager.LayoutParams();
		_params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		_params.format = PixelFormat.RGBA_8888;
		_params.windowAnimations = android.R.style.Animation_Translucent;
		_params.setTitle("PointerToolTip");
		// Not touchable and not focusable, so touches pass to the window beneath and the popup
		// never takes input focus.
		_params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		_container.setLayoutParams(_params);
		_container.addView(_view);
	}

	public RenderingContext getRenderingContext()
	{
		return _view.getRenderingContext();
	}
	public void ensureRefreshed()
	{
		super.ensureRefreshed();
		_view.invalidate();
	}

	protected void destroyCore()
	{
		// Hides first so that the window is removed from the WindowManager before the view is torn
		// down.
		this.ensureHidden();
		_view.destroy();
	}

	protected void ensureHiddenCore()
	{
		// A non-null parent means the wrapper is currently attached as a window, so removeView
		// runs only then; any exception from the removal is discarded.
		if (_container != null && _container.getParent() != null)
		{
			if (_view != null)
				_view.destroy();
			try
			{
				_wm.removeView(_container);
			}
			catch (Exception e)
			{
			}
		}
	}

	protected void ensureShownCore()
	{
		if (_view != null && _container.getParent() == null)
		{
			try
			{
				// Any exception from addView is discarded, and the stored position is still
				// reapplied afterwards.
				_wm.addView(_container, _params);
			}
			catch (Exception e)
			{
			}
			// Reapplies the remembered position in whichever mode is active, because any position
			// set while hidden was not pushed to a window.
			if (this.getIsPositionRelative())
			{
				updateRelativePosition(
					this.getCurrentPosition().getX(),
					this.getCurrentPosition().getY());
			}
			else
			{
				updatePosition(
					this.getCurrentPosition().getX(),
					this.getCurrentPosition().getY());
			}
		}
	}

	protected void updatePositionCore(double x, double y)
	{
		View child = _view;
		// Top-left gravity makes x and y offsets from the top-left corner. The casts truncate, so
		// 10.7 becomes 10.
		_params.gravity = Gravity.TOP | Gravity.LEFT;
		_params.x = (int)x;
		_params.y = (int)y;
		// While detached, the coordinates only stay in the params and take effect at the next
		// addView.
		if (child != null && _container.getParent() != null)
		{
			_wm.updateViewLayout(_container, _params);
		}
	}

	public void setSize(int width, int height)
	{
		ViewGroup.LayoutParams lp = _container.getLayoutParams();
		lp.width = width;
		lp.height = height;
		_container.setLayoutParams(lp);
		// A size set while the window lays out (as a legend sizes its scale from its own size
		// change) is laid out only in a later pass, so one is asked for.
		_container.post(new Runnable()
		{
			public void run()
			{
				_container.requestLayout();
			}
		});
		// The window params are updated as well, because these are what the WindowManager uses for
		// the window's size.
		_params.width = width;
		_params.height = height;
		// The window layout is pushed only while the wrapper is attached and the container is
		// open.
		if (_container != null && _container.getParent() != null && this.getIsOpen())
		{
			_wm.updateViewLayout(_container, _params);
		}
		if (_container != null && _view != null)
		{
			// Tells the rendering view its new size directly rather than waiting for a layout
			// pass.
			_view.forceSizeChanged(width, height);
		}
	}

	public Size getDesiredSize()
	{
		// Until setSize is called these are the WRAP_CONTENT constant, not pixel sizes.
		return new Size(_params.width, _params.height);
	}

	protected Object updateContentCore(Object oldContent, Object newContent, CustomContentUpdateInfo updateInfo)
	{
		// Ignores both the old and the new content, so the wrapper always remains the content.
		return _container;
	}

	/**
	 * Relative mode positions the content with margins inside a FrameLayout parent, not with
	 * window coordinates. The params are created once and reused.
	 */
	protected void updateRelativePositionCore(double x, double y)
	{
		if (_relativeParams == null)
		{
			_relativeParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		_relativeParams.leftMargin = (int)x;
		_relativeParams.topMargin = (int)y;
		View content = (View)this.getCurrentContent();
		// Margins are applied only while the content has a parent; otherwise they stay stored
		// until this runs again.
		if (content != null && content.getParent() != null)
		{
			content.setLayoutParams(_relativeParams);
		}
	}
}
