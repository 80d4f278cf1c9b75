/*
 * Interaction message carrying the pointer position of a mouse move; setPosition returns the value
 * it stores.
 */
package com.lorvotor.controls;

class MouseMoveMessage extends InteractionMessage
{
    private com.lorvotor.controls.Point _position;
    public com.lorvotor.controls.Point setPosition(com.lorvotor.controls.Point value)
    {
        {
            _position = value;
            return value;
        }
    }

    public com.lorvotor.controls.Point getPosition()
    {
        return _position;
    }

    public String toString()
    {
        // getPosition must be non-null here, or toString throws NullPointerException.
        return StringHelper.add(StringHelper.add("MouseMoveMessage[", this.getPosition().toString()), "]");
    }
}
