/*
 * Holds one change to a pie data list: the change kind, the start indexes on the old and new
 * sides, and the removed and added items. The getters and setters only read and store fields, with
 * no checks, so every field stays null or zero until it is set.
 */
package com.lorvotor.controls.util;

/**
 * Describes a change to a pie chart data list.
 *
 */
public class PieChartDataListChange {
    private DataListChangeType changeType;
    private int newStartingIndex;
    private int oldStartingIndex;
    /**
     * Setters store the caller's list reference as given, so later edits to that list show through
     * here.
     */
    private PieDataSource oldItems;
    private PieDataSource newItems;

    public DataListChangeType getChangeType()
    {
       return changeType;
    }
    
    public void setChangeType(DataListChangeType changeType)
    {
       this.changeType = changeType;
    }

    public int getNewStartingIndex()
    {
       return newStartingIndex;
    }
    
    public void setNewStartingIndex(int newStartingIndex)
    {
       this.newStartingIndex = newStartingIndex;
    }
    
    public int getOldStartingIndex()
    {
       return oldStartingIndex;
    }
    
    public void setOldStartingIndex(int oldStartingIndex)
    {
       this.oldStartingIndex = oldStartingIndex;
    }
    
    public PieDataSource getOldItems()
    {
       return oldItems;
    }
    
    public void setOldItems(PieDataSource oldItems)
    {
       this.oldItems = oldItems;
    }

    public PieDataSource getNewItems()
    {
       return newItems;
    }
    
    public void setNewItems(PieDataSource newItems)
    {
       this.newItems = newItems;
    }
    
}
