/*
 * Evaluates and scales polynomials whose int coefficients are stored highest degree first,
 * combining them with GfArithmetics' sum and this object's product.
 */
package com.lorvotor.controls;

class Gf256 extends GfArithmetics
{
	public static final int N = 255;
	public static final int GfNumber = 256;
	public Gf256(int primitive)
	{
		super(GfNumber);

		// Runs in the constructor, so each instance has called createLogArrays with its primitive
		// before any method below.
		this.createLogArrays(primitive);
	}

	public int calculatePolynomialAt(int[] poly, int a)
	{
		if (poly.length == 0)
		{
			return 0;
		}
		if (a == 0)
		{
			// At zero every higher term vanishes, leaving the last, constant coefficient.
			return poly[poly.length - 1];
		}
		int result = 0;
		if (a == 1)
		{
			for (int i = 0; i < poly.length; i++)
			{
				result = GfArithmetics.sum(result, poly[i]);
			}
			return result;
		}
		result = poly[0];
		// Horner's scheme: for {c2, c1, c0} this gives (c2*a + c1)*a + c0.
		for (int i = 1; i < poly.length; i++)
		{
			result = GfArithmetics.sum(this.product(a, result), poly[i]);
		}
		return result;

	}

	public int[] multiplyByMonomial(int[] polynomial, int degree, int coefficient)
	{
		if (degree < 0)
		{
			return null;
		}

		if (coefficient == 0)
		{
			return new int[] { 0 };
		}

		int size = polynomial.length;

		// Trailing zeros shift the polynomial up: {p, q} with degree 2 becomes {p*c, q*c, 0, 0}.
		int[] product = new int[size + degree];
		for (int i = 0; i < size; i++)
		{
			product[i] = this.product(polynomial[i], coefficient);
		}

		return product;
	}

	public static int[] getMonomialCoefficients(int degree, int coefficient)
	{
		if (degree < 0)
		{
			return null;
		}

		if (coefficient == 0)
		{
			return new int[] { 0 };
		}

		// Degree 2 with coefficient 5 gives {5, 0, 0}.
		int[] monomial = new int[degree + 1];
		monomial[0] = coefficient;

		return monomial;
	}
}
