package com.lorvotor.controls;

class VisualDataSerializer
{
	/**
	 * Writes a rectangle as the visual data write viewports: "{ left: , top: , width: , height: }";
	 * null gives "null".
	 */
	public static String serialize(Rect rect)
	{
		if (rect == null)
		{
			return "null";
		}
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
			"{ left: ", rect._left), ", top: "), rect._top), ", width: "), rect._width), ", height: "), rect._height), " }");
	}
}
