package com.lorvotor.controls;

/**
 * Options for scaleFromDevicePixels; the defaults convert every pixel measure with DeviceUtils.
 */
class VisualDataPixelScalingOptions
{
}
