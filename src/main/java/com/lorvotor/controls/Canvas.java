/*
 * Panel subclass with no members of its own, so it behaves as Panel.
 */
package com.lorvotor.controls;

class Canvas extends Panel
{
}
