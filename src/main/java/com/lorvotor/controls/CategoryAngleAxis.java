package com.lorvotor.controls;

/**
 * Represents a category axis distributed along the radial direction of a polar or geographic coordinate system.
 */
public class CategoryAngleAxis extends CategoryAxisBase {

	/**
	 * The same object that is passed to the base constructor, kept with its concrete type so
	 * angle-specific members need no cast.
	 */
	private CategoryAngleAxisImplementation _categoryAngleAxisImplementation;

	/**
	 * Narrows the return type to the angle implementation.
	 */
	@Override
	CategoryAngleAxisImplementation getImplementation() {
	    return _categoryAngleAxisImplementation;
	}

	
	/**
	 * Creates a new CategoryAngleAxis object.
	 */
	public CategoryAngleAxis() {
	    // The default constructor creates its own implementation.
	    this(new CategoryAngleAxisImplementation());
        
    }

	/**
	 * Creates a new CategoryAngleAxis object.
	 * @param scale .
	 */
	CategoryAngleAxis(CategoryAngleAxisImplementation scale) {
	    // getImplementation returns null until the field below is set, so base-class construction
	    // must not rely on it.
	    super(scale);
	    _categoryAngleAxisImplementation = scale;
    }

	/**
	 * Gets a vale indicating whether the axis is angular.
	 * @return Return value : boolean.
	 */
	public boolean getIsAngular() {
		// The members below delegate straight to the implementation; stored values and any
		// validation live there.
		return _categoryAngleAxisImplementation.getIsAngular();
	}

	// Angle Specific
	/**
	 * Gets the offset in degrees between an arbitrary "zero" point chosen by the axis
	 * and the actual start angle of the axis on the polar or geographical chart.
	 * @return Return value : double.
	 */
	public double getStartAngleOffset() {
		return _categoryAngleAxisImplementation.getStartAngleOffset();
	}

	/**
	 * Sets the offset in degrees between an arbitrary "zero" point chosen by the axis
	 * and the actual start angle of the axis on the polar or geographical chart.
	 * @param value The new value.
	 */
	public void setStartAngleOffset(double value) {
		_categoryAngleAxisImplementation.setStartAngleOffset(value);
	}

	/**
	 * Gets the interval in degrees between consecutive labeled angular axis divisions or &lt;c>-1&lt;/c> for auto.
	 * @return Return value : double.
	 */
	public double getInterval() {
		// When the interval is -1, getActualInterval gives the value in use.
		return _categoryAngleAxisImplementation.getInterval();
	}

	/**
	 * Sets the interval in degrees between consecutive labeled angular axis divisions or &lt;c>-1&lt;/c> for auto.
	 * @param value The new value.
	 */
	public void setInterval(double value) {
		_categoryAngleAxisImplementation.setInterval(value);
	}

	/**
	 * Gets the value of the angular interval that is currently used on the axis.
	 * @return Return value : double.
	 */
	public double getActualInterval() {
		return _categoryAngleAxisImplementation.getActualInterval();
	}

	/**
	 * Gets/sets the intervals between secondary non-labeled axis divisions or &lt;c>-1&lt;/c> for auto.
	 * @return Return value : double.
	 */
	public double getMinorInterval() {
		// As with getInterval, -1 requests automatic; getActualMinorInterval reports the resolved
		// value.
		return _categoryAngleAxisImplementation.getMinorInterval();
	}

	/**
	 * Gets/sets the intervals between secondary non-labeled axis divisions or &lt;c>-1&lt;/c> for auto.
	 * @param value The new value.
	 */
	public void setMinorInterval(double value) {
		_categoryAngleAxisImplementation.setMinorInterval(value);
	}

	/**
	 * Gets the value of the angular minor interval that is currently used on the axis.
	 * @return Return value : double.
	 */
	public double getActualMinorInterval() {
		return _categoryAngleAxisImplementation.getActualMinorInterval();
	}

	/**
	 * Gets the scaled angle value for polar and geographical axes scaled from 0 to 100, which is ideal for radial axes.
	 * @param angle The scaled angle.
	 * @return Return value : double.
	 */
	public double getScaledAngle(double angle) {
		return _categoryAngleAxisImplementation.getScaledAngle(angle);
	}

	/**
	 * Gets the unscaled angle value for the angular axis
	 *  based on the coefficient used to scale the radius of the axis to a certain value.
	 * @param v The scaled angle.
	 * @return Return value : double.
	 */
	public double getUnscaledAngle(double v) {
		return _categoryAngleAxisImplementation.getUnscaledAngle(v);
	}

}
