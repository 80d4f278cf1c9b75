package com.lorvotor.controls;

/**
 * An interior implementation of a line fragment that connects two points using cubic Bezier splines and specifies the brush used to fill the space between the point data value and the axis.
 */
public class SplineAreaFragment extends SplineFragmentBase {

	private SplineAreaFragmentImplementation splineAreaFragmentImplementation;

	SplineAreaFragmentImplementation getImplementation() {
		return splineAreaFragmentImplementation;
	}


	/**
	 * Initializes a new instance of the {@link SplineAreaFragment} class.
	 */
	public SplineAreaFragment() {
		this(new SplineAreaFragmentImplementation());
	}

	/**
	 * The implementation goes to the base class and is also kept with its own type for
	 * getImplementation; the public constructor creates a fresh one.
	 */
	SplineAreaFragment(SplineAreaFragmentImplementation implementation) {
		super(implementation);
		this.splineAreaFragmentImplementation = implementation;
	}

}
