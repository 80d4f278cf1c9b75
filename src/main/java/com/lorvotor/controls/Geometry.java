/*
 * Base type for geometries such as GeometryGroup; it declares no members.
 */
package com.lorvotor.controls;

abstract class Geometry
{
}
