package com.lorvotor.controls;

/**
 * Base of the Reed-Solomon coders of the barcodes.
 */
class ReedSolomon
{
	public ReedSolomon()
	{
	}
}
