/*
 * Each value setter keeps the old value, stores the new one and calls onPropertyChanged only when
 * the two differ, so assigning an equal value leaves every flag as it was. Dirty state lives in
 * two places: the set of changed names read by isDirty, and five coarse flags; cleanDirtyFlags
 * resets both together. Named values go through the same dirty path under their own key.
 * setPropertyValue and getPropertyValue map string names onto the typed accessors, while path,
 * action manager and presenter are plain references that mark nothing dirty.
 */
package com.lorvotor.controls;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The state of one cell of the grid: where it is, how it looks and what it shows. Every setter
 * that changes a value marks that property dirty, so a presenter applies only what changed; the
 * rendering engine cleans the flags after each update.
 */
abstract class CellModel
{
	/**
	 * These names pick the dedicated flags in onPropertyChanged; every other name, including the
	 * literals used by the remaining setters, counts as content, and a named value whose key
	 * equals one of these sets that flag too.
	 */
	public static final String XPropertyName = "X";
	public static final String YPropertyName = "Y";
	public static final String WidthPropertyName = "Width";
	public static final String HeightPropertyName = "Height";
	public static final String DataRowPropertyName = "DataRow";

	/**
	 * Holds each name changed since the last clean once, however often it changed.
	 */
	private HashSet<String> _dirtyProperties = new HashSet<String>();
	private boolean _isPositionDirty;
	private boolean _isSizeDirty;
	private boolean _isContentDirty;
	/**
	 * No setter in this class raises the layer flag; only setIsLayerDirty and cleanDirtyFlags
	 * write it.
	 */
	private boolean _isLayerDirty;
	private boolean _isDataDirty;
	/**
	 * Created on the first setNamedValue, so a cell without named values holds no map.
	 */
	private HashMap<String, Object> _namedValues;

	private int _x;
	private int _y;
	private int _width;
	private int _height;
	private int _paddingLeft;
	private int _paddingTop;
	private int _paddingRight;
	private int _paddingBottom;
	private Brush _background;
	private Brush _selectedBackground;
	private Brush _textColor;
	private FontInfo _fontInfo;
	/**
	 * Both opacities start fully opaque.
	 */
	private double _contentOpacity = 1.0;
	private double _opacity = 1.0;
	private double _virtualizationPercentage;
	private boolean _isSelected;
	private double _selectedStatus;
	private CellContentHorizontalAlignment _horizontalAlignment = CellContentHorizontalAlignment.LEFT;
	private CellContentVerticalAlignment _verticalAlignment = CellContentVerticalAlignment.CENTER;
	private String _renderValue;
	private String _styleKey;
	private int _dataRow = -1;
	private boolean _isPlaceholdContentNeeded;
	/**
	 * A new model starts in the NEW state; a change of state counts as content.
	 */
	private ModelStates _state = ModelStates.NEW;
	private CellPath _path;
	private CellActionManager _actionManager;
	private ICellPresenter _presenter;

	/**
	 * Marks the property dirty. Position, size and data row have flags of their own; every other
	 * property counts as content.
	 */
	protected void onPropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		// The name is recorded even for the flagged groups, so isDirty can tell X from Y.
		_dirtyProperties.add(propertyName);
		if (XPropertyName.equals(propertyName) || YPropertyName.equals(propertyName))
		{
			_isPositionDirty = true;
		}
		else if (WidthPropertyName.equals(propertyName) || HeightPropertyName.equals(propertyName))
		{
			_isSizeDirty = true;
		}
		else if (DataRowPropertyName.equals(propertyName))
		{
			_isDataDirty = true;
		}
		else
		{
			_isContentDirty = true;
		}
	}

	private static boolean differ(Object oldValue, Object newValue)
	{
		// Null equals only null; otherwise equals decides, so boxed Integer 5 and 5 do not differ.
		// For doubles Double.equals makes NaN equal to NaN and 0.0 differ from -0.0.
		return oldValue == null ? newValue != null : !oldValue.equals(newValue);
	}

	private void change(String propertyName, Object oldValue, Object newValue)
	{
		// The setters have already stored the new value when this runs, so an override of
		// onPropertyChanged sees the updated field.
		if (differ(oldValue, newValue))
		{
			onPropertyChanged(propertyName, oldValue, newValue);
		}
	}

	public boolean isDirty(String propertyName)
	{
		return _dirtyProperties.contains(propertyName);
	}

	/**
	 * Only the dirty state is reset; named values and all property values stay.
	 */
	public void cleanDirtyFlags()
	{
		_dirtyProperties.clear();
		_isPositionDirty = false;
		_isSizeDirty = false;
		_isContentDirty = false;
		_isLayerDirty = false;
		_isDataDirty = false;
	}

	public boolean getIsPositionDirty()
	{
		return _isPositionDirty;
	}

	/**
	 * The position, size and layer flag setters write only their flag; unlike the property setters
	 * they add no name to the set.
	 */
	public void setIsPositionDirty(boolean value)
	{
		_isPositionDirty = value;
	}

	public boolean getIsSizeDirty()
	{
		return _isSizeDirty;
	}

	public void setIsSizeDirty(boolean value)
	{
		_isSizeDirty = value;
	}

	public boolean getIsContentDirty()
	{
		return _isContentDirty;
	}

	/**
	 * Set when the cell's place among the layers changed, so the engine restacks the views.
	 */
	public boolean getIsLayerDirty()
	{
		return _isLayerDirty;
	}

	public void setIsLayerDirty(boolean value)
	{
		_isLayerDirty = value;
	}

	public boolean getIsDataDirty()
	{
		return _isDataDirty;
	}

	public void setNamedValue(String key, Object value)
	{
		if (_namedValues == null)
		{
			_namedValues = new HashMap<String, Object>();
		}
		Object oldValue = _namedValues.get(key);
		// The key is tested apart from the value because get also returns null for a missing key;
		// setting a new key to null still marks it dirty.
		boolean had = _namedValues.containsKey(key);
		_namedValues.put(key, value);
		if (!had || differ(oldValue, value))
		{
			onPropertyChanged(key, oldValue, value);
		}
	}

	public boolean hasNamedValue(String key)
	{
		return _namedValues != null && _namedValues.containsKey(key);
	}

	/**
	 * Removing a key marks nothing dirty and keeps the map even when it empties.
	 */
	public void removeNamedValue(String key)
	{
		if (_namedValues != null)
		{
			_namedValues.remove(key);
		}
	}

	public Object getNamedValue(String key)
	{
		return _namedValues == null ? null : _namedValues.get(key);
	}

	public int getX()
	{
		return _x;
	}

	/**
	 * Every value setter follows this pattern and returns the value it was given.
	 */
	public int setX(int value)
	{
		int oldValue = _x;
		_x = value;
		change(XPropertyName, oldValue, value);
		return value;
	}

	public int getY()
	{
		return _y;
	}

	public int setY(int value)
	{
		int oldValue = _y;
		_y = value;
		change(YPropertyName, oldValue, value);
		return value;
	}

	public int getWidth()
	{
		return _width;
	}

	public int setWidth(int value)
	{
		int oldValue = _width;
		_width = value;
		change(WidthPropertyName, oldValue, value);
		return value;
	}

	public int getHeight()
	{
		return _height;
	}

	public int setHeight(int value)
	{
		int oldValue = _height;
		_height = value;
		change(HeightPropertyName, oldValue, value);
		return value;
	}

	public int getPaddingLeft()
	{
		return _paddingLeft;
	}

	public int setPaddingLeft(int value)
	{
		int oldValue = _paddingLeft;
		_paddingLeft = value;
		// Padding, colours, font, opacities, selection, alignment, text, style and state use
		// literal names, so they all fall into the content group.
		change("PaddingLeft", oldValue, value);
		return value;
	}

	public int getPaddingTop()
	{
		return _paddingTop;
	}

	public int setPaddingTop(int value)
	{
		int oldValue = _paddingTop;
		_paddingTop = value;
		change("PaddingTop", oldValue, value);
		return value;
	}

	public int getPaddingRight()
	{
		return _paddingRight;
	}

	public int setPaddingRight(int value)
	{
		int oldValue = _paddingRight;
		_paddingRight = value;
		change("PaddingRight", oldValue, value);
		return value;
	}

	public int getPaddingBottom()
	{
		return _paddingBottom;
	}

	public int setPaddingBottom(int value)
	{
		int oldValue = _paddingBottom;
		_paddingBottom = value;
		change("PaddingBottom", oldValue, value);
		return value;
	}

	public Brush getBackground()
	{
		return _background;
	}

	public Brush setBackground(Brush value)
	{
		Brush oldValue = _background;
		_background = value;
		change("Background", oldValue, value);
		return value;
	}

	public Brush getSelectedBackground()
	{
		return _selectedBackground;
	}

	public Brush setSelectedBackground(Brush value)
	{
		Brush oldValue = _selectedBackground;
		_selectedBackground = value;
		change("SelectedBackground", oldValue, value);
		return value;
	}

	public Brush getTextColor()
	{
		return _textColor;
	}

	public Brush setTextColor(Brush value)
	{
		Brush oldValue = _textColor;
		_textColor = value;
		change("TextColor", oldValue, value);
		return value;
	}

	public FontInfo getFontInfo()
	{
		return _fontInfo;
	}

	public FontInfo setFontInfo(FontInfo value)
	{
		FontInfo oldValue = _fontInfo;
		_fontInfo = value;
		change("FontInfo", oldValue, value);
		return value;
	}

	public double getContentOpacity()
	{
		return _contentOpacity;
	}

	public double setContentOpacity(double value)
	{
		double oldValue = _contentOpacity;
		_contentOpacity = value;
		change("ContentOpacity", oldValue, value);
		return value;
	}

	public double getOpacity()
	{
		return _opacity;
	}

	/**
	 * How far the content is faded out in favour of the placeholder: 0 shows the content, 1 only
	 * the placeholder.
	 */
	public double getVirtualizationPercentage()
	{
		return _virtualizationPercentage;
	}

	public double setVirtualizationPercentage(double value)
	{
		double oldValue = _virtualizationPercentage;
		_virtualizationPercentage = value;
		change("VirtualizationPercentage", oldValue, value);
		return value;
	}

	public boolean getIsSelected()
	{
		return _isSelected;
	}

	public boolean setIsSelected(boolean value)
	{
		boolean oldValue = _isSelected;
		_isSelected = value;
		// The selected flag and SelectedStatus are separate properties, so changing one leaves the
		// other as it was.
		change("IsSelected", oldValue, value);
		return value;
	}

	/**
	 * 0 shows the background, 1 the selected background; values between blend the two.
	 */
	public double getSelectedStatus()
	{
		return _selectedStatus;
	}

	public double setSelectedStatus(double value)
	{
		double oldValue = _selectedStatus;
		_selectedStatus = value;
		change("SelectedStatus", oldValue, value);
		return value;
	}

	public CellContentHorizontalAlignment getHorizontalAlignment()
	{
		return _horizontalAlignment;
	}

	public CellContentHorizontalAlignment setHorizontalAlignment(CellContentHorizontalAlignment value)
	{
		CellContentHorizontalAlignment oldValue = _horizontalAlignment;
		_horizontalAlignment = value;
		change("HorizontalAlignment", oldValue, value);
		return value;
	}

	public CellContentVerticalAlignment getVerticalAlignment()
	{
		return _verticalAlignment;
	}

	public CellContentVerticalAlignment setVerticalAlignment(CellContentVerticalAlignment value)
	{
		CellContentVerticalAlignment oldValue = _verticalAlignment;
		_verticalAlignment = value;
		change("VerticalAlignment", oldValue, value);
		return value;
	}

	public String getRenderValue()
	{
		return _renderValue;
	}

	public String setRenderValue(String value)
	{
		String oldValue = _renderValue;
		_renderValue = value;
		change("RenderValue", oldValue, value);
		return value;
	}

	public String getStyleKey()
	{
		return _styleKey;
	}

	public String setStyleKey(String value)
	{
		String oldValue = _styleKey;
		_styleKey = value;
		change("StyleKey", oldValue, value);
		return value;
	}

	/**
	 * The displayed index of the data row the cell shows, -1 for cells outside the data rows.
	 */
	public int getDataRow()
	{
		return _dataRow;
	}

	public int setDataRow(int value)
	{
		int oldValue = _dataRow;
		_dataRow = value;
		// A data row change sets the data flag rather than content.
		change(DataRowPropertyName, oldValue, value);
		return value;
	}

	/**
	 * True for cells whose row may not be loaded yet, so they need a placeholder to show meanwhile.
	 */
	public boolean getIsPlaceholdContentNeeded()
	{
		return _isPlaceholdContentNeeded;
	}

	public boolean setIsPlaceholdContentNeeded(boolean value)
	{
		boolean oldValue = _isPlaceholdContentNeeded;
		_isPlaceholdContentNeeded = value;
		change("IsPlaceholdContentNeeded", oldValue, value);
		return value;
	}

	public ModelStates getState()
	{
		return _state;
	}

	public ModelStates setState(ModelStates value)
	{
		ModelStates oldValue = _state;
		_state = value;
		change("State", oldValue, value);
		return value;
	}

	public CellPath getPath()
	{
		return _path;
	}

	/**
	 * Path, action manager and presenter bypass change, so setting them marks nothing dirty.
	 */
	public CellPath setPath(CellPath value)
	{
		_path = value;
		return value;
	}

	public CellActionManager getActionManager()
	{
		return _actionManager;
	}

	public CellActionManager setActionManager(CellActionManager value)
	{
		_actionManager = value;
		return value;
	}

	public ICellPresenter getPresenter()
	{
		return _presenter;
	}

	public ICellPresenter setPresenter(ICellPresenter value)
	{
		_presenter = value;
		return value;
	}

	/**
	 * Sets a property by its name. The value must be of the property's boxed type.
	 */
	public void setPropertyValue(String propertyName, Object value)
	{
		// Names match exactly and case-sensitively; an unknown name is ignored, a null name
		// throws, and a null or wrongly typed value for a number or boolean property throws on the
		// cast or unboxing.
		switch (propertyName)
		{
			case "X":
				setX((Integer)value);
				break;
			case "Y":
				setY((Integer)value);
				break;
			case "Width":
				setWidth((Integer)value);
				break;
			case "Height":
				setHeight((Integer)value);
				break;
			case "PaddingLeft":
				setPaddingLeft((Integer)value);
				break;
			case "PaddingTop":
				setPaddingTop((Integer)value);
				break;
			case "PaddingRight":
				setPaddingRight((Integer)value);
				break;
			case "PaddingBottom":
				setPaddingBottom((Integer)value);
				break;
			case "Background":
				setBackground((Brush)value);
				break;
			case "SelectedBackground":
				setSelectedBackground((Brush)value);
				break;
			case "TextColor":
				setTextColor((Brush)value);
				break;
			case "FontInfo":
				setFontInfo((FontInfo)value);
				break;
			case "ContentOpacity":
				setContentOpacity((Double)value);
				break;
			case "VirtualizationPercentage":
				setVirtualizationPercentage((Double)value);
				break;
			case "IsSelected":
				setIsSelected((Boolean)value);
				break;
			case "SelectedStatus":
				setSelectedStatus((Double)value);
				break;
			case "HorizontalAlignment":
				setHorizontalAlignment((CellContentHorizontalAlignment)value);
				break;
			case "VerticalAlignment":
				setVerticalAlignment((CellContentVerticalAlignment)value);
				break;
			case "RenderValue":
				setRenderValue((String)value);
				break;
			case "StyleKey":
				setStyleKey((String)value);
				break;
		}
	}

	/**
	 * The value of a property by its name, null for names it does not know.
	 */
	public Object getPropertyValue(String propertyName)
	{
		// Numbers and booleans come back boxed, X as an Integer and ContentOpacity as a Double; a
		// null name throws here too.
		switch (propertyName)
		{
			case "X":
				return getX();
			case "Y":
				return getY();
			case "Width":
				return getWidth();
			case "Height":
				return getHeight();
			case "PaddingLeft":
				return getPaddingLeft();
			case "PaddingTop":
				return getPaddingTop();
			case "PaddingRight":
				return getPaddingRight();
			case "PaddingBottom":
				return getPaddingBottom();
			case "Background":
				return getBackground();
			case "SelectedBackground":
				return getSelectedBackground();
			case "TextColor":
				return getTextColor();
			case "FontInfo":
				return getFontInfo();
			case "ContentOpacity":
				return getContentOpacity();
			case "VirtualizationPercentage":
				return getVirtualizationPercentage();
			case "IsSelected":
				return getIsSelected();
			case "SelectedStatus":
				return getSelectedStatus();
			case "HorizontalAlignment":
				return getHorizontalAlignment();
			case "VerticalAlignment":
				return getVerticalAlignment();
			case "RenderValue":
				return getRenderValue();
			case "StyleKey":
				return getStyleKey();
		}
		return null;
	}

	/**
	 * Fills the given export, or a new one when it is null, with this cell's geometry and text.
	 */
	public CellModelExport createModelExport(CellModelExport export)
	{
		// Only these five values are copied, with the int geometry widened to the export's double
		// fields.
		CellModelExport result = export != null ? export : new CellModelExport();
		result.setX(getX());
		result.setY(getY());
		result.setWidth(getWidth());
		result.setHeight(getHeight());
		result.setRenderValue(getRenderValue());
		return result;
	}
}
