package com.lorvotor.controls;

import java.nio.charset.Charset;

/**
 * C#'s text Encoding over a Java Charset. Characters the charset lacks become '?'.
 */
public class Encoding
{
	private Charset _charset;

	private Encoding(Charset charset)
	{
		this._charset = charset;
	}

	/**
	 * The encoding with the given name, or null when this platform has none by that name.
	 */
	public static Encoding getEncoding(String name)
	{
		try
		{
			return new Encoding(Charset.forName(name));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	public byte[] getBytes(String s)
	{
		return s.getBytes(this._charset);
	}
}
