/*
 * Keeps scale state in plain fields whose setters store without checks, plus one piece of logic:
 * interpolate, which turns this frame into the blend of two others. Scalars are mixed field by
 * field, the number arrays and label texts go through two helpers, and the range list is resized
 * to the longer input with each entry blended in place. The helpers hand back this frame's own
 * array when its length already fits, so repeated ticks between the same two frames stop
 * allocating. Every array on all three frames must be non-null, because interpolate reads each
 * length.
 */
package com.lorvotor.controls;

/**
 * Holds the drawable state of a radial scale for one animation frame: the band, major and minor
 * tick angles, labels and ranges. Angles are in radians; extents are fractions of the gauge
 * radius. interpolate() overwrites this frame with a blend of two others.
 */
class RadialGaugeScaleFrame
{
	/**
	 * Every array starts empty rather than null, because prepareScale and interpolate read their
	 * lengths on a new frame.
	 */
	public RadialGaugeScaleFrame()
	{
		// The range list has no setter and is only changed in place; interpolate trims, pads and
		// rewrites its entries, so callers holding getRanges() see the new contents.
		this._ranges = new List__1<RadialGaugeRangeFrame>(new TypeInfo(RadialGaugeRangeFrame.class));
		this.setLabelAngles(new double[] { });
		this.setLabels(new String[] { });
		this.setLabelWidths(new double[] { });
		this.setLabelHeights(new double[] { });
		this.setLabelXOffsets(new double[] { });
		this.setLabelYOffsets(new double[] { });
		this.setTickAngles(new double[] { });
		this.setMinorTickAngles(new double[] { });
	}

	private List__1<RadialGaugeRangeFrame> _ranges;
	public List__1<RadialGaugeRangeFrame> getRanges()
	{
		return this._ranges;
	}

	private double[] _labelAngles;
	public double[] setLabelAngles(double[] value)
	{
		this._labelAngles = value;
		return value;
	}

	public double[] getLabelAngles()
	{
		return this._labelAngles;
	}

	/**
	 * Texts are never blended: interpolate copies end's strings, and uses start's only at indexes
	 * past end's length.
	 */
	private String[] _labels;
	public String[] setLabels(String[] value)
	{
		this._labels = value;
		return value;
	}

	public String[] getLabels()
	{
		return this._labels;
	}

	private double[] _labelWidths;
	public double[] setLabelWidths(double[] value)
	{
		this._labelWidths = value;
		return value;
	}

	public double[] getLabelWidths()
	{
		return this._labelWidths;
	}

	private double[] _labelHeights;
	public double[] setLabelHeights(double[] value)
	{
		this._labelHeights = value;
		return value;
	}

	public double[] getLabelHeights()
	{
		return this._labelHeights;
	}

	private double[] _labelXOffsets;
	public double[] setLabelXOffsets(double[] value)
	{
		this._labelXOffsets = value;
		return value;
	}

	public double[] getLabelXOffsets()
	{
		return this._labelXOffsets;
	}

	private double[] _labelYOffsets;
	public double[] setLabelYOffsets(double[] value)
	{
		this._labelYOffsets = value;
		return value;
	}

	public double[] getLabelYOffsets()
	{
		return this._labelYOffsets;
	}

	/**
	 * Major and minor tick arrays, like the label arrays, are blended one by one, so their lengths
	 * need not match each other.
	 */
	private double[] _tickAngles;
	public double[] setTickAngles(double[] value)
	{
		this._tickAngles = value;
		return value;
	}

	public double[] getTickAngles()
	{
		return this._tickAngles;
	}

	private double[] _minorTickAngles;
	public double[] setMinorTickAngles(double[] value)
	{
		this._minorTickAngles = value;
		return value;
	}

	public double[] getMinorTickAngles()
	{
		return this._minorTickAngles;
	}

	private double _labelExtent;
	public double setLabelExtent(double value)
	{
		this._labelExtent = value;
		return value;
	}

	public double getLabelExtent()
	{
		return this._labelExtent;
	}

	private double _scaleStartExtent;
	public double setScaleStartExtent(double value)
	{
		this._scaleStartExtent = value;
		return value;
	}

	public double getScaleStartExtent()
	{
		return this._scaleStartExtent;
	}

	private double _scaleEndExtent;
	public double setScaleEndExtent(double value)
	{
		this._scaleEndExtent = value;
		return value;
	}

	public double getScaleEndExtent()
	{
		return this._scaleEndExtent;
	}

	private double _tickStartExtent;
	public double setTickStartExtent(double value)
	{
		this._tickStartExtent = value;
		return value;
	}

	public double getTickStartExtent()
	{
		return this._tickStartExtent;
	}

	private double _tickEndExtent;
	public double setTickEndExtent(double value)
	{
		this._tickEndExtent = value;
		return value;
	}

	public double getTickEndExtent()
	{
		return this._tickEndExtent;
	}

	private double _minorTickStartExtent;
	public double setMinorTickStartExtent(double value)
	{
		this._minorTickStartExtent = value;
		return value;
	}

	public double getMinorTickStartExtent()
	{
		return this._minorTickStartExtent;
	}

	private double _minorTickEndExtent;
	public double setMinorTickEndExtent(double value)
	{
		this._minorTickEndExtent = value;
		return value;
	}

	public double getMinorTickEndExtent()
	{
		return this._minorTickEndExtent;
	}

	private double _scaleStartAngle;
	public double setScaleStartAngle(double value)
	{
		this._scaleStartAngle = value;
		return value;
	}

	public double getScaleStartAngle()
	{
		return this._scaleStartAngle;
	}

	private double _scaleEndAngle;
	public double setScaleEndAngle(double value)
	{
		this._scaleEndAngle = value;
		return value;
	}

	public double getScaleEndAngle()
	{
		return this._scaleEndAngle;
	}

	private double _scaleOversweep;
	public double setScaleOversweep(double value)
	{
		this._scaleOversweep = value;
		return value;
	}

	public double getScaleOversweep()
	{
		return this._scaleOversweep;
	}

	private double _tickStrokeThickness;
	public double setTickStrokeThickness(double value)
	{
		this._tickStrokeThickness = value;
		return value;
	}

	public double getTickStrokeThickness()
	{
		return this._tickStrokeThickness;
	}

	private double _minorTickStrokeThickness;
	public double setMinorTickStrokeThickness(double value)
	{
		this._minorTickStrokeThickness = value;
		return value;
	}

	public double getMinorTickStrokeThickness()
	{
		return this._minorTickStrokeThickness;
	}

	private Brush _scaleBrush;
	public Brush setScaleBrush(Brush value)
	{
		this._scaleBrush = value;
		return value;
	}

	public Brush getScaleBrush()
	{
		return this._scaleBrush;
	}

	private Brush _tickBrush;
	public Brush setTickBrush(Brush value)
	{
		this._tickBrush = value;
		return value;
	}

	public Brush getTickBrush()
	{
		return this._tickBrush;
	}

	private Brush _minorTickBrush;
	public Brush setMinorTickBrush(Brush value)
	{
		this._minorTickBrush = value;
		return value;
	}

	public Brush getMinorTickBrush()
	{
		return this._minorTickBrush;
	}

	private Brush _fontBrush;
	public Brush setFontBrush(Brush value)
	{
		this._fontBrush = value;
		return value;
	}

	public Brush getFontBrush()
	{
		return this._fontBrush;
	}

	/**
	 * Percent 0 reproduces start and 1 reproduces end. Numbers blend linearly and brushes in RGB.
	 * Arrays take the longer input's length, the shorter padded with its own last value; label
	 * texts are taken from end. Ranges are paired by index in the same way.
	 */
	public void interpolate(double percent, RadialGaugeScaleFrame start, RadialGaugeScaleFrame end)
	{
		// Each scalar is start + (end - start) * percent; for example, a label extent going from
		// 0.6 to 0.8 at percent 0.25 gives 0.6 + 0.2 * 0.25 = 0.65. Percent is not clamped, so
		// values past 0 or 1 extrapolate.
		this.setLabelExtent(start.getLabelExtent() + (end.getLabelExtent() - start.getLabelExtent()) * percent);
		this.setScaleStartExtent(start.getScaleStartExtent() + (end.getScaleStartExtent() - start.getScaleStartExtent()) * percent);
		this.setScaleEndExtent(start.getScaleEndExtent() + (end.getScaleEndExtent() - start.getScaleEndExtent()) * percent);
		this.setTickStartExtent(start.getTickStartExtent() + (end.getTickStartExtent() - start.getTickStartExtent()) * percent);
		this.setTickEndExtent(start.getTickEndExtent() + (end.getTickEndExtent() - start.getTickEndExtent()) * percent);
		this.setMinorTickStartExtent(start.getMinorTickStartExtent() + (end.getMinorTickStartExtent() - start.getMinorTickStartExtent()) * percent);
		this.setMinorTickEndExtent(start.getMinorTickEndExtent() + (end.getMinorTickEndExtent() - start.getMinorTickEndExtent()) * percent);
		this.setScaleStartAngle(start.getScaleStartAngle() + (end.getScaleStartAngle() - start.getScaleStartAngle()) * percent);
		this.setScaleEndAngle(start.getScaleEndAngle() + (end.getScaleEndAngle() - start.getScaleEndAngle()) * percent);
		this.setScaleOversweep(start.getScaleOversweep() + (end.getScaleOversweep() - start.getScaleOversweep()) * percent);
		this.setTickStrokeThickness(start.getTickStrokeThickness() + (end.getTickStrokeThickness() - start.getTickStrokeThickness()) * percent);
		this.setMinorTickStrokeThickness(start.getMinorTickStrokeThickness() + (end.getMinorTickStrokeThickness() - start.getMinorTickStrokeThickness()) * percent);

		// These three brushes go to BrushUtil.getInterpolation whatever their null state; only the
		// font brush below has a null check.
		this.setScaleBrush(BrushUtil.getInterpolation(start.getScaleBrush(), percent, end.getScaleBrush(), InterpolationMode.RGB));
		this.setTickBrush(BrushUtil.getInterpolation(start.getTickBrush(), percent, end.getTickBrush(), InterpolationMode.RGB));
		this.setMinorTickBrush(BrushUtil.getInterpolation(start.getMinorTickBrush(), percent, end.getMinorTickBrush(), InterpolationMode.RGB));
		// A null font brush means the view's default label brush, so it stays null when both
		// sides lack one.
		if (start.getFontBrush() != null || end.getFontBrush() != null)
		{
			this.setFontBrush(BrushUtil.getInterpolation(start.getFontBrush(), percent, end.getFontBrush(), InterpolationMode.RGB));
		}
		else
		{
			this.setFontBrush(null);
		}

		// New arrays are made when a length differs, so this frame never shares an array with
		// the frames it blends: prepareScale writes into those in place.
		this.setLabelAngles(this.interpolateArray(percent, this.getLabelAngles(), start.getLabelAngles(), end.getLabelAngles()));
		this.setLabelWidths(this.interpolateArray(percent, this.getLabelWidths(), start.getLabelWidths(), end.getLabelWidths()));
		this.setLabelHeights(this.interpolateArray(percent, this.getLabelHeights(), start.getLabelHeights(), end.getLabelHeights()));
		this.setLabelXOffsets(this.interpolateArray(percent, this.getLabelXOffsets(), start.getLabelXOffsets(), end.getLabelXOffsets()));
		this.setLabelYOffsets(this.interpolateArray(percent, this.getLabelYOffsets(), start.getLabelYOffsets(), end.getLabelYOffsets()));
		this.setTickAngles(this.interpolateArray(percent, this.getTickAngles(), start.getTickAngles(), end.getTickAngles()));
		this.setMinorTickAngles(this.interpolateArray(percent, this.getMinorTickAngles(), start.getMinorTickAngles(), end.getMinorTickAngles()));
		// No percent is passed for texts, so even at percent 0 the labels already show end's
		// strings while their angles still sit at start's.
		this.setLabels(this.interpolateStringArray(this.getLabels(), start.getLabels(), end.getLabels()));

		// The range count is the larger of the two; surplus entries are dropped from the tail and
		// missing ones added fresh, so existing range frames are reused.
		int startCount = start.getRanges().getCount();
		int endCount = end.getRanges().getCount();
		int count = Math.max(startCount, endCount);
		while (this.getRanges().getCount() > count)
		{
			this.getRanges().removeAt(this.getRanges().getCount() - 1);
		}
		while (this.getRanges().getCount() < count)
		{
			this.getRanges().add(new RadialGaugeRangeFrame());
		}
		for (int i = 0; i < count; i++)
		{
			// The shorter side repeats its last range: with 2 ranges in start and 3 in end, index
			// 2 blends start's range 1 into end's range 2. If one side has none, the other side's
			// range serves as both ends, so a range appears or disappears at once with no fade.
			RadialGaugeRangeFrame startRange = startCount > 0 ? start.getRanges().inner[Math.min(i, startCount - 1)] : end.getRanges().inner[i];
			RadialGaugeRangeFrame endRange = endCount > 0 ? end.getRanges().inner[Math.min(i, endCount - 1)] : start.getRanges().inner[i];
			// Writes into this frame's own range object; startRange and endRange are only read.
			this.getRanges().inner[i].interpolate(percent, startRange, endRange);
		}
	}

	/**
	 * Each slot blends the two sides at that index. A side shorter than the other repeats its last
	 * value, and an empty side borrows the other side's value, which leaves that slot fixed at the
	 * other's value at every percent.
	 */
	private double[] interpolateArray(double percent, double[] current, double[] start, double[] end)
	{
		int maxCount = Math.max(start.length, end.length);
		// When the length already fits, current is filled in place and returned, so nothing is
		// allocated.
		double[] target = current.length == maxCount ? current : new double[maxCount];
		for (int i = 0; i < maxCount; i++)
		{
			// Example: start {0.1, 0.2}, end {0.3, 0.4, 0.5}, percent 0.5: at index 2 startValue
			// pads to 0.2, giving 0.2 + (0.5 - 0.2) * 0.5 = 0.35.
			double startValue = i < start.length ? start[i] : (start.length > 0 ? start[start.length - 1] : end[i]);
			double endValue = i < end.length ? end[i] : (end.length > 0 ? end[end.length - 1] : start[i]);
			target[i] = startValue + (endValue - startValue) * percent;
		}
		return target;
	}

	/**
	 * Ignores percent. Past end's length it takes start's own entry at that index rather than a
	 * repeated last value; that index always exists, since the target is only as long as the
	 * longer input.
	 */
	private String[] interpolateStringArray(String[] current, String[] start, String[] end)
	{
		int maxCount = Math.max(start.length, end.length);
		// Same reuse as interpolateArray: current is overwritten in place when its length fits.
		String[] target = current.length == maxCount ? current : new String[maxCount];
		for (int i = 0; i < maxCount; i++)
		{
			target[i] = i < end.length ? end[i] : start[i];
		}
		return target;
	}
}
