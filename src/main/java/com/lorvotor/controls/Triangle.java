/*
 * A plain holder of three public int fields, v1 to v3, with no logic.
 */
package com.lorvotor.controls;

class Triangle
{
	public int v1;
	public int v2;
	public int v3;
}
