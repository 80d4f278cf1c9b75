package com.lorvotor.controls;

/**
 * Maps values to angles on a radial scale and back. Angles are given in degrees and returned in
 * radians, measured clockwise from the positive x axis as on screen. The minimum value sits at the
 * start angle and the maximum at the end angle, going in the sweep direction.
 */
class RadialGaugeScaler
{
	private double _minimumValue;
	private double _maximumValue;
	private SweepDirection _sweepDirection;

	private double _startAngle;
	private double _endAngle;

	/**
	 * The swept window is kept as [startAngle, endAngle] with the start in [0, 2π) and the end
	 * above it by at most a full turn. Equal angles give a full turn. A counterclockwise scale
	 * sweeps the same window from its end back to its start.
	 */
	public RadialGaugeScaler(double minimumValue, double maximumValue, double startAngle, double endAngle, SweepDirection sweepDirection)
	{
		this._minimumValue = minimumValue;
		this._maximumValue = maximumValue;
		this._sweepDirection = sweepDirection;

		double start = startAngle * Math.PI / 180.0;
		double end = endAngle * Math.PI / 180.0;
		if (sweepDirection == SweepDirection.COUNTERCLOCKWISE)
		{
			double swap = start;
			start = end;
			end = swap;
		}

		start = start % (Math.PI * 2);
		if (start < 0)
		{
			start += Math.PI * 2;
		}
		double sweep = (end - start) % (Math.PI * 2);
		if (sweep <= 0)
		{
			sweep += Math.PI * 2;
		}

		this._startAngle = start;
		this._endAngle = start + sweep;
	}

	public double getStartAngle()
	{
		return this._startAngle;
	}

	public double getEndAngle()
	{
		return this._endAngle;
	}

	/**
	 * Values outside the range extrapolate past the ends. An empty range puts every value on the
	 * minimum's angle.
	 */
	public double scale(double value)
	{
		double range = this._maximumValue - this._minimumValue;
		double percent = range == 0 ? 0 : (value - this._minimumValue) / range;
		double sweep = this._endAngle - this._startAngle;

		if (this._sweepDirection == SweepDirection.COUNTERCLOCKWISE)
		{
			return this._endAngle - sweep * percent;
		}
		return this._startAngle + sweep * percent;
	}

	/**
	 * Inverse of scale. Angles outside the window extrapolate past the minimum or maximum.
	 */
	public double unscale(double angle)
	{
		double sweep = this._endAngle - this._startAngle;
		double percent = this._sweepDirection == SweepDirection.COUNTERCLOCKWISE
				? (this._endAngle - angle) / sweep
				: (angle - this._startAngle) / sweep;

		return this._minimumValue + (this._maximumValue - this._minimumValue) * percent;
	}

	/**
	 * Orders the angles of two values so that the arc between them runs clockwise from the first
	 * to the second: a counterclockwise scale puts the higher value first. The second angle is
	 * raised by full turns until it is not below the first.
	 */
	public static Tuple__2<Double, Double> normalizeAngles(double startAngle, double endAngle, SweepDirection sweepDirection)
	{
		double start = startAngle;
		double end = endAngle;
		if (sweepDirection == SweepDirection.COUNTERCLOCKWISE)
		{
			start = endAngle;
			end = startAngle;
		}
		while (end < start)
		{
			end += Math.PI * 2;
		}
		return new Tuple__2<Double, Double>(new TypeInfo(Double.class), new TypeInfo(Double.class), start, end);
	}
}
