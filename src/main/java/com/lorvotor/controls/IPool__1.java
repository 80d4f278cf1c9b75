package com.lorvotor.controls;

/**
 * A pool that hands out values of type T and takes them back for reuse.
 */
public interface IPool__1<T>
{
}
