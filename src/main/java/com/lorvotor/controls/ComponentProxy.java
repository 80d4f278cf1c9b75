/*
 * Bridges a chart component to an Android View by giving each RenderingContext its own off-screen
 * bitmap, canvas and renderer, then compositing the displayed bitmaps onto the View's canvas in
 * doInvalidate after invalidated handlers have drawn. The lists _contexts, _bitmaps, _surfaces and
 * _renderers are kept index-aligned; destroy empties all of them but _contexts, and resizeBitmaps
 * rebuilds one bitmap per remaining context at the logical size times the pixel ratio. Actions
 * queued with makePending run after the next invalidated event, and timeouts map integer IDs to
 * Android handlers.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ComponentProxy extends ComponentContainer
{
	
	/**
	 * Wraps whichever canvas doInvalidate receives; it is separate from the per-context renderers
	 * in _renderers.
	 */
	private DroidCanvasRenderer _renderer = new DroidCanvasRenderer();	
	/**
	 * Pixel size the bitmaps were last created at; destroy resets it to -1 so the next size
	 * comparison differs and the bitmaps are rebuilt.
	 */
	private int _actualBitmapWidth = -1;
	private int _actualBitmapHeight = -1;	

	
	/**
	 * True only while the invalidated event is being raised inside doInvalidate.
	 */
	private boolean _duringInvalidate = false;
	
	
    @Override
	public Point getOffsets() {
    	// The top of the decor view's visible frame is taken as the status bar height, measured
    	// only when the View's context is an Activity; otherwise 0 is subtracted.
    	android.graphics.Rect rect = new android.graphics.Rect();
    	int statusBarHeight = 0;
    	if (_container.getContext() instanceof Activity) {
    		Window window = ((Activity) _container.getContext()).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
    		statusBarHeight = rect.top;
    	}
    	
    	// Screen position minus that height gives coordinates inside the visible app area, e.g. a
    	// View at screen y 300 under a 60 px bar reports y 240.
    	int[] xy = new int[2];
    	_container.getLocationOnScreen(xy);
		return new Point(xy[0], xy[1] - statusBarHeight);
	}

	
	@Override
	public FontInfo getCurrentFont()
	{
		
		double height = APIHelpers.toPixelUnits(2, 12);
		
		String ret = "Verdana;" + Double.toString(height);
		return com.lorvotor.controls.FontUtil.toFontInfo(ret);
	}
	
		
    public void destroy() {
    	this.destroy(true);
    }
	/**
	 * Recycles every bitmap and detaches renderers and contexts from them; the contexts themselves
	 * stay in _contexts so resizeBitmaps can allocate fresh bitmaps for each.
	 */
	public void destroy(boolean alsoDestroyComponents) {
		android.util.Log.i("ComponentProxy", "destroying");
		for(Bitmap b : _bitmaps) {
			b.recycle();
		}
		_bitmaps.clear();
		for(DroidCanvasRenderer r : _renderers) {
			r.setBitmap(null);
		}
		_renderers.clear();
		for(android.graphics.Canvas c : _surfaces) {
			c = null;
		}
		_surfaces.clear();
		for (RenderingContext c : _contexts) {
			c.setBitmap(null);
		}
		_actualBitmapWidth = -1;
		_actualBitmapHeight = -1;
	}
	
	/**
	 * Compares the size the bitmaps should have now (logical size times pixel ratio, rounded) with
	 * the size they were made at; w and h are only logged. Example: width 150 at ratio 2.0 wants
	 * 300, so bitmaps made at 300 are kept and false returned, while bitmaps made at 200 are
	 * destroyed and true returned.
	 */
	public boolean potentiallyDestroy(boolean alsoDestroyComponents,
			double w, double h) {
		int currentW = getBitmapWidth();
		int currentH = getBitmapHeight();


		if (currentW == _actualBitmapWidth &&
				currentH == _actualBitmapHeight) {
			return false;
		}
		else {
			android.util.Log.i("ComponentProxy", "going to destroy. needed: " + w + ", " + h + " actual: " + _actualBitmapWidth + ", " + _actualBitmapHeight);
			destroy(alsoDestroyComponents);
			return true;
		}
	}
	
	/**
	 * Returns early when the logical size is unchanged; otherwise stores it, gives an
	 * already-created event proxy a full-view viewport if it has none, rebuilds the bitmaps, and
	 * raises the change with the logical size.
	 */
	public void doSizeChanged(double w, double h) {
		
		if (w == this.getWidth() && h == this.getHeight()) {
			return;
		} else {
			this.setWidth(w);
			this.setHeight(h);
			if (_ep != null && _ep.getViewport() == null)
			{
				Rect newViewport = new Rect((double) 0, (double) 0, w, h);
				_ep.setViewport(newViewport);
			}
			resizeBitmaps();
			
			raiseSizeChanged(w, h);	
		}
		
	}
	
    /**
     * When the bitmaps still fit, only a size change in bitmap pixels is raised; otherwise destroy
     * has emptied the bitmap lists, and one bitmap is rebuilt per context in context order so the
     * lists stay aligned. With no contexts, the stored size stays -1.
     */
    private void resizeBitmaps() {

    	double w = getBitmapWidth();
    	double h = getBitmapHeight();
    	if (!potentiallyDestroy(false, w, h)) {
    		raiseSizeChanged(w, h);
			return;
		}
    	
    	for (RenderingContext ctx : _contexts) {
    		int ibitmapWidth = getActualBitmapWidth();
    		int ibitmapHeight = getActualBitmapHeight();
    		
    		_actualBitmapWidth = ibitmapWidth;
    		_actualBitmapHeight = ibitmapHeight;
    		Bitmap bmp = Bitmap.createBitmap(ibitmapWidth, ibitmapHeight, Bitmap.Config.ARGB_8888);
    		android.graphics.Canvas cvs = new android.graphics.Canvas(bmp);
    		DroidCanvasRenderer renderer = new DroidCanvasRenderer();	
    		renderer.setBitmap(bmp);
    		renderer.setData(cvs);
    		_renderers.add(renderer);
    		_surfaces.add(cvs);
    		_bitmaps.add(bmp);

    		ctx.setBitmap(bmp);
    		ctx.updateRenderer(renderer);
    	}
    }
    
    /**
     * Logical size times pixel ratio, rounded; this is 0 for a zero-sized view.
     */
    private int getBitmapWidth() {
    	return (int) ((double) Math.round(this.getWidth() * this.getPixelScalingRatio()));
    }
    
    private int getBitmapHeight() {
    	return (int) ((double) Math.round(this.getHeight() * this.getPixelScalingRatio()));
    }
    
    /**
     * Clamped to at least 1 because Bitmap.createBitmap rejects zero dimensions.
     */
    private int getActualBitmapWidth() {
    	return Math.max(getBitmapWidth(), 1);
    }
    
    private int getActualBitmapHeight() {
    	return Math.max(getBitmapHeight(), 1);
    }
    
    /**
     * A ratio change alters the wanted pixel size, so the same check-and-rebuild as a resize
     * applies.
     */
    @Override
    protected void onPixelScalingRatioChanged() {
    	resizeBitmaps();
    }
    
	
	@SuppressLint("NewApi")
	public void doInvalidate(android.graphics.Canvas input)
	{
		// Rebuilds the bitmaps when contexts exist but a destroy has left none to draw.
		if (_bitmaps.size() < 1 && _contexts.size() > 0) {
			resizeBitmaps();
		}
		
		_renderer.setData(input);
		// The incoming canvas is set on the shared renderer first, so handlers of the invalidated
		// event draw through it.
		_duringInvalidate = true;
		
		raiseInvalidated(_renderer);
		_duringInvalidate = false;
		
		// The queue is copied and cleared before running, so an action that calls makePending
		// again is kept for the next pass rather than run in this loop.
		List<Action> todo = new ArrayList<Action>(_toContinue);
		_toContinue.clear();
		for (Action action : todo) {
			action.invoke();
		}
    	
    	
    	int ibitmapWidth = getBitmapWidth();
    	int ibitmapHeight = getBitmapHeight();
    	
		android.graphics.Rect src = new android.graphics.Rect();
		src.left = 0;
		src.top = 0;
		src.right = ibitmapWidth;
		src.bottom = ibitmapHeight;
		
		// The bitmaps are scaled when their size no longer matches the requested size
		boolean needsScale = (ibitmapWidth != _actualBitmapWidth ||
				ibitmapHeight != _actualBitmapHeight);
		
		// The source rect is the wanted pixel size and the destination is the logical size; when
		// the bitmaps were made at another size, that source region is mapped onto the logical
		// bounds, and otherwise each bitmap is drawn unscaled at the origin.
		android.graphics.Rect bounds = new android.graphics.Rect();
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = (int) this.getWidth();
		bounds.bottom = (int) this.getHeight();

		
		// Loops by bitmap index and reads the context at the same index, which relies on the lists
		// being aligned; contexts not displayed are skipped.
		for (int ii = 0; ii < _bitmaps.size(); ii++) {
			RenderingContext ctx = _contexts.get(ii);
			
			if (!ctx.getDisplayed()) {
				continue;
			}
			
			Bitmap bmp = _bitmaps.get(ii);
			if (needsScale) {
				input.drawBitmap(bmp, src, bounds, null);
			}
			else {
				input.drawBitmap(bmp, (float)0, (float)0, null);
			}
		}
		
		if (BuildConfigurationManager.IsTrial())
		{
			this.drawTrialWatermark(input);
		}
		
		this.raiseAfterInvalidated(_renderer);
	}
	
  Paint watermarkTextPaint = null;
 Paint watermarkRectPaint = null;
	android.graphics.Rect textBounds = new android.graphics.Rect();
	/**
	 * Draws the watermark text in the bottom-right corner over a translucent black box; the paints
	 * and the text bounds are built on the first call and reused afterward.
	 */
	private void drawTrialWatermark(android.graphics.Canvas canvas)
	{
		double height = this.getHeight();
		double width = this.getWidth();
		
	
	
	if(watermarkTextPaint == null)
	{
	
		watermarkTextPaint = new Paint();
		Typeface typeface = Typeface.create(BuildConfigurationManager.fontFamily, BuildConfigurationManager.fontStyle);
		watermarkTextPaint.setAntiAlias( true);
		watermarkTextPaint.setColor( BuildConfigurationManager.watermarkColor);
		watermarkTextPaint.setTypeface( typeface);
		watermarkTextPaint.setTextSize(BuildConfigurationManager.fontSize);
		
		watermarkTextPaint.getTextBounds(BuildConfigurationManager.watermarkText, 0, (BuildConfigurationManager.watermarkText).length(), textBounds);
	}

		
		// The text baseline sits 10 px plus the text size in from the right and bottom, e.g. width
		// 300 with an 80 by 20 text gives x 210 and y of height minus 30. The box reaches 5 px
		// past the text above and to the right, and 5 px below the baseline.
		float x = (float)(width - (textBounds.width() + 10));
		float y = (float)(height - (textBounds.height() + 10));
		
		
		
	if(watermarkRectPaint == null)
	{
		// Alpha 100 out of 255 makes the black box semi-transparent.
		int color = android.graphics.Color.argb(100, 0, 0, 0);
		watermarkRectPaint = new Paint();
		watermarkRectPaint.setColor(color);
	}

		float top = y - (float)(textBounds.height() + 5);
		float right = x + (float)(textBounds.width() + 5);
		float bottom = y + (float)(5);
	
		canvas.drawRect(x, top, right, bottom, watermarkRectPaint);
		canvas.drawText(BuildConfigurationManager.watermarkText, x, y, watermarkTextPaint);
		
	}
	
	@Override
	public void invalidate()
	{
		super.invalidate();
		// After the base invalidation, the request is passed on to the single NeedsInvalidate
		// listener if one is set.
		if (this.NeedsInvalidate != null)
        {
            this.NeedsInvalidate.invoke();
        }
	}
	
	@Override
	public double getCurrentFontHeight()
	{
		double defaultHeight = APIHelpers.toPixelUnits(2, 12);
		
		String font;
		double height;
		// With no contexts the default height is returned; otherwise only the first context's font
		// string, in family;height form, is read, and its second part is the result, e.g.
		// "Verdana;16" gives 16. A null font gives NaN, a string without ';' gives the default,
		// and a non-numeric height makes Double.parseDouble throw NumberFormatException.
		if (_contexts.size() < 1) {
			height = APIHelpers.toPixelUnits(2, 12);
		}
		else {
			Paint textPaint = new Paint();
			RenderingContext ctx = _contexts.get(0);
			font = ctx.getFont();
			if (font == null) { return Double.NaN; }
			
			String[] components = font.split(";");
			double xHeight = APIHelpers.toPixelUnits(2, 12);
			double yHeight = xHeight;
			
			double height2;
			if (components.length > 0) {
				String familyName = components[0];
			}
			if (components.length > 1) {
				String heightStr = components[1];
				yHeight = Double.parseDouble(heightStr);
			}
			height2 = yHeight;
			return height2;
		}
		
		return height;
	}
	
    /**
     * Actions waiting for the next doInvalidate pass, where they run after the invalidated
     * handlers.
     */
    private List<Action> _toContinue = new ArrayList<Action>();
    @Override
    public void makePending(Action cont)
    {
    	super.makePending(cont);
        // Invalidating right after queuing requests the drawing pass in which the queued action
        // runs.
        _toContinue.add(cont);
        this.invalidate();
    }
    
    public ComponentProxy(View container) {
    	// The tick provider is static on DoubleAnimator, so only the first proxy created installs
    	// the Android one.
    	if (DoubleAnimator.getTickProvider() == null) {
    		DoubleAnimator.setTickProvider(new AndroidTickProvider());
    	}
    	_container = container;
    }
    private View _container;
    
	private EventProxy _ep = null;
	@Override
	public EventProxy getEventProxy() {
		
		// Created lazily with no modifier keys; doSizeChanged sets a viewport only on a proxy that
		// already exists.
		if (_ep == null) {
			_ep = new DroidEventProxy(_container);
			_ep.setCurrentModifiers(ModifierKeys.NONE);
		}
		
		return _ep;
	}
	
	/**
	 * Entry i of the bitmap, canvas and renderer lists belongs to context i, which doInvalidate
	 * assumes when it pairs _bitmaps with _contexts.
	 */
	List<RenderingContext> _contexts = new ArrayList<RenderingContext>();
    List<Bitmap> _bitmaps = new ArrayList<Bitmap>();
    List<android.graphics.Canvas> _surfaces = new ArrayList<android.graphics.Canvas>();
    List<DroidCanvasRenderer> _renderers = new ArrayList<DroidCanvasRenderer>();
    @Override
	public RenderingContext getRenderingContext(boolean useSoftwareRendering) {

    	// Each new context gets its own bitmap at the current scaled size, at least 1 by 1, and
    	// starts displayed; the stored bitmap size is updated to match.
    	int ibitmapWidth = getActualBitmapWidth();
    	int ibitmapHeight = getActualBitmapHeight();
    	
    	_actualBitmapWidth = ibitmapWidth;
    	_actualBitmapHeight = ibitmapHeight;
    	Bitmap bmp = Bitmap.createBitmap(ibitmapWidth, ibitmapHeight, Bitmap.Config.ARGB_8888);
    	android.graphics.Canvas cvs = new android.graphics.Canvas(bmp);
    	DroidCanvasRenderer renderer = new DroidCanvasRenderer();	
    	renderer.setBitmap(bmp);
    	_renderers.add(renderer);
    	RenderingContext ctx = new RenderingContext(renderer, cvs);
    	ctx.setContainer(this);
    	ctx.setDisplayed(true);
    	ctx.setBitmap(bmp);
    	_contexts.add(ctx);
    	_surfaces.add(cvs);
    	_bitmaps.add(bmp);
        return ctx;  	
    }
  
    
    
    private int _nextHandlerID = 0;
	private HashMap<Integer, android.os.Handler> _timeouts = new HashMap<Integer, android.os.Handler>();
    /**
     * Each call posts to a new Handler bound to the calling thread's looper under a fresh ID
     * counting up from 0; the ID leaves the map when the action runs, so clearing it afterward
     * does nothing.
     */
    @Override
	public int setTimeout(final Action method, int timeoutMilliseconds) {

		android.os.Handler handler = new android.os.Handler();
		final int next = _nextHandlerID++;
		_timeouts.put(next, handler);
		handler.postDelayed(new Runnable() {
			public void run() {
				_timeouts.remove(next);
				method.invoke();
			}
		}, timeoutMilliseconds);
		return next;
    }
    
    @Override
    public void clearTimeout(int id) {
    	if (_timeouts.containsKey(id)) {
    		android.os.Handler handler = _timeouts.get(id);
    		// Each handler carries only this one timeout, so removing all of its callbacks cancels
    		// just that action; unknown IDs are ignored.
    		handler.removeCallbacksAndMessages(null);
    		_timeouts.remove(id);
    	}
    }
    
	private WindowManager _manager = null;

	@Override
	public Size getValidAreaSize() {
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
		if (_manager == null)
			_manager = (WindowManager)_container.getContext().getSystemService(Context.WINDOW_SERVICE);
	        _manager.getDefaultDisplay().getMetrics(metrics);
	        return new Size(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * Single listener notified by invalidate; while it is null, invalidate only runs the base
	 * invalidation.
	 */
	public NeedsInvalidateEventHandler NeedsInvalidate;
    
}
