package com.lorvotor.controls;

class QRMask
{
	/**
	 * Valid mask pattern indices run 0 to 7. shouldMaskTheBit treats any other value like pattern
	 * 7.
	 */
	public static final int MinMaskIndex = 0;
	public static final int MaxMaskIndex = 7;

	/**
	 * Penalty weights used by getFeature1 to getFeature4.
	 */
	static final int N1 = 3;
	static final int N2 = 3;
	static final int N3 = 40;
	static final int N4 = 10;

	/// <summary>
	/// Verifies whether a certain bit should be toggled on or off according to the specified mask pattern
	/// </summary>
	/// <param name="maskPattern">The mask pattern used in the QR code matrix</param>
	/// <param name="row">The row of the bit in the QR code matrix</param>
	/// <param name="column">The column of the bit in the QR code matrix</param>
	/// <returns>true if the bit should be toggled, otherwise false</returns>
	public static boolean shouldMaskTheBit(int maskPattern, int row, int column)
	{
		boolean result;
		switch (maskPattern)
		{
			case 0:
				result = (((row + column) & 1) == 0);
				break;
			case 1:
				result = ((row & 1) == 0);
				break;
			case 2:
				result = ((column % 3) == 0);
				break;
			case 3:
				result = (((row + column) % 3) == 0);
				break;
			case 4:
				result = ((((row >> 1) + (column / 3)) & 1) == 0);
				break;
			case 5:
				// Here * binds tighter than &, and % evaluates left to right, so both terms are
				// taken from the product row * column.
				result = (((row * column & 1) + row * column % 3) == 0);
				break;
			case 6:
				result = ((((row * column & 1) + row * column % 3) & 1) == 0);
				break;
			// Catches pattern 7 and also any out-of-range index.
			default:
				result = ((((row * column % 3) + (row + column & 1)) & 1) == 0);
				break;
		}

		return result;
	}

	/// <summary>
	/// Calculates a penalty score for the specified matrix. 
	/// The penalty feature is used to evaluate the quality of the mask pattern for a QR code
	/// </summary>
	/// <param name="matrix">The QR code matrix, represented by a bi-dimensional array of ints)</param>
	/// <returns>Returns the penalty score from the specified matrix</returns>
	public static int getPenalty(int[][] matrix)
	{
		return QRMask.getFeature1(matrix) + QRMask.getFeature2(matrix) + QRMask.getFeature3(matrix) + QRMask.getFeature4(matrix);
	}

	/**
	 * Converts the dark count into a deviation from 50% and adds N4 for each full 5 points. For
	 * example, a length of 21 gives 441 modules; 265 darks give 60.09 - 50, which is truncated
	 * to 10, then 10 / 5 gives 2, so the result is 20.
	 */
	private static int getFeature4(int[][] matrix)    //N4
	{
		int nDarks = 0;

		for (int i = 0; i < matrix.length; i++)
		{
			for (int j = 0; j < matrix[i].length; j++)
			{
				if (matrix[i][j] == 1)
				{
					nDarks++;
				}
			}
		}

		int nModules = matrix.length * matrix.length;

		// The int cast truncates toward zero before the absolute value is taken.
		double value = (int)((double)nDarks / nModules * 100.0 - 50.0);

		return QRMask.N4 * (int)Math.floor(Math.abs(value / 5.0));
	}

	/**
	 * Adds N3 for each 1,0,1,1,1,0,1 run along a row or column that has four 0 cells after it, or
	 * failing that, before it. Either way the run counts once. Bounds are checked against
	 * matrix.length for rows and matrix[i].length for columns, so the matrix must be square.
	 */
	private static int getFeature3(int[][] matrix)  //N3
	{
		int nCounter3 = 0;
		int x;
		int y;

		for (int i = 0; i < matrix.length; i++)
		{
			for (int j = 0; j < matrix[i].length; j++)
			{
				y = j + 6;
				if (y < matrix.length)
				{
					if (matrix[i][j] == 1
						&& matrix[i][j + 1] == 0
						&& matrix[i][j + 2] == 1
						&& matrix[i][j + 3] == 1
						&& matrix[i][j + 4] == 1
						&& matrix[i][j + 5] == 0
						&& matrix[i][y] == 1)
					{
						x = j + 10;
						if (x < matrix.length
							&& matrix[i][j + 7] == 0
							&& matrix[i][j + 8] == 0
							&& matrix[i][j + 9] == 0
							&& matrix[i][x] == 0)
						{
							nCounter3 += QRMask.N3;
						}
						else
						{
							x = j - 4;
							if (x >= 0
								&& matrix[i][j - 1] == 0
								&& matrix[i][j - 2] == 0
								&& matrix[i][j - 3] == 0
								&& matrix[i][x] == 0)
							{
								nCounter3 += QRMask.N3;
							}
						}
					}
				}

				x = i + 6;
				if (x < matrix[i].length)
				{
					if (matrix[i][j] == 1
						&& matrix[i + 1][j] == 0
						&& matrix[i + 2][j] == 1
						&& matrix[i + 3][j] == 1
						&& matrix[i + 4][j] == 1
						&& matrix[i + 5][j] == 0
						&& matrix[x][j] == 1)
					{

						y = i + 10;
						if (y < matrix[i].length
							&& matrix[i + 7][j] == 0
							&& matrix[i + 8][j] == 0
							&& matrix[i + 9][j] == 0
							&& matrix[y][j] == 0)
						{
							nCounter3 += QRMask.N3;
						}
						else
						{
							y = i - 4;
							if (y >= 0
								&& matrix[i - 1][j] == 0
								&& matrix[i - 2][j] == 0
								&& matrix[i - 3][j] == 0
								&& matrix[y][j] == 0)
							{
								nCounter3 += QRMask.N3;
							}
						}
					}
				}
			}
		}

		return nCounter3;
	}

	/**
	 * Counts every 2x2 block of one equal value other than -2. Overlapping blocks each count. A
	 * 3x3 solid square holds four blocks, so it scores 4 * N2 = 12.
	 */
	private static int getFeature2(int[][] matrix)  //N2
	{
		int nCounter2 = 0;
		for (int i = 0; i < matrix.length - 1; i++)
		{
			for (int j = 0; j < matrix[i].length - 1; j++)
			{
				if (matrix[i][j] != -2
					&& matrix[i][j] == matrix[i][j + 1]
					&& matrix[i][j] == matrix[i + 1][j]
					&& matrix[i][j] == matrix[i + 1][j + 1])
				{
					nCounter2++;
				}
			}
		}

		return QRMask.N2 * nCounter2;
	}

	private static int getFeature1(int[][] matrix)  //N1
	{
		return QRMask.getAdjacentSameColorModules(matrix, true) + QRMask.getAdjacentSameColorModules(matrix, false);
	}

	/**
	 * Scores runs of equal values. Reaching a run length of 5 adds N1, and each further cell adds
	 * 1, so a run of 7 scores 3 + 1 + 1 = 5. Cells equal to -2 are skipped without ending a run.
	 * With isRow false, cells are read as matrix[j][i], which assumes a square matrix.
	 */
	private static int getAdjacentSameColorModules(int[][] matrix, boolean isRow)
	{
		int nCounterN1 = 0;
		int nDarks = -1;
		for (int i = 0; i < matrix.length; i++)
		{
			int nRecorrences = 0;
			for (int j = 0; j < matrix[i].length; j++)
			{
				int element = isRow ? matrix[i][j] : matrix[j][i];
				if (element != -2)
				{
					if (element == nDarks)
					{
						nRecorrences = nRecorrences + 1;

						if (nRecorrences == 5)
						{
							nCounterN1 = nCounterN1 + QRMask.N1;
						}
						else if (nRecorrences > 5)
						{
							nCounterN1++;
						}
					}
					else
					{
						nRecorrences = 1;
						nDarks = element;
					}
				}
			}
		}

		return nCounterN1;
	}
}
