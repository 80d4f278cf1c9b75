package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

/**
 * Represents the base class from which BarcodeView classes inherit.
 */
public abstract class BarcodeView extends View
{
	/**
	 * Subclasses in this package pass the implementation that every property below reads and
	 * writes. It must not be null, since no member checks it.
	 */
	BarcodeView(Context context, XamBarcodeImplementation implementation)
	{
		super(context);
		_implementation = implementation;
	}

	/**
	 * Gets the label font family.
	 *
	 * @return String
	 */
	public String getLabelFontFamily()
	{
		// When no font is set, the getters report the values of FontUtil.getDefaultFont() without
		// storing that font on the implementation.
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		return fontInfo.getFontFamily();
	}

	/**
	 * Sets the label font family.
	 *
	 * @param value
	 */
	public void setLabelFontFamily(String value)
	{
		// Each font setter follows the same steps: take the current font or the default, change
		// one field, then hand setFont the result of FontUtil.copyFontInfo. When a font is already
		// set, the object returned by getFont is itself changed before setFont is called.
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		fontInfo.setFontFamily(value);
		_implementation.setFont(FontUtil.copyFontInfo(fontInfo));
	}

	/**
	 * Gets the label text size.
	 *
	 * @return double
	 */
	public double getLabelTextSize()
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		return fontInfo.getFontSize();
	}

	/**
	 * Sets the label text size.
	 *
	 * @param value
	 */
	public void setLabelTextSize(double value)
	{
		// A plain number is taken in scaled pixels (COMPLEX_UNIT_SP).
		setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, value);
	}

	/**
	 * Sets the label text size with the specified <code>unit</code>. Valid units
	 * are listed below:
	 * <ul>
	 * <li>{@link TypedValue#COMPLEX_UNIT_PX}</li>
	 * <li>{@link TypedValue#COMPLEX_UNIT_DIP}</li>
	 * <li>{@link TypedValue#COMPLEX_UNIT_SP}</li>
	 * <li>{@link TypedValue#COMPLEX_UNIT_PT}</li>
	 * <li>{@link TypedValue#COMPLEX_UNIT_IN}</li>
	 * <li>{@link TypedValue#COMPLEX_UNIT_MM}</li>
	 * </ul>
	 *
	 * @param unit
	 * @param value
	 */
	public void setLabelTextSize(int unit, double value)
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		// The size is stored in pixels, so getLabelTextSize returns the converted pixel value, not
		// the number and unit passed here.
		fontInfo.setFontSize(APIHelpers.toPixelUnits(unit, value));
		_implementation.setFont(FontUtil.copyFontInfo(fontInfo));
	}

	/**
	 * Gets the label typeface.
	 *
	 * @return Typeface
	 */
	public Typeface getLabelTypeface()
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		// The stored typeface is returned cast to the platform Typeface type.
		return (Typeface) fontInfo.getTypeFace();
	}

	/**
	 * Sets the label typeface.
	 *
	 * @param value
	 */
	public void setLabelTypeface(Typeface value)
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		fontInfo.setTypeFace(value);
		_implementation.setFont(FontUtil.copyFontInfo(fontInfo));
	}

	/**
	 * Gets the label font style.
	 *
	 * @return int
	 */
	public int getLabelFontStyle()
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		// The style is derived from the font by DVAPIConverters.getFontStyle, and
		// setLabelFontStyle writes it back through DVAPIConverters.setFontStyle.
		return DVAPIConverters.getFontStyle(fontInfo);
	}

	/**
	 * Sets the label font style.
	 *
	 * @param value
	 */
	public void setLabelFontStyle(int value)
	{
		FontInfo fontInfo = _implementation.getFont();
		if (fontInfo == null)
		{
			fontInfo = FontUtil.getDefaultFont();
		}

		DVAPIConverters.setFontStyle(value, fontInfo);
		_implementation.setFont(FontUtil.copyFontInfo(fontInfo));
	}

	/**
	 * Gets the label brush.
	 *
	 * @return com.lorvotor.graphics.Brush
	 */
	public com.lorvotor.graphics.Brush getLabelBrush()
	{
		// Brushes pass between the public and internal types through APIConverters.convertBrush,
		// in the getters and the setters alike.
		return APIConverters.convertBrush(_implementation.getFontBrush());
	}

	/**
	 * Sets the label brush.
	 *
	 * @param value
	 */
	public void setLabelBrush(com.lorvotor.graphics.Brush value)
	{
		_implementation.setFontBrush(APIConverters.convertBrush(value));
	}

	/**
	 * Returns whether the control is a valid barcode
	 *
	 * @return boolean
	 */
	public boolean getIsValid()
	{
		return _implementation.getIsValid();
	}

	/**
	 * Gets the control's backing brush
	 *
	 * @return com.lorvotor.graphics.Brush
	 */
	public com.lorvotor.graphics.Brush getBackingBrush()
	{
		return APIConverters.convertBrush(_implementation.getBackingBrush());
	}

	/**
	 * Sets the control's backing brush
	 *
	 * @param value
	 */
	public void setBackingBrush(com.lorvotor.graphics.Brush value)
	{
		_implementation.setBackingBrush(APIConverters.convertBrush(value));
	}

	/**
	 * Gets the control's backing outline
	 *
	 * @return com.lorvotor.graphics.Brush
	 */
	public com.lorvotor.graphics.Brush getBackingOutline()
	{
		return APIConverters.convertBrush(_implementation.getBackingOutline());
	}

	/**
	 * Sets the control's backing outline
	 *
	 * @param value
	 */
	public void setBackingOutline(com.lorvotor.graphics.Brush value)
	{
		_implementation.setBackingOutline(APIConverters.convertBrush(value));
	}

	/**
	 * Gets the control's backing stroke thickness
	 *
	 * @return double
	 */
	public double getBackingStrokeThickness()
	{
		return _implementation.getBackingStrokeThickness();
	}

	/**
	 * Sets the control's backing stroke thickness
	 *
	 * @param value
	 */
	public void setBackingStrokeThickness(double value)
	{
		_implementation.setBackingStrokeThickness(value);
	}

	/**
	 * Gets the control's bar brush
	 *
	 * @return com.lorvotor.graphics.Brush
	 */
	public com.lorvotor.graphics.Brush getBarBrush()
	{
		return APIConverters.convertBrush(_implementation.getBarBrush());
	}

	/**
	 * Sets the control's bar brush
	 *
	 * @param value
	 */
	public void setBarBrush(com.lorvotor.graphics.Brush value)
	{
		_implementation.setBarBrush(APIConverters.convertBrush(value));
	}

	/**
	 * Returns the text used to create the barcode
	 *
	 * @return String
	 */
	public String getData()
	{
		return _implementation.getData();
	}

	/**
	 * Sets the text used to create the barcode
	 *
	 * @param value
	 */
	public void setData(String value)
	{
		_implementation.setData(value);
	}

	/**
	 * Returns the errorMessage property value.
	 *
	 * @return String
	 */
	public String getErrorMessageText()
	{
		return _implementation.getErrorMessageText();
	}

	/**
	 * Sets the errorMessage property value of a BarcodeView element.
	 *
	 * @param value
	 */
	public void setErrorMessageText(String value)
	{
		_implementation.setErrorMessageText(value);
	}

	/**
	 * Returns the stretch property value of a BarcodeView view.
	 *
	 * @return {@link Stretch}
	 *
	 * @see Stretch
	 */
	public Stretch getStretch()
	{
		return _implementation.getStretch();
	}

	/**
	 * Sets the stretch property value of a BarcodeView view.
	 *
	 * @param value
	 *
	 * @see Stretch
	 */
	public void setStretch(Stretch value)
	{
		_implementation.setStretch(value);
	}

	/**
     * Flushes pending updates of the view.
     */
	public void flush()
	{
		_implementation.flush();
	}

	private XamBarcodeImplementation _implementation;
}
