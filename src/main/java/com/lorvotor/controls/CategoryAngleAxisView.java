/*
 * View for an angle category axis: it passes the model to the base view and keeps its own
 * reference typed as CategoryAngleAxisImplementation, so subclasses read it without a cast.
 */
package com.lorvotor.controls;

class CategoryAngleAxisView extends CategoryAxisBaseView {
	
	private CategoryAngleAxisImplementation _categoryAngleModel;
	
	protected CategoryAngleAxisImplementation setCategoryAngleModel(CategoryAngleAxisImplementation value)
    {
        _categoryAngleModel = value;
        return value;
    }

	
	protected CategoryAngleAxisImplementation getCategoryAngleModel() {
		return _categoryAngleModel;
	}

	public CategoryAngleAxisView(CategoryAngleAxisImplementation model) {
		super(model);
		setCategoryAngleModel(model);
	}
}
