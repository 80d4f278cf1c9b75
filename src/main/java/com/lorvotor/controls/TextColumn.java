package com.lorvotor.controls;

/**
 * Configures how data is displayed for a column.
 */
public class TextColumn extends Column 
{
    TextColumnImplementation getImplementation()
    {
    	return __TextColumnImplementation;
    }
	private TextColumnImplementation __TextColumnImplementation;

    /**
     * Initializes a new instance of the {@link TextColumn} class.
     */
    public TextColumn()
	{
		this(new TextColumnImplementation());
	}

	TextColumn(TextColumnImplementation implementation)
	{
		super(implementation);
		this.__TextColumnImplementation = implementation;
	}

    /**
     * Gets or sets a value indicating the format that is 
     * applied to the column values when they are 
     * converted to a string.
     */
	public String getFormatString()
	{
		return getImplementation().getFormatString();
	}
	
	/**
	 * Stored on the implementation. This wrapper holds no state of its own.
	 */
	public void setFormatString(String value)
	{
		getImplementation().setFormatString(value);
	}
}
