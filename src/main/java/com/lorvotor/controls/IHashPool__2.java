package com.lorvotor.controls;

/**
 * A pool whose active values are found by key.
 */
public interface IHashPool__2<TKey, TValue> extends IPool__1<TValue>
{
}
