/*
 * Turns a literal value into filter text, quoted unless leaveUnquoted.
 */
package com.lorvotor.controls;

public interface ODataLiteralEmitter
{
	/* Public Methods */
	public String emitLiteral(Object o, boolean leaveUnquoted);
}
