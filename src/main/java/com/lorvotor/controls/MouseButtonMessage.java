/*
 * Interaction message for one mouse button event: the action, button type, position and modifier
 * keys. Each setter returns the value it stored.
 */
package com.lorvotor.controls;

class MouseButtonMessage extends InteractionMessage
{
	public MouseButtonAction setAction(MouseButtonAction value)
	{
		_action = value;
		return value;
	}
	private MouseButtonAction _action;
	public MouseButtonAction getAction()
	{
		return _action;
	}

	public MouseButtonType setType(MouseButtonType value)
	{
		_type = value;
		return value;
	}
	private MouseButtonType _type;
	public MouseButtonType getType()
	{
		return _type;
	}

	public Point setPosition(Point value)
	{
		_position = value;
		return value;
	}
	private Point _position;
	public Point getPosition()
	{
		return _position;
	}

	@Override
	public String toString()
	{
		// Dereferences action, type and position, so all three must be set first or a
		// NullPointerException is thrown. Modifiers are left out of the text.
		return "MouseButtonMessage[" + getAction().toString() + ", " + getType().toString() + ", " + getPosition().toString() + "]";
	}

	private ModifierKeys _modifiers;

	public ModifierKeys setModifiers(ModifierKeys value)
	{
		_modifiers = value;
		return value;
	}

	public ModifierKeys getModifiers()
	{
		return _modifiers;
	}
}
