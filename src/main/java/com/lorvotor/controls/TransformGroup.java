/*
 * Holds an ordered list of child transforms, handed out by reference through getChildren.
 */
package com.lorvotor.controls;

/**
 * Applies its children in order.
 */
class TransformGroup extends Transform
{
	private List__1<Transform> _children = new List__1<Transform>(new TypeInfo(Transform.class));

	public List__1<Transform> getChildren()
	{
		return _children;
	}
}
