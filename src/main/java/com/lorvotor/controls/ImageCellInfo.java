/*
 * Exposes the image path of an ImageCellModel for a grid cell; setting it calls onPropertyChanged
 * only when the model then marks ImagePath dirty.
 */
package com.lorvotor.controls;

public class ImageCellInfo extends CellInfo
{
	private ImageCellModel _imageModel;
	
	ImageCellInfo(ImageCellModel cell, GridImplementation grid)
	{
		super(cell, grid);
		_imageModel = cell;
	}
	
	ImageCellModel getImageModel()
	{
		return _imageModel;
	}
	
	public String getImagePath()
	{
		return _imageModel.getImagePath();
	}
	
	public void setImagePath(String value)
	{
		_imageModel.setImagePath(value);
		if (_imageModel.isDirty("ImagePath"))
			onPropertyChanged();
	}
}
