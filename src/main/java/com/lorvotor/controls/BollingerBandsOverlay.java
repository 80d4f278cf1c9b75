package com.lorvotor.controls;

/**
 * Bollinger bands are plotted a multiple of the standard deviation above and below a moving average line
 * 
 * @see FinancialOverlay
 */
public class BollingerBandsOverlay extends FinancialOverlay 
{
	/**
	 * All state lives in the implementation; the overlay forwards to it.
	 */
	private BollingerBandsOverlayImplementation implementation;
	
	@Override
	BollingerBandsOverlayImplementation getImplementation()
	{
		return this.implementation;
	}

	/**
	 * Creates a Bollinger Bands Financial Overlay
	 */
	public BollingerBandsOverlay() 
	{ 
		this(new BollingerBandsOverlayImplementation());
	}

	public int getPeriod()
	{ 
		return this.implementation.getPeriod(); 
	} 

	public void setPeriod(int value)
	{ 
		this.implementation.setPeriod(value); 
	}


	public double getMultiplier()
	{ 
		return this.implementation.getMultiplier(); 
	} 

	public void setMultiplier(double value)
	{ 
		this.implementation.setMultiplier(value); 
	}

	/**
	 * The base class and this field share one implementation instance.
	 */
	BollingerBandsOverlay(BollingerBandsOverlayImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}



	/**
	* Returns series value at the specified viewPoint
	* 
	* @param viewPoint The point at which to get the value
	* @param useMarker True if the value should be calculated at the marker (if any), false otherwise
	* @param estimate True if the value should be estimated between points, false otherwise
	* @return Series value at the specified view point
	*/
	@Override
	public double getSeriesValue(com.lorvotor.graphics.Point viewPoint, boolean useMarker, boolean estimate)
	{
		// The public graphics point is converted to the internal point type before the call is
		// passed on.
		return this.implementation.getSeriesValue(APIConverters.convertPoint(viewPoint), useMarker, estimate);
	}


	/**
	* Returns the previous or exact index of a data item relative to the x position of the viewPoint
	*/
	@Override
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point viewPoint, boolean useMarker)
	{
		// Same conversion as getSeriesValue; the index search itself happens in the
		// implementation.
		return this.implementation.getPreviousOrExactIndex(APIConverters.convertPoint(viewPoint), useMarker);
	}


	/**
	* Returns the next or exact index of a data item relative to the x position of the viewPoint
	*/
	@Override
	public int getNextOrExactIndex(com.lorvotor.graphics.Point viewPoint, boolean useMarker)
	{
		// Same conversion; the implementation picks the next or exact index.
		return this.implementation.getNextOrExactIndex(APIConverters.convertPoint(viewPoint), useMarker);
	}
}
