package com.lorvotor.controls;

/**
 * Base of the public objects that define part of a grid (columns and headers). Each wraps the
 * implementation object that does the work.
 */
public abstract class DefinitionBase
{
	private DefinitionBaseImplementation __DefinitionBaseImplementation;

	DefinitionBaseImplementation getImplementation()
	{
		return __DefinitionBaseImplementation;
	}

	DefinitionBase(DefinitionBaseImplementation implementation)
	{
		__DefinitionBaseImplementation = implementation;
	}
}
