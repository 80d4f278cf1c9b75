package com.lorvotor.controls;

/** 
 * Enumeration for slice sizes.
 */
public enum FunnelSliceDisplay 
{
	/**
	 * Slices are all the same width.
	 */
	UNIFORM(0),

	/**
	 * Slices' width corresponds to value.
	 */
	WEIGHTED(1);

	private int _value;

	FunnelSliceDisplay(int value) {
		_value = value;
	}

	public int getValue() {
		return _value;
	}

	/**
	 * Maps a stored number back to the constant; any value other than 0 or 1 gives null, so
	 * callers must check.
	 */
	public static FunnelSliceDisplay valueOf(int value) {
		switch(value) {
			case 0:
				return UNIFORM;
			case 1:
				return WEIGHTED;
			default:
				return null;
		}
	}

}
