/*
 * Ways of reading a property; its single constant names reflection.
 */
package com.lorvotor.controls;

public enum GetPropertyMode
{
	TRADITIONAL_REFLECTION
}
