package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A series' tooltip: the view its adapter makes for the item under the pointer, placed relative
 * to the container the tooltip layer shows it in.
 */
class ChartToolTipContent extends CustomContent
{
	private ChartToolTipAdapter _adapter;
	private FrameLayout.LayoutParams _relativeParams;

	public ChartToolTipContent(ChartToolTipAdapter adapter, Context context)
	{
		_adapter = adapter;
	}

	public ChartToolTipAdapter getAdapter()
	{
		return _adapter;
	}

	@Override
	protected Object updateContentCore(Object content, Object existingContent, CustomContentUpdateInfo updateInfo)
	{
		// The tooltip layers hand over the context already converted for outside code.
		ChartDataContext external = Caster.dynamicCast(content, ChartDataContext.class);
		DataContext dataContext = Caster.dynamicCast(content, DataContext.class);
		return _adapter.getView(external != null ? external : dataContext == null ? null : new ChartDataContext(dataContext), (View)existingContent, updateInfo);
	}

	@Override
	protected void ensureShownCore()
	{
		View view = (View)getCurrentContent();
		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void ensureHiddenCore()
	{
		View view = (View)getCurrentContent();
		if (view != null)
		{
			view.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void destroyCore()
	{
		ensureHidden();
	}

	@Override
	protected void updatePositionCore(double x, double y)
	{
		updateRelativePositionCore(x, y);
	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		if (_relativeParams == null)
		{
			_relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		_relativeParams.leftMargin = (int)x;
		_relativeParams.topMargin = (int)y;
		View view = (View)getCurrentContent();
		if (view != null && view.getParent() != null)
		{
			view.setLayoutParams(_relativeParams);
		}
	}

	/**
	 * The size the view takes when measured without limits.
	 */
	@Override
	public Size getDesiredSize()
	{
		View view = (View)getCurrentContent();
		if (view == null)
		{
			return new Size(0.0, 0.0);
		}
		// A view measured without layout params fails on its next text change.
		if (view.getLayoutParams() == null)
		{
			view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
	}
}
