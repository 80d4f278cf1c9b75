package com.lorvotor.controls;

/** 
 * Event parameter that is used with the 'Calculating' event for financial indicators.
*/

class FinancialEventArgs extends EventArgs {
    
    /**
     * Returns the starting position of the range of the data series the supporting calculations will be performed on.
    */
    
    private int setPosition(int value) {
        // The setters for Position, Count, DataSource and SupportingCalculations are private.
        // These four are therefore fixed by the constructor, and only BasedOn can be replaced
        // afterwards.
        _position = value;
        return value;
    }
    private int _position;
    public int getPosition() {
        return _position;
    }

    
    /**
     * Returns the number of data points that the supporting calculations will be performed on.
    */
    
    private int setCount(int value) {
        _count = value;
        return value;
    }
    private int _count;
    public int getCount() {
        return _count;
    }

    
    /**
     * gets the data that is available on the financial indicator.
    */
    
    private FinancialCalculationDataSource setDataSource(FinancialCalculationDataSource value) {
        _dataSource = value;
        return value;
    }
    private FinancialCalculationDataSource _dataSource;
    public FinancialCalculationDataSource getDataSource() {
        return _dataSource;
    }

    
    /**
     * Provides access to the supporting calculations for the Financial Indicator.
    */
    
    private FinancialCalculationSupportingCalculations setSupportingCalculations(FinancialCalculationSupportingCalculations value) {
        _supportingCalculations = value;
        return value;
    }
    private FinancialCalculationSupportingCalculations _supportingCalculations;
    public FinancialCalculationSupportingCalculations getSupportingCalculations() {
        return _supportingCalculations;
    }

    
    /**
     * Provides a list of data fields that can be modified in the CustomCalculation event to set the source(s) of data for the Financial Indicator.
    */
    
    public IList__1<String> setBasedOn(IList__1<String> value) {
        // BasedOn is null until assigned, because the constructor does not set it.
        _basedOn = value;
        return value;
    }
    private IList__1<String> _basedOn;
    public IList__1<String> getBasedOn() {
        return _basedOn;
    }

    
    // This is the event arguments that is used for the calculating event that happens during rendering.  
    
    public  FinancialEventArgs(int position, int count, FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations) {
        // No validation is done here. A negative position or count, and null arguments, are stored
        // as given.
        setPosition(position);
        setCount(count);
        setDataSource(dataSource);
        setSupportingCalculations(supportingCalculations);
    }

}
