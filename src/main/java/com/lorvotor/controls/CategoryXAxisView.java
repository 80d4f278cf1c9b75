/*
 * View for the horizontal category axis that passes the model to its base view and also keeps it
 * typed for subclasses through protected accessors.
 */
package com.lorvotor.controls;

class CategoryXAxisView extends CategoryAxisBaseView
{
	private CategoryXAxisImplementation _xModel;
	protected CategoryXAxisImplementation setXModel(CategoryXAxisImplementation value) { return (this._xModel = value); }
	protected CategoryXAxisImplementation getXModel() { return this._xModel; }
	public CategoryXAxisView(CategoryXAxisImplementation model)
	{
		super(model);
		setXModel(model);
	}
}
