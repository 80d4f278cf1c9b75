package com.lorvotor.controls;

/**
	This indicator is calculated using the following formula: indicator_n = indicator_(n - 1) + volume_n * (close_n - close_(n - 1)) / close_(n - 1). 
	<p/>
	 <table border="1" cellpadding="5" cellspacing="0">
	<thead>
	 <th>Supporting Column</th>
	 <th>Column Property</th>
	</thead>
	<tbody>
	 <tr>
	 <td>
	 Volume column
	 </td>
	 <td>
	  <em>
	  VolumeColumn Property
	 </em>
	 </td>
	</tr>
	 <tr>
	 <td>
	 Close column
	 </td>
	 <td>
	  <em>
	  CloseColumn Property
	 </em>
	 </td>
	</tr>
	</tbody>
	</table>
	 <p/>
	*/
public class PriceVolumeTrendIndicator extends StrategyBasedIndicator
{
	private PriceVolumeTrendIndicatorImplementation __PriceVolumeTrendIndicatorImplementation;
	@Override
	PriceVolumeTrendIndicatorImplementation getImplementation()
	{
		return this.__PriceVolumeTrendIndicatorImplementation;
	}
	/**
		Creates a new instance of the indicator.
	*/
	public PriceVolumeTrendIndicator()
	{
		this(new PriceVolumeTrendIndicatorImplementation());
	}
	/**
	 * The same implementation goes to the base class and is also kept here, so getImplementation
	 * can return the narrower type without a cast.
	 */
	PriceVolumeTrendIndicator(PriceVolumeTrendIndicatorImplementation implementation)
	{
		super(implementation);
		this.__PriceVolumeTrendIndicatorImplementation = implementation;
	}
}
