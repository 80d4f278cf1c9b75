package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.List;

/**
* Provides basic functionality for a Stacked Series implementation.
* 
*/
public abstract class StackedSeriesBase extends CategorySeries {
	private StackedSeriesBaseImplementation baseImplementation;
	/**
	 * Mirrors the implementation's series list index for index. Every mutator must update both
	 * lists in the same order.
	 */
	private List<StackedFragmentSeries> _series = new ArrayList<StackedFragmentSeries>();

	private void ensureSettings(StackedFragmentSeriesImplementation source)
	{
		// Copies the outer series' legend content creator onto the fragment.
		source.setCreateLegendItemContent(this.baseImplementation.getCreateLegendItemContent());
	}
	
	StackedSeriesBase(StackedSeriesBaseImplementation resolution) {
		super(resolution);
		baseImplementation = resolution;
	}

	/// <summary>
	/// Attaches the settings of the outer series to all the fragments.
	/// </summary>
	void ensureAllSettings()
	{
		for(int i = 0; i < _series.size(); i++)
		{
			ensureSettings(_series.get(i).getImplementation());
		}
	}

	/**
	* Adds a new series
	* 
	* The series
	*/
	public void addSeries(StackedFragmentSeries value) 
	{
		_series.add(value);
		StackedFragmentSeriesImplementation actualSeries = value.getImplementation();
		// Re-links the wrapper to its implementation before the implementation joins the list.
		actualSeries.setExternalObject(value);
		ensureSettings(actualSeries);
		this.baseImplementation.getSeries().add(actualSeries);
	}
	/**
	* Removes a series
	* 
	* The series
	*/
	public void removeSeries(StackedFragmentSeries value) 
	{
		// Removal is by equality. A series that is not present leaves both lists unchanged.
		_series.remove(value);
		StackedFragmentSeriesImplementation actualSeries = value.getImplementation();
		this.baseImplementation.getSeries().remove(actualSeries);
	}
	/**
	* Inserts a series
	* 
	* The index1
	* The series
	*/
	public void insertSeries(int index1, StackedFragmentSeries value) 
	{
		// An index outside 0 to size makes ArrayList throw before the implementation list is
		// touched.
		_series.add(index1, value);
		StackedFragmentSeriesImplementation actualSeries = value.getImplementation();
		actualSeries.setExternalObject(value);
		ensureSettings(actualSeries);
		this.baseImplementation.getSeries().insert(index1, actualSeries);
	}
	/**
	* Gets SeriesCount
	* 
	*/
	public int getSeriesCount() 
	{
		return _series.size();
	}
	
	/**
	* Gets SeriesAt
	* 
	* The index
	*/
	public StackedFragmentSeries getSeriesAt(int index1) 
	{
		return _series.get(index1);
	}
	
	/**
	* Clears the Series
	* 
	*/
	public void clearSeries()
	{
		_series.clear();
		this.baseImplementation.getSeries().clear();
	}
	
	/**
	* Removes a series at an index
	* 
	* The index of the series
	*/
	public void removeSeriesAt(int index1)
	{
		// A bad index throws here, before the implementation list changes, so the two lists stay
		// aligned.
		this._series.remove(index1);
		
		baseImplementation.getSeries().removeAt(index1);
	}

	/**
	* Specifies if the series is going to automatically generate series.
	* 
	* Specifies if the series is going to automatically generate series.
	*/
	public boolean getAutoGenerateSeries()
	{
		return this.baseImplementation.getAutoGenerateSeries();
	}
	/**
	* Specifies if the series is going to automatically generate series.
	* 
	* Specifies if the series is going to automatically generate series.
	*/
	public void setAutoGenerateSeries(boolean value)
	{
		this.baseImplementation.setAutoGenerateSeries(value);
	}

	/**
	* Gets reverse of usual ordering for the Legend items.
	* 
	* Controls the Legend Ordering.
	*/
	public boolean getReverseLegendOrder()
	{
		return this.baseImplementation.getReverseLegendOrder();
	}
	/**
	* Sets reverse of usual ordering for the Legend items.
	* 
	* Controls the Legend Ordering.
	*/
	public void setReverseLegendOrder(boolean value)
	{
		this.baseImplementation.setReverseLegendOrder(value);
	}

	/**
	* Indicates if the series is stacked.
	* 
	* 
	*/
	@Override
	public boolean getIsStacked()
	{
		return this.baseImplementation.getIsStacked();
	}

	@Override
	public void simulateHover(com.lorvotor.graphics.Point location)
	{
		// Converts the public point type to the internal one before hovering.
		Point p = APIConverters.convertPoint(location);
		this.baseImplementation.simulateHover(p);
	}

	///  <summary>
	///  	Brings the item into view as best as possible.
	///  </summary>
	///  <param name="item"></param>
	/// <returns>Whether an item was able to be scrolled into view.</returns>
	@Override
	public boolean scrollIntoView(Object item)
	{
		return baseImplementation.scrollIntoView(item);
	}
}
