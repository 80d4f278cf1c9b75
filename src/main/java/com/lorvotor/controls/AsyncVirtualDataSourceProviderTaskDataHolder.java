package com.lorvotor.controls;

/**
 * Base of what a worker subclass gathers under its lock about its running tasks, handed to its
 * hooks; the worker itself keeps nothing in it.
 */
public class AsyncVirtualDataSourceProviderTaskDataHolder
{
}
