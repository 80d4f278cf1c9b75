/*
 * Turns brushes, colours, text blocks and shapes into the plain values of the visual-data records,
 * with brushes written as text in an object-literal form. fromBrush covers a null brush, a
 * gradient brush and any other brush read as solid. fromTextElement and fromShape both rely on it
 * for their colours.
 */
package com.lorvotor.controls;

/**
 * Reads the appearance of shapes, text and brushes into visual data.
 */
class AppearanceHelper
{
	/**
	 * The brush written as visual data: null, { type: "solid", color } or
	 * { type: "linearGradient", startX, startY, endX, endY, useCustomDirection, stops }, colours as
	 * "#AARRGGBB".
	 */
	public static String fromBrush(Brush brush)
	{
		if (brush == null)
		{
			return "null";
		}
		// The cast takes every brush flagged as gradient to be a LinearGradientBrush; another
		// gradient kind would throw ClassCastException here.
		if (brush.isGradient)
		{
			LinearGradientBrush gradient = (LinearGradientBrush)brush;
			IGStringBuilder sb = new IGStringBuilder();
			sb.append("{ type: \"linearGradient\", ");
			sb.append(StringHelper.add(StringHelper.add("startX: ", gradient.startX), ", "));
			sb.append(StringHelper.add(StringHelper.add("startY: ", gradient.startY), ", "));
			sb.append(StringHelper.add(StringHelper.add("endX: ", gradient.endX), ", "));
			sb.append(StringHelper.add(StringHelper.add("endY: ", gradient.endY), ", "));
			sb.append("useCustomDirection: " + (gradient.useCustomDirection ? "true" : "false") + ", ");
			sb.append("stops: [");
			for (int i = 0; i < gradient.gradientStops.length; i++)
			{
				// A separator goes before every stop but the first, so two stops give "[{ ... }, {
				// ... }]" and no stops give "[]".
				if (i != 0)
				{
					sb.append(", ");
				}
				GradientStop stop = gradient.gradientStops[i];
				sb.append(StringHelper.add(StringHelper.add("{ offset: ", stop.offset), ", color: " + fromColor(stop.getColor()) + " }"));
			}
			sb.append("] }");
			return sb.toString();
		}
		return "{ type: \"solid\", color: " + fromColor(brush.getColor()) + " }";
	}

	private static String fromColor(Color color)
	{
		// The colour text is quoted, while a null colour gives the unquoted word null, in the same
		// way as a null brush.
		return color == null ? "null" : "\"" + color.getColorString() + "\"";
	}

	public static LabelAppearanceData fromTextElement(TextBlock text, FontInfo font)
	{
		LabelAppearanceData data = new LabelAppearanceData();
		data.setText(text.getText());
		data.setTextColor(fromBrush(text.getFill()));
		data.setIsVisible(text.getVisibility() == Visibility.VISIBLE);
		data.setOpacity(text.getOpacity());
		// Without font info, the font family and size keep whatever the new LabelAppearanceData
		// starts with.
		if (font != null)
		{
			data.setFontFamily(font.getFontFamily());
			data.setFontSize(font.getFontSize());
		}
		return data;
	}

	static PrimitiveAppearanceData fromShape(Shape shape)
	{
		PrimitiveAppearanceData data = new PrimitiveAppearanceData();
		data.setFill(fromBrush(shape.getFill()));
		data.setStroke(fromBrush(shape.getStroke()));
		data.setStrokeThickness(shape.getStrokeThickness());
		data.setIsVisible(shape.getVisibility() == Visibility.VISIBLE);
		data.setOpacity(shape.getOpacity());
		return data;
	}
}
