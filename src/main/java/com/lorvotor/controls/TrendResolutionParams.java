/*
 * A mutable bag of settings for resolving a trend line. In the code shown, calculateFit takes its
 * sample count from the viewport width and adds the offset to each x value, and flattenTrendLine
 * passes the resolution to Flattener. The bucket fields and the window are plain stored values
 * with no checks.
 */
package com.lorvotor.controls;

class TrendResolutionParams
{
    private int _firstBucket;
    public int setFirstBucket(int value)
    {
        _firstBucket = value;
        return value;
    }
    public int getFirstBucket()
    {
        return _firstBucket;
    }
    private int _lastBucket;
    public int setLastBucket(int value)
    {
        _lastBucket = value;
        return value;
    }
    public int getLastBucket()
    {
        return _lastBucket;
    }
    private int _bucketSize;
    public int setBucketSize(int value)
    {
        _bucketSize = value;
        return value;
    }
    public int getBucketSize()
    {
        return _bucketSize;
    }
    
    private Rect _viewport;
    public Rect setViewport(Rect value)
    {
        _viewport = value;
        return value;
    }
    public Rect getViewport()
    {
        // The viewport is returned as stored, so callers that read its width need it to have been
        // set first.
        return _viewport;
    }
    private Rect _window;
    public Rect setWindow(Rect value)
    {
        _window = value;
        return value;
    }
    public Rect getWindow()
    {
        return _window;
    }
    private double _resolution;
    public double setResolution(double value)
    {
        _resolution = value;
        return value;
    }
    public double getResolution()
    {
        // The resolution is forwarded to Flattener.flatten as its thinning threshold.
        return _resolution;
    }
    private double _offset;
    public double setOffset(double value)
    {
        _offset = value;
        return value;
    }
    public double getOffset()
    {
        // The offset is added to the x coordinate of every fitted point.
        return _offset;
    }
}
