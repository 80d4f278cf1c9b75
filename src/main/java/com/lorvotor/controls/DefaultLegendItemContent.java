/*
 * Shows a legend item as an Android View supplied by a LegendItemAdapter. updateContentCore passes
 * the adapter the ChartDataContext marker and the existing view so the adapter can reuse it. The
 * show and hide hooks switch the view's visibility. Positioning writes coordinates into
 * FrameLayout margins, and layout parameters are applied only to a view that has a parent.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

class DefaultLegendItemContent extends CustomContent
{
	private LegendItemAdapter _adapter;
	private static int title;
	private FrameLayout.LayoutParams _relativeParams = null;
	private Context _context = null; 

	
	
	public DefaultLegendItemContent(LegendItemAdapter adapter, Context ctx)
	{
		_adapter = adapter;
	}
	
	public LegendItemAdapter getAdapter()
	{
		return _adapter;
	}
	
	protected void updatePositionCore(double x, double y) {
		View view = (View)getCurrentContent();
		if(null == view || view.getParent() == null)
			return;
		
		// The position comes from getCurrentPosition, not the x and y arguments. A view with no
		// parent is left unchanged.
		updateRelativePosition(getCurrentPosition().getX(), getCurrentPosition().getY());
	}

	protected Object updateContentCore(Object marker, Object existingContent,
			CustomContentUpdateInfo updateInfo) {
		
		// The marker must be a ChartDataContext, or this cast throws ClassCastException.
		ChartDataContext context = (ChartDataContext)marker;
		View view = (View)existingContent;
		View newView = updateContentView(context, view, updateInfo);
		return newView;
	}

	
	public View updateContentView(ChartDataContext context, View existingContent, CustomContentUpdateInfo updateInfo) {
			
		View result = existingContent;
		// Without an adapter, the existing view, possibly null, is returned unchanged.
		if (_adapter != null)
		{
			result = _adapter.getView(context,  existingContent, updateInfo);
		}
		
		return result;
	
	}
	
	@Override
	protected void ensureHiddenCore() {
		View view = (View)getCurrentContent();
		if(null != view)
			view.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void ensureShownCore() {
		View view = (View)getCurrentContent();
		if(null != view)
			view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void destroyCore() {
	
		// Destroying only hides the content through ensureHidden.
		ensureHidden();
		
	}

	@SuppressLint("NewApi")
	public Size getDesiredSize() {
		View view = (View)getCurrentContent();
		
		// Always reports a zero size, whatever the view.
		return new Size(0.0, 0.0);
	}
		
	protected void updateRelativePositionCore(double x, double y) {
		// One parameter object is created and then reused. Each call overwrites its margins, and
		// the cast truncates, so x of 12.7 gives a left margin of 12.
		if(_relativeParams == null)
			_relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		
		_relativeParams.leftMargin = (int)x;
		_relativeParams.topMargin = (int)y;
		View view = (View)getCurrentContent();
		
		// The margins are stored even when the view is detached, but they are set on the view only
		// once it has a parent.
		if(null == view || view.getParent() == null)
			return;
		
		view.setLayoutParams(_relativeParams);
	}
	
}
