/*
 * Maps values between a data range from minimum to maximum and a position range from start to end,
 * optionally reversed. scale goes from data to position and rounds to two decimals, and unscale
 * goes from position back to data without rounding.
 */
package com.lorvotor.controls;

class LinearGraphScaler
{
    private double _scaleStartValue;
    private double _scaleEndValue;
    private boolean _isScaleInverted;

    private double _minimumValue;
    private double _maximumValue;

    private double _startValue;
    private double _endValue;

        public double getStartValue()
        {
            return this._startValue;
        }

        public double getEndValue()
        {
            return this._endValue;
        }

    public LinearGraphScaler(double minimumValue, double maximumValue, double startValue, double endValue, boolean isScaleInverted)
    {
        this._scaleStartValue = startValue;
        this._scaleEndValue = endValue;
        this._isScaleInverted = isScaleInverted;

        this._minimumValue = minimumValue;
        this._maximumValue = maximumValue;

        this._startValue = startValue;
        this._endValue = endValue;
    }

    public double scale(double value)
    {
        double min = this._minimumValue, max = this._maximumValue, start = this._startValue, end = this._endValue, newValue = value;

        // If maximum equals minimum, double division yields an infinite or NaN percent instead of
        // throwing.
        double percent = (((newValue - min) / (max - min)));

        // Result is rounded to two decimal places.
        if (this._isScaleInverted)
        {
            // Example: min 0, max 100, start 10, end 210, value 25 gives percent 0.25 and 10 +
            // 200*0.25 = 60; inverted gives 10 + 200*0.75 = 160.
            return Math.round((start + (end - start) * (1 - percent)) * 100) / 100.0;
        }
        else
        {
            return Math.round((start + (end - start) * percent) * 100) / 100.0;
        }
    }

    public double unscale(double value)
    {
        double start = this._startValue, end = this._endValue, min = this._minimumValue, max = this._maximumValue;

        // Example with the same settings: unscale(60) gives percent 0.25 and returns 25, or 75
        // when inverted. The rounding in scale means a round trip can differ slightly.
        double percent = (value - start) / (end - start);

        if (this._isScaleInverted)
        {
            return min + (max - min) * (1 - percent);
        }
        else
        {
            return min + (max - min) * percent;
        }
    }
}
