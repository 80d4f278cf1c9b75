package com.lorvotor.controls;

/**
 * Exported data of a linear scale as a whole. The scale's parts are exported by
 * LinearGraphVisualData itself, so this holds nothing yet.
 */
class LinearScaleVisualData
{
}
