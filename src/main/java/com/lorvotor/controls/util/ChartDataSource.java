package com.lorvotor.controls.util;

import com.lorvotor.controls.Axis;
import com.lorvotor.controls.Series;
import com.lorvotor.controls.SeriesViewerBaseView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * List of chart data items held for a series or an axis. The static factories build one from
 * parallel arrays. The update methods change it in place and report each change to the series
 * viewer, if one is attached.
 */
public class ChartDataSource extends ArrayList<ChartDataItem> {

    /**
     * Get an internal data source initialized with anchored category values.
     *
     * @param values the numeric values for each item
     * @return the internal data source
     */
    public static ChartDataSource getAnchoredCategoryDataSource(double[] values) {
        ChartDataSource dataSource = new ChartDataSource();
        // A null array gives an empty source rather than an exception.
        int length = values != null ? values.length : 0;
        
        for(int i = 0; i < length; i++)
        {
            ChartAnchoredCategoryDataItem item = new ChartAnchoredCategoryDataItem();
            
            if (values != null)
            {
                item.setValue(values[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

	/**
	 * This is an internal method. Update the internal data source given a change to the source data list.
	 * 
	 * @param item the internal series
	 * @param change the change to the source data list
	 * @param target the internal data source to update
	 */
	public static void updateDataSource(Series item, ChartDataListChange change, ChartDataSource target)
	{
		// Applies one change to target and notifies the viewer once per item. A null change throws
		// NullPointerException, and a null change type matches no branch, so nothing happens.
		if(change.getChangeType() == DataListChangeType.ADD)
		{
			// New items go to consecutive positions starting here. The index must lie between 0
			// and target.size(), or ArrayList.add throws IndexOutOfBoundsException.
			int insertionPoint = change.getNewStartingIndex();
			ChartDataSource newItems = change.getNewItems();
			for(int i = 0; i < newItems.size(); i++)
			{
				ChartDataItem dataItem = newItems.get(i);
				target.add(insertionPoint + i, dataItem);
					
				// The viewer is notified after each single insertion, so the reported index
				// matches the list as it now stands. With no viewer, the list still changes but
				// nothing is reported.
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyInsertItem(target, insertionPoint + i, dataItem);
				}
			}
		} else if (change.getChangeType() == DataListChangeType.REMOVE)
		{
			// Only the count of old items is used. The items actually removed are taken from
			// target at this index.
			int removePoint = change.getOldStartingIndex();
			AbstractCollection<?> oldItems = change.getOldItems();
			for(int i = 0; i < oldItems.size(); i++)
			{
				// Reads and removes at the same index every time, because each removal shifts the
				// rest left. Example: start 2 with 3 old items removes what were positions 2, 3
				// and 4.
				ChartDataItem o = target.get(removePoint);
				target.remove(removePoint);
				if(item.getSeriesViewer() != null)
				{
					// The item is fetched before removal so the viewer learns which item left that
					// index.
					item.getSeriesViewer().notifyRemoveItem(target, removePoint, o);
				}
				
			}
		} else if (change.getChangeType() == DataListChangeType.REPLACE)
		{
			// REPLACE is a full removal followed by a full insertion, so the viewer sees remove
			// and insert notifications, never set notifications.
			int removePoint = change.getOldStartingIndex();
			AbstractCollection<?> oldItems = change.getOldItems();
			for(int i = 0; i < oldItems.size(); i++)
			{
				ChartDataItem o = target.get(removePoint);
				target.remove(removePoint);
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyRemoveItem(target, removePoint, o);
				}
			}
				
			
			// Runs after the removals, so this index refers to the already shortened list.
			int insertionPoint = change.getNewStartingIndex();
			ChartDataSource newItems = change.getNewItems();
			for(int i = 0; i < newItems.size(); i++)
			{
				ChartDataItem dataItem = newItems.get(i);
				target.add(insertionPoint + i, dataItem);
					
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyInsertItem(target, insertionPoint + i, dataItem);
				}
			}
		}  else if (change.getChangeType() == DataListChangeType.RESET)
		{
			// Clears without notifying the viewer, and no new items are added here.
			target.clear();
		}
	}

    /**
     * Update an anchored category data item in the internal list.
     *
     * @param index the index of the item to update
     * @param value the new data value
     */
    public static void updateAnchoredCategoryItem(Series item, ChartDataSource list, int index, double value) {
        ((ChartAnchoredCategoryDataItem)list.get(index)).setValue(value);
        // The item is changed in place before notifying, so the viewer reads the new value. The
        // cast throws ClassCastException if this index holds another item type.
        itemUpdated(item, index, list);
    }

    /**
	 * Update a vertical anchored category data item in the internal list.
	 * 
	 * @param index the index of the item to update
	 * @param value the new data value
	 */
    public static void updateVerticalAnchoredCategoryItem(Series item, ChartDataSource list, int index, double value) {
        ((ChartAnchoredCategoryDataItem)list.get(index)).setValue(value);
        // Same in-place update and notification as updateAnchoredCategoryItem.
        itemUpdated(item, index, list);
    }


	/**
	 * Update a radial data item in the internal list.
	 * 
	 * @param index the index of the item to update
	 * @param value the new data value
	 */
    public static void updateRadialItem(Series item, ChartDataSource list, int index, double value) {
        ((ChartRadialDataItem)list.get(index)).setValue(value);
        // The cast requires a ChartRadialDataItem at this index.
        itemUpdated(item, index, list);
    }

    /**
     * Update a high low data item in the internal list.
     *
     * @param index the index of the item to update
     * @param high the new high data value
     * @param low the new low data value
     */
    public static void updateHighLowItem(Series item, ChartDataSource list, int index, double high, double low) {
        // An invalid index or item type throws here, before any value changes.
        ChartHighLowDataItem highLow = (ChartHighLowDataItem)list.get(index);
        highLow.setHigh(high);
        highLow.setLow(low);
        // Both values are set before the single notification, so the viewer never sees only one of
        // them changed.
        itemUpdated(item, index, list);
    }

    /**
     * Update a scatter data item in the internal list.
     *
     * @param index the index of the item to update
     * @param xValue the new X data value
     * @param yValue the new Y data value
     */
	public static void updateScatterItem(Series item, ChartDataSource list, int index, double xValue, double yValue) {
	    ChartScatterDataItem scatter = (ChartScatterDataItem)list.get(index);
	    scatter.setXValue(xValue);
	    scatter.setYValue(yValue);
	    // Both coordinates are set before the single notification.
	    itemUpdated(item, index, list);
	}

    /**
     * Update a bubble data item in the internal list.
     *
     * @param index the index of the item to update
     * @param xValue the new X data value
     * @param yValue the new Y data value
     * @param radius the new data value used to scale the size of the bubble when drawing
     * @param fill the new data value used together with the Brushes property for determining the fill brush used for drawing the bubble.
     */
    public static void updateBubbleItem(Series item, ChartDataSource list, int index, double xValue, double yValue, double radius, double fill) {
        ChartBubbleDataItem bubble = (ChartBubbleDataItem)list.get(index);
        bubble.setXValue(xValue);
        bubble.setYValue(yValue);
        bubble.setRadius(radius);
        bubble.setFill(fill);
        // All four values are set before one notification is sent.
        itemUpdated(item, index, list);
    }

    /**
     * Update a polar data item in the internal list.
     *
     * @param index the index of the item to update
     * @param angle the new angle data value
     * @param radius the new radius data value
     */
    public static void updatePolarItem(Series item, ChartDataSource list, int index, double angle, double radius) {
        ChartPolarDataItem polar = (ChartPolarDataItem)list.get(index);
        polar.setAngle(angle);
        polar.setRadius(radius);
        itemUpdated(item, index, list);
    }

    /**
     * Update an OHLC data item in the internal list.
     *
     * @param index the index of the item to update
     * @param open the new open data value
     * @param high the new high data value
     * @param low the new low data value
     * @param close the new close data value
     * @param volume the new volume data value
     */
    public static void updateOHLCItem(Series item, ChartDataSource list, int index, double open, double high, double low, double close, double volume) {
        // All five values change before a single notification. Nothing checks that low is at or
        // below high.
        ChartOHLCDataItem ohlc = (ChartOHLCDataItem)list.get(index);
        ohlc.setOpen(open);
        ohlc.setHigh(high);
        ohlc.setLow(low);
        ohlc.setClose(close);
        ohlc.setVolume(volume);
        itemUpdated(item, index, list);
    }

    /**
	 * Update a category axis data item in the internal list.
	 * 
	 * @param index the index of the item to update
	 * @param label the new label marker text
	 */
    public static void updateCategoryAxisItem(Axis item, ChartDataSource list, int index, String label) {
        ((ChartCategoryAxisDataItem)list.get(index)).setLabel(label);
        // Axis items notify through the axis's viewer rather than a series.
        axisItemUpdated(item, index, list);
    }

    /**
     * Update a category date axis data item in the internal list.
     *
     * @param index the index of the item to update
     * @param label the new label marker text
     * @param dateAsTicks the new label date
     */
    public static void updateCategoryDateAxisItem(Axis item, ChartDataSource list, int index, String label, long dateAsTicks)
    {
        ChartCategoryDateAxisDataItem axisItem = (ChartCategoryDateAxisDataItem)list.get(index);
        axisItem.setLabel(label);
        // Calendar.getInstance uses the default time zone and locale. The millisecond value itself
        // does not depend on the time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateAsTicks);
        axisItem.setDate(cal);
        axisItemUpdated(item, index, list);
    }

    /**
     * This is an internal method, and should not be used in user code.
     *
     * @param series the series owning the data source
     * @param itemIndex the index of the updated item
     * @param list the internal data source
     */
    public static void itemUpdated(Series series, int itemIndex, ChartDataSource list) {
        // Without an attached viewer, the change is only stored and nothing is reported.
        if (series.getSeriesViewer() != null) {
            // Old and new item are the same object because the item was changed in place, so a
            // listener cannot compare values from before and after.
            series.getSeriesViewer().notifySetItem(list, itemIndex, list.get(itemIndex), list.get(itemIndex));
        }
    }

    /**
     * This is an internal method, and should not be used in user code.
     *
     * @param axis the axis owning the data source
     * @param itemIndex the index of the updated item
     * @param list the internal data source
     */
    public static void axisItemUpdated(Axis axis, int itemIndex, ChartDataSource list) {
        // Same as itemUpdated, but the viewer comes from the axis.
        if (axis.getSeriesViewer() != null) {
            axis.getSeriesViewer().notifySetItem(list, itemIndex, list.get(itemIndex), list.get(itemIndex));
        }
    }

    /**
	 * Find the index of a marker item in the internal data source.
	 * 
	 * @param list the internal data source
	 * @param markerItem the marker item
	 * @return the index of the marker item
	 */
    public static int getItemIndex(ChartDataSource list, Object markerItem) {
        // Returns -1 when the item is not in the list. Matching uses the item's equals method.
        return list.indexOf(markerItem);
    }

    /**
	 * This is an internal method. Update the internal axis data source given a change to the source data list.
	 * 
	 * @param item the axis
	 * @param change the change to the source data list
	 * @param target the internal data source to update
	 */
    public static void updateAxisDataSource(Axis item, ChartDataListChange change, ChartDataSource target) {
        // Same steps as updateDataSource, including RESET clearing without notification, but
        // reports through the axis's viewer.
        if(change.getChangeType() == DataListChangeType.ADD)
		{
			int insertionPoint = change.getNewStartingIndex();
			ChartDataSource newItems = change.getNewItems();
			for(int i = 0; i < newItems.size(); i++)
			{
				ChartDataItem dataItem = newItems.get(i);
				target.add(insertionPoint + i, dataItem);
					
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyInsertItem(target, insertionPoint + i, dataItem);
				}
			}
		} else if (change.getChangeType() == DataListChangeType.REMOVE)
		{
			int removePoint = change.getOldStartingIndex();
			AbstractCollection<?> oldItems = change.getOldItems();
			for(int i = 0; i < oldItems.size(); i++)
			{
				ChartDataItem o = target.get(removePoint);
				target.remove(removePoint);
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyRemoveItem(target, removePoint, o);
				}
				
			}
		} else if (change.getChangeType() == DataListChangeType.REPLACE)
		{
			int removePoint = change.getOldStartingIndex();
			AbstractCollection<?> oldItems = change.getOldItems();
			for(int i = 0; i < oldItems.size(); i++)
			{
				ChartDataItem o = target.get(removePoint);
				target.remove(removePoint);
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyRemoveItem(target, removePoint, o);
				}
			}
				
			
			int insertionPoint = change.getNewStartingIndex();
			ChartDataSource newItems = change.getNewItems();
			for(int i = 0; i < newItems.size(); i++)
			{
				ChartDataItem dataItem = newItems.get(i);
				target.add(insertionPoint + i, dataItem);
					
				if(item.getSeriesViewer() != null)
				{
					item.getSeriesViewer().notifyInsertItem(target, insertionPoint + i, dataItem);
				}
			}
		}  else if (change.getChangeType() == DataListChangeType.RESET)
		{
			target.clear();
		}
    }

    /**
     * Get an internal data source initialized with values 
     */
    public static ChartDataSource getBubbleDataSource(double[] xValues, double[] yValues, double[] radius, double[] fill)
    {
        ChartDataSource dataSource = new ChartDataSource();
        // Length is that of the longest non-null array. A null array leaves its field at 0, but a
        // non-null array shorter than the longest throws ArrayIndexOutOfBoundsException. Example:
        // 3 x values with 2 y values fails at index 2.
        int length = 0;
        if (xValues != null)
        {
            length = Math.max(length, xValues.length);
        }
        
        if (yValues != null)
        {
            length = Math.max(length, yValues.length);
        }
        
        if (radius != null)
        {
            length = Math.max(length, radius.length);
        }
        
        if (fill != null) {
            length = Math.max(length, fill.length);
        }
        
        for(int i = 0; i < length; i++)
        {
            ChartBubbleDataItem item = new ChartBubbleDataItem();
            
            if (xValues != null)
            {
                item.setXValue(xValues[i]);
            }
            
            if (yValues != null)
            {
                item.setYValue(yValues[i]);
            }
            
            if (radius != null)
            {
                item.setRadius(radius[i]);
            }
            
            if (fill != null)
            {
                item.setFill(fill[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
	 * Get an internal data source initialized with values representing axis label markers.
	 * 
	 * @param labels the string values for each label marker
	 * @return the internal data source
	 */
    public static ChartDataSource getCategoryAxisDataSource(String[] labels) {
        ChartDataSource dataSource = new ChartDataSource();
        // A null labels array gives an empty source.
        int length = labels != null ? labels.length : 0;
        
        for(int i = 0; i < length; i++)
        {
            ChartCategoryAxisDataItem item = new ChartCategoryAxisDataItem();
            
            if (labels != null)
            {
                item.setLabel(labels[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
     * Gets a category date axis data source given labels and dateAsTicks values.
     * Values in the dateAsTicks array represent the number milliseconds elapsed 
     * since 1/1/1970 = 00:00:00 UTC (see {@link System#currentTimeMillis()})
     * 
     * @param labels     the labels to add to the data source
     * @param dateAsTicks the date values to add to the data source
     * @return  the data source.
     */
    public static ChartDataSource getCategoryDateAxisDataSource(String[] labels, long[] dateAsTicks) {
        ChartDataSource dataSource = new ChartDataSource();
        // Same length rule as the bubble source: with 2 labels and 3 dates, the loop throws at
        // index 2. A null labels array leaves labels null, and a null dates array leaves dates
        // null.
        int length = 0;
        if (labels != null)
        {
            length = labels.length;
        }
        
        if (dateAsTicks != null)
        {
            length = Math.max(length, dateAsTicks.length);
        }
        
        for(int i = 0; i < length; i++)
        {
            ChartCategoryDateAxisDataItem item = new ChartCategoryDateAxisDataItem();
            
            if (labels != null)
            {
                item.setLabel(labels[i]);
            }
            
            if (dateAsTicks != null)
            {
                // A fresh Calendar per item, so changing one item's date never changes another's.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(dateAsTicks[i]);
                item.setDate(cal);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
     * Gets a data source for high-low data series given arrays of highs and lows.
     * 
     * @param highValues the high values
     * @param lowValues the low values
     * @return the data source
     */
    public static ChartDataSource getHighLowDataSource(double[] highValues, double[] lowValues) {
        ChartDataSource dataSource = new ChartDataSource();
        // A shorter non-null array throws at its end, while a null one leaves its values at 0.
        int length = 0;
        if (highValues != null) {
            length = highValues.length;
        }
        
        if (lowValues != null) {
            length = Math.max(length, lowValues.length);
        }
        
        for(int i = 0; i < length; i++) {
            ChartHighLowDataItem item = new ChartHighLowDataItem();
            if (lowValues != null) {
                item.setLow(lowValues[i]);
            }
            
            if (highValues != null) {
                item.setHigh(highValues[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
     * Gets a data source for OHLC data series given arrays of opens, highs, lows, closes and volumes.
     * 
     * @param openValues the open values
     * @param highValues the high values
     * @param lowValues the low values
     * @param closeValues the close values
     * @param volumeValues the volume values
     * @return the data source
     */
    public static ChartDataSource getOHLCDataSource(double[] openValues, double[] highValues, double[] lowValues, 
    		double[] closeValues, double[] volumeValues) {
        ChartDataSource dataSource = new ChartDataSource();
        // Length is the longest non-null array of the five, and every non-null array must be that
        // long.
        int length = 0;
        if (openValues != null) {
            length = openValues.length;
        }
        
        if (highValues != null) {
            length = Math.max(length, highValues.length);
        }
        
        if (lowValues != null) {
            length = Math.max(length, lowValues.length);
        }
        
        if (closeValues != null) {
            length = Math.max(length, closeValues.length);
        }
        
        if (volumeValues != null) {
            length = Math.max(length, volumeValues.length);
        }
        
        for(int i = 0; i < length; i++) {
            ChartOHLCDataItem item = new ChartOHLCDataItem();
            if (openValues != null) {
                item.setOpen(openValues[i]);
            }
            
            if (highValues != null) {
                item.setHigh(highValues[i]);
            }
            
            if (lowValues != null) {
                item.setLow(lowValues[i]);
            }
            
            if (closeValues != null) {
                item.setClose(closeValues[i]);
            }
            
            if (volumeValues != null) {
                item.setVolume(volumeValues[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
     * Gets a data source for polar data series given arrays of angles and radii.
     * 
     * @param angleValues the angle values
     * @param radiusValues the radius values
     * @return the data source
     */
    public static ChartDataSource getPolarDataSource(double[] angleValues, double[] radiusValues) {
        ChartDataSource dataSource = new ChartDataSource();
        // Angles and radii must be equally long when both are given. A null array leaves its
        // values at 0.
        int length = 0;
        if (angleValues != null) {
            length = angleValues.length;
        }
        
        if (radiusValues != null) {
            length = Math.max(length, radiusValues.length);
        }
        
        for(int i = 0; i < length; i++) {
            ChartPolarDataItem item = new ChartPolarDataItem();
            if (angleValues != null) {
                item.setAngle(angleValues[i]);
            }
            
            if (radiusValues != null) {
                item.setRadius(radiusValues[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
	 * Get an internal data source initialized with values representing radial (pie,doughnut) item values.
	 * 
	 * @param values the numeric values for each pie,doughnut item
	 * @return the internal data source
	 */
    public static ChartDataSource getRadiusDataSource(double[] values) {
        ChartDataSource dataSource = new ChartDataSource();
        // Each item holds one pie or doughnut value, and a null array gives an empty source.
        int length = values != null ? values.length : 0;
        
        for(int i = 0; i < length; i++)
        {
            ChartRadialDataItem item = new ChartRadialDataItem();
            
            if (values != null)
            {
                item.setValue(values[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
    }

    /**
     * Get an internal data source initialized with values 
     */
	public static ChartDataSource getScatterDataSource(double[] xValues, double[] yValues) {
        ChartDataSource dataSource = new ChartDataSource();
        // X and Y arrays must be equally long when both are given. A null array leaves its values
        // at 0.
        int length = 0;
        if (xValues != null)
        {
            length = xValues.length;
        }
        
        if (yValues != null)
        {
            length = Math.max(length, yValues.length);
        }
        
        for(int i = 0; i < length; i++)
        {
            ChartScatterDataItem item = new ChartScatterDataItem();
            
            if (xValues != null)
            {
                item.setXValue(xValues[i]);
            }
            
            if (yValues != null)
            {
                item.setYValue(yValues[i]);
            }
            
            dataSource.add(item);
        }
        
        return dataSource;
	}
	

	/**
	 * This is an internal method. initialize DataSource.
	 */
	public ChartDataSource() {
		// Starts empty; the static factories fill it.
		super();
	}

	private SeriesViewerBaseView _viewer;
}
