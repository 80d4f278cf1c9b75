/*
 * Describes a collection change as an action, lists of removed and added items, and the index
 * where each list starts. The three constructors fill these according to the action, and the
 * getters return the stored lists directly.
 */
package com.lorvotor.controls;

class NotifyCollectionChangedEventArgs extends EventArgs
{
    private NotifyCollectionChangedAction _action;

    private IList _oldItems;

    private IList _newItems;

    private int _oldStartingIndex;

    private int _newStartingIndex;

    /**
     * Both lists are empty and both indexes stay at their int default of 0.
     */
    public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action)
    {
        this._action = action;
        this._oldItems = new List__1<Object>(new TypeInfo(Object.class));
        this._newItems = new List__1<Object>(new TypeInfo(Object.class));
    }

    public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object changedItem, int index)
    {
        // The closure only holds the item for the anonymous list builder below.
        class ChangedItemClosure {
            public Object changedItem;
        }

        ChangedItemClosure closure = new ChangedItemClosure();
        closure.changedItem=changedItem;

        this._action = action;
        this._oldItems = new List__1<Object>(new TypeInfo(Object.class));
        // Example: REMOVE of x at 3 gives old items [x], old index 3, an empty new list and new
        // index 3. ADD of x at 3 gives an empty old list, old index 0, new items [x] and new index
        // 3.
        if (this._action == NotifyCollectionChangedAction.REMOVE || 
            this._action == NotifyCollectionChangedAction.REPLACE)
        {
            this._oldItems.addObject(closure.changedItem);
            this._oldStartingIndex = index;
        }

        // REPLACE reaches both branches, so the same item appears in the old and new lists.
        if (this._action != NotifyCollectionChangedAction.REMOVE)
        {
            this._newItems = new Object() { public List__1<Object> invoke() {
                List__1<Object> list = new List__1<Object>(new TypeInfo(Object.class));
                list.add(closure.changedItem); return list;
            }}.invoke();
        }
        else
        {
            this._newItems = new List__1<Object>(new TypeInfo(Object.class));
        }
        // Set for every action, including REMOVE, where the new list is empty.
        this._newStartingIndex = index;
    }

    public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object newItem, Object oldItem, int index)
    {
        class NewAndOldItemClosure {
            public Object newItem;

            public Object oldItem;
        }

        NewAndOldItemClosure closure = new NewAndOldItemClosure();
        closure.newItem=newItem;
        closure.oldItem=oldItem;

        // Whatever the action, each list gets exactly one item and both indexes equal index.
        this._action = action;
        this._newStartingIndex = index;
        this._oldStartingIndex = index;
        this._newItems = new Object() { public List__1<Object> invoke() {
            List__1<Object> list = new List__1<Object>(new TypeInfo(Object.class));
            list.add(closure.newItem); return list; }}.invoke();
        this._oldItems = new Object() { public List__1<Object> invoke() {
            List__1<Object> list = new List__1<Object>(new TypeInfo(Object.class));
            list.add(closure.oldItem); return list; }}.invoke();
    }

    public NotifyCollectionChangedAction getAction()
    {
        return this._action;
    }

    public IList getNewItems()
    {
        return this._newItems;
    }

    public int getNewStartingIndex()
    {
        return this._newStartingIndex;
    }

    public IList getOldItems()
    {
        return this._oldItems;
    }

    public int getOldStartingIndex()
    {
        return this._oldStartingIndex;
    }
}
