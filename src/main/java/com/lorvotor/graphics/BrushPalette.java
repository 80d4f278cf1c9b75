package com.lorvotor.graphics;

import java.util.ArrayList;

/**
 * Brushes used in turn, for example one per series or slice.
 */
public class BrushPalette extends ArrayList<Brush>
{
}
