/*
 * Marker type with no members, returned by ICellPresenter.getNativeCell.
 */
package com.lorvotor.controls;

interface INativeCell
{
	
	
}
