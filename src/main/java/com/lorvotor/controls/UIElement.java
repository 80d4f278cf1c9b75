/*
 * An empty subclass of DependencyObject that adds no members of its own.
 */
package com.lorvotor.controls;

class UIElement extends DependencyObject
{
}
