/*
 * Applies a CellModel's dirty properties to a native grid cell view. modelUpdated passes to
 * modelUpdatedOverride, which subclasses may extend. That method sets the action manager on every
 * update, then applies padding, minimum size, placeholder, background and opacity only for what
 * the model marks dirty. Background and opacity are applied only when content is also dirty.
 */
package com.lorvotor.controls;

class CellPresenterBase implements ICellPresenter
{
	
	public CellPresenterBase(GridCellBase cell)
	{
		Cell = cell;
	}

	
	@Override
	public void modelUpdated(CellModel model)
	{
		this.modelUpdatedOverride(model);

	}

	protected void modelUpdatedOverride(CellModel model)
	{
	 Cell.setActionManager(model.getActionManager());

	if (model.isDirty("PaddingLeft")||model.isDirty("PaddingTop")||model.isDirty("PaddingRight")||model.isDirty("PaddingBottom"))
	{
		Cell.setPadding(model.getPaddingLeft(), model.getPaddingTop(), model.getPaddingRight(), model.getPaddingBottom());

	}
	if (model.getIsSizeDirty())
	{
	 Cell.setMinimumHeight(model.getHeight());
	 Cell.setMinimumWidth(model.getWidth());
	}

	if (model.getIsContentDirty())
	{
	// A placeholder is created only when the model needs one and the cell cannot already render
	// one.
	if (model.getIsPlaceholdContentNeeded() && !Cell.getCanRenderPlaceholderContent())
	 Cell.createPlaceholderVisual();

	if (model.isDirty("Background")||model.isDirty("SelectedStatus"))
	{
	// Any nonzero status blends the two brushes, for example 0.5 gives their RGB midpoint.
	if (model.getSelectedStatus() != 0)
	 Cell.setBackgroundColor(getBlendedColor(model.getBackground(), model.getSelectedBackground(),model.getSelectedStatus()));
	else
	 Cell.setBackgroundColor(BrushHelper.getDroidColor(model.getBackground()));
	}

	if (model.isDirty("Opacity"))
	{
		Cell.setAlpha((float) model.getOpacity());

	}
	}

	// Sits outside the content check, so the placeholder follows size changes even when content is
	// clean.
	if (model.getIsSizeDirty() && model.getIsPlaceholdContentNeeded())
	{
	 Cell.updatePlaceholderSize(model);
	}

	}

	// Interpolates between the normal and selected background by the selection status.
	private int getBlendedColor(Brush background, Brush selectedBackground, double status)
	{
		if (status == 0.0)
			return BrushHelper.getDroidColor(background);
		if (status == 1.0)
			return BrushHelper.getDroidColor(selectedBackground);
		return BrushHelper.getDroidColor(BrushUtil.getInterpolation(background, status, selectedBackground, InterpolationMode.RGB));
	}


	public GridCellBase Cell;
	
	public INativeCell getNativeCell()
	{
		return this.Cell;
	}

	
}
