/*
 * Event data carrying one animation identifier, set through a setter that returns the stored
 * value.
 */
package com.lorvotor.controls;

class GridAnimationManagerAnimationCanceledEventArgs {

	private int _animationId;

	/**
	 * The animation identifier
	 * 
	 */
	public int setAnimationId(final int value) {
		_animationId = value;
		return value;
	}

	public int getAnimationId() {
		return _animationId;
	}

}
