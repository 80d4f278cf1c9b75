/*
 * Applies changes from an image cell's model to its ImageView, and only when the model reports
 * dirty content. It recomputes opacity, reloads the image, updates the scale type and reacts to
 * state changes. modelUpdatedOverride checks each dirty property and calls the private helpers,
 * which act on the base class's Cell cast to ImageCell.
 */
package com.lorvotor.controls;

import android.widget.ImageView;

class ImageCellPresenter extends CellPresenterBase
{
	public ImageCellPresenter(GridCellBase cell)
	{
		super(cell);
	}

	public ImageCell getImageCell() {
		return (ImageCell) this.Cell;
	}


	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);		

		ImageCellModel imageModel = (ImageCellModel)model;
		if (model.getIsContentDirty())
		{
			if (model.isDirty ("ContentOpacity") || model.isDirty ("VirtualizationPercentage"))
			{
				// The virtualization percentage is clamped to 0..1 and fades the content opacity
				// linearly. Content opacity 0.8 with a percentage of 0.25 gives alpha 0.8 × 0.75 =
				// 0.6, and a percentage of 1.5 clamps to 1, giving alpha 0.
				double finalOpacity = Math.min(1, Math.max(0, model.getVirtualizationPercentage()));
				
				finalOpacity = model.getContentOpacity() * (1 - finalOpacity);

				getImageCell().getImageView().setAlpha((float)finalOpacity);					
			}

			if (imageModel.isDirty ("ImagePath"))
			{
				this.updateImageContent (imageModel.getImagePath());
			}

			if (imageModel.isDirty ("ImageStretchOption") || imageModel.isDirty ("HorizontalAlignment") || imageModel.isDirty ("VerticalAlignment"))
			{
				this.updateImageStretch (imageModel.getImageStretchOption(), imageModel.getHorizontalAlignment(), imageModel.getVerticalAlignment());
			}

			if (imageModel.isDirty ("State"))
			{
				// A recycled cell cancels its pending load, and a cell coming back into view
				// reloads from the current path.
				if (model.getState() == ModelStates.RECYCLED)
				{						
					getImageCell().cancelPendingLoad();
				}
				else if (model.getState() == ModelStates.INVIEW)
				{
					this.updateImageContent(imageModel.getImagePath());
				}
			}
		}
	}

	private void updateImageStretch(ImageStretchOptions imageStretchOption, 
			CellContentHorizontalAlignment horizontal,
			CellContentVerticalAlignment vertical)
	{
		if (imageStretchOption == ImageStretchOptions.UNIFORM)
		{
			// The left/top test runs first, so LEFT with BOTTOM gives FIT_START. FIT_CENTER is
			// used only when neither alignment is left, top, right or bottom.
			if (horizontal == CellContentHorizontalAlignment.LEFT ||
					vertical == CellContentVerticalAlignment.TOP)
			{
				getImageCell().getImageView().setScaleType (ImageView.ScaleType.FIT_START);
			}
			else if (horizontal == CellContentHorizontalAlignment.RIGHT || 
					vertical == CellContentVerticalAlignment.BOTTOM)
			{
				getImageCell().getImageView().setScaleType (ImageView.ScaleType.FIT_END);

			}
			else
			{
				getImageCell().getImageView().setScaleType (ImageView.ScaleType.FIT_CENTER);

			}
		}
		else if (imageStretchOption == ImageStretchOptions.FILL)
		{
			getImageCell().getImageView().setScaleType (ImageView.ScaleType.FIT_XY);

		}
		else
		{
			getImageCell().getImageView().setScaleType (ImageView.ScaleType.CENTER);

		}
	}

	private void updateImageContent(String imagePath)
	{
		// Only the lowercased copy is tested, and the original path is what gets loaded; the path
		// must not be null. The second loadImage argument is true for http paths and false for
		// asset paths, which drop their first eight characters.
		String prefix = imagePath.toLowerCase();

		if (prefix.startsWith("http"))
		{
			getImageCell().loadImage(imagePath, true);			
		}

		else if (prefix.startsWith("asset"))
		{				
			String assetPath = imagePath.substring(8, imagePath.length());
			getImageCell().loadImage(assetPath, false);
		}
		else
		{
			getImageCell().cancelPendingLoad();
		}

		// drawable paths are not loaded
		prefix.startsWith("drawable");
	}
}
