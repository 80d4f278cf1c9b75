/*
 * Category axis renderer. It works out tick interval, minor count and the visible tick index range
 * with a LinearCategorySnapper, honouring interval and minor-count overrides from the range info.
 * It maps tick positions to category indexes for label lookup, wrapping past the item count when
 * wrap-around is on. It also draws per-group minor lines in non-MODE0 category modes.
 */
package com.lorvotor.controls;

class CategoryAxisRenderer extends AxisRendererBase {
    public CategoryAxisRenderer(AxisLabelManager manager) {
		super(manager);
    }
	
    public void getSnapperInfoInternal(AxisRenderingParametersBase p, 
            ByRefParam<Double> interval, 
            ByRefParam<Integer> minorCount, 
            ByRefParam<Integer> startIndex,
            ByRefParam<Integer> endIndex) {
        CategoryAxisRenderingParameters cp = Caster.dynamicCast(p, CategoryAxisRenderingParameters.class);
        // Parameters that are not category parameters make the snapper run in MODE0.
        CategoryMode mode = CategoryMode.MODE0;
        if (cp != null) {
            mode = cp.getCategoryMode();
        }
        LinearCategorySnapper snapper = new LinearCategorySnapper(p.getCurrentRangeInfo().getVisibleMinimum(),
                p.getCurrentRangeInfo().getVisibleMaximum(), 
                p.getCurrentRangeInfo().getResolution(),
                p.getInterval(),
                mode);
        interval.value = snapper.getInterval();
        // An override of -1 means none; any other value replaces the snapper's interval.
        if (p.getCurrentRangeInfo().getIntervalOverride() != -1) {
            interval.value = p.getCurrentRangeInfo().getIntervalOverride();
        }
        // Visible 2.5 to 7.5 with minimum 0 and interval 2 gives start floor(1.25) = 1 and end
        // ceil(3.75) = 4.
        double start = Math.floor((p.getCurrentRangeInfo().getVisibleMinimum() - 
                p.getActualMinimumValue()) / interval.value);
        double end = Math.ceil((p.getCurrentRangeInfo().getVisibleMaximum() - 
                p.getActualMinimumValue()) / interval.value);

        startIndex.value = (int)start;
        endIndex.value = (int)end;

        minorCount.value = (int)snapper.getMinorCount();
        if (p.getCurrentRangeInfo().getMinorCountOverride() != -1) {
            minorCount.value = p.getCurrentRangeInfo().getMinorCountOverride();
        }
    }
    
    @Override
    protected Object getLabel(AxisRenderingParametersBase parameters, 
            double value, 
            int i,
            double step) {
        Object text = null;
        CategoryAxisRenderingParameters cp = Caster.dynamicCast(parameters, CategoryAxisRenderingParameters.class);
        if (cp == null) return text;
        int index = -1;
        // Steps of 1 or more use the step's integer part: step 2.5 at i 3 gives index 6. Smaller
        // steps keep only whole products, so step 0.5 gives index 1 at i 2. At i 3 the product is
        // 1.5, index stays -1, and no label is fetched.
        if (step >= 1) {
            index = i * (int)Math.floor(step);
        } else {
            double d = i * step;
            if ((d * 2) % 2 == 0) {
                index = (int)Math.floor(d);
            }
        }
        if ((cp.getCount() > 0 && (index < cp.getCount()) && (index >= 0)) ||
                cp.getWrapAround()) {
            // With wrap-around, indexes past the count are reduced by it until in range: count 4
            // and index 9 give 1.
            while (index >= cp.getCount() && cp.getWrapAround()) {
                index -= cp.getCount();
            }
            text = getGetLabelForItem().invoke(index);
        }
        return text;
    }

    /**
     * Returns early in MODE0 or when there are no mode-2 groups. Otherwise, for each of the first
     * (int)start positions and each group, it scales position start*j+i. It shifts that by the
     * group's center offset, negated when inverted, and draws a minor line there.
     */
    private void renderMinorLines(AxisRenderingParametersBase p, 
                                  double start, 
                                  int majorIndex,
                                  double step,
                                  int j,
                                  double val) {
        CategoryAxisRenderingParameters cp = Caster.dynamicCast(p, CategoryAxisRenderingParameters.class);
        if (cp.getCategoryMode() == CategoryMode.MODE0 || 
                cp.getMode2GroupCount() == 0) return;
        for (int i = 0; i < (int)start; i++) {
            for (int k = 0; k < cp.getMode2GroupCount(); k++) {
                double offset = getGetGroupCenter().invoke(k, 
                        p.getWindowRect(),
                        p.getViewportRect(),
                        p.getEffectiveViewportRect());
                if (cp.getIsInverted()) {
                    offset = -offset;
                }
                double minor = getScaling().invoke(p, start * j + i) + offset;
                // Minor rendering info is set only around the line call and cleared afterwards, so
                // it does not carry into later drawing.
                p.setCurrentRenderingInfo(p.getMinorRenderingInfo());
                getLine().invoke(p, p.getMinor(), minor);
                p.setCurrentRenderingInfo(null);
            }
        }
    }
}
