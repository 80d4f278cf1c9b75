package com.lorvotor.controls;

import android.content.Context;

public abstract class GridBarcodeView extends BarcodeView 
{

	
	/**
	 * Same object passed to the base constructor, kept under its grid type so the accessors below
	 * need no cast.
	 */
	private XamGridBarcodeImplementation __XamGridBarcodeImplementation;

	/**
		The foreground style to apply to the barcode bars if the barcode encoding type supports multiple-color bars. 
	*/
	public BarsFillMode getBarsFillMode() 
	{
		return __XamGridBarcodeImplementation.getBarsFillMode();
	}

	public void setBarsFillMode(BarsFillMode value)
	{
		__XamGridBarcodeImplementation.setBarsFillMode(value);
	}

	/**
		Returns the width-to-height ratio of barcode bars which do not directly allow control of these properties. 
	*/ 
	public double getWidthToHeightRatio() 
	{
		return __XamGridBarcodeImplementation.getWidthToHeightRatio();
	}


	/**
			Sets the width-to-height ratio of barcode bars which do not directly allow control of these properties.
	*/ 
	public void setWidthToHeightRatio(double value)
	{
		__XamGridBarcodeImplementation.setWidthToHeightRatio(value);
	}

	
	/**
		Returns the "x" dimension size of barcode bars which do not directly allow control of these properties (width of the smallest bar or element of the barcode). 
	*/ 
	public double getXDimension() 
	{
		return __XamGridBarcodeImplementation.getXDimension();
	}


	/**
	Sets the "X" dimension size of barcode bars which do not directly allow control of these properties.
    */ 
	public void setXDimension(double value)
	{
		__XamGridBarcodeImplementation.setXDimension(value);
	}

	/**
	 * Every accessor dereferences the implementation without a check, so it must not be null.
	 */
	GridBarcodeView(Context context, XamGridBarcodeImplementation implementation)
	{
		super(context, implementation);
		__XamGridBarcodeImplementation = implementation;
	}

	
	/** Serializes rendered visuals into string.
	** @nodoc 
	*/ 
	public String exportSerializedVisualData()
	{
		// Returns the implementation's serialization unchanged; this view adds nothing of its own.
		return __XamGridBarcodeImplementation.exportSerializedVisualData();
	}
}
