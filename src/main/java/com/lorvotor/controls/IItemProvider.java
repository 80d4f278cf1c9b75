/*
 * Gives indexed access to a counted sequence of items.
 */
package com.lorvotor.controls;

interface IItemProvider
{
	int getCount();

	Object getItem(int idx);
}
