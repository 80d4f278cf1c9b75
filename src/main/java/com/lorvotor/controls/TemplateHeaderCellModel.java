/*
 * Header cell model that adds its value to the export, filling a passed export instance or a new
 * TemplateHeaderCellModelExport when none is given.
 */
package com.lorvotor.controls;

class TemplateHeaderCellModel extends TemplateCellModel
{
	public CellModelExport createModelExport(CellModelExport existingInstance)
	{
		TemplateHeaderCellModelExport clone = (TemplateHeaderCellModelExport)super.createModelExport(existingInstance != null ? existingInstance : new TemplateHeaderCellModelExport());

		// carry the header value over to the export
		clone.setValue(getValue());

		return clone;
	}

}
