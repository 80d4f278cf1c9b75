/*
 * Holds a header's four padding values in pixels and raises a property-change event each time one
 * really changes. When attaching a cell model, it copies the paddings onto the cell after the base
 * class has attached it. When data binding a header cell, it copies the named header values of its
 * column onto the cell. Default text color, background and font come from GridStyleRepository
 * header styles.
 */
package com.lorvotor.controls;

// Base implementation for grid headers, holding their padding.
abstract class HeaderImplementation extends DefinitionBaseImplementation
{
	/**
	 * These names are used both in the change events and as case labels in replayUserProperty,
	 * where a String switch needs compile-time constants.
	 */
	public static final String PaddingLeftPropertyName = "PaddingLeft";
	public static final String PaddingTopPropertyName = "PaddingTop";
	public static final String PaddingRightPropertyName = "PaddingRight";
	public static final String PaddingBottomPropertyName = "PaddingBottom";


	/**
	 * Override the base defaults, so headers without an explicit style use the header colors and
	 * font.
	 */
	protected Brush getDefaultTextColor()
	{
		return GridStyleRepository.getHeaderTextColor();
	}

	protected Brush getDefaultBackgroundColor()
	{
		return GridStyleRepository.getHeaderBackgroundColor();
	}

	protected FontInfo getDefaultFontInfo()
	{
		return GridStyleRepository.getHeaderTextCellFontInfo();
	}

	private GridImplementation _grid;
	public GridImplementation setGrid(GridImplementation value)
	{
										_grid = value; return value;
	}
	public GridImplementation getGrid()
	{
										return _grid;
	}

	private int _paddingLeft;
	/**
	 * Sets the left padding of the header. Out of the box this value is 5 points converted into pixels.
	 */
	public int setPaddingLeft(int value)
	{
		// The old value is captured before assignment so that the event carries both values.
		// Setting the same value raises no event, and the argument is returned as passed.
		int oldPaddingLeft = _paddingLeft;
		_paddingLeft = value;
		if (value != oldPaddingLeft)
		{
			onPropertyChanged(PaddingLeftPropertyName, CellPropertyAnimationType.INT_VALUE, oldPaddingLeft, _paddingLeft);
		}
		return value;
	}
	public int getPaddingLeft()
	{
		return _paddingLeft;
	}

	private int _paddingTop;
	/**
	 * Sets the top padding of the header. Out of the box this value is 5 points converted into pixels.
	 */
	public int setPaddingTop(int value)
	{
		int oldPaddingTop = _paddingTop;
		_paddingTop = value;
		if (value != oldPaddingTop)
		{
			onPropertyChanged(PaddingTopPropertyName, CellPropertyAnimationType.INT_VALUE, oldPaddingTop, _paddingTop);
		}
		return value;
	}
	public int getPaddingTop()
	{
		return _paddingTop;
	}

	private int _paddingRight;
	/**
	 * Sets the right padding of the header. Out of the box this value is 5 points converted into pixels.
	 */
	public int setPaddingRight(int value)
	{
		int oldPaddingRight = _paddingRight;
		_paddingRight = value;
		if (value != oldPaddingRight)
		{
			onPropertyChanged(PaddingRightPropertyName, CellPropertyAnimationType.INT_VALUE, oldPaddingRight, _paddingRight);
		}
		return value;
	}
	public int getPaddingRight()
	{
		return _paddingRight;
	}

	private int _paddingBottom;
	/**
	 * Sets the bottom padding of the header. Out of the box this value is 5 points converted into pixels.
	 */
	public int setPaddingBottom(int value)
	{
		int oldPaddingBottom = _paddingBottom;
		_paddingBottom = value;
		if (value != oldPaddingBottom)
		{
			onPropertyChanged(PaddingBottomPropertyName, CellPropertyAnimationType.INT_VALUE, oldPaddingBottom, _paddingBottom);
		}
		return value;
	}
	public int getPaddingBottom()
	{
		return _paddingBottom;
	}


	/**
	 * Each side starts at 5.0 converted to pixels, truncated by the int cast, so a converted 12.7
	 * becomes 12. The fields are set directly, so construction raises no change events.
	 */
	public HeaderImplementation()
	{
		_paddingLeft = (int)DeviceUtils.toPixelUnits(5.0);
		_paddingTop = (int)DeviceUtils.toPixelUnits(5.0);
		_paddingRight = (int)DeviceUtils.toPixelUnits(5.0);
		_paddingBottom = (int)DeviceUtils.toPixelUnits(5.0);
	}

	protected boolean replayUserProperty(String propertyName)
	{
		// The base class gets the first chance to handle the name, and names starting with
		// "Actual" are then refused here.
		if (super.replayUserProperty(propertyName))
		{
			return true;
		}

		if (propertyName.startsWith("Actual"))
		{
			return false;
		}

		switch (propertyName)
		{
			case PaddingLeftPropertyName:
				// The current value is sent as both old and new, so listeners receive the present
				// padding again even though nothing changed.
				onPropertyChanged(PaddingLeftPropertyName, CellPropertyAnimationType.INT_VALUE, getPaddingLeft(), getPaddingLeft());
				return true;
			case PaddingTopPropertyName:
				onPropertyChanged(PaddingTopPropertyName, CellPropertyAnimationType.INT_VALUE, getPaddingTop(), getPaddingTop());
				return true;
			case PaddingRightPropertyName:
				onPropertyChanged(PaddingRightPropertyName, CellPropertyAnimationType.INT_VALUE, getPaddingRight(), getPaddingRight());
				return true;
			case PaddingBottomPropertyName:
				onPropertyChanged(PaddingBottomPropertyName, CellPropertyAnimationType.INT_VALUE, getPaddingBottom(), getPaddingBottom());
				return true;
		}

		return false;
	}

	/**
	 * Copies the header padding to the cell being attached.
	 */
	public void onAttaching(CellModel cellModel, GridImplementation grid, Object providerContext)
	{
		// The base attach runs first, so these padding values are applied after anything it does
		// to the cell.
		super.onAttaching(cellModel, grid, providerContext);
		cellModel.setPaddingLeft(getPaddingLeft());
		cellModel.setPaddingTop(getPaddingTop());
		cellModel.setPaddingRight(getPaddingRight());
		cellModel.setPaddingBottom(getPaddingBottom());
	}

	public void onDataBind(CellModel cellModel, GridImplementation grid, Object providerContext)
	{
		super.onDataBind(cellModel, grid, providerContext);
		// The cell's path locates its column, and a path with no column skips the named values.
		ColumnImplementation column = grid.getContainingColumn(cellModel.getPath());
		if (column != null)
		{
			if (cellModel.getPath().getIsHeaderCell() && column.hasNamedHeaderValues())
			{
				// The dictionary exposes parallel key, removed-flag and value lists, so index i in
				// each refers to the same entry. The count comes from the key list.
				FastIterationDictionary__2<String, Object> namedHeaderValues = column.getInternalNamedHeaderValues();
				List__1<String> keys = namedHeaderValues.getKeyList();

				int count = keys.getCount();

				List__1<Boolean> removed = namedHeaderValues.getRemovedList();
				List__1<Object> values = namedHeaderValues.getValueList();

				for (int i = 0; i < count; i++)
				{
					// Slots flagged as removed stay in the lists and are skipped, so only live
					// entries reach the cell.
					if (!removed.inner[i])
					{
						cellModel.setNamedValue(keys.inner[i], values.inner[i]);
					}
				}
			}
		}
	}
}
