/*
 * Untyped dictionary type; it declares no members.
 */
package com.lorvotor.controls;

public interface IDictionary
{
}
