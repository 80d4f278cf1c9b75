package com.lorvotor.controls;

/**
 * Base of the layers added to a chart like series, which show something about the other series
 * at the pointer (a crosshair, tooltips).
 */
public abstract class AnnotationLayer extends Series
{
	AnnotationLayer(AnnotationLayerImplementation implementation)
	{
		super(implementation);
	}
}
