/*
 * Static cache of grid drawing defaults. Each getter builds its brush or font on first call and
 * then returns that same instance, so every caller shares one object that Brush and FontInfo
 * setters can change. Font sizes are converted by DeviceUtils.toFontPixelUnits at first use, and
 * the converted value is kept from then on.
 */
package com.lorvotor.controls;

class GridStyleRepository
{
    private static Brush _rowSeparatorBackgroundColor;
    public static Brush getRowSeparatorBackgroundColor()
    {
        if (_rowSeparatorBackgroundColor == null)
        {
            // The anonymous object's invoke builds and returns the brush in one expression; it
            // runs only while the field is still null.
            _rowSeparatorBackgroundColor = new Object() {
public Brush invoke()
            {
                Brush b = new Brush();
                // fromArgb takes alpha first: 255 is fully opaque, and the three equal channels
                // give a gray.
                b.setColor(Color.fromArgb((byte)255, (byte)230, (byte)230, (byte)230));
                return b;
            }
}.invoke();
        }
        return _rowSeparatorBackgroundColor;
    }

    private static Brush _textCellTextColor;
    public static Brush getTextCellTextColor()
    {
        if (_textCellTextColor == null)
        {
            _textCellTextColor = new Object() {
public Brush invoke()
            {
                Brush b = new Brush();
                // Alpha 222 of 255 over black renders text at about 87 percent opacity (222/255 ≈
                // 0.87).
                b.setColor(Color.fromArgb((byte)222, (byte)0, (byte)0, (byte)0));
                return b;
            }
}.invoke();
        }
        return _textCellTextColor;
    }

    private static FontInfo _textCellFontInfo;
    public static FontInfo getTextCellFontInfo()
    {
        if (_textCellFontInfo == null)
        {
            _textCellFontInfo = new FontInfo();
            _textCellFontInfo.setFontFamily("sans-serif");
            // Cell text is 13 and header text 12 before conversion; each is converted once and
            // then cached.
            _textCellFontInfo.setFontSize(DeviceUtils.toFontPixelUnits(13.0));
        }

        return _textCellFontInfo;
    }

    private static FontInfo _headerTextCellFontInfo;
    public static FontInfo getHeaderTextCellFontInfo()
    {
        if (_headerTextCellFontInfo == null)
        {
            _headerTextCellFontInfo = new FontInfo();
            _headerTextCellFontInfo.setFontFamily("sans-serif");
            _headerTextCellFontInfo.setFontSize(DeviceUtils.toFontPixelUnits(12.0));
        }
        return _headerTextCellFontInfo;
    }

    private static Brush _defaultSelectedBackgroundColor;
    public static Brush getDefaultSelectedBackground()
    {
        if (_defaultSelectedBackgroundColor == null)
        {
            _defaultSelectedBackgroundColor = new Brush();
            // Same lazy pattern as the others, built directly without the invoke wrapper.
            _defaultSelectedBackgroundColor.setColor(Color.fromArgb((byte)255, (byte)238, (byte)238, (byte)238));
        }
        return _defaultSelectedBackgroundColor;
    }

    private static Brush _defaultBackgroundColor;
    public static Brush getDefaultBackgroundColor()
    {
        if(_defaultBackgroundColor == null)
        {
            _defaultBackgroundColor = new Object() {
public Brush invoke()
            {
                Brush b = new Brush();
                // The default and header backgrounds are separate Brush instances, each with fill
                // "White", so changing one leaves the other unchanged.
                b.setFill("White");
                return b;
            }
}.invoke();
        }
        return _defaultBackgroundColor;
    }

    private static Brush _headerBackgroundColor;
    public static Brush getHeaderBackgroundColor()
    {
        if (_headerBackgroundColor == null)
        {
            _headerBackgroundColor = new Object() {
public Brush invoke()
            {
                Brush b = new Brush();
                b.setFill("White");
                return b;
            }
}.invoke();
        }
        return _headerBackgroundColor;
    }

    private static Brush _headerTextColor;
    public static Brush getHeaderTextColor()
    {
        if (_headerTextColor == null)
        {
            _headerTextColor = new Object() {
public Brush invoke()
            {
                Brush b = new Brush();
                // Alpha 138 over black gives about 54 percent opacity (138/255 ≈ 0.54), lighter
                // than the 222 used for cell text.
                b.setColor(Color.fromArgb((byte)138, (byte)0, (byte)0, (byte)0));
                return b;
            }
}.invoke();
        }
        return _headerTextColor;
    }
}
