package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// A class which represents content for the ToolTip
/// </summary>
@SuppressLint("NewApi")
class ChartCompositeToolTipContent extends CompositeCustomContent
{
	/**
	 * @return
	 */
	@Override
	public Object getNativeContent()
	{
		//ensure ToolTip Window
		this.ensureView();
		//return ToolTip Window
		return this._view;
	}
	
	/**
	 * One drawable is shared as the background of every view this class creates.
	 */
	private GradientDrawable _shape;
	private Context _context = null;
	private FrameLayout.LayoutParams _relativeParams = null;
	/**
	 * Must stay index-aligned with the child views of _view, because the index-based remove,
	 * insert and get methods rely on both lists matching.
	 */
	List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();
	
	private WindowManager _wm;
	private WindowManager.LayoutParams _params;
	private android.graphics.Point _screenSize;
	
	/**
	 * Initializes a new instance of the ChartCompositeToolTipContent class
	 * 
	 * @param context Context
	 */
	public ChartCompositeToolTipContent(Context context)
	{
		this._context = context;
		//ToolTip ContainerAdapter View shape representation
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.WHITE);
		shape.setStroke(1, Color.BLACK);
		this._shape = shape;
		
		// The tooltip is shown as its own window through the WindowManager, not inside the chart's
		// view tree.
		this._wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE); 
		
		this._params = new WindowManager.LayoutParams();
        this._params.width = WindowManager.LayoutParams.WRAP_CONTENT; 
        this._params.height = WindowManager.LayoutParams.WRAP_CONTENT; 
        this._params.type = WindowManager.LayoutParams.TYPE_APPLICATION; 
        this._params.windowAnimations = android.R.style.Animation_Translucent; 
        this._params.format = PixelFormat.RGBA_8888; 
        
        
        this._params.setTitle("ToolTip");
        //setting the flags using a hexadecimal value:
        //HARDWARE_ACCELERATED - the window is rendered with hardware acceleration
        //NOT_TOUCHABLE - the window never receives touch events
        //NOT_FOCUSABLE - the window never gets key input focus
        this._params.flags = 0x01000000 | 0x00000010 | 0x00000008;
        
        // Filled here and read again in getDesiredSize, so a display size change is picked up when
        // measuring.
        this._screenSize = new android.graphics.Point();
        
        Display display = this._wm.getDefaultDisplay();
		display.getSize(this._screenSize);
	}
	
	private ChartToolTipContainerAdapter _adapter;
	
	/// <summary>
	/// Initializes a new instance of the ChartCompositeToolTipContent class
	/// </summary>
	/// <param name="adapter">Instance of ChartToolTipContainerAdapter</param>
	/// <param name="context">Context</param>
	public ChartCompositeToolTipContent(ChartToolTipContainerAdapter adapter, Context context)
	{
		this(context);
		this._adapter = adapter;
	}
	
	/// <summary>
	/// Gets the ChartToolTipContainerAdapter
	/// </summary>
	/// <returns>ChartToolTipContainerAdapter</returns>
	public ChartToolTipContainerAdapter getAdapter()
	{
		return this._adapter;
	}
	
	/// <summary>
	/// Creates a View object for a ToolTip by instantiating the layout
	/// </summary>
	/// <param name="dataContext">Contains data that are used for manipulating every View</param>
	/// <param name="convertView">Container responsible for updating content and position</param>
	/// <param name="contentInfo">CustomContentUpdateInfo containing information about DataPoint</param>
	@SuppressLint("NewApi")
	public View updateContentView(DataContext dataContext,
			View convertView, CustomContentUpdateInfo contentInfo)
	{
		ViewGroup view = null;
		//create a view if we have an adapter instance
		if (this._adapter != null)
		{
			// The adapter's result is used only if it is a ViewGroup. Any other object falls back
			// to the default layout below.
			Object obj = this._adapter.getView(new ChartDataContext(dataContext), convertView, contentInfo);
			
			if (obj instanceof ViewGroup)
				view = (ViewGroup)obj;
		}
		
		//if the view doesn't exist we create it
		if (view == null)
		{
			// Default container: a white vertical LinearLayout that stacks the child contents.
			view = new LinearLayout(this._context);
			//default background of the View
			view.setBackgroundColor(Color.WHITE);
			((LinearLayout)view).setOrientation(LinearLayout.VERTICAL);
		}
		
		//set the shape of the ToolTip window
		view.setBackground(this._shape);
		
		//return the view
		return view;
	}
	
	private ViewGroup _view;
	/// <summary>
	/// Validates that the recycled view is of a valid type and if such doesn't exists creates a new one
	/// </summary>
	private void ensureView()
	{
		if (this._view == null)
		{
			// Built once with no data context and no view to recycle. Later calls reuse it.
			this._view = (ViewGroup)this.updateContentView(null, this._view, new CustomContentUpdateInfo());
		}
	}
	
	/**
	 * @return
	 */
	@Override
	public Size getDesiredSize()
	{
		Object nativeContent = this.getNativeContent();
		
		if (nativeContent != null)
		{
			View v = (View)nativeContent;
			
			// The view is measured before it is attached, so the window params are attached only
			// when no layout params are set yet.
			if (v.getLayoutParams() == null)
				v.setLayoutParams(this._params);
			
			Display display = this._wm.getDefaultDisplay();
			display.getSize(this._screenSize);
			
			// AT_MOST caps the measured size at the current display size while still letting the
			// content be smaller.
			v.measure(MeasureSpec.makeMeasureSpec(this._screenSize.x, MeasureSpec.AT_MOST),
	                MeasureSpec.makeMeasureSpec(this._screenSize.y, MeasureSpec.AT_MOST));

	        final int width = v.getMeasuredWidth();
	        final int height = v.getMeasuredHeight();
	        
	        Size size = new Size(width, height);
	        
	        return size;
		}
		
		// Reported when there is no native content.
		return new Size(0, 0);
	}
	
	/**
	 * @param content
	 */
	@Override
	protected void addChildContentCore(BaseCustomContent content)
	{
		this.ensureView();
		
		// Content already present is ignored, so each content adds at most one child view.
		if (!this._content.contains(content))
		{
			this._content.add(content);
			this._view.addView((View)content.getNativeContent());
		}
	}
	
	/**
	 * 
	 */
	// override
	protected void destroyCore()
	{
		this.ensureHidden();
	}
	
	/**
	 * 
	 */
	// override
	protected void ensureHiddenCore()
	{
		//remove the view from the WindowManager
		this.ensureView();
		// A parent exists only while the view is attached, so repeated hide calls do not try to
		// remove a detached view.
		if (this._view != null && this._view.getParent() != null)
			_wm.removeView(this._view);
	}
	
	/**
	 * 
	 */
	@Override
	protected void ensureShownCore()
	{
		//validate & recreate if needed and add the view to the WindowManager
		this.ensureView();
		if (this._view != null && this._view.getParent() == null)
		{
			//failures while adding the view to the WindowManager are ignored
			try
			{
				// Any exception from addView is swallowed. The view may then stay without a
				// parent, and the position calls below only store coordinates.
				this._wm.addView(this._view, this._params);	
			}
			catch (Exception e)
			{
				
			}
			
			// Position updates made while hidden only store the params, so the current position is
			// applied again once the view is attached.
			if (this.getIsPositionRelative())
				updateRelativePosition(this.getCurrentPosition().getX(), this.getCurrentPosition().getY());
			else
				updatePosition(this.getCurrentPosition().getX(), this.getCurrentPosition().getY());
		}
	}
	
	/**
	 * @param content
	 */
	@Override
	protected void removeChildContentCore(BaseCustomContent content)
	{
		this.ensureView();
		// Uses remove(Object), which removes by equality.
		this._content.remove(content);
		this._view.removeView((View)content.getNativeContent());
	}
	
	/**
	 * @param index
	 */
	@Override
	protected void removeChildContentAtIndexCore(int index)
	{
		this.ensureView();
		// The int argument selects List.remove(int), which removes by position and keeps the list
		// aligned with removeViewAt.
		this._content.remove(index);
		this._view.removeViewAt(index);
	}
	
	
	/**
	 * @param content
	 * @param index
	 */
	@Override
	protected void insertChildContentAtIndexCore(BaseCustomContent content, int index)
	{
		this.ensureView();
		this._content.add(index, content);
		this._view.addView((View)content.getNativeContent(), index);
	}
	
	/**
	 * @param index
	 * @returns
	 */
	@Override
	protected BaseCustomContent getChildContentAtIndexCore(int index)
	{
		this.ensureView();
		return this._content.get(index);
	}
	
	/**
	 * @returns
	 */
	@Override
	protected int getChildContentCountCore()
	{
		// Counted from the list alone, so the view is not created just to answer this.
		return this._content.size();
	}
	
	/**
	 * @param x
	 * @param y
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void updatePositionCore(double x, double y)
	{
		this.ensureView();

		// LEFT|TOP makes x and y offsets from the window's top-left corner. The casts truncate, so
		// 12.9 becomes 12.
		this._params.gravity = Gravity.LEFT|Gravity.TOP;
		this._params.x = (int) (x);
		this._params.y = (int) (y);
		
		// While the view is detached, only the params are stored. They are applied when
		// ensureShownCore adds the view.
		if (this._view != null && this._view.getParent() != null)
			//refresh the position of the attached view through the WindowManager
			this._wm.updateViewLayout(_view, this._params);
	}
	
	/**
	 * @param x
	 * @param y
	 */
	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		this.ensureView();
		
		// The params are created only on the first call. The margins are updated on every call.
		if (this._relativeParams == null)
		{
			this._relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
			
		this._relativeParams.leftMargin = (int)x;
		this._relativeParams.topMargin = (int)y;
			
		if (_view != null && this._view.getParent() != null)
			this._view.setLayoutParams(this._relativeParams);
	}
	
}
