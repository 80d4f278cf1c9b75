package com.lorvotor.controls;

/**
 * This interface represents an action manager on cell/range level
 * for triggering specific actions like pointer events and selection.
 */
public interface CellActionManager 
{
	/**
	 * This method triggers pointer down action on the current cell.
	 */
	public void pointerDownCell();
	
	/**
	 * This method triggers pointer up action on the current cell.
	 */
	public void pointerUpCell();
	
	/**
	 * This method triggers preview pointer down action on the current cell.
	 */
	public void previewPointerDownCell();
	
	/**
	 * This method triggers preview pointer up action on the current cell.
	 */
	public void previewPointerUpCell();
	
	/**
	 * This method triggers click action on the current cell.
	 */
	public void clickCell();
	
	/**
	 * Returns a value indicating whether a click action is desired.
	 * @return If true than a mouse click has been requested.
	 */
	public boolean getIsClickActionDesired();
	
	/**
	 * Returns a value indicating whether a preview pointer down action is desired.
	 * @return If true than a preview pointer down has been requested.
	 */
	public boolean getIsPreviewPointerDownActionDesired();
	
	/**
	 * Returns a value indicating whether a preview pointer up action is desired.
	 * @return If true than a preview pointer up has been requested.
	 */
	public boolean getIsPreviewPointerUpActionDesired();
	
	/**
	 * Returns a value indicating whether a pointer down action is desired.
	 * @return If true than a pointer down has been requested.
	 */
	public boolean getIsPointerDownActionDesired();
	
	/**
	 * Returns a value indicating whether a pointer up action is desired.
	 * @return If true than a pointer up has been requested.
	 */
	public boolean getIsPointerUpActionDesired();
}
