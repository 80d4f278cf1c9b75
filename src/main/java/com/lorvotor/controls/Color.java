/*
 * Holds a colour as four signed bytes and converts it to and from text. setColorString parses the
 * text into a packed ARGB int and splits it with unsigned shifts. getColorString masks each byte
 * back to 0..255.
 */
package com.lorvotor.controls;

/**
 * A colour of four byte channels. As in the drawing APIs it stands for, a channel byte is read as
 * 0 to 255, so (byte)-1 means 255. The colour string is "#AARRGGBB" when read; when set it may
 * also be "#RRGGBB", "rgb(r,g,b)", "rgba(r,g,b,alpha 0..1)" or a colour name.
 */
class Color
{
	private byte _a;
	private byte _r;
	private byte _g;
	private byte _b;

	public Color()
	{
	}

	public static Color fromArgb(byte a, byte r, byte g, byte b)
	{
		Color c = new Color();
		c._a = a;
		c._r = r;
		c._g = g;
		c._b = b;
		return c;
	}

	public byte setA(byte value)
	{
		_a = value;
		return value;
	}

	public byte getA()
	{
		return _a;
	}

	public byte setR(byte value)
	{
		_r = value;
		return value;
	}

	public byte getR()
	{
		return _r;
	}

	public byte setG(byte value)
	{
		_g = value;
		return value;
	}

	public byte getG()
	{
		return _g;
	}

	public byte setB(byte value)
	{
		_b = value;
		return value;
	}

	public byte getB()
	{
		return _b;
	}

	public String setColorString(String value)
	{
		int argb = parse(value);
		// For example, "#336699" has six hex digits, so parse sets alpha to FF. That gives A=FF,
		// R=33, G=66 and B=99, and getColorString then returns "#FF336699".
		_a = (byte)(argb >>> 24);
		_r = (byte)(argb >>> 16);
		_g = (byte)(argb >>> 8);
		_b = (byte)argb;
		return value;
	}

	public String getColorString()
	{
		return String.format("#%02X%02X%02X%02X", _a & 0xFF, _r & 0xFF, _g & 0xFF, _b & 0xFF);
	}

	private static int parse(String value)
	{
		// Lower-casing lets colour names and hex digits match in any case.
		String s = value.trim().toLowerCase(java.util.Locale.ROOT);
		if (s.startsWith("#"))
		{
			String hex = s.substring(1);
			// The text is parsed before its length is checked, so non-hex text throws
			// NumberFormatException rather than the argument exception below.
			long v = Long.parseLong(hex, 16);
			if (hex.length() == 6)
			{
				v |= 0xFF000000L;
			}
			else if (hex.length() != 8)
			{
				throw new IllegalArgumentException("Unknown color: " + value);
			}
			return (int)v;
		}
		if (s.startsWith("rgb"))
		{
			String[] parts = s.substring(s.indexOf('(') + 1, s.lastIndexOf(')')).split(",");
			// Without a fourth part the colour is opaque. An alpha of 0.5 gives 127.5, which
			// rounds to 128.
			int alpha = parts.length > 3 ? (int)Math.round(Double.parseDouble(parts[3].trim()) * 255) : 255;
			return (alpha << 24) | (Integer.parseInt(parts[0].trim()) << 16) | (Integer.parseInt(parts[1].trim()) << 8) | Integer.parseInt(parts[2].trim());
		}
		// Text that is neither hex nor rgb must be one of the names registered below.
		Integer named = NAMES.get(s);
		if (named == null)
		{
			throw new IllegalArgumentException("Unknown color: " + value);
		}
		return named;
	}

	private static final java.util.HashMap<String, Integer> NAMES = new java.util.HashMap<String, Integer>();
	static
	{
		NAMES.put("transparent", 0x00FFFFFF);
		NAMES.put("black", 0xFF000000);
		NAMES.put("white", 0xFFFFFFFF);
		NAMES.put("blue", 0xFF0000FF);
	}
}
