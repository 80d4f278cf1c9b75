/*
 * Paints its whole area with one color at an adjustable opacity. onDraw builds the Paint lazily
 * and reapplies alpha only while a dirty flag is set, so the setters just store the value, mark
 * the state stale and invalidate.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class PlaceholderView extends View
{  
	public PlaceholderView(Context context)
	{
		super(context);
	}
	
	private float _opacity = 1f;
	private Paint _paint;
	private boolean _alphaDirty = true;
	private int _color;
	
	private int getColor()
	{
		return _color;
	}

	public void setColor(int value)
	{
		_color = value;
		// Dropping the paint makes onDraw rebuild it with the new color. Paint.setColor also
		// resets alpha, so the flag forces opacity to be reapplied.
		_paint = null;
		_alphaDirty = true;
		invalidate();
	}
		
	public float getOpacity()
	{
		return _opacity;
	}
	
	public void setOpacity(float value)
	{
		_alphaDirty = true;
		_opacity = value;
		invalidate();
	}
		
	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		
		if (_paint == null)
		{
			_paint = new Paint();
			_paint.setColor(_color);
		}
	
		if (_alphaDirty)
		{
			_alphaDirty = false;
	
			// Opacity maps onto 0 to 255: 0.5 gives 127.5, which rounds to 128.
			double alpha = _opacity * 255.0d;		
			_paint.setAlpha((int)Math.round(alpha));		
		}
		
		canvas.drawRect(0, 0, width, height, _paint);
	}
}
