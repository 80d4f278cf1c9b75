/*
 * Takes candidate rectangles through tryAdd, which returns a boolean, and resets through clear.
 */
package com.lorvotor.controls;

interface IDetectsCollisions
{
	boolean tryAdd(Rect candidate);

	void clear();
}
