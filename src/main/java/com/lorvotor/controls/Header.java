package com.lorvotor.controls;

// Base class for grid headers, exposing their padding.
public abstract class Header extends DefinitionBase
{
	private HeaderImplementation __HeaderImplementation;
	HeaderImplementation getImplementation()
	{
		return __HeaderImplementation;
	}

	/**
	 * Registers this wrapper with the implementation so the implementation can reach its external
	 * object.
	 */
	Header(HeaderImplementation implementation)
	{
		super(implementation);

		__HeaderImplementation = implementation;
		implementation.setExternalObject(this);
	}

	/**
	* Gets the actual padding amount on the left side of the header.
	*/
	public int getPaddingLeft()
	{
		return __HeaderImplementation.getPaddingLeft();
	}

	/**
	 * Sets the left padding of the header.
	 */
	public void setPaddingLeft(int value)
	{
		// The single-argument setters pass unit 1 on to APIHelpers.toPixelUnits.
		setPaddingLeft(1, value);
	}

	public void setPaddingLeft(int unit, int value)
	{
		// The converted value is rounded to the nearest pixel before it is stored; the getters
		// return that pixel value, not the value given.
		int pixelValue = (int)java.lang.Math.round(APIHelpers.toPixelUnits(unit, value));
		__HeaderImplementation.setPaddingLeft(pixelValue);
	}

	/**
	 * Gets the actual padding amount on the right side of the header.
	 */
	public int getPaddingRight()
	{
		return __HeaderImplementation.getPaddingRight();
	}

	/**
	 * Sets the right padding of the header.
	 */
	public void setPaddingRight(int value)
	{
		setPaddingRight(1, value);
	}

	public void setPaddingRight(int unit, int value)
	{
		int pixelValue = (int)java.lang.Math.round(APIHelpers.toPixelUnits(unit, value));
		__HeaderImplementation.setPaddingRight(pixelValue);
	}

	/**
	 * Gets the actual padding amount on the top side of the header.
	 */
	public int getPaddingTop()
	{
		return __HeaderImplementation.getPaddingTop();
	}

	/**
	 * Sets the top padding of the header.
	 */
	public void setPaddingTop(int value)
	{
		setPaddingTop(1, value);
	}
	public void setPaddingTop(int unit, int value)
	{
		int pixelValue = (int)java.lang.Math.round(APIHelpers.toPixelUnits(unit, value));
		__HeaderImplementation.setPaddingTop(pixelValue);
	}

	/**
	 * Gets the actual padding amount on the bottom side of the header.
	 */
	public int getPaddingBottom()
	{
		return __HeaderImplementation.getPaddingBottom();
	}

	/**
	 * Sets the bottom padding of the header.
	 */
	public void setPaddingBottom(int value)
	{
		setPaddingBottom(1, value);
	}

	public void setPaddingBottom(int unit, int value)
	{
		int pixelValue = (int)java.lang.Math.round(APIHelpers.toPixelUnits(unit, value));
		__HeaderImplementation.setPaddingBottom(pixelValue);
	}
}
