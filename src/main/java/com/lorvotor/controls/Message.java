/*
 * Base message type whose text form is its runtime class description.
 */
package com.lorvotor.controls;

class Message
{
	public String toString()
	{
		return getClass().toString();
	}
}
