package com.lorvotor.controls.util;

/**
 * A class that represents a data item of a pie or doughnut chart.
 */
public class PieChartDataItem
{
	/**
	 * Defaults to 0 until set. This class does not extend ChartDataItem, so it cannot be stored in
	 * a ChartDataSource.
	 */
	private double _value;
	
	/**
	 * Set the numeric value of the item.
	 * 
	 * @param value the numeric value of the item
	 */
	public void setValue(double value)
	{
		this._value = value;
	}
	
    /**
     * Get the numeric value of the item.
     * 
     * @return the numeric value of the item
     */
	public double getValue()
	{
		return this._value;
	}
	
	/**
	 * Stays null until set.
	 */
	private String _label;
	
	/**
	 * Set the data label.
	 *
     * @param label the data label
     */
	public void setLabel(String label)
	{
		this._label = label;
	}
	
	/**
	 * Get the data label.
	 * 
	 * @return the data label
	 */
	public String getLabel()
	{
		return this._label;
	}
}
