/*
 * An abstract base for transforms such as TransformGroup; it declares no members.
 */
package com.lorvotor.controls;

abstract class Transform
{
}
