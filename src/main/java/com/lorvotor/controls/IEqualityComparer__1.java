/*
 * Equality comparer type for T; it declares no members.
 */
package com.lorvotor.controls;

public interface IEqualityComparer__1<T>
{
}
