/*
 * Exposes marker-style event arguments. It adds no public members, so all its style access comes
 * from the base class.
 */
package com.lorvotor.controls;

public class SeriesCategoryMarkerStyleEvent extends SeriesCategoryStyleEventBase
{

    SeriesCategoryMarkerStyleEvent(AssigningCategoryMarkerStyleEventArgs implementation)
	{
		super(implementation);
		
		_inner = implementation;
	}
	
	private AssigningCategoryMarkerStyleEventArgs _inner;
}
