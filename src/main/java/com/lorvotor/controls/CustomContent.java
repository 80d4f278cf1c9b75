package com.lorvotor.controls;

/**
 * Custom content that shows one piece of data, such as a legend item or a tooltip.
 */
abstract class CustomContent extends BaseCustomContent
{
}
