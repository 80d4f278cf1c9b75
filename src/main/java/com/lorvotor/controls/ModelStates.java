package com.lorvotor.controls;

/**
 * Life cycle of a cell model: NEW until its view is first added, RECYCLED while parked for reuse,
 * INVIEW once shown.
 */
enum ModelStates
{
	NEW,
	RECYCLED,
	INVIEW
}
