/*
 * Wraps an internal DataContext so public callers can read its data. Each getter copes with a
 * missing inner context by returning null, or 0 for thickness, and brushes are converted to the
 * public graphics type through APIConverters. The three typed series getters share
 * getExternalSeries and keep its result only when it has their type.
 */
package com.lorvotor.controls;

public class ChartDataContext
{
	// Fields
	private DataContext _inner;

	// Constructors
	ChartDataContext(DataContext inner)
	{
		this._inner = inner;
	}

	// Properties
	public Series getSeries()
	{
		Object ES = this.getExternalSeries();
		return ES instanceof Series ? (Series)ES : null;
	}
	
	public StackedFragmentSeries getFragmentSeries()
	{
		Object ES = this.getExternalSeries();
		return ES instanceof StackedFragmentSeries ? (StackedFragmentSeries)ES : null;
	}
	
	public PieChartView getPieChart()
	{
		Object ES = this.getExternalSeries();
		return ES instanceof PieChartView ? (PieChartView)ES : null;
	}
	
	/**
	 * Resolves the object that stands for the series: pie and funnel implementations are returned
	 * as they are, and any other control is cast to SeriesImplementation and its external object
	 * is used.
	 */
	private Object getExternalSeries()
	{
		if (this._inner == null)
			return null;
		if(_inner.getSeries() == null)
			return null;
		
		Control s = _inner.getSeries();
		if(s instanceof PieChartBaseImplementation || s instanceof XamFunnelChartImplementation)
		{
			return s;
		}
		else
		{
			Object es = ((SeriesImplementation)s).getExternalObject();
			// A fragment with no external object of its own falls back to the external object of
			// its logical link, when it has one.
			if(es == null
					&& s instanceof FragmentBaseImplementation)
			{
				FragmentBaseImplementation fsbo = (FragmentBaseImplementation)_inner.getSeries();
				StackedFragmentSeriesImplementation link = fsbo.getLogicalSeriesLink();
				if(link != null)
					es = link.getExternalObject();
			}
			if(es == null 
					&& s instanceof SplineFragmentBaseImplementation)
			{
				SplineFragmentBaseImplementation fsbo = (SplineFragmentBaseImplementation)_inner.getSeries();
				StackedFragmentSeriesImplementation link = fsbo.getLogicalSeriesLink();
				if(link != null)
					es = link.getExternalObject();
			}
			return es;
		}
	}

	public Object getItem()
	{
		return this._inner == null ? null : this._inner.getItem();
	}

	public com.lorvotor.graphics.Brush getActualItemBrush()
	{
		if (this._inner == null)
			return null;
		Brush b = this._inner.getActualItemBrush();
		// The actual brush wins; the plain item brush is used only when no actual brush is set.
		if(b == null)
			b = _inner.getItemBrush();
		if (b == null)
			return null;
		
		return APIConverters.convertBrush(b);
	}

	public com.lorvotor.graphics.Brush getOutline()
	{
		if (this._inner == null)
			return null;
		Brush b = this._inner.getOutline();
		if (b == null)
			return null;
		return APIConverters.convertBrush(b);
	}

	public Object getItemLabel()
	{
		return this._inner == null ? null : this._inner.getItemLabel();
	}

	public Object getLegendLabel()
	{
		if (this._inner == null)
			return null;
		
		// Pie slices keep a separate legend label, while every other context reuses its item
		// label.
		if(this._inner instanceof PieSliceDataContext)
		{
			return ((PieSliceDataContext)this._inner).getLegendLabel();
		} 
		return this._inner.getItemLabel();
	}

	public com.lorvotor.graphics.Brush getItemBrush()
	{
		if (this._inner == null)
			return null;
		Brush b = this._inner.getItemBrush();
		if (b == null)
			return null;
		return APIConverters.convertBrush(b);
	}

	public double getThickness()
	{
		return this._inner == null ? 0 : this._inner.getThickness();
	}
}
