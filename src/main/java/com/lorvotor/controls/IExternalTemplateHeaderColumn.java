/*
 * Raises create-or-update for a template header cell model and resolves a style key.
 */
package com.lorvotor.controls;

interface IExternalTemplateHeaderColumn
{
	void raiseCreateOrUpdate(TemplateHeaderCellModel model, Object args);
	
	String resolveStyleKey(String pattern, CellPath cellPath, GridImplementation grid, Object gridType);
}
