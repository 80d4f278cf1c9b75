package com.lorvotor.controls;

class QRReedSolomon extends ReedSolomon
{
	private Gf256 gf256;

	/// <summary>
	/// Creates a new instance of the
	/// <see cref="QRReedSolomon"/> class
	/// </summary>
	public QRReedSolomon()
	{
		// 285 is 0x11D, the reduction polynomial QR codes use for GF(256).
		gf256 = new Gf256(285);
	}



	/// <summary>
	/// Generates the error correction codewords for the data bytes
	/// </summary>
	/// <param name="data">The data bytes for which to calculate the error correction codewords</param>
	/// <param name="ECCount">The number of error correction codewords to calculate</param>
	/// <param name="ECPb">The error correction codewords per block, specified as a bit-encoded array of uint16</param>
	/// <param name="nDataCodewords">The number of data codewords in the <see param="data"/> array</param>
	/// <param name="nTotalCodewords">The total number of codewords</param>
	/// <returns>The data and error correction codewords, interleaved</returns>
	public int[] generateErrorCorrectionCodewords(int[] data, int ECCount, int[] ECPb, int nDataCodewords, int nTotalCodewords)
	{
		// set the polynomial for the needed number of ECC
		byte[][] polinomialProduct = QRReedSolomon.setPolinomial(ECCount);
		if (polinomialProduct == null)
		{
			return null;
		}

		// construct the data blocks
		byte[][] dataBlocks = new byte[ECPb.length][];
		for (int blockIndex = 0; blockIndex < ECPb.length; blockIndex++)
		{
			dataBlocks[blockIndex] = new byte[(ECPb[blockIndex] & 0xFF) - ECCount];
		}

		int dataBlockIndex = 0;
		int currentIndex = 0;
		for (int codewordIndex = 0; codewordIndex < nDataCodewords; codewordIndex++)
		{
			dataBlocks[dataBlockIndex][currentIndex] = (byte)data[codewordIndex];
			currentIndex++;
			if (currentIndex >= (ECPb[dataBlockIndex] & 0xFF) - ECCount)
			{
				dataBlockIndex++;
				currentIndex = 0;
			}
		}

		// construct the error correction code blocks
		byte[][] ecBlocks = new byte[ECPb.length][];

		for (int i = 0; i < ECPb.length; i++)
		{
			byte[] e = dataBlocks[i];

			byte[] m = new byte[e.length];
			System.arraycopy(e, 0, m, 0, e.length);

			// Long division by the generator. Each step drops the leading coefficient and, when it
			// is nonzero, adds the table row indexed by that coefficient. The remainder left over
			// becomes the block's error correction codewords.
			for (int step = (ECPb[i] & 0xFF) - ECCount; step > 0; step--)
			{
				if (m[0] != 0)
				{
					byte[] temp = new byte[m.length - 1];

					System.arraycopy(m, 1, temp, 0, m.length - 1);
					// & 0xFF turns the signed byte into a 0 to 255 row index.
					m = GfArithmetics.calculateSumOfBits(temp, polinomialProduct[m[0] & 0xFF]);
				}
				else if (ECCount < m.length)
				{
					byte[] temp = new byte[m.length - 1];
					System.arraycopy(m, 1, temp, 0, m.length - 1);
					m = temp;
				}
				else
				{
					byte[] temp = new byte[ECCount];
					System.arraycopy(m, 1, temp, 0, m.length - 1);
					temp[temp.length - 1] = 0;
					m = temp;
				}
			}
			ecBlocks[i] = m;
		}

		return QRReedSolomon.assembleDataAndErrorCorrectionBytes(dataBlocks, ecBlocks, ECPb, nDataCodewords, nTotalCodewords);
	}

	/// <summary>
	/// Rebuild the data blocks codewords from a damaged QR code, 
	/// preparing them for being processed for error correction
	/// </summary>
	/// <param name="codewordBytes">The damaged QR code codewords</param>
	/// <param name="ECPb">The error correction codewords per block, specified as a bit-encoded array of uint16</param>
	/// <param name="ErrorCorrectionCodewordsCount">The number of error correction codewords in the <paramref name="codewordBytes"/> array</param>
	/// <param name="codewordsInShortBlocks">The number of codewords in each of the "short" blocks </param>
	/// <returns>An array of data blocks</returns>
	public static byte[][] disassembleDataBlocksCodewords(byte[] codewordBytes, byte[] ECPb, byte ErrorCorrectionCodewordsCount, ByRefParam<int[]> codewordsInShortBlocks)
	{
		// construct the data blocks
		byte[][] result = new byte[ECPb.length][];
		codewordsInShortBlocks.value = new int[ECPb.length];

		for (int i = 0; i < ECPb.length; i++)
		{
			result[i] = new byte[ECPb[i] & 0xFF];
		}

		byte shortBlockSize = ECPb[0];

		// the short blocks run up to the last block that has the size of the first one
		int shortBlocksCount;
		// Leaves shortBlocksCount at one past the last block whose size matches ECPb[0].
		for (shortBlocksCount = ECPb.length; (shortBlocksCount > 0) && (ECPb[shortBlocksCount - 1] != shortBlockSize); shortBlocksCount--)
		{
		}

		int shortBlockDataSize = (shortBlockSize & 0xFF) - ErrorCorrectionCodewordsCount;

		int currentIndex = 0;
		for (int byteIndex = 0; byteIndex < shortBlockDataSize; byteIndex++)
		{
			for (int blockIndex = 0; blockIndex < ECPb.length; blockIndex++)
			{
				result[blockIndex][byteIndex] = codewordBytes[currentIndex];
				currentIndex++;
			}
		}

		for (int blockIndex = 0; blockIndex < shortBlocksCount; blockIndex++)
		{
			codewordsInShortBlocks.value[blockIndex] = shortBlockDataSize;
		}

		for (int blockIndex = shortBlocksCount; blockIndex < ECPb.length; blockIndex++)
		{
			result[blockIndex][shortBlockDataSize] = codewordBytes[currentIndex];
			codewordsInShortBlocks.value[blockIndex] = shortBlockDataSize + 1;
			currentIndex++;
		}

		for (int byteIndex = shortBlockDataSize; byteIndex < result[0].length; byteIndex++)
		{
			for (int blockIndex = 0; blockIndex < ECPb.length; blockIndex++)
			{
				result[blockIndex][blockIndex < shortBlocksCount ? byteIndex : byteIndex + 1] = codewordBytes[currentIndex];
				currentIndex++;
			}
		}

		return result;
	}

	/// <summary>
	/// Corrects the codewords in a complete QR code
	/// </summary>
	/// <param name="BlockDataBytes">All the codewords</param>
	/// <param name="blockBytecount">The number of error correction codewords in the <paramref name="BlockDataBytes"/> array</param>
	/// <returns><c>true</c> if and only if the QR code was corrected successfully, otherwise <c>false</c></returns>
	public boolean correctBlockDataBytes(byte[] BlockDataBytes, int blockBytecount)
	{
		int[] syndromes = new int[blockBytecount];
		int[] received = new int[BlockDataBytes.length];
		int j = 0;
		for (int byteIndex = 0; byteIndex < BlockDataBytes.length; )
		{
			received[j] = BlockDataBytes[byteIndex] & 0xFF;
			byteIndex++;
			j++;
		}

		// Assume no errors first
		boolean errorsDetected = false;

		// Check if there are actual errors
		for (int i = 0; i < blockBytecount; i++)
		{
			// Evaluates the received word at getALog(i) for i from 0 upward. Results are stored in
			// reverse, so the syndrome for i = 0 lands last.
			int eval = gf256.calculatePolynomialAt(received, gf256.getALog(i));

			syndromes[blockBytecount - 1 - i] = eval;
			if (eval != 0)
			{
				errorsDetected = true;
			}
		}

		// There are actually no errors to correct, so return
		if (!errorsDetected)
		{
			// Every syndrome is zero, so the block is returned unchanged as valid.
			return true;
		}
		else
		{
			// there are errors so get the ECC
			int[] ECC = Gf256.getMonomialCoefficients(blockBytecount, 1);
			if (ECC == null)
			{
				return false;
			}

			// Apply EEA to corresponding degree terms 
			int[][] sigmaOmega = this.runEuclideanAlgorithm(ECC, syndromes, blockBytecount);
			if (sigmaOmega == null)
			{
				return false;
			}
			int[] sigma = sigmaOmega[0];
			int[] omega = sigmaOmega[1];

			// Find error locater polynomial roots
			int[] errorPositionRoots = this.findErrorPositions(sigma);

			// Find error magnitudes
			int[] errorPositions = errorPositionRoots == null ? null : this.findErrorsSize(omega, errorPositionRoots);

			// Attempt to correct the errors 
			if (errorPositionRoots != null && errorPositions != null)
			{
				for (int i = 0; i < errorPositionRoots.length; i++)
				{
					// Locator logs count from the last byte. For example, a length of 26 and a log
					// of 3 give index 22. A negative index means the locator falls outside the
					// block, which is reported as uncorrectable.
					int errorPosition = BlockDataBytes.length - 1 - gf256.getLog(errorPositionRoots[i]);

					if (errorPosition < 0)
					{
						return false;
					}

					BlockDataBytes[errorPosition] = (byte)GfArithmetics.difference(received[errorPosition], errorPositions[i]);
				}
			}
			else
			{
				return false;
			}

			return true;
		}
	}

    /**
     * Determines the size of the errors in the byte stream of a damaged QR code
     * @param errorEvaluator The error evaluator polynomial coefficients
     * @param errorLocatorRoots The roots of the error locator polynomial.
     * @return the size of the errors in the byte stream if the calculations are successful, otherwise null
     */
	private int[] findErrorsSize(int[] errorEvaluator, int[] errorLocatorRoots)
	{
		int n = errorLocatorRoots.length;
		int[] result = new int[n];

		for (int i = 0; i < n; i++)
		{
			int errorLocatorRoot = errorLocatorRoots[i];
			int err = gf256.inverse(errorLocatorRoot);
			int errorLocatorDerivative = 1;
			for (int j = 0; j < n; j++)
			{
				if (i != j)
				{
					errorLocatorDerivative = gf256.product(errorLocatorDerivative, GfArithmetics.sum(1, gf256.product(errorLocatorRoots[j], err)));
				}
			}

			int yi = gf256.product(gf256.calculatePolynomialAt(errorEvaluator, err), gf256.inverse(errorLocatorDerivative));
			result[i] = yi;
		}
		return result;
	}

    /**
     * Finds the position of the errors in the byte stream of a damaged QR code
     * @param errorLocator The error locator polynomial coefficients
     * @return An array containing the positions of each error if the calculations are successful, otherwise null
     */
	private int[] findErrorPositions(int[] errorLocator)
	{
		int n = errorLocator.length;
		// With one error, the normalized locator is X*x + 1, so its leading coefficient is the
		// locator itself.
		if (n - 1 == 1)
		{
			return new int[]{errorLocator[0]}; 
		}

		int nErrors = 0;
		int[] pointsArr = new int[n - 1];

		for (int i = 1; i < 256 && nErrors < n - 1; i++)
		{
			int eval = gf256.calculatePolynomialAt(errorLocator, i);
			if (eval == 0)
			{
				pointsArr[nErrors] = gf256.inverse(i);
				nErrors++;
			}
		}

		if (nErrors != n - 1)
		{
			return null;
		}

		return pointsArr;
	}

    /**
     * Runs the Extended Euclidean algorithm over two polynomials.
     * @param a The first polynomial.
     * @param b The second polynomial.
     * @param degree The R value.
     * @return The error locator and error evaluator polynomials, or null if the algorithm fails.
     */
	private int[][] runEuclideanAlgorithm(
                int[] a, 
                int[] b, 
                int degree)
	{
		// Assume that the first polynomial is longer than the second
		if (b.length > a.length)
		{
			int[] temp = b;
			b = a;
			a = temp;
		}

		int[] rLast = a;
		int[] r = b;
		int[] sLast = new int[]{1};
		int[] s = new int[]{0};
		int[] tLast = new int[]{0};
		int[] t = new int[]{1};

		// recurrence relation in search of r(j) and t(j)
		while (r.length > (degree / 2))
		{
			if (r.length == 1 && r[0] == 0)
			{
				return null;	// the remainder became zero
			}

			int[] rLastLast = rLast;
			int[] sLastLast = sLast;
			int[] tLastLast = tLast;
			rLast = r;
			sLast = s;
			tLast = t;

			int[] divisionRemainder = rLastLast;
			int[] divisionQuotient = new int[]{0};
			int dc = rLast[0];
			int dcInverse = gf256.inverse(dc);            // multiplicative inverse dc
			while (divisionRemainder.length >= rLast.length && (divisionRemainder.length != 0 || divisionRemainder[0] != 0))
			{
				int degreeDifference = divisionRemainder.length - rLast.length;
				int qm = gf256.product(divisionRemainder[0], dcInverse);
				divisionQuotient = GfArithmetics.sum(divisionQuotient, Gf256.getMonomialCoefficients(degreeDifference, qm));
				divisionRemainder = GfArithmetics.sum(divisionRemainder, gf256.multiplyByMonomial(rLast, degreeDifference, qm));

				if (divisionRemainder == null || divisionQuotient == null)
				{
					return null;
				}
			}
			r = divisionRemainder;

			s = GfArithmetics.sum(gf256.product(divisionQuotient, sLast), sLastLast);
			t = GfArithmetics.sum(gf256.product(divisionQuotient, tLast), tLastLast);
		}

		// Both t and r are scaled by the inverse of t's constant term, so sigma(0) becomes 1.
		int sigmaTildeAtZero = t[t.length - 1];	// sigma tilde(0), last coef of t[]
		if (sigmaTildeAtZero == 0)
		{
			return null;	// no multiplicative inverse
		}
		int inverse = gf256.inverse(sigmaTildeAtZero);

		int[][] sigmaOmega = new int[][]{gf256.product(t, inverse), gf256.product(r, inverse)};

		return sigmaOmega;
	}

	/// <summary>
	/// Initializes a matrix used for error correction
	/// </summary>
	/// <param name="ECNumber">The number of error correction codewords needed by the matrix</param>
	/// <returns>The initialized polinomial product</returns>
	private static byte[][] setPolinomial(int ECNumber)
	{
		byte[][] polinomialProduct = new byte[256][];

		for (int i = 0; i < 256; i++)
		{
			polinomialProduct[i] = new byte[ECNumber];
		}

		return QRCodeBarcodeResources.getResource(StringHelper.add("RSP", ECNumber));
	}

	/// <summary>
	/// Arranges the data and error correction codewords into the original format found in the QR code symbol
	/// </summary>
	/// <param name="dataBlocks">The data codeword blocks, represented by a matrix of bytes</param>
	/// <param name="ECBlocks">The error correction codeword blocks, represented by a matrix of bytes</param>
	/// <param name="blocksEcAndTc">The error correction and total codeword bytes per each data block, 
	/// represented as a bit-encoded array of uint values</param>
	/// <param name="dataCount">The number of data codewords</param>
	/// <param name="totalNumberOfCodewords">The total number of codewords</param>
	/// <returns>The interleaved data and error correction array of codewords</returns>
	private static int[] assembleDataAndErrorCorrectionBytes(
                byte[][] dataBlocks, 
                byte[][] ECBlocks, 
                int[] blocksEcAndTc, 
                int dataCount, int totalNumberOfCodewords)
	{
		int[] swBytes = new int[totalNumberOfCodewords];
		int i = 0;
		for (int byteIndex = 0; i < dataCount; byteIndex++)
		{
			for (int blockIndex = 0; blockIndex < blocksEcAndTc.length; blockIndex++)
			{
				byte[] dataBytes = dataBlocks[blockIndex];
				if (dataBytes.length > byteIndex)
				{
					swBytes[i] = dataBytes[byteIndex] & 0xFF;
					i++;
				}
			}
		}
		int j = 0;
		int byteIndex = 0;
		for (j = 0; i < totalNumberOfCodewords; byteIndex++)
		{
			for (j = 0; j < blocksEcAndTc.length; j++)
			{
				byte[] dataBytes = ECBlocks[j];
				if (dataBytes.length > byteIndex)
				{
					swBytes[i] = dataBytes[byteIndex] & 0xFF;
					i++;
				}
			}
		}

		return swBytes;
	}
}
