package com.lorvotor.controls;

/**
 * Tells the view that a new frame begins, so what it drew before goes.
 */
class ClearMessage extends RenderingMessage
{
}
