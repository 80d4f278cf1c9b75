/*
 * Android View that hands painting and sizing to a ComponentProxy. The proxy asks for repaints
 * through its NeedsInvalidate handler, which calls invalidate, and onDraw then gives it the
 * canvas. Sizes from layout or from forceSizeChanged reach the proxy through doSizeChanged.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class CustomRenderingView extends View
{
	private Context _context;
	private ComponentProxy _proxy;

	public CustomRenderingView(Context context)
	{
		super(context);
		_context = context;

		_proxy = new ComponentProxy(this);
		// Inside the constructor the view has not been laid out, so getWidth and getHeight are 0
		// here; the real size arrives later through onSizeChanged.
		_proxy.setWidth(this.getWidth());
		_proxy.setHeight(this.getHeight());

		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
			{
				@Override
				public void invoke()
				{
					CustomRenderingView.this.invalidate();
				}
			};
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		Paint p = new Paint();
		p.setColor(Color.RED);

		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		_proxy.doSizeChanged(w, h);
	}

	/**
	 * Pushes a size to the proxy directly, without waiting for a layout pass.
	 */
	public void forceSizeChanged(int w, int h)
	{
		_proxy.doSizeChanged(w, h);
	}

	protected void onDestroy()
	{
		_proxy.destroy();
	}

	public void destroy()
	{
		_proxy.destroy();
	}

	public RenderingContext getRenderingContext()
	{
		return _proxy.getRenderingContext(false);
	}
}
