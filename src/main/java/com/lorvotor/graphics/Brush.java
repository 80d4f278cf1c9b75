package com.lorvotor.graphics;

/**
 * A paint for the fills and outlines of the library's views.
 */
public abstract class Brush
{
}
