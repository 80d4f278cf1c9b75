package com.lorvotor.controls;

/**
 * How a category axis places items: MODE0 puts them on the major lines (first and last at the
 * edges), MODE1 and MODE2 in the middle of their category, MODE2 also side by side per series.
 */
enum CategoryMode
{
	MODE0,
	MODE1,
	MODE2
}
