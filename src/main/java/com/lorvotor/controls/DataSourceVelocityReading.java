package com.lorvotor.controls;

/**
 * A tracked position and its time in milliseconds.
 */
class DataSourceVelocityReading
{
	private Point _position;
	private int _time;

	public DataSourceVelocityReading(Point position, int time)
	{
		_position = position;
		_time = time;
	}

	public Point getPosition()
	{
		return _position;
	}

	public int getTime()
	{
		return _time;
	}
}
