package com.lorvotor.controls;

/**
 * A category series drawn as a smooth curve: the frame's buckets are replaced by points of a
 * cubic spline through them, about one per resolution step along x. A NATURAL spline has no
 * curvature at its ends; a CLAMPED one runs level there. Runs of buckets are split at unknown
 * values.
 */
abstract class SplineSeriesBaseImplementation extends HorizontalAnchoredCategorySeriesImplementation
{
	public static final String SplineTypePropertyName = "SplineType";

	public static DependencyProperty splineTypeProperty = DependencyProperty.register(SplineTypePropertyName, SplineType.class, SplineSeriesBaseImplementation.class, new PropertyMetadata(SplineType.NATURAL, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((SplineSeriesBaseImplementation)d).raisePropertyChanged(SplineTypePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public SplineType getSplineType()
	{
		return (SplineType)getValue(splineTypeProperty);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (SplineTypePropertyName.equals(propertyName))
		{
			renderSeries(false);
		}
	}

	@Override
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.prepareFrame(frame, view);
		prepareBucketHighs(frame, view);
		List__1<float[]> smooth = new List__1<float[]>(new TypeInfo(float[].class));
		List__1<float[]> run = new List__1<float[]>(new TypeInfo(float[].class));
		for (int i = 0; i < frame.buckets.getCount(); i++)
		{
			float[] bucket = frame.buckets.inner[i];
			if (Float.isNaN(bucket[1]) || Float.isNaN(bucket[0]))
			{
				addSpline(run, smooth);
				run.clear();
				smooth.add(bucket);
				continue;
			}
			run.add(bucket);
		}
		addSpline(run, smooth);
		frame.buckets.clear();
		for (int i = 0; i < smooth.getCount(); i++)
		{
			frame.buckets.add(smooth.inner[i]);
		}
	}

	/**
	 * Lets a subclass put another line in the buckets' high slots before both are smoothed.
	 */
	protected void prepareBucketHighs(CategoryFrame frame, CategorySeriesView view)
	{
	}

	/**
	 * Second derivatives of the spline through (x, y): natural or clamped (level) ends.
	 */
	private double[] secondDerivatives(double[] x, double[] y)
	{
		int n = x.length;
		double[] m = new double[n];
		if (n < 3)
		{
			return m;
		}
		double[] a = new double[n];
		double[] b = new double[n];
		double[] c = new double[n];
		double[] r = new double[n];
		boolean clamped = getSplineType() == SplineType.CLAMPED;
		b[0] = 1;
		b[n - 1] = 1;
		if (clamped)
		{
			double h0 = x[1] - x[0];
			b[0] = h0 / 3.0;
			c[0] = h0 / 6.0;
			r[0] = (y[1] - y[0]) / h0;
			double hn = x[n - 1] - x[n - 2];
			a[n - 1] = hn / 6.0;
			b[n - 1] = hn / 3.0;
			r[n - 1] = -(y[n - 1] - y[n - 2]) / hn;
		}
		for (int i = 1; i < n - 1; i++)
		{
			double h0 = x[i] - x[i - 1];
			double h1 = x[i + 1] - x[i];
			a[i] = h0 / 6.0;
			b[i] = (h0 + h1) / 3.0;
			c[i] = h1 / 6.0;
			r[i] = (y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0;
		}
		for (int i = 1; i < n; i++)
		{
			double w = a[i] / b[i - 1];
			b[i] -= w * c[i - 1];
			r[i] -= w * r[i - 1];
		}
		m[n - 1] = r[n - 1] / b[n - 1];
		for (int i = n - 2; i >= 0; i--)
		{
			m[i] = (r[i] - c[i] * m[i + 1]) / b[i];
		}
		return m;
	}

	private static double evaluate(double[] x, double[] y, double[] m, int i, double t)
	{
		double h = x[i + 1] - x[i];
		double u = (x[i + 1] - t) / h;
		double v = (t - x[i]) / h;
		return u * y[i] + v * y[i + 1] + ((u * u * u - u) * m[i] + (v * v * v - v) * m[i + 1]) * h * h / 6.0;
	}

	/**
	 * Appends the points of the spline through a run of buckets (kept as they are when the run is
	 * too short to curve or not in x order).
	 */
	private void addSpline(List__1<float[]> run, List__1<float[]> target)
	{
		int n = run.getCount();
		double[] x = new double[n];
		double[] low = new double[n];
		double[] high = new double[n];
		boolean ordered = true;
		for (int i = 0; i < n; i++)
		{
			x[i] = run.inner[i][0];
			low[i] = run.inner[i][1];
			high[i] = run.inner[i][2];
			if (i > 0 && x[i] <= x[i - 1])
			{
				ordered = false;
			}
		}
		if (n < 3 || !ordered)
		{
			for (int i = 0; i < n; i++)
			{
				target.add(run.inner[i]);
			}
			return;
		}
		double[] mLow = secondDerivatives(x, low);
		double[] mHigh = secondDerivatives(x, high);
		double step = Math.max(1.0, getResolution());
		for (int i = 0; i < n - 1; i++)
		{
			for (double t = x[i]; t < x[i + 1]; t += step)
			{
				target.add(new float[] { (float)t, (float)evaluate(x, low, mLow, i, t), (float)evaluate(x, high, mHigh, i, t) });
			}
		}
		target.add(run.inner[n - 1]);
	}
}
