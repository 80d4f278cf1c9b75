package com.lorvotor.controls;

/**
 * A named state of a grid's layout, reported to the OnResponsiveState* listeners as it is
 * entered and exited.
 */
public class ResponsiveState
{
}
