/*
 * Public wrapper over a CellModel that passes reads and writes through to the model and asks the
 * owning grid to refresh when a write leaves the model dirty. Each setter runs in the same order:
 * write to the model, check isDirty with that property's key, then call onPropertyChanged, so a
 * write the model does not flag causes no refresh. Brush values are converted by APIConverters
 * between the public graphics Brush and the controls Brush in both directions. Font setters read
 * the model's FontInfo, or the default font when it has none, change that object, store the result
 * of FontUtil.copyFontInfo and refresh the typeface.
 */
package com.lorvotor.controls;

import android.graphics.Typeface;
import android.util.TypedValue;
import com.lorvotor.graphics.Brush;

/**
 * Stores cell level information 
 */
public class CellInfo 
{
	/**
	 * Refreshed after dirty writes and asked for the containing column; assigned once in the
	 * constructor without a null check.
	 */
	private GridImplementation _grid;
	
	
	/**
	 * The key passed in is also the name used for the dirty check, so a refresh follows only if
	 * the model flags that key.
	 */
	public void setNamedValue(String key, Object value)
	{
		_model.setNamedValue(key, value);
		
		if(_model.isDirty(key))
			onPropertyChanged();
	}
	
	public Boolean hasNamedValue(String key)
	{
		return _model.hasNamedValue(key);
	}
	
	/**
	 * Unlike setNamedValue, removal runs no dirty check and never refreshes the grid.
	 */
	public void removeNamedValue(String key)
	{
		_model.removeNamedValue(key);
	}
	
	public Object getNamedValue(String key)
	{
		return _model.getNamedValue(key);
	}
	
	/**
	 * Called by the property setters after a positive dirty check; the base version refreshes the
	 * whole grid, and subclasses may override it.
	 */
	protected void onPropertyChanged()
	{
		this._grid.refresh();
	}
	
	/**
	 * Both arguments are stored as given; a null grid fails only later, in onPropertyChanged or
	 * getColumn.
	 */
	CellInfo(CellModel model, GridImplementation grid)
	{
		_model = model;
		_grid = grid;
	}

	/**
	 * Height of the cell in pixels
	 */
	public int getHeight()
	{
		return _model.getHeight();
	}
	/**
	 * Width of the cell in pixels 
	 */
	public int getWidth()
	{
		return _model.getWidth();
	}
	/**
	 * The current style that is associated with this cell.
	 */
	public String getStyleKey()
	{
		return _model.getStyleKey();
	}
	
	/**
	 * The dirty flags below are read straight from the model; nothing in this class clears them.
	 */
	public boolean getIsPositionDirty()
	{
		return _model.getIsPositionDirty();
	}
	
	public boolean getIsSizeDirty()
	{
		return _model.getIsSizeDirty();
	}
	
	public boolean getIsContentDirty()
	{
		return _model.getIsContentDirty();
	}
	
	public boolean getIsLayerDirty()
	{
		return _model.getIsLayerDirty();
	}
	
	public boolean getIsDataDirty()
	{
		return _model.getIsDataDirty();
	}
	
	public boolean isDirty(String property)
	{
		return _model.isDirty(property) ;
	}
	
	public double getContentOpacity()
	{
		return _model.getContentOpacity();
	}
	/**
	 * Sets the opacity of the content of the cell
	 * @param value
	 */
	public void setContentOpacity(double value)
	{
		_model.setContentOpacity(value);
		
		if(_model.isDirty("ContentOpacity"))
			onPropertyChanged();
	}
	
	public boolean getIsSelected()
	{
		return _model.getIsSelected();
	}
    /**
     * Sets if the cell is selected
     * @param value
     */
	public void setIsSelected(boolean value)
	{
		_model.setIsSelected(value);
		
		if(_model.isDirty("IsSelected"))
			onPropertyChanged();
	}
	
	public double getSelectedStatus()
	{
		return _model.getSelectedStatus();
	}
	
	/**
	 * The presenter uses this value as a blend factor: 0 shows the plain background, 1 the
	 * selected background, and 0.5 an RGB mix halfway between the two.
	 */
	public void setIsSelectedStatus(double value)
	{
		_model.setSelectedStatus(value);
		
		if(_model.isDirty("SelectedStatus"))
			onPropertyChanged();
	}
	
	/**
	 * Associates a type name of the cell 
	 * @return
	 */
	public String getModelType()
	{
		// Uses the runtime class, so a subclass of CellModel reports its own simple name.
		return _model.getClass().getSimpleName();
	}
	
	public CellContentHorizontalAlignment getHorizontalAlignment()
	{
		return _model.getHorizontalAlignment();
	}
	
	public void setHorizontalAlignment(CellContentHorizontalAlignment value)
	{
		_model.setHorizontalAlignment(value);
		
		if(_model.isDirty("HorizontalAlignment"))
			onPropertyChanged();
	}
	
	public CellContentVerticalAlignment getVerticalAlignment()
	{
		return _model.getVerticalAlignment();
	}
	
	public void setVerticalAlignment(CellContentVerticalAlignment value)
	{
		_model.setVerticalAlignment(value);
		
		if(_model.isDirty("VerticalAlignment"))
			onPropertyChanged();
	}
	
	public Brush getBackground()
	{
		com.lorvotor.controls.Brush obj = _model.getBackground();
		// Turns the model's controls Brush into the public graphics Brush; the setter converts the
		// other way before storing.
		Brush brush = APIConverters.convertBrush(obj);
		return brush;
	}
	
	public void setBackground(Brush value)
	{
		_model.setBackground(APIConverters.convertBrush(value));
		
		if(_model.isDirty("Background"))
			onPropertyChanged();
	}
	
	public Brush getSelectedBackground()
	{
		com.lorvotor.controls.Brush obj = _model.getSelectedBackground();
		Brush brush = APIConverters.convertBrush(obj);
		return brush;
	}
	
	public void setSelectedBackground(Brush value)
	{
		_model.setSelectedBackground(APIConverters.convertBrush(value));
		
		if(_model.isDirty("SelectedBackground"))
			onPropertyChanged();
	}
	
	public String getRenderValue()
	{
		return _model.getRenderValue();
	}
	
	public void setRenderValue(String value)
	{
		_model.setRenderValue(value);
		
		if(_model.isDirty("RenderValue"))
			onPropertyChanged();
	}

	public Brush getTextColor()
	{
		com.lorvotor.controls.Brush obj = _model.getTextColor();
		Brush brush = APIConverters.convertBrush(obj);
		return brush;
	}
	
	public void setTextColor(Brush value)
	{
		_model.setTextColor(APIConverters.convertBrush(value));
		
		if(_model.isDirty("TextColor"))
			onPropertyChanged();
	}
	
	public FontStyles getFontStyle()
	{
		int fontStyleValue;
		FontInfo fontInfo = _model.getFontInfo();
		// With no font in the model, the style is read from the default font, and the int from
		// DVAPIConverters is mapped back to the FontStyles enum.
		fontInfo = fontInfo != null ? fontInfo : FontUtil.getDefaultFont();
		fontStyleValue = DVAPIConverters.getFontStyle(fontInfo);
		return FontStyles.valueOf(fontStyleValue);
	}
	
	public void setFontStyle(FontStyles value)
	{
		int fontStyleValue;
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		fontStyleValue = value.getValue();
		DVAPIConverters.setFontStyle(fontStyleValue, fontInfo);
		// The style is set on the fetched FontInfo, which is the default font's object when the
		// model has none, before the copy is stored.
		_model.setFontInfo(FontUtil.copyFontInfo(fontInfo));
		// Refreshes the typeface on the font the model now holds, so it runs after the store.
		FontHelper.refreshTypeface(_model.getFontInfo());
		
		if(_model.isDirty("FontInfo"))
			onPropertyChanged();
	}

	public String getFontFamily()
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		return fontInfo.getFontFamily();
	}
	
	public void setFontFamily(String value)
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		// The fetched FontInfo is changed in place, which is the default font's object when the
		// model has none.
		fontInfo.setFontFamily(value);
		_model.setFontInfo(FontUtil.copyFontInfo(fontInfo));
		FontHelper.refreshTypeface(_model.getFontInfo());
		
		if(_model.isDirty("FontInfo"))
			onPropertyChanged();
	}
	
	public double getFontSize()
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		return fontInfo.getFontSize();
	}
	/**
	 * Sets the font size in scaled pixels.
	 * @param value
	 */
	public void setFontSize(double value)
	{
		// The value is taken as scaled pixels; the overload stores the font and makes its own
		// dirty check.
		setFontSize(TypedValue.COMPLEX_UNIT_SP, value);
		
		if(_model.isDirty("FontInfo"))
			onPropertyChanged();
	}

	/**
	 * u is a TypedValue unit constant; the stored size is APIHelpers.toPixelUnits(u, value), so
	 * getFontSize returns that converted value rather than the number passed in.
	 */
	public void setFontSize(int u, double value)
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		fontInfo.setFontSize(APIHelpers.toPixelUnits(u,value));
		_model.setFontInfo(FontUtil.copyFontInfo(fontInfo));
		FontHelper.refreshTypeface(_model.getFontInfo());
		
		if(_model.isDirty("FontInfo"))
			onPropertyChanged();
	}
	
	public Typeface getTypeface()
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		// The cast throws ClassCastException if the font holds an object that is not a Typeface.
		return (Typeface) fontInfo.getTypeFace();
	}
	
	public void setTypeface(Typeface value)
	{
		FontInfo fontInfo = _model.getFontInfo();
		fontInfo = fontInfo != null ? fontInfo: FontUtil.getDefaultFont();
		fontInfo.setTypeFace(value);
		// The given typeface is stored as is; this setter does not call
		// FontHelper.refreshTypeface.
		_model.setFontInfo(FontUtil.copyFontInfo(fontInfo));
		
		if(_model.isDirty("FontInfo"))
			onPropertyChanged();
	}
	/**
	 * Percentage of cells that rendered when a virtualization is needed.
	 */
	public double getVirtualizationPercentage()
	{
		return _model.getVirtualizationPercentage();
	}
	/**
	 * Sets the percentage of cells that rendered when a virtualization is needed.
	 * @param value
	 */
	public void setVirtualizationPercentage(double value)
	{
		_model.setVirtualizationPercentage(value);
		
		if(_model.isDirty("VirtualizationPercentage"))
			onPropertyChanged();
	}
	/**
	 * Determines if the placeholder content needs to be generated,
	 * @return true if placeHolder is needed.
	 */
	public boolean getIsPlaceholdContentNeeded()
	{
		return _model.getIsPlaceholdContentNeeded();
	}
	
	public int getDataRow()
	{
		return _model.getDataRow();
	}
	
	public int getPaddingLeft()
	{
		return _model.getPaddingLeft();
	}
	
	public void setPaddingLeft(int value)
	{
		_model.setPaddingLeft(value);
		
		if(_model.isDirty("PaddingLeft"))
			onPropertyChanged();
	}
	
	public int getPaddingTop()
	{
		return _model.getPaddingTop();
	}
	
	public void setPaddingTop(int value)
	{
		_model.setPaddingTop(value);
		
		if(_model.isDirty("PaddingTop"))
			onPropertyChanged();
	}
	
	public int getPaddingRight()
	{
		return _model.getPaddingRight();
	}
	
	public void setPaddingRight(int value)
	{
		_model.setPaddingRight(value);
		
		if(_model.isDirty("PaddingRight"))
			onPropertyChanged();
	}
	
	public int getPaddingBottom()
	{
		return _model.getPaddingBottom();
	}
	
	public void setPaddingBottom(int value)
	{
		_model.setPaddingBottom(value);
		
		if(_model.isDirty("PaddingBottom"))
			onPropertyChanged();
	}
	
	public Column getColumn()
	{
		// Finds the grid field containing this cell's path; the cast below expects that field's
		// external object to be a Column.
		GridField field = _grid.getContainingColumn(_model.getPath());
		return (Column)field.getExternalObject();
	}
	
	/**
	 * Gets the action manager for the current cell
	 * @return a cell action manager instance
	 */
	public CellActionManager getActionManager()
	{
		return _model.getActionManager();
	}
	
	/**
	 * Every value this class exposes comes from this model; the constructor and setModel are the
	 * only places it is assigned.
	 */
	private CellModel _model;
	
	CellModel getModel()
	{
		return _model;
	}
	
	void setModel(CellModel value)
	{
		// Swaps the backing model with no dirty check or refresh, so reads that follow reflect the
		// new model.
		_model = value;
	}
}
