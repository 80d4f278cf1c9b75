/*
 * Exposes a native cell and takes notice of updates to its cell model.
 */
package com.lorvotor.controls;

interface ICellPresenter
{
	INativeCell getNativeCell();
	
	void modelUpdated(CellModel model);
}
