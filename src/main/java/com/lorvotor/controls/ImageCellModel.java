package com.lorvotor.controls;

/**
 * A cell showing an image from a path ("asset://..." or a web address) and how it is stretched.
 */
class ImageCellModel extends CellModel
{
	private String _imagePath = "";
	private ImageStretchOptions _imageStretchOption = ImageStretchOptions.UNIFORM;

	public String getImagePath()
	{
		return _imagePath;
	}

	/**
	 * null is kept as an empty path, since the presenter reads the path's prefix.
	 */
	public String setImagePath(String value)
	{
		String oldValue = _imagePath;
		_imagePath = value == null ? "" : value;
		if (StringHelper.areNotEqual(_imagePath, oldValue))
		{
			onPropertyChanged("ImagePath", oldValue, _imagePath);
		}
		return value;
	}

	public ImageStretchOptions getImageStretchOption()
	{
		return _imageStretchOption;
	}

	public ImageStretchOptions setImageStretchOption(ImageStretchOptions value)
	{
		ImageStretchOptions oldValue = _imageStretchOption;
		_imageStretchOption = value;
		if (value != oldValue)
		{
			onPropertyChanged("ImageStretchOption", oldValue, value);
		}
		return value;
	}

	public CellModelExport createModelExport(CellModelExport export)
	{
		ImageCellModelExport imageExport = (ImageCellModelExport)super.createModelExport(export != null ? export : new ImageCellModelExport());
		imageExport.setImagePath(getImagePath());
		return imageExport;
	}
}
