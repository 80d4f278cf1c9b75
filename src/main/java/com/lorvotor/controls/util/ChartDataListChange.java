package com.lorvotor.controls.util;

/**
 * A class used for communicating changes in item data by the {@link ChartDataSource#updateDataSource(com.lorvotor.controls.Series, ChartDataListChange, ChartDataSource)} method
 * 
 * 
 */
public class ChartDataListChange {
	/**
	 * Decides which other fields are read when the change is applied. ADD uses the new index and
	 * items, REMOVE the old ones, REPLACE both, and RESET none.
	 */
	private DataListChangeType changeType;
	/**
	 * With ADD or REPLACE, a null new item list throws NullPointerException when the change is
	 * applied.
	 */
	private int newStartingIndex;
	private int oldStartingIndex;
	/**
	 * Only its size is read when the change is applied. The items removed are whatever the target
	 * holds at the old starting index.
	 */
	private ChartDataSource oldItems;
	private ChartDataSource newItems;

	/**
	 * Gets the type of change.
	 * 
	 * @return the type of change
	 */
	public DataListChangeType getChangeType() {
		return changeType;
	}

	/**
	 * Sets the type of change
	 * 
	 * @param changeType
	 *            the change type
	 */
	public void setChangeType(DataListChangeType changeType) {
		this.changeType = changeType;
	}

	/**
	 * Gets the start index of new items
	 * 
	 * @return the new start index
	 */
	public int getNewStartingIndex() {
		return newStartingIndex;
	}

	/**
	 * Sets the start index of new items
	 * 
	 * @param newStartingIndex
	 *            the new start index
	 */
	public void setNewStartingIndex(int newStartingIndex) {
		this.newStartingIndex = newStartingIndex;
	}

	/**
	 * Gets the start index of old items
	 * 
	 * @return the old start index
	 */
	public int getOldStartingIndex() {
		return oldStartingIndex;
	}

	/**
	 * Sets the start index of old items
	 * 
	 * @param oldStartingIndex
	 *            the old start index
	 */
	public void setOldStartingIndex(int oldStartingIndex) {
		this.oldStartingIndex = oldStartingIndex;
	}

	/**
	 * Gets the old items
	 * 
	 * @return the old items
	 */
	public ChartDataSource getOldItems() {
		return oldItems;
	}

	/**
	 * Sets the old items
	 * 
	 * @param oldItems
	 *            the old items
	 */
	public void setOldItems(ChartDataSource oldItems) {
		this.oldItems = oldItems;
	}

	/**
	 * Gets the new items
	 * 
	 * @return the new items
	 */
	public ChartDataSource getNewItems() {
		return newItems;
	}

	/**
	 * Sets the new items
	 * 
	 * @param newItems
	 *            the new items
	 */
	public void setNewItems(ChartDataSource newItems) {
		this.newItems = newItems;
	}
}
