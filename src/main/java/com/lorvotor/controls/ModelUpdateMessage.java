/*
 * Marker message with no data; handlers tell it apart by its class.
 */
package com.lorvotor.controls;

class ModelUpdateMessage extends Message
{
}
