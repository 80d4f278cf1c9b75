/*
 * Adds no members to InteractionMessage; only its type tells it apart from other messages.
 */
package com.lorvotor.controls;

class ContainerSizeChangedMessage extends InteractionMessage
{

}
