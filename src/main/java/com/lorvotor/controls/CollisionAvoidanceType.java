package com.lorvotor.controls;

/**
 * How a series deals with markers that collide.
 */
public enum CollisionAvoidanceType
{
	/** Colliding markers are all drawn. */
	NONE
}
