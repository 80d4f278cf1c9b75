/*
 * An Android pie chart view that turns the implementation's slice-click callback into
 * OnSliceClickListener calls. The listener receives a SliceClickEvent copied from the
 * implementation's event args. The exploded and selected flags it leaves are copied back, so a
 * listener can change them.
 */
package com.lorvotor.controls;

import android.content.Context;

/**
 * The pie chart view.
 */ 
public class PieChartView extends BasePieChartView
{
    /**
     * Holds at most one listener; a new call to setOnSliceClickListener replaces it.
     */
    private OnSliceClickListener _onSliceClickListener = null;
	private XamPieChartImplementation implementation;
	
	/**
     * Initializes a new instance of the PieChartView class.
	 * @param context The context to associate with the chart.
     */
	public PieChartView(Context context)
	{
		// The public constructor creates its own implementation.
		this(context, new XamPieChartImplementation());
	}
	
	PieChartView(Context context, XamPieChartImplementation impl)
	{
		super(context, impl);
		implementation= impl;
	}
	
	/**
     * Subscribe to the OnSliceClick event.
     */
    public void setOnSliceClickListener(final OnSliceClickListener listener)
    {
    	_onSliceClickListener = listener;
    	// A null listener removes the implementation's click handler, and a non-null one installs
    	// a new handler.
    	if(listener != null)
    	{
	    	final PieChartView pieChart = this;
	    	implementation.setSliceClick(new SliceClickEventHandler() {
				@Override
				public void invoke(Object sender, SliceClickEventArgs e) 
				{
					SliceClickEvent evt = new SliceClickEvent();
					evt.setIsExploded(e.getIsExploded());
					evt.setIsSelected(e.getIsSelected());
					evt.setItem(e.getDataContext());
					evt.setIsOthersSlice(e.getIsOthersSlice());
			        
			        _onSliceClickListener.onSliceClick(pieChart ,evt);
					// Copying back after the listener returns lets its exploded and selected
					// changes reach the implementation. Item and others-slice values are not
					// copied back.
					e.setIsExploded(evt.getIsExploded());
					e.setIsSelected(evt.getIsSelected());
				}
			});
    	}
    	else
    	{
    		implementation.setSliceClick(null);
    	}
    }
}
