/*
 * Empty base class that the event argument types here extend to carry their data.
 */
package com.lorvotor.controls;

public class EventArgs
{
}
