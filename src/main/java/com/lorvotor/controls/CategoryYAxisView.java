package com.lorvotor.controls;

class CategoryYAxisView extends CategoryAxisBaseView
{
	// region Fields
	
    private CategoryYAxisImplementation _yModel;
    
	// endregion

	// region Properties
	
    // region YModel Property

    protected CategoryYAxisImplementation setYModel(CategoryYAxisImplementation value)
    {
        _yModel = value;
        return value;
    }

    protected CategoryYAxisImplementation getYModel()
    {
        return _yModel;
    }
    // endregion

	// endregion
	
	// region Methods
	
    public CategoryYAxisView(CategoryYAxisImplementation model)
    {
        // The same model goes to the base and is kept typed here, so Y-specific code needs no
        // cast.
        super(model);
        setYModel(model);
	}
    
	// endregion
}
