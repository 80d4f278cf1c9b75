/*
 * Configuration message describing a change to an items source: the action taken, the position and
 * count of affected items, and a property name. Each setter stores its value and returns it.
 * toString joins all four into one bracketed line.
 */
package com.lorvotor.controls;

class DataUpdatedMessage extends ConfigurationMessage
{
    public DataUpdatedMessage()
    {
    }

    //region Action
    private ItemsSourceAction _action;

    public ItemsSourceAction setAction(ItemsSourceAction value)
    {
        _action = value;
        return _action;
    }

    public ItemsSourceAction getAction()
    {
        return _action;
    }
    //endregion


    //region Position
    private int _position;

    public int setPosition(int value)
    {
        _position = value;
        return _position;
    }

    public int getPosition()
    {
        return _position;
    }
    //endregion


    //region Count
    private int _count;

    public int setCount(int value)
    {
        _count = value;
        return _count;
    }

    public int getCount()
    {
        return _count;
    }
    //endregion


    //region PropertyName
    private String _propertyName;

    public String setPropertyName(String value)
    {
        _propertyName = value;
        return _propertyName;
    }

    public String getPropertyName()
    {
        return _propertyName;
    }
    //endregion

    @Override
    public String toString()
    {
        // toString is called on the action and the property name, so both must be set before
        // printing or a NullPointerException results. Fields are joined with "," after the action
        // and ", " between the others.
        return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("DataUpdatedMessage[", getAction().toString()), ","), NumberUtil.intToString(getPosition())), ", "), NumberUtil.intToString(getCount())), ", "), getPropertyName().toString()), "]");
    }
}
