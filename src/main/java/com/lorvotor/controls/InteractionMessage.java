package com.lorvotor.controls;

/**
 * Base of the messages that carry user interaction and container changes.
 */
class InteractionMessage extends Message
{
}
