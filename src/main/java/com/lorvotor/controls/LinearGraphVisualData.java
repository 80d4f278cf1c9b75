/*
 * Holds the drawable parts of a linear graph (four optional primitive paths, a scale, lists of
 * scale labels, tickmarks and ranges, a tooltip, a name and a viewport rectangle) and processes
 * them as one unit. scaleByViewport hands the viewport to each present path and list item so path
 * coordinates end up in pixels. scaleFromDevicePixels converts the viewport size and path
 * appearances into device-independent units. serialize writes the set members as an object-literal
 * string. The reference members stay null until their setters run, and every method here skips
 * null members except the viewport, which scaleFromDevicePixels and serialize read directly.
 */
package com.lorvotor.controls;

/** @hidden 
*/
abstract class LinearGraphVisualData
{
	public LinearGraphVisualData()
	{
	}

	// Paths of the data items.
	private PrimitiveVisualData _scalePath;
	/**
	 * Returns the value it has just stored, so a call can be used inside an expression. Every
	 * setter in this class follows the same pattern.
	 */
	public PrimitiveVisualData setScalePath(PrimitiveVisualData value)
	{
		return this._scalePath = value;
	}
	public PrimitiveVisualData getScalePath()
	{
		return this._scalePath;
	}

	/**
	 * This member and the underlay and overlay paths below are handled like the scale path: each
	 * is scaled and serialized only when non-null.
	 */
	private PrimitiveVisualData _backingPath;
	public PrimitiveVisualData setBackingPath(PrimitiveVisualData value)
	{
		return this._backingPath = value;
	}
	public PrimitiveVisualData getBackingPath()
	{
		return this._backingPath;
	}

	private PrimitiveVisualData _underlayPath;
	public PrimitiveVisualData setUnderlayPath(PrimitiveVisualData value)
	{
		return this._underlayPath = value;
	}
	public PrimitiveVisualData getUnderlayPath()
	{
		return this._underlayPath;
	}

	private PrimitiveVisualData _overlayPath;
	public PrimitiveVisualData setOverlayPath(PrimitiveVisualData value)
	{
		return this._overlayPath = value;
	}
	public PrimitiveVisualData getOverlayPath()
	{
		return this._overlayPath;
	}

	private LinearScaleVisualData _scale;
	public LinearScaleVisualData setScale(LinearScaleVisualData value)
	{
		return this._scale = value;
	}
	public LinearScaleVisualData getScale()
	{
		return this._scale;
	}

	// ScaleLabels
	private LinearGraphScaleLabelVisualDataList _scaleLabels;
	public LinearGraphScaleLabelVisualDataList setScaleLabels(LinearGraphScaleLabelVisualDataList value)
	{
		return this._scaleLabels = value;
	}
	public LinearGraphScaleLabelVisualDataList getScaleLabels()
	{
		return this._scaleLabels;
	}

	// ScaleTickmarks
	private LinearGraphScaleTickmarkVisualDataList _scaleTickmarks;
	public LinearGraphScaleTickmarkVisualDataList setScaleTickmarks(LinearGraphScaleTickmarkVisualDataList value)
	{
		return this._scaleTickmarks = value;
	}
	public LinearGraphScaleTickmarkVisualDataList getScaleTickmarks()
	{
		return this._scaleTickmarks;
	}

	// Ranges
	private LinearGraphRangeVisualDataList _ranges;
	public LinearGraphRangeVisualDataList setRanges(LinearGraphRangeVisualDataList value)
	{
		return this._ranges = value;
	}
	public LinearGraphRangeVisualDataList getRanges()
	{
		return this._ranges;
	}

	// ToolTip
	private LinearGraphToolTipVisualData _toolTip;
	public LinearGraphToolTipVisualData setToolTip(LinearGraphToolTipVisualData value)
	{
		return this._toolTip = value;
	}
	public LinearGraphToolTipVisualData getToolTip()
	{
		return this._toolTip;
	}

	private String _name;
	/**
	 * serialize writes the name exactly as given between single quotes, and only when it is
	 * non-null.
	 */
	public String setName(String value)
	{
		return this._name = value;
	}
	public String getName()
	{
		return this._name;
	}
	
	// Size of the whole control in relative (pixel) units.
	private Rect _viewport;
	/**
	 * The viewport must be set before scaleFromDevicePixels or serialize runs, because both read
	 * its fields without a null check. scaleByViewport only passes it on to each path.
	 */
	public Rect setViewport(Rect value)
	{
		return this._viewport = value;
	}
	public Rect getViewport()
	{
		return this._viewport;
	}

	// Scale all the paths found in this object given the current viewport so that the path coordinates will end up in pixel units.
	public void scaleByViewport()
	{
		// Scale the scale path.
		if (this.getScalePath() != null)
		{
			// Each single path is scaled with the same viewport object, and absent paths are
			// skipped.
			this.getScalePath().scaleByViewport(this.getViewport());

		}

		if (this.getBackingPath() != null)
		{
			this.getBackingPath().scaleByViewport(this.getViewport());

		}

		if (this.getUnderlayPath() != null)
		{
			this.getUnderlayPath().scaleByViewport(this.getViewport());

		}

		if (this.getOverlayPath() != null)
		{
			this.getOverlayPath().scaleByViewport(this.getViewport());

		}

		// Scale label paths.
		if (this.getScaleLabels() != null)
		{
			// Each label item scales itself as a whole. In contrast, tickmark and range items
			// below only have their tick or range path scaled, and a null path is skipped.
			IEnumerator__1<LinearGraphScaleLabelVisualData> scaleLabels = this.getScaleLabels().getEnumerator();
			while (scaleLabels.moveNext())
			{
				LinearGraphScaleLabelVisualData scaleLabelVisualData = scaleLabels.getCurrent();
				// Scale each label path.
				scaleLabelVisualData.scaleByViewport(this.getViewport());

			}

		}

		// Scale the scale tickmark paths.
		if (this.getScaleTickmarks() != null)
		{
			// Only the tick path of each tickmark item is touched here; the rest of the item is
			// left as it is.
			IEnumerator__1<LinearGraphScaleTickmarkVisualData> scaleTickmarks = this.getScaleTickmarks().getEnumerator();
			while (scaleTickmarks.moveNext())
			{
				LinearGraphScaleTickmarkVisualData scaleTickmarkVisualData = scaleTickmarks.getCurrent();
				// Scale each tick path.
				if (scaleTickmarkVisualData.getTickPath() != null)
				{
					// Scale the tick path.
					scaleTickmarkVisualData.getTickPath().scaleByViewport(this.getViewport());

				}

			}

		}

		// Scale the ranges paths.
		if (this.getRanges() != null)
		{
			IEnumerator__1<LinearGraphRangeVisualData> ranges = this.getRanges().getEnumerator();
			while (ranges.moveNext())
			{
				LinearGraphRangeVisualData rangeVisualData = ranges.getCurrent();
				// Range items without a path are skipped rather than passed a viewport.
				if (rangeVisualData.getRangePath() != null)
					rangeVisualData.getRangePath().scaleByViewport(this.getViewport());

			}

		}

	}

	/**
	 * Converts incoming device pixel values to device independent units.
	 * 
	 * @param options The options object containing relevant density related information to help with the transformation
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		// Only height and width are converted from pixel units; left and top keep their incoming
		// values. The getter is called again for every access, so the viewport must not be null.
		getViewport().setHeight(DeviceUtils.fromPixelUnits(getViewport()._height));
		getViewport().setWidth(DeviceUtils.fromPixelUnits(getViewport()._width));

		if (getBackingPath() != null)
		{
			// For the single paths only their appearance is converted, using the density options,
			// and path geometry is not touched here. The three lists convert themselves through
			// their own scaleFromDevicePixels.
			getBackingPath().getAppearance().scaleFromDevicePixels(options);
		}

		if (getScalePath() != null)
		{
			getScalePath().getAppearance().scaleFromDevicePixels(options);
		}

		if (getUnderlayPath() != null)
		{
			getUnderlayPath().getAppearance().scaleFromDevicePixels(options);
		}
		if (getOverlayPath() != null)
		{
			getOverlayPath().getAppearance().scaleFromDevicePixels(options);
		}

		if (getScaleLabels() != null)
		{
			getScaleLabels().scaleFromDevicePixels(options);
		}

		if (getScaleTickmarks() != null)
		{
			getScaleTickmarks().scaleFromDevicePixels(options);
		}

		if (getRanges() != null)
		{
			getRanges().scaleFromDevicePixels(options);
		}
	}

	    // Serializes the current object using an JSON language format.
	    // 
	    public String serialize () {
	        // Builds the object literal key by key, in a fixed order: the four paths, labels,
	        // tickmarks, ranges, name, tooltip, then the viewport. Keys are unquoted. For example,
	        // with only the name g and a viewport set, the lines are {, then name: 'g', then ,
	        // viewport: {left: …, top: …, width: …, height: …}, and finally }.
	        IGStringBuilder sb = new IGStringBuilder();

	        sb.appendLine("{");

	        // True means no member has been written yet. The first member present clears it and
	        // writes no separator, and every later member is prefixed with ", ".
	        boolean needsComma = true;

	        if (this.getScalePath() != null) {
	            sb.append("scalePath: ");
	            sb.appendLine(getScalePath().serialize());
	            // The scale path is always the first candidate, so it only needs to clear the flag
	            // and never writes a separator.
	            needsComma = false;
	        }

	        if (this.getBackingPath() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("backingPath: ");
	            sb.appendLine(getBackingPath().serialize());
	        }

	        if (this.getUnderlayPath() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("underlayPath: ");
	            sb.appendLine(getUnderlayPath().serialize());
	        }

	        if (this.getOverlayPath() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("overlayPath: ");
	            sb.appendLine(getOverlayPath().serialize());
	        }

	        if (this.getScaleLabels() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("scaleLabels: [");
	            // first does the same job inside the array: items are separated by ", " and each
	            // one ends its line. An empty list still produces "scaleLabels: [" followed by
	            // "]".
	            boolean first = true;
	            IEnumerator__1<LinearGraphScaleLabelVisualData> scaleLabels = this.getScaleLabels().getEnumerator();
	            while (scaleLabels.moveNext()) {
	                LinearGraphScaleLabelVisualData scaleLabelVisualData = scaleLabels.getCurrent();
	                if (first) {
	                    first = false;
	                } else {
	                    sb.append (", ");
	                }

	                sb.appendLine(scaleLabelVisualData.serialize());
	            }
	            sb.appendLine("]");
	        }

	        if (this.getScaleTickmarks() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("scaleTickmarks: [");
	            boolean first = true;
	            IEnumerator__1<LinearGraphScaleTickmarkVisualData> scaleTickmarks = this.getScaleTickmarks().getEnumerator();
	            while (scaleTickmarks.moveNext()) {
	                LinearGraphScaleTickmarkVisualData scaleTickmarkVisualData = scaleTickmarks.getCurrent();
	                if (first) {
	                    first = false;
	                } else {
	                    sb.append(", ");
	                }

	                sb.appendLine(scaleTickmarkVisualData.serialize());
	            }
	            sb.appendLine("]");
	        }

	        if (this.getRanges() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("ranges: [");
	            boolean first = true;
	            IEnumerator__1<LinearGraphRangeVisualData> ranges = this.getRanges().getEnumerator();
	            while (ranges.moveNext()) {
	                LinearGraphRangeVisualData rangeVisualData = ranges.getCurrent();
	                if (first) {
	                    first = false;
	                } else {
	                    sb.append(", ");
	                }

	                sb.appendLine(rangeVisualData.serialize());
	            }
	            sb.appendLine("]");
	        }
	        if (this.getName() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            sb.append("name: '");
	            sb.append(this.getName());
	            sb.appendLine("'");
	        }
	        if (this.getToolTip() != null) {
	            if (needsComma)
	                needsComma = false;
	            else
	                sb.append(", ");

	            // Unlike the other members, the tooltip is appended without a line break, so the
	            // viewport's separator follows on the same line.
	            sb.append("toolTip: ");			
	            sb.append(this.getToolTip().serialize());

	        }

	        // The viewport is always written, and it is written last. If no other member was set,
	        // it gets no leading separator.
	        if (needsComma) {
	            needsComma = false;
	        } else {
	            sb.append(", ");
	        }
	        // serializing the viewport here!
	        sb.append("viewport: {");			
	        String s1 = "left: ";
	        // The four rectangle fields are read directly from the viewport and joined with
	        // StringHelper.add, in the order left, top, width, height.
	        s1 = StringHelper.add(s1, Double.valueOf(getViewport()._left));
	        s1 = StringHelper.add(s1, ", top: ");
	        s1 = StringHelper.add(s1, Double.valueOf(getViewport()._top));
	        s1 = StringHelper.add(s1, ", width: ");
	        s1 = StringHelper.add(s1, Double.valueOf(getViewport()._width));
	        s1 = StringHelper.add(s1, ", height: ");
	        s1 = StringHelper.add(s1, Double.valueOf(getViewport()._height));

	        sb.append(s1);
	        sb.appendLine("}");

	        sb.append("}");

	        String text = sb.toString();

	        return text;
	    }	
}
