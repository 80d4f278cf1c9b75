/*
 * Sets up image cells for a column. Each cell model is an ImageCellModel that receives the
 * column's stretch option when it is attached. On every data bind it takes the text of its data
 * context as the image path, and every cell uses the style key "image".
 */
package com.lorvotor.controls;

/**
 * Implementation backing an ImageColumn: its cells show the image at the bound path.
 */
class ImageColumnImplementation extends ColumnImplementation
{
	public static final String ImageStretchOptionPropertyName = "ImageStretchOption";

	private ImageStretchOptions _imageStretchOption = ImageStretchOptions.UNIFORM;

	public ImageStretchOptions getImageStretchOption()
	{
		return _imageStretchOption;
	}

	public ImageStretchOptions setImageStretchOption(ImageStretchOptions value)
	{
		ImageStretchOptions oldValue = _imageStretchOption;
		_imageStretchOption = value;
		// The new value is stored either way, but a change is announced only when it differs, so
		// setting the same option twice raises no event.
		if (value != oldValue)
		{
			onPropertyChanged(ImageStretchOptionPropertyName, CellPropertyAnimationType.IGNORED_VALUE, oldValue, value);
		}
		return value;
	}

	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		return new ImageCellModel();
	}

	public void onAttaching(CellModel model, GridImplementation implementation, Object dataContext)
	{
		// The cast below relies on createModelOverride having made the model, so any model
		// attached here must be an ImageCellModel.
		super.onAttaching(model, implementation, dataContext);
		((ImageCellModel)model).setImageStretchOption(getImageStretchOption());
	}

	public void onDataBind(CellModel model, GridImplementation implementation, Object dataContext)
	{
		// A null data context clears the path; anything else becomes its toString text.
		super.onDataBind(model, implementation, dataContext);
		((ImageCellModel)model).setImagePath(dataContext == null ? null : dataContext.toString());
	}

	public String getStyleKey(CellPath path, GridImplementation implementation, Object dataContext)
	{
		return "image";
	}
}
