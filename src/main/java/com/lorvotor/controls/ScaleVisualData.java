package com.lorvotor.controls;

/**
 * Slot for exported scale data of a gauge. The scale band itself is exported as the gauge's scale
 * path, so this carries nothing of its own.
 */
class ScaleVisualData
{
}
