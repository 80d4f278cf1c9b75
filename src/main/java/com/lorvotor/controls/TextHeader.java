package com.lorvotor.controls;

/**
 * A class used for text header cells. 
 */
public class TextHeader extends Header 
{
	TextHeaderImplementation getImplementation()
	{
		return __TextHeaderImplementation;
	}
	
	private TextHeaderImplementation __TextHeaderImplementation;

	/**
	 * Initializes an instance of *{@link TextHeader}*. 
	 */
	public TextHeader()
	{
		this(new TextHeaderImplementation());
	}

	/**
	 * Package-private so a subtype can supply its own implementation.
	 */
	TextHeader( TextHeaderImplementation implementation)
	{
		super(implementation);
		this.__TextHeaderImplementation = implementation;
	}
}
