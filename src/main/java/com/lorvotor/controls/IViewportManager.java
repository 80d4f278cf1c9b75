/*
 * Moves the viewport to a new left and top position in integer units.
 */
package com.lorvotor.controls;

interface IViewportManager
{
	void moveViewportTo(int newViewportLeft, int newViewportTop);
}
