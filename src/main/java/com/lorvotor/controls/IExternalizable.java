package com.lorvotor.controls;

/**
 * Marks a type that has a public counterpart for app code.
 */
public interface IExternalizable
{
}
