/*
 * Abstract base for the segment kinds a path figure holds.
 */
package com.lorvotor.controls;

abstract class PathSegment
{
}
