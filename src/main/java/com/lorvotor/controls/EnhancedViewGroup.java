package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * A ViewGroup whose subclasses place children themselves: measureView measures a child to an
 * exact size and keeps the place given, and layout puts every child at its kept place.
 */
abstract class EnhancedViewGroup extends ViewGroup
{
	private HashMap<View, Rect> _childFrames = new HashMap<View, Rect>();

	public EnhancedViewGroup(Context context)
	{
		super(context);
	}

	public EnhancedViewGroup(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EnhancedViewGroup(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Takes the size the parent gives and measures each child at its own wish, unbounded; the
	 * subclasses then size them with measureView.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++)
		{
			getChildAt(i).measure(unspecified, unspecified);
		}
	}

	protected void measureView(View view, int left, int top, int width, int height)
	{
		width = Math.max(0, width);
		height = Math.max(0, height);
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		_childFrames.put(view, new Rect(left, top, left + width, top + height));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		layoutChildren();
	}

	protected void layoutChildren()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			Rect frame = _childFrames.get(child);
			if (frame != null)
			{
				child.layout(frame.left, frame.top, frame.right, frame.bottom);
			}
		}
	}

	@Override
	public void onViewRemoved(View child)
	{
		super.onViewRemoved(child);
		_childFrames.remove(child);
	}
}
