/*
 * Wraps a java.lang.StringBuilder: append and appendLine pass each value through StringHelper.add
 * with an empty prefix, while insert writes the string as given.
 */
package com.lorvotor.controls;

/**
 * C#'s StringBuilder. Appended values read as C# writes them (see StringHelper.add).
 */
public class IGStringBuilder
{
	private StringBuilder _sb = new StringBuilder();

	public IGStringBuilder append(Object value)
	{
		this._sb.append(StringHelper.add("", value));
		return this;
	}

	public IGStringBuilder appendLine(Object value)
	{
		// Each line ends with a single newline character.
		this._sb.append(StringHelper.add("", value)).append('\n');
		return this;
	}

	public IGStringBuilder insert(int index, String value)
	{
		this._sb.insert(index, value);
		return this;
	}

	@Override
	public String toString()
	{
		return this._sb.toString();
	}
}
