/*
 * Schedules an action after a delay and returns an id that cancelPending accepts.
 */
package com.lorvotor.controls;

interface IDelayedExecutionManager
{
	int executeIn(Action action, int milliseconds);
	
	void cancelPending(int id);
}
