package com.lorvotor.controls;

/**
 * Marks what a container hands to its Invalidated handlers to draw with.
 */
interface IRenderer
{
}
