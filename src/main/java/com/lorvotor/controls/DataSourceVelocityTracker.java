/*
 * Estimates pointer velocity from a ring buffer holding the last six timestamped points.
 * trackPoint stamps each point with milliseconds since construction and overwrites the oldest
 * slot. getVelocity takes the earliest and latest readings newer than 300 ms and divides their
 * displacement by the time between them, giving units per second. clear empties the buffer without
 * moving the write position.
 */
package com.lorvotor.controls;

import java.util.Calendar;

class DataSourceVelocityTracker
{
    private DataSourceVelocityReading[] _readings;
    private int _ringBufferLength;
    private int _currentPosition;
    private long _beginning;
    /**
     * Last stamp handed out by getEventTime, used to keep consecutive stamps distinct.
     */
    private int _lastTimestamp;

    public DataSourceVelocityTracker()
    {
        _ringBufferLength = 6;
        _currentPosition = 0;
        _beginning = getCurrentTime();
        _lastTimestamp = 0;

        setReadings(new DataSourceVelocityReading[_ringBufferLength]);
    }

    private DataSourceVelocityReading[] setReadings(DataSourceVelocityReading[] value)
    {
        _readings = value;
        return _readings;
    }
    private DataSourceVelocityReading[] getReadings()
    {
        return _readings;
    }


    public void trackPoint(Point point)
    {
        int time = getEventTime();

        getReadings()[_currentPosition] = new DataSourceVelocityReading(point, time);

        ++_currentPosition;

        // Wraps after slot 5, so the seventh point overwrites the first.
        if (_currentPosition > _ringBufferLength - 1)
            _currentPosition = 0;
    }

    public void clear()
    {
        for (int index = 0; index < _ringBufferLength; ++index)            
            getReadings()[index] = null;
    }

    public Point getVelocity()
    {
        long now = getEventTime();

        int earliestReadingTime = 2147483647;
        double earliestReadingX = 0, earliestReadingY = 0;

        int latestReadingTime = -2147483647;
        double latestReadingX = 0, latestReadingY = 0;

        long readingDurationMillis;

        for (int index = 0; index < _ringBufferLength; ++index)
        {
            // Readings older than 300 ms relative to now are skipped; since now comes from
            // getEventTime, calling this method also advances the stamp state.
            if (getReadings()[index] == null || now - getReadings()[index].getTime() > 300) continue;

            if (getReadings()[index].getTime() < earliestReadingTime)
            {
                earliestReadingTime = getReadings()[index].getTime();
                earliestReadingX = getReadings()[index].getPosition().getX();
                earliestReadingY = getReadings()[index].getPosition().getY();
            }

            if (getReadings()[index].getTime() > latestReadingTime)
            {
                latestReadingTime = getReadings()[index].getTime();
                latestReadingX = getReadings()[index].getPosition().getX();
                latestReadingY = getReadings()[index].getPosition().getY();
            }
        }
        // Duration is floored at 16 ms so near-simultaneous readings stay bounded: dx 8 over 5 ms
        // gives 8 / 0.016 = 500 per second. With no fresh readings all positions stay 0 and the
        // result is (0,0).
        readingDurationMillis = Math.max(latestReadingTime - earliestReadingTime, 16);

        double readingDuration = readingDurationMillis;

        double readingDurationSeconds = readingDuration / 1000;

        if (readingDurationSeconds == 0)
            return new Point(earliestReadingX, earliestReadingY);

        // Example: x 10 at 100 ms and x 60 at 200 ms gives 50 / 0.1 = 500 units per second.
        return new Point((latestReadingX - earliestReadingX) / readingDurationSeconds, (latestReadingY - earliestReadingY) / readingDurationSeconds);

    }

    @SuppressWarnings("deprecation")
    private long getCurrentTime()
    {
        return Calendar.getInstance().getTime().getTime();
    }

    private int getEventTime()
    {
        // Stamps are int milliseconds since construction; a stamp equal to the previous one is
        // bumped by one so two readings in the same millisecond still order.
        int time = (int)(getCurrentTime() - _beginning);

        if (time == _lastTimestamp)
        {
            ++time;
        }

        _lastTimestamp = time;
        return time;
    }
}
