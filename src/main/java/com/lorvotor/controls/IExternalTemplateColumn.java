/*
 * Raises create-or-update for a template cell model and resolves a style key.
 */
package com.lorvotor.controls;

interface IExternalTemplateColumn
{
	void raiseCreateOrUpdate(TemplateCellModel model, Object args);
	
	String resolveStyleKey(String pattern, CellPath cellPath, GridImplementation grid, Object gridType);
}
