/*
 * Keeps each child's parent link in step with the child list by overriding the list's add, insert,
 * replace, remove and clear hooks.
 */
package com.lorvotor.controls;

/**
 * Holds child elements; adding a child makes this panel its parent, removing it clears that.
 */
class Panel extends FrameworkElement
{
	private final List__1<UIElement> _children = new List__1<UIElement>(new TypeInfo(UIElement.class))
	{
		@Override
		protected void doAddItem(UIElement item)
		{
			super.doAddItem(item);
			adopt(item, Panel.this);
		}

		@Override
		protected void doInsertItem(int index, UIElement item)
		{
			super.doInsertItem(index, item);
			adopt(item, Panel.this);
		}

		@Override
		protected void doSetItem(int index, UIElement item)
		{
			// The outgoing element is released before the base call overwrites inner[index];
			// releasing afterwards would clear the new item's parent instead.
			adopt(inner[index], null);
			super.doSetItem(index, item);
			adopt(item, Panel.this);
		}

		@Override
		protected void doRemoveItem(int index)
		{
			adopt(inner[index], null);
			super.doRemoveItem(index);
		}

		@Override
		protected void doClearItems()
		{
			// Parents are cleared while inner still holds the items, so the base clear must run
			// only after the loop.
			for (int i = 0; i < getCount(); i++)
			{
				adopt(inner[i], null);
			}
			super.doClearItems();
		}
	};

	private static void adopt(UIElement child, Panel parent)
	{
		// Children that are not a FrameworkElement get no parent link.
		if (child instanceof FrameworkElement)
		{
			((FrameworkElement)child).setParent(parent);
		}
	}

	public List__1<UIElement> getChildren()
	{
		return _children;
	}
}
