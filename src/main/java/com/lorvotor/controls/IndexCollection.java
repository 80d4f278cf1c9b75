/*
 * Observable list of unique integers. Inserting a value that is already present does nothing, and
 * setting one removes the old copy and then inserts the value at that index.
 */
package com.lorvotor.controls;

class IndexCollection extends ObservableCollection__1<Integer> {
	public IndexCollection() {
		super(new TypeInfo(Integer.class));
	}
	
	protected void doInsertItem(int index, Integer item) {
		if (!contains(item)) {
			super.doInsertItem(index, item);
		}
	}

	protected void doSetItem(int index, Integer item) {
		if (contains(item)) {
			remove(item);
			doInsertItem(index, item);
		} else {
			super.doSetItem(index, item);
		}
	}

}
