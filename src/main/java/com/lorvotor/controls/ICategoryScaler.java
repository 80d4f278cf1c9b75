package com.lorvotor.controls;

// <summary>
// Represents the scaler of a category axis. Allows communication between the axis
// and every element that does any calculations with the axis (trendlines,
// series, etc.)
// </summary>
interface ICategoryScaler extends IScaler
{
	CategoryMode getScalerCategoryMode();

	/**
	 * Category size and group centre depend on the window rect, viewport and effective viewport
	 * together.
	 */
	double getScalerCategorySize(Rect windowRect, Rect viewport, Rect effectiveViewport);

	double getScalerGroupCenter(int group, Rect windowRect, Rect viewport, Rect effectiveViewport);
}
