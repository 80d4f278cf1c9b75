package com.lorvotor.controls;

import java.util.Comparator;

/**
 * Keeps a filtered and, optionally, sorted copy of an indexed source's items. It turns source
 * change notifications into matching changes on that copy and passes them to the update notifier.
 */
class RearrangedListView implements SupportsDataChangeNotifications
{
	private List__1<Object> _view;
    private DataSourceSupportsIndexedAccess _source;
    private RearrangedListViewFilter _filter;
    private Comparator<Object> _sortComparer;
    private SupportsDataChangeNotifications _updateNotifier;


    public IList getView()
	{
        return (IList)_view;
    }

    public RearrangedListView(DataSourceSupportsIndexedAccess source)
	{
        _source = source;
    }

    public Comparator<Object> setSortComparer(Comparator<Object> value)
	{
        _sortComparer = value;
		return _sortComparer;
    }

    public Comparator<Object> getSortComparer()
	{
        return _sortComparer;
    }

    public RearrangedListViewFilter setFilter(RearrangedListViewFilter value)
	{
        _filter = value;
		return _filter;
    }

    public RearrangedListViewFilter getFilter()
	{
        return _filter;
    }

    public SupportsDataChangeNotifications setUpdateNotifier(SupportsDataChangeNotifications value)
	{
        _updateNotifier = value;
		return _updateNotifier;
    }

    public SupportsDataChangeNotifications getUpdateNotifier()
	{
        return _updateNotifier;
    }

    /**
     * Rebuilds the whole view. Use this after the filter, comparer or source changes.
     */
    public void refresh()
	{
        // A new list is made when the view is missing or is the source itself, so the clear below
        // can never empty the source.
        if (_view == _source || _view == null)
		{
            _view = new List__1<Object>(new TypeInfo(Object.class));
        }
        _view.clear();

        // A source that cannot report its count leaves the view empty, and no notification is
        // sent.
        final DataSourceSupportsCount actualSource = (DataSourceSupportsCount)((_source instanceof DataSourceSupportsCount) ? _source : null);
        if (actualSource == null)
		{
            return;
        }
        int actualCount = actualSource.getActualCount();

        if (_filter == null)
		{
            for (int i = 0; i < actualCount; i++)
			{
                _view.addObject(_source.getItemAtIndex(i));
            }
        }
        else
		{
            for (int i = 0; i < actualCount; i++)
			{
                Object value = _source.getItemAtIndex(i);
                if (_filter.invoke(value))
				{
                    _view.addObject(value);
                }
            }
        }

        // Sorting runs after filtering, so only shown items are ordered.
        if (_sortComparer != null)
		{
            _view.sort(_sortComparer);
        }

        //Now actually notify listeners of change
        if (getUpdateNotifier() != null)
		{
            // Listeners get one clear notification instead of per-item inserts, so they must
            // re-read the whole view.
            getUpdateNotifier().notifyClearItems();
        }
    }

    private void onClearItems()
	{
        _view.clear();

        if (getUpdateNotifier() != null)
		{
            getUpdateNotifier().notifyClearItems();
        }
    }

    /**
     * A replacement is handled as a remove followed by an insert. That lets the new item move to
     * its sorted place or drop out under the filter.
     */
    public void notifySetItem(int index, Object oldItem, Object newItem)
	{
        if (_sortComparer != null)
		{
            //remove item from sorted set
            this.removeOldFromSorted(oldItem);

            //insert new item to sorted set
            this.addNewToSorted(newItem);
        }
        else
		{
            //remove item from unsorted set
            this.removeOldFromUnsorted(index, oldItem);

            //insert new item to unsorted set
            this.addNewToUnsorted(index, newItem);
        }
    }

    private void addNewToUnsorted(int index, Object item)
	{
        //Figure out if item should be added based on the filter, if there is one.
        if (!shouldShow(item))
		{
            return;
        }

        //Find appropriate location to add the item based on the registered source.
        index = findUnsortedViewIndexForSourceIndex(index);

        //Finally add the item to the view.
        onInsertItem(index, item);
    }

    /**
     * The view is changed before listeners are told, and they receive the view index, not the
     * source index.
     */
    private void onInsertItem(int index, Object item)
	{
        _view.insertObject(index, item);

        if (getUpdateNotifier() != null)
		{
            getUpdateNotifier().notifyInsertItem(index, item);
        }
    }

    /**
     * Null-safe equality, where two nulls count as equal.
     */
    private boolean itemsAreEqual(Object item1, Object item2)
	{
        if (item1 == null && item2 == null)
        		return true;
        if (item1 == null && item2 != null)
        		return false;
        if (item1 != null && item2 == null)
        		return false;
        return item1.equals(item2);
    }

    /**
     * Walks the source and the view together, advancing the view cursor whenever a source item
     * before index equals the next view item. This relies on the view holding the shown source
     * items in source order. Example: source [a,b,c,d], filter keeps b and d, view [b,d]. Source
     * index 3 passes a, b (match) and c, and returns 1.
     */
    private int findUnsortedViewIndexForSourceIndex(int index)
	{
        int viewIndex = index; //Start with input index

        if (_filter == null)
		{
            return index; //If no filter, source index is same as view index
        }

        int viewCount = _view.getCount();
        int nSourceCursor = 0, nViewCursor = 0; //Set cursors to zero
        while (nSourceCursor < index && nViewCursor < viewCount)
		{
            Object sourceValue = _source.getItemAtIndex(nSourceCursor);
            Object viewValue = _view.inner[nViewCursor];

            if (itemsAreEqual(sourceValue, viewValue))
			{
                nViewCursor++;
            }

            nSourceCursor++;
        }

        viewIndex = nViewCursor;

        return viewIndex;
    }

    private void removeOldFromUnsorted(int index, Object item)
	{
        //Find appropriate index of the item based on the registered source.
        index = findUnsortedViewIndexForSourceIndex(index);

        //Remove the item from the view
        if (index < _view.getCount() && itemsAreEqual(item, _view.inner[index]))
		{
            onRemoveItem(index, item);
        }
    }

    private void onRemoveItem(int index, Object item)
	{
        _view.removeAt(index);

        if (getUpdateNotifier() != null)
		{
            getUpdateNotifier().notifyRemoveItem(index, item);
        }
    }

    private void addNewToSorted(Object item)
	{
        if (this.shouldShow(item))
		{
            // When nothing compares equal, binarySearch returns the bitwise complement of the
            // insertion point. Example: insertion point 2 comes back as -3, and ~(-3) is 2.
            int index = _view.binarySearch(item, _sortComparer);
            if (index < 0) //0-based, so if equal it wouldn't be less than.
            		index = ~index;

            //Add item to sorted set.
            onInsertItem(index, item);
        }
    }

    private void removeOldFromSorted(Object item)
	{
        // Comparing equal does not mean being equal. The loop below searches outward from the hit,
        // checking below then above, for an item equal by equals.
        int index = _view.binarySearch(item, _sortComparer);

        if (index >= 0)
		{
            int viewCount = _view.getCount();

            //moving outward from found index, see if we can find the exact one we're looking for
            //if not, we'll just remove whatever we get.
            int i = 0;
            for (; i < viewCount; i++)
			{
                int down = index - i;
                int up = index + i;
                if (down < 0 && up > (viewCount - 1))
				{
                    //Both out of range, need to remove item
                    break;
                }
                if (down >= 0)
				{
                    Object candidate = _view.inner[down];
                    if (candidate != null && candidate.equals(item))
					{
                        index = down;
                        break;
                        //end loop
                    }
                }
                if (up < viewCount)
				{
                    Object candidate = _view.inner[up];
                    if (candidate != null && candidate.equals(item))
					{
                        index = up;
                        break;
                        //end loop
                    }
                }
            }

            // viewCount now holds the last valid index.
            viewCount--;

            // If no candidate matched, index is still the search hit, and the checks below remove
            // it only if it equals item.
            if (index >= 0 && index <= viewCount)
			{
                //Now need to check if it's nulls...if we don't have a found candidate, unable to remove.
                if (_view.inner[index] == null && item == null)
				{
                    _view.removeAt(index);
                    if (_updateNotifier != null)
                        _updateNotifier.notifyRemoveItem(index, item);
                }
                else if (_view.inner[index] == null)
				{
                    return; //No valid op
                }
                //If we find it, remove it.
                else if (_view.inner[index].equals(item))
				{
                    _view.removeAt(index);
                    if (_updateNotifier != null)
                        _updateNotifier.notifyRemoveItem(index, item);
                }
            }
            // either 1. no index found or 2. index out of range --> do nothing
        }
        else if (index < 0)
		{
            // The comparer found no match, so this scans linearly and removes the first item equal
            // by equals.
            int viewCount = _view.getCount();

            for (int i = 0; i < viewCount; i++)
			{
                //If it's nulls...
                if (_view.inner[i] == null && item == null)
				{
                    _view.removeAt(i);
                    if (_updateNotifier != null)
                        _updateNotifier.notifyRemoveItem(i, item);
                    break;
                    // end loop
                }
                else if(_view.inner[i] != null)
				{
                    //If we find it, remove it.
                    if (_view.inner[i].equals(item))
					{
                        _view.removeAt(i);
                        if (_updateNotifier != null)
                            _updateNotifier.notifyRemoveItem(i, item);
                        break;
                        //end loop
                    }
                }
            }
        }
    }

    /**
     * Check if item should be shown based on filter (if any)
     */
    private boolean shouldShow(Object item)
	{
        if(_filter == null)
		{
            return true;
        }

        return _filter.invoke(item);

    }

    public void notifyInsertItem(int index, Object item)
	{
        if (_sortComparer != null)
		{
            addNewToSorted(item);
        }
        else
		{
            addNewToUnsorted(index, item);
        }
    }

    public void notifyRemoveItem(int index, Object item)
	{
        if (_sortComparer != null)
		{
            removeOldFromSorted(item);
        }
        else
		{
            removeOldFromUnsorted(index, item);
        }
    }

    /**
     * A source clear leaves the view unchanged until refresh is called.
     */
    public void notifyClearItems()
	{
        // do nothing
    }
} // RearrangedListView
