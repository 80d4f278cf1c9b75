package com.lorvotor.controls;

/**
 * Represents a base category axis for use in 2D Cartesian axis.. This is only for internal use of the 2D Chart controls.
 */
public abstract class CategoryAxisBase extends Axis {

	/**
	 * The same object that is passed to the base constructor, kept with its category type.
	 */
	private CategoryAxisBaseImplementation _categoryAxisBaseImplementation;

	@Override
	CategoryAxisBaseImplementation getImplementation() {
	    return _categoryAxisBaseImplementation;
	}

	
	/**
	 * Creates a new CategoryAxisBase object.
	 * @param scale .
	 */
	CategoryAxisBase(CategoryAxisBaseImplementation scale) {
	    super(scale);
	    _categoryAxisBaseImplementation = scale;
    }

	/**
	 * The items source is expected to be a CollectionWrapper; the caller gets its inner object, or
	 * null when no source is set. Any other source type throws ClassCastException.
	 */
	public Object getDataSource() {
	    CollectionWrapper cw = (CollectionWrapper) _categoryAxisBaseImplementation.getItemsSource();
		if(cw == null) {
	        return null;
	    }
	    else { 
	        return cw.getInner();
	    }
	}
	
	public void setDataSource(Object value) {
	    // Null clears the source without wrapping, so getDataSource then returns null.
	    if(value == null) {
	        _categoryAxisBaseImplementation.setItemsSource(null);
	    }
	    else {
	        // Each call wraps the value in a new wrapper, even when the same value is set again.
	        CollectionWrapper cw = new CollectionWrapper(value);
	        _categoryAxisBaseImplementation.setItemsSource(cw);
	    }
	}

	/**
	 * Gets a value indicating whether the axis supports category values.
	 * @return Return value : boolean.
	 */
	public boolean getIsCategory() {
		return _categoryAxisBaseImplementation.getIsCategory();
	}

	/**
	 * Gets the current number of items in the category axis.
	 * @return Return value : int.
	 */
	public int getItemsCount() {
		return _categoryAxisBaseImplementation.getItemsCount();
	}

	/**
	 * Gets the width of the gaps between clustered groups of areas 
	 * 
	 * that represent the different categories on a column or bar chart.
	 * @return Return value : double.
	 */
	public double getGap() {
		return _categoryAxisBaseImplementation.getGap();
	}

	/**
	 * Sets the width of the gaps between clustered groups of areas 
	 * 
	 * that represent the different categories on a column or bar chart.
	 * @param value The new value.
	 */
	public void setGap(double value) {
		_categoryAxisBaseImplementation.setGap(value);
	}

	/**
	 * Gets a percentage from - 1 to 1 that represents the overlap degree between clustered groups of rectangles 
	 * 
	 * that represent the different categories on a bar chart.
	 * @return Return value : double.
	 */
	public double getOverlap() {
		// The value is passed through without checking the -1 to 1 range.
		return _categoryAxisBaseImplementation.getOverlap();
	}

	/**
	 * Sets a percentage from - 1 to 1 that represents the overlap degree between clustered groups of rectangles 
	 * 
	 * that represent the different categories on a bar chart.
	 * @param value The new value.
	 */
	public void setOverlap(double value) {
		_categoryAxisBaseImplementation.setOverlap(value);
	}

	/**
	 * Gets a value indicating whether a series in Clustered mode end up clustering by Category or by considering them as separate.
	 * @return Return value : boolean.
	 */
	public boolean getUseClusteringMode() {
		return _categoryAxisBaseImplementation.getUseClusteringMode();
	}

	/**
	 * Sets a value indicating whether a series in Clustered mode end up clustering by Category or by considering them as separate.
	 * @param value The new value.
	 */
	public void setUseClusteringMode(boolean value) {
		_categoryAxisBaseImplementation.setUseClusteringMode(value);
	}

	/**
	 * Returns the bounding box of a category along an axis.
	 * @param pointOrigin The point where "zoom" was pressed.
	 * @param includeGap Whether or not to include gap in the category range.
	 * @param zoom The zoom level to use in the calculation.
	 * @return Return value : Rect.
	 */
	public com.lorvotor.graphics.Rect getCategoryBoundingBox(com.lorvotor.graphics.Point pointOrigin, boolean includeGap, double zoom) {
		// The point is converted to the internal type on the way in and the rectangle back to the
		// public graphics type on the way out.
		return APIConverters.convertRect(_categoryAxisBaseImplementation.getCategoryBoundingBox(APIConverters.convertPoint(pointOrigin), includeGap, zoom));
	}
	
	/**
	 * Same conversions as getCategoryBoundingBox, exposing the helper with its alwaysCenter and
	 * returnRectOnly flags.
	 */
	public com.lorvotor.graphics.Rect getCategoryBoundingBoxHelper(com.lorvotor.graphics.Point pointOrigin, boolean alwaysCenter, double zoom, boolean returnRectOnly) {
	    return APIConverters.convertRect(_categoryAxisBaseImplementation.getCategoryBoundingBoxHelper(APIConverters.convertPoint(pointOrigin),alwaysCenter,zoom,returnRectOnly));
	}

	/**
	 * Unscales an axis value.
	 * @param value A value in the zero-to-one range on the axis.
	 * @return Return value : double.
	 */
	public double unscaleValue(double value) {
		return _categoryAxisBaseImplementation.unscaleValue(value);
	}

}
