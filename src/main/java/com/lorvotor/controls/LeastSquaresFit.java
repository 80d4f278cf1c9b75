package com.lorvotor.controls;

/**
 * Least-squares fits of n points, read through x(i) and y(i); points with an unknown coordinate
 * are left out, and so are points a fit's logarithms cannot take. A polynomial fit returns its
 * coefficients from the constant up; the exponential (y = a e^(bx)), logarithmic
 * (y = a + b ln x) and power law (y = a x^b) fits return {a, b}. A fit with too few points
 * returns null.
 */
class LeastSquaresFit
{
	private static final int PLAIN = 0;
	private static final int LOG_X = 1;
	private static final int LOG_Y = 2;

	/**
	 * Fits y = c0 + c1 x + ... + cd x^d, with x and y first mapped to their logarithms where the
	 * mode says so.
	 */
	private static double[] polynomialFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y, int degree, int mode)
	{
		int size = degree + 1;
		double[][] a = new double[size][size + 1];
		int used = 0;
		for (int i = 0; i < n; i++)
		{
			double xi = x.invoke(i);
			double yi = y.invoke(i);
			if ((mode & LOG_X) != 0)
			{
				xi = xi > 0 ? Math.log(xi) : Double.NaN;
			}
			if ((mode & LOG_Y) != 0)
			{
				yi = yi > 0 ? Math.log(yi) : Double.NaN;
			}
			if (Double.isNaN(xi) || Double.isNaN(yi) || Double.isInfinite(xi) || Double.isInfinite(yi))
			{
				continue;
			}
			used++;
			for (int row = 0; row < size; row++)
			{
				for (int column = 0; column < size; column++)
				{
					a[row][column] += Math.pow(xi, row + column);
				}
				a[row][size] += yi * Math.pow(xi, row);
			}
		}
		if (used < size)
		{
			return null;
		}
		for (int pivot = 0; pivot < size; pivot++)
		{
			int best = pivot;
			for (int row = pivot + 1; row < size; row++)
			{
				if (Math.abs(a[row][pivot]) > Math.abs(a[best][pivot]))
				{
					best = row;
				}
			}
			double[] swap = a[pivot];
			a[pivot] = a[best];
			a[best] = swap;
			if (a[pivot][pivot] == 0)
			{
				return null;
			}
			for (int row = 0; row < size; row++)
			{
				if (row == pivot)
				{
					continue;
				}
				double factor = a[row][pivot] / a[pivot][pivot];
				for (int column = pivot; column <= size; column++)
				{
					a[row][column] -= factor * a[pivot][column];
				}
			}
		}
		double[] coefficients = new double[size];
		for (int i = 0; i < size; i++)
		{
			coefficients[i] = a[i][size] / a[i][i];
		}
		return coefficients;
	}

	private static double polynomialEvaluate(double[] coefficients, double x)
	{
		double y = 0;
		for (int i = coefficients.length - 1; i >= 0; i--)
		{
			y = y * x + coefficients[i];
		}
		return y;
	}

	public static double[] linearFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 1, PLAIN);
	}

	public static double linearEvaluate(double[] coefficients, double x)
	{
		return polynomialEvaluate(coefficients, x);
	}

	public static double[] quadraticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 2, PLAIN);
	}

	public static double quadraticEvaluate(double[] coefficients, double x)
	{
		return polynomialEvaluate(coefficients, x);
	}

	public static double[] cubicFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 3, PLAIN);
	}

	public static double cubicEvaluate(double[] coefficients, double x)
	{
		return polynomialEvaluate(coefficients, x);
	}

	public static double[] quarticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 4, PLAIN);
	}

	public static double quarticEvaluate(double[] coefficients, double x)
	{
		return polynomialEvaluate(coefficients, x);
	}

	public static double[] quinticFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 5, PLAIN);
	}

	public static double quinticEvaluate(double[] coefficients, double x)
	{
		return polynomialEvaluate(coefficients, x);
	}

	/**
	 * ln y = ln a + b x.
	 */
	public static double[] exponentialFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		double[] line = polynomialFit(n, x, y, 1, LOG_Y);
		return line == null ? null : new double[] { Math.exp(line[0]), line[1] };
	}

	public static double exponentialEvaluate(double[] coefficients, double x)
	{
		return coefficients[0] * Math.exp(coefficients[1] * x);
	}

	/**
	 * y = a + b ln x.
	 */
	public static double[] logarithmicFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		return polynomialFit(n, x, y, 1, LOG_X);
	}

	public static double logarithmicEvaluate(double[] coefficients, double x)
	{
		return x > 0 ? coefficients[0] + coefficients[1] * Math.log(x) : Double.NaN;
	}

	/**
	 * ln y = ln a + b ln x.
	 */
	public static double[] powerLawFit(int n, Func__2<Integer, Double> x, Func__2<Integer, Double> y)
	{
		double[] line = polynomialFit(n, x, y, 1, LOG_X | LOG_Y);
		return line == null ? null : new double[] { Math.exp(line[0]), line[1] };
	}

	public static double powerLawEvaluate(double[] coefficients, double x)
	{
		return x > 0 ? coefficients[0] * Math.pow(x, coefficients[1]) : Double.NaN;
	}
}
