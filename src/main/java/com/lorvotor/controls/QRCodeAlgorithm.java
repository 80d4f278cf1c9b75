package com.lorvotor.controls;

/**
 * QR code limits.
 */
class QRCodeAlgorithm
{
	/**
	 * The most characters a version 40 symbol holds, by EncodingMode value, then by
	 * QRCodeErrorCorrectionLevel value (LOW, MEDIUM, QUARTILE, HIGH). UNDEFINED mixes modes, so it
	 * has no single limit and its row is empty.
	 */
	public static final int[][] maxDataLength = new int[][]
	{
		{ },
		{ 7089, 5596, 3993, 3057 },
		{ 4296, 3391, 2420, 1852 },
		{ 2953, 2331, 1663, 1273 },
		{ 1817, 1435, 1024, 784 }
	};
}
