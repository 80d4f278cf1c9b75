/*
 * Formats a value as text from a format string and a locale.
 */
package com.lorvotor.controls;

import java.util.Locale;

public interface IFormattable
{
	String toString(String format, Locale provider);
}
