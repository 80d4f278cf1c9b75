/*
 * Line-fragment behavior for a stacked series: it creates and caches a LineFragmentView, clears
 * its line when rendering is cleared, and on each frame rasterizes the frame's bucket list into
 * the view's two polylines and the polygon between them. The rasterizer gets the buckets together
 * with the view's bucket size, a clipper over the viewport and window, and the series resolution.
 */
package com.lorvotor.controls;

class LineFragmentImplementation extends FragmentBaseImplementation {

    /**************************PRIVATE********************************/

    private LineFragmentView _lineFragmentView;

    /**************************PROPERTIES*****************************/

    public LineFragmentView setLineFragmentView(LineFragmentView value) {
        _lineFragmentView = value;
        return value;
    }

    public LineFragmentView getLineFragmentView() {
        return _lineFragmentView;
    }

    /**************************METHODS********************************/

    @Override
    public void onViewCreated(SeriesView view) {
        super.onViewCreated(view);

        // Cached so callers can reach the concrete view without casting; the cast assumes the view
        // came from createView.
        setLineFragmentView((LineFragmentView)view);
    }

    @Override
    public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation category) {
        return CategoryMode.MODE0;
    }

    @Override
    public void clearRendering(boolean resetOnly, SeriesView view) {
        // Base cleanup runs first, then the view's line paths are cleared; the cast needs a
        // LineFragmentView.
        super.clearRendering(resetOnly, view);

        ((LineFragmentView)view).clearLine();
    }

    @Override
    public void renderFrame(CategoryFrame frame, CategorySeriesView view) {

        // Local holder so the anonymous functions below read the frame through a captured
        // reference.
        class RenderFrameState
        {
            public CategoryFrame frame;
        };

        RenderFrameState state = new RenderFrameState();
        state.frame = frame;

        super.renderFrame(frame, view);

        Func__2<Integer, Double> lowVal = new Func__2<Integer, Double>() {
			@Override
			public Double invoke(Integer index) {
				return (double)state.frame.buckets.inner[index][0];
			}};

		Func__2<Integer, Double> highVal = new Func__2<Integer, Double>() {
			@Override
			public Double invoke(Integer index) {
				return (double)state.frame.buckets.inner[index][1];
			}};

		Func__2<Integer, Double> xValCategory = new Func__2<Integer, Double>() {
			@Override
			public Double invoke(Integer index) {
				return (double)state.frame.buckets.inner[index][0];
			}};

		Func__2<Integer, Double> yVal = new Func__2<Integer, Double>() {
			@Override
			public Double invoke(Integer index) {
				return (double)state.frame.buckets.inner[index][2];
			}};


        // Set on every frame from the current x axis, so a changed axis takes effect on the next
        // render.
        getLineRasterizer().setIsSortingAxis(Caster.<ISortingAxis>dynamicCast(getXAxis(), ISortingAxis.class) != null);

        int bucketSize = view.getBucketCalculator().bucketSize;

        LineFragmentView lfview = Caster.<LineFragmentView>dynamicCast(view, LineFragmentView.class);
		CategoryLineRasterizer rasterizer = getLineRasterizer();
		Path polyline0 = lfview.polyline0;
		Path polygon01 = lfview.polygon01;
		Path polyline1 = lfview.polyline1;
        int framesize = state.frame.buckets.getCount();
		List__1 listA = state.frame.buckets;
		boolean basesum = true;

        // Unknown values are bridged by linear interpolation, and the clipper spans the whole
        // bucket list up to its last index.
        rasterizer.rasterizePolylinePaths(polyline0, polygon01, polyline1, framesize, listA, basesum, UnknownValuePlotting.LINEAR_INTERPOLATE, getLineClipper(listA, listA.getCount() - 1, view.getViewport(), view.getWindowRect()), bucketSize, getResolution());
    }

    /**************************CONSTRUCTOR****************************/

    public LineFragmentImplementation() {
        // The default style is looked up by this class.
        setDefaultStyleKey(LineFragmentImplementation.class);
    }

    /**
     * Views made here are LineFragmentViews, which the casts in onViewCreated, clearRendering and
     * renderFrame rely on.
     */
    protected SeriesView createView() {
        return new LineFragmentView(this);
    }
}
