/*
 * Public image column that keeps the typed implementation given to its constructor and forwards
 * the image stretch option to it. The no-argument constructor creates a fresh implementation.
 */
package com.lorvotor.controls;

public class ImageColumn extends Column
{
	private ImageColumnImplementation __ImageColumnImplementation;
	ImageColumnImplementation getImplementation()
	{
		return __ImageColumnImplementation;
	}
	
	public ImageColumn()
	{
		this(new ImageColumnImplementation());
	}

	ImageColumn(ImageColumnImplementation implementation)
	{
		super(implementation);
		__ImageColumnImplementation = implementation;
	}

	public ImageStretchOptions getImageStretchOption()
	{
		return __ImageColumnImplementation.getImageStretchOption();
	}
	public void setImageStretchOption(ImageStretchOptions value)
	{
		__ImageColumnImplementation.setImageStretchOption(value);
	}

}
