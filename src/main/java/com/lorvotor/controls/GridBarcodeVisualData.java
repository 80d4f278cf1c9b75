/*
 * Holds up to two primitive visuals for a grid barcode, the figures path and its rectangle, and
 * works with the viewport inherited from the base visual data. scaleByViewport rescales whichever
 * primitives are set against that viewport, and serialize writes them and the viewport into one
 * brace-delimited text block.
 */
package com.lorvotor.controls;

class GridBarcodeVisualData extends BarcodeVisualData
{

	/**
	 * Returns the value it stored, so the call can be used inside an assignment expression.
	 */
	public PrimitiveVisualData setFiguresPath(PrimitiveVisualData value)
	{
		_figuresPath = value;
		return value;
	}

	private PrimitiveVisualData _figuresPath;
	public PrimitiveVisualData getFiguresPath()
	{
		return _figuresPath;
	}


	public PrimitiveVisualData setFiguresPathRect(PrimitiveVisualData value)
	{
		_figuresPathRect = value;
		return value;
	}

	private PrimitiveVisualData _figuresPathRect;
	public PrimitiveVisualData getFiguresPathRect()
	{
		return _figuresPathRect;
	}


	/**
	 * A primitive that was never set is skipped, so scaling works with either, both or neither
	 * present.
	 */
	public void scaleByViewport()
	{
		if (getFiguresPath() != null)
			getFiguresPath().scaleByViewport(getViewport());
		if (getFiguresPathRect() != null)
			getFiguresPathRect().scaleByViewport(getViewport());
	}

	public String serialize()
	{
		IGStringBuilder stringBuilder = new IGStringBuilder();

		stringBuilder.appendLine("{");

		// Records whether a figure entry has been written, so ", " goes only between entries and
		// the viewport entry gets no leading comma when both figures are null.
		boolean primitivesAdded = false;
		if (getFiguresPath() != null)
		{
			stringBuilder.append("figuresPath: ");
			stringBuilder.appendLine(getFiguresPath().serialize());
			primitivesAdded = true;
		}

		if (getFiguresPathRect() != null)
		{
			if (primitivesAdded)
			{
				stringBuilder.append(", ");
			}

			stringBuilder.append("figuresPathRect: ");
			stringBuilder.appendLine(getFiguresPathRect().serialize());
			primitivesAdded = true;
		}

		if (primitivesAdded)
			stringBuilder.append(", ");
		stringBuilder.append("viewport: {");
		// Joins the labels and the four viewport fields in the order left, top, width, height
		// through nested StringHelper.add calls, innermost first.
		stringBuilder.append(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("left: ",
				getViewport()._left), ", top: "), getViewport()._top), ", width: "),
				getViewport()._width), ", height: "), getViewport()._height));
		stringBuilder.appendLine("}");

		stringBuilder.appendLine("}");

		return stringBuilder.toString();
	}
}
