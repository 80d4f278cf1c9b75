/*
 * A RenderingMessage that carries a tooltip position and an arbitrary context object; each setter
 * returns the value it stored.
 */
package com.lorvotor.controls;

class TooltipUpdateMessage extends RenderingMessage
{
    private Point _position;
    public Point setPosition(Point value)
    {
        _position = value;
        return value;
    }

    public Point getPosition()
    {
        return _position;
    }

    private Object _context;
    public Object setContext(Object value)
    {
        _context = value;
        return value;
    }

    public Object getContext()
    {
        return _context;
    }

    @Override
    public String toString()
    {
        // Both the position and the context must be set before calling toString, because toString
        // is called on each of them.
        return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("TooltipUpdateMessage[", getPosition().toString()), ", "), getContext().toString()), "]");
    }
}
