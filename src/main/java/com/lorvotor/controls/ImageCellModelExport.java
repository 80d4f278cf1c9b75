/*
 * Exports an image cell model by appending its image path as a quoted imagePath entry after the
 * base cell fields, under the type tag ImageCell.
 */
package com.lorvotor.controls;

class ImageCellModelExport extends CellModelExport
{
	private String _imagePath;
	public String setImagePath(String value)
	{
		_imagePath = value;
		return value;
	}
	
	public String getImagePath()
	{
		return _imagePath;
	}

	protected void serializeOverride(IGStringBuilder writer)
	{
		super.serializeOverride(writer);

		writer.append(StringHelper.add(StringHelper.add("imagePath : \"", this.getImagePath()), "\", "));
	}

	protected String getType()
	{
		return "ImageCell";
	}
}
