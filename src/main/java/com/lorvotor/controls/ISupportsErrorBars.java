package com.lorvotor.controls;

/**
 * A series that can draw error bars.
 */
interface ISupportsErrorBars
{
}
