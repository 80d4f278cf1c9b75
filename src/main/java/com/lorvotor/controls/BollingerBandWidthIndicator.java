package com.lorvotor.controls;

/**
 * Represents a Bollinger Band Width technical indicator
 * 
 * @see TechnicalIndicator
 */
public class BollingerBandWidthIndicator extends StrategyBasedIndicator 
{
	/**
	 * All state lives in the implementation; this class only forwards to it.
	 */
	private BollingerBandWidthIndicatorImplementation implementation;
	
	@Override
	BollingerBandWidthIndicatorImplementation getImplementation()
	{
		return this.implementation;
	}
	
	/**
	 * Creates a Bollinger Band Width technical indicator
	 */
	public BollingerBandWidthIndicator() 
	{ 
		this(new BollingerBandWidthIndicatorImplementation());
	}
	
	/**
	* Gets or Sets the number of periods used
	*/
	public int getPeriod()
	{ 
		return this.implementation.getPeriod(); 
	} 

	public void setPeriod(int value)
	{ 
		this.implementation.setPeriod(value); 
	}


	/**
	* Gets or Sets the multiplier used
	*/
	public double getMultiplier()
	{ 
		return this.implementation.getMultiplier(); 
	} 

	public void setMultiplier(double value)
	{ 
		this.implementation.setMultiplier(value); 
	}

	/**
	 * The base class and this field share one implementation instance, so values set through
	 * either side agree.
	 */
	BollingerBandWidthIndicator(BollingerBandWidthIndicatorImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}
}
