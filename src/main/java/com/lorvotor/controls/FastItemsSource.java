/*
 * Keeps a flat list of the source's items together with a set of shared columns, and applies each
 * change to both at the same position. This keeps item i and row i of every column aligned.
 * Collection changes arrive through handleCollectionChanged and per-item property changes arrive
 * through one shared handler. Columns are matched by class and member path and are
 * reference-counted. Every change path raises the matching event only after the list and columns
 * are consistent.
 */
package com.lorvotor.controls;

/**
 * Copies the items of an items source into a list for indexed access and keeps the registered
 * columns in step with it. Changes come in through handleCollectionChanged, and through the
 * PropertyChanged event of items that raise one; each is passed on through Event after the
 * items and columns are updated.
 */
class FastItemsSource implements IFastItemsSource
{
	private IEnumerable _itemsSource;
	/**
	 * Order matches the items source, and every column holds one value per entry here at the same
	 * index.
	 */
	private List__1<Object> _contents = new List__1<Object>(new TypeInfo(Object.class));
	private List__1<FastItemColumnBase__1> _columns = new List__1<FastItemColumnBase__1>(new TypeInfo(FastItemColumnBase__1.class));
	private EventHandler__1<FastItemsSourceEventArgs> _event;
	/**
	 * A single handler instance is combined into each item and later removed from it, so detach
	 * takes out exactly what attach added.
	 */
	private PropertyChangedEventHandler _itemPropertyChanged = new PropertyChangedEventHandler(this, "Lorvotor.Controls.FastItemsSource.Item_PropertyChanged")
	{
		public void invoke(Object sender, PropertyChangedEventArgs e)
		{
			item_PropertyChanged(sender, e);
		}
	};

	public FastItemsSource()
	{
	}

	public EventHandler__1<FastItemsSourceEventArgs> setEvent(EventHandler__1<FastItemsSourceEventArgs> value)
	{
		_event = value;
		return value;
	}

	public EventHandler__1<FastItemsSourceEventArgs> getEvent()
	{
		return _event;
	}

	/**
	 * Reloads at once and raises RESET even when the same source is set again.
	 */
	public IEnumerable setItemsSource(IEnumerable value)
	{
		_itemsSource = value;
		reload();
		return value;
	}

	public int getCount()
	{
		return _contents.getCount();
	}

	public Object getItem(int index)
	{
		return _contents.getItem(index);
	}

	public int indexOf(Object item)
	{
		return _contents.indexOf(item);
	}

	public IFastItemColumn__1<Double> registerColumn(String memberPath)
	{
		// An existing numeric column for the same path is reused; for example, registering "Close"
		// twice returns one column whose reference count is 2.
		FastItemColumn column = (FastItemColumn)findColumn(FastItemColumn.class, memberPath);
		if (column == null)
		{
			column = new FastItemColumn(memberPath);
			addColumn(column);
		}
		column.setReferences(column.getReferences() + 1);
		return column;
	}

	public IFastItemColumn__1<Object> registerColumnObject(String memberPath)
	{
		FastItemObjectColumn column = (FastItemObjectColumn)findColumn(FastItemObjectColumn.class, memberPath);
		if (column == null)
		{
			column = new FastItemObjectColumn(memberPath);
			addColumn(column);
		}
		column.setReferences(column.getReferences() + 1);
		return column;
	}

	/**
	 * A column registered more than once stays until its last registration is withdrawn. Null,
	 * or a column of another source, is ignored.
	 */
	public void deregisterColumn(IFastItemColumn__1<?> column)
	{
		// The column is looked up by the list's indexOf; only a column found in this source's list
		// is counted down.
		int index = _columns.indexOf((FastItemColumnBase__1)column);
		if (column == null || index < 0)
		{
			return;
		}
		FastItemColumnBase__1 c = _columns.inner[index];
		c.setReferences(c.getReferences() - 1);
		// A column with 2 references drops to 1 and stays; it leaves the list only when its count
		// reaches zero.
		if (c.getReferences() <= 0)
		{
			_columns.removeAt(index);
		}
	}

	private FastItemColumnBase__1 findColumn(Class<?> type, String memberPath)
	{
		for (int i = 0; i < _columns.getCount(); i++)
		{
			FastItemColumnBase__1 c = _columns.inner[i];
			// Classes are compared exactly, so a numeric column and an object column for the same
			// path are separate columns.
			if (c.getClass() == type && StringHelper.areEqual(c.getPropertyName(), memberPath))
			{
				return c;
			}
		}
		return null;
	}

	private void addColumn(FastItemColumnBase__1 column)
	{
		// Filled from the current items before it is added, so it is aligned with them from the
		// start.
		column.reset(_contents);
		_columns.add(column);
	}

	/**
	 * Updates the items and columns from a change of the items source, then raises Event. RESET
	 * reads the whole items source again.
	 */
	public void handleCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		switch (e.getAction())
		{
			case ADD:
			{
				// New items go in at consecutive positions; two items starting at 3 land at 3 and
				// 4, followed by one INSERT event with count 2.
				int position = e.getNewStartingIndex();
				int count = 0;
				IEnumerator items = e.getNewItems().getEnumeratorObject();
				while (items.moveNext())
				{
					insertItem(position + count, items.getCurrentObject());
					count++;
				}
				raise(FastItemsSourceEventAction.INSERT, position, count, null);
				break;
			}
			case REMOVE:
			{
				int position = e.getOldStartingIndex();
				int count = 0;
				// The removed items are only counted; removal is by position, taken from the
				// highest position downwards so lower indices stay valid, e.g. start 2 and count 3
				// removes 4, 3 and then 2.
				IEnumerator items = e.getOldItems().getEnumeratorObject();
				while (items.moveNext())
				{
					count++;
				}
				for (int i = position + count - 1; i >= position; i--)
				{
					removeItem(i);
				}
				raise(FastItemsSourceEventAction.REMOVE, position, count, null);
				break;
			}
			case REPLACE:
			{
				// Items are replaced in place, and each column reads its value again for the same
				// position.
				int position = e.getNewStartingIndex();
				int count = 0;
				IEnumerator items = e.getNewItems().getEnumeratorObject();
				while (items.moveNext())
				{
					replaceItem(position + count, items.getCurrentObject());
					count++;
				}
				raise(FastItemsSourceEventAction.REPLACE, position, count, null);
				break;
			}
			case RESET:
			{
				// reload raises RESET itself, so no further event is raised here.
				reload();
				break;
			}
		}
	}

	private void reload()
	{
		// Old items are unhooked before the list is emptied, so they stop notifying this source.
		for (int i = 0; i < _contents.getCount(); i++)
		{
			detach(_contents.inner[i]);
		}
		_contents.clear();
		if (_itemsSource != null)
		{
			IEnumerator items = _itemsSource.getEnumeratorObject();
			while (items.moveNext())
			{
				Object item = items.getCurrentObject();
				_contents.add(item);
				attach(item);
			}
		}
		// Columns are rebuilt after the new contents are complete, because reset reads the whole
		// list.
		for (int i = 0; i < _columns.getCount(); i++)
		{
			_columns.inner[i].reset(_contents);
		}
		// A RESET event carries position 0 and the new item count.
		raise(FastItemsSourceEventAction.RESET, 0, _contents.getCount(), null);
	}

	private void insertItem(int position, Object item)
	{
		_contents.insert(position, item);
		attach(item);
		for (int i = 0; i < _columns.getCount(); i++)
		{
			_columns.inner[i].insertItem(position, item);
		}
	}

	private void removeItem(int position)
	{
		// The outgoing item is read and unhooked before its slot is removed, because removeAt
		// would lose the reference.
		detach(_contents.inner[position]);
		_contents.removeAt(position);
		for (int i = 0; i < _columns.getCount(); i++)
		{
			_columns.inner[i].removeAt(position);
		}
	}

	private void replaceItem(int position, Object item)
	{
		detach(_contents.inner[position]);
		_contents.setItem(position, item);
		attach(item);
		for (int i = 0; i < _columns.getCount(); i++)
		{
			_columns.inner[i].refreshItem(position, item);
		}
	}

	private void attach(Object item)
	{
		if (item instanceof INotifyPropertyChanged)
		{
			INotifyPropertyChanged n = (INotifyPropertyChanged)item;
			// The shared handler is added to whatever delegate the item already has, so other
			// listeners keep receiving its events.
			n.setPropertyChanged(FunctionDelegate.combine(n.getPropertyChanged(), _itemPropertyChanged));
		}
	}

	private void detach(Object item)
	{
		if (item instanceof INotifyPropertyChanged)
		{
			INotifyPropertyChanged n = (INotifyPropertyChanged)item;
			n.setPropertyChanged(FunctionDelegate.remove(n.getPropertyChanged(), _itemPropertyChanged));
		}
	}

	/**
	 * Reads the changed item's values again into the columns of that property (all columns when
	 * no name is given) and raises CHANGE for it.
	 */
	private void item_PropertyChanged(Object sender, PropertyChangedEventArgs e)
	{
		int position = _contents.indexOf(sender);
		// A sender that is no longer in the list is ignored and raises no event.
		if (position < 0)
		{
			return;
		}
		String propertyName = e.getPropertyName();
		for (int i = 0; i < _columns.getCount(); i++)
		{
			FastItemColumnBase__1 c = _columns.inner[i];
			// A null or empty property name refreshes every column, since any member may have
			// changed.
			if (propertyName == null || propertyName.length() == 0 || StringHelper.areEqual(c.getPropertyName(), propertyName))
			{
				c.refreshItem(position, sender);
			}
		}
		raise(FastItemsSourceEventAction.CHANGE, position, 1, propertyName);
	}

	private void raise(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// Without a handler the change is still applied; only the notification is skipped.
		if (_event != null)
		{
			_event.invoke(this, new FastItemsSourceEventArgs(action, position, count, propertyName));
		}
	}
}
