package com.lorvotor.controls;

/**
 * Base of the messages that ask a view to render.
 */
class RenderingMessage extends Message
{
}
