/*
 * Colour arithmetic on unsigned channel values. It blends two colours linearly, and it lightens a
 * colour through an HSL round trip that changes only the lightness.
 */
package com.lorvotor.controls;

class ColorUtil
{
	/**
	 * Blends each channel linearly, so ratio 0 gives minimum and 1 gives maximum.
	 */
	public static Color getInterpolation(Color minimum, double ratio, Color maximum, InterpolationMode mode)
	{
		return Color.fromArgb(
			blend(minimum.getA(), ratio, maximum.getA()),
			blend(minimum.getR(), ratio, maximum.getR()),
			blend(minimum.getG(), ratio, maximum.getG()),
			blend(minimum.getB(), ratio, maximum.getB()));
	}

	private static byte blend(byte minimum, double ratio, byte maximum)
	{
		// Masking reads the signed bytes as 0..255, and results are clamped after rounding. From 0
		// to 200, a ratio of 0.25 gives 50, while 1.5 gives 300, which is clamped to 255.
		double min = minimum & 0xFF;
		double max = maximum & 0xFF;
		long v = Math.round(min + (max - min) * ratio);
		return (byte)Math.max(0, Math.min(255, v));
	}

	/**
	 * Moves the lightness (HSL) toward white by the fraction percentage, or toward black when it is
	 * negative; alpha is kept.
	 */
	public static Color getLightened(Color color, double percentage)
	{
		double r = (color.getR() & 0xFF) / 255.0;
		double g = (color.getG() & 0xFF) / 255.0;
		double b = (color.getB() & 0xFF) / 255.0;
		double max = Math.max(r, Math.max(g, b));
		double min = Math.min(r, Math.min(g, b));
		double l = (max + min) / 2;
		double h = 0;
		double s = 0;
		if (max != min)
		{
			double d = max - min;
			s = l > 0.5 ? d / (2 - max - min) : d / (max + min);
			if (max == r)
			{
				h = (g - b) / d + (g < b ? 6 : 0);
			}
			else if (max == g)
			{
				h = (b - r) / d + 2;
			}
			else
			{
				h = (r - g) / d + 4;
			}
			h /= 6;
		}
		// A positive percentage closes part of the gap to 1, and a negative one scales toward 0.
		// Lightness 0.4 becomes 0.7 at 0.5 and 0.2 at -0.5.
		l = percentage >= 0 ? l + (1 - l) * percentage : l + l * percentage;
		l = Math.max(0, Math.min(1, l));
		// A grey has no saturation, so all three channels take the new lightness.
		if (s == 0)
		{
			r = g = b = l;
		}
		else
		{
			double q = l < 0.5 ? l * (1 + s) : l + s - l * s;
			double p = 2 * l - q;
			r = hueToRgb(p, q, h + 1.0 / 3);
			g = hueToRgb(p, q, h);
			b = hueToRgb(p, q, h - 1.0 / 3);
		}
		// Values above 127 wrap to negative bytes, which an & 0xFF read turns back into 0..255.
		return Color.fromArgb(color.getA(), (byte)Math.round(r * 255), (byte)Math.round(g * 255), (byte)Math.round(b * 255));
	}

	private static double hueToRgb(double p, double q, double t)
	{
		// Hue is wrapped into 0..1 so that the thirds added for red and taken away for blue stay
		// on the colour circle.
		if (t < 0)
		{
			t += 1;
		}
		if (t > 1)
		{
			t -= 1;
		}
		if (t < 1.0 / 6)
		{
			return p + (q - p) * 6 * t;
		}
		if (t < 1.0 / 2)
		{
			return q;
		}
		if (t < 2.0 / 3)
		{
			return p + (q - p) * (2.0 / 3 - t) * 6;
		}
		return p;
	}
}
