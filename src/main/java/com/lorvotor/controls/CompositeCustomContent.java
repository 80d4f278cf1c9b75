package com.lorvotor.controls;

/**
 * Custom content that holds other custom content, in order.
 */
abstract class CompositeCustomContent extends BaseCustomContent
{
	public void addChildContent(BaseCustomContent content)
	{
		addChildContentCore(content);
	}

	public void removeChildContent(BaseCustomContent content)
	{
		removeChildContentCore(content);
	}

	public void removeChildContentAtIndex(int index)
	{
		removeChildContentAtIndexCore(index);
	}

	public void insertChildContentAtIndex(BaseCustomContent content, int index)
	{
		insertChildContentAtIndexCore(content, index);
	}

	public BaseCustomContent getChildContentAtIndex(int index)
	{
		return getChildContentAtIndexCore(index);
	}

	public int getChildContentCount()
	{
		return getChildContentCountCore();
	}

	/**
	 * Called before a child's content is updated; subclasses may prepare for it.
	 */
	public void onBeforeUpdateChildContent(BaseCustomContent content)
	{
	}

	/**
	 * Called after a child's content is updated; subclasses may react to it.
	 */
	public void onAfterUpdateChildContent(BaseCustomContent content)
	{
	}

	protected abstract void addChildContentCore(BaseCustomContent content);

	protected abstract void removeChildContentCore(BaseCustomContent content);

	protected abstract void removeChildContentAtIndexCore(int index);

	protected abstract void insertChildContentAtIndexCore(BaseCustomContent content, int index);

	protected abstract BaseCustomContent getChildContentAtIndexCore(int index);

	protected abstract int getChildContentCountCore();
}
