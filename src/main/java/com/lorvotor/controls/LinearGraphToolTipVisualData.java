package com.lorvotor.controls;

/**
 * Exported data of a shown tooltip: the item it points at and that item's colours and outline
 * thickness.
 */
class LinearGraphToolTipVisualData
{
	private ToolTipItemVisualData _item;
	public ToolTipItemVisualData setItem(ToolTipItemVisualData value)
	{
		this._item = value;
		return value;
	}

	public ToolTipItemVisualData getItem()
	{
		return this._item;
	}

	private String _itemBrush;
	public String setItemBrush(String value)
	{
		this._itemBrush = value;
		return value;
	}

	public String getItemBrush()
	{
		return this._itemBrush;
	}

	private String _outline;
	public String setOutline(String value)
	{
		this._outline = value;
		return value;
	}

	public String getOutline()
	{
		return this._outline;
	}

	private double _thickness;
	public double setThickness(double value)
	{
		this._thickness = value;
		return value;
	}

	public double getThickness()
	{
		return this._thickness;
	}

	/**
	 * The brushes are kept as AppearanceHelper.fromBrush writes them. A missing item is written as
	 * null.
	 */
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine(StringHelper.add(StringHelper.add("item: ", (this.getItem() != null ? this.getItem().serialize() : "null")), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("itemBrush: ", (this.getItemBrush() != null ? this.getItemBrush() : "null")), ","));
		sb.appendLine(StringHelper.add(StringHelper.add("outline: ", (this.getOutline() != null ? this.getOutline() : "null")), ","));
		sb.appendLine(StringHelper.add("thickness: ", Double.valueOf(this.getThickness())));
		sb.append("}");
		return sb.toString();
	}
}
