package com.lorvotor.controls;

/** 
 Represents the Average Directional Index Indicator.
*/
public class AverageDirectionalIndexIndicator extends StrategyBasedIndicator
{
	private AverageDirectionalIndexIndicatorImplementation implementation;

	AverageDirectionalIndexIndicatorImplementation getImplementation()
	{
		return this.implementation;
	}

	/**
	Creates AverageDirectionalIndexIndicator in default state.
	*/
	public AverageDirectionalIndexIndicator()  
	{
		// The default constructor creates its own implementation. The base class and this field
		// share the same instance.
		this(new AverageDirectionalIndexIndicatorImplementation());
	}

	AverageDirectionalIndexIndicator(AverageDirectionalIndexIndicatorImplementation implementation)  
	{
		super(implementation);
		this.implementation = implementation;
	}

	/** 
	Get the period.
	
	@return int
	*/
	public int getPeriod()
	{
		return this.implementation.getPeriod();
	}
	/** 
	Set the period.
	
	@param value int
	*/
	public void setPeriod(int value)
	{
		// The value is forwarded unchanged. Nothing here checks it.
		this.implementation.setPeriod(value);
	}
}
