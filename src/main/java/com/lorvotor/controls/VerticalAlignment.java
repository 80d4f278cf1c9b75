/*
 * Has a single constant, CENTER, the only vertical alignment offered.
 */
package com.lorvotor.controls;

public enum VerticalAlignment
{
	CENTER
}
