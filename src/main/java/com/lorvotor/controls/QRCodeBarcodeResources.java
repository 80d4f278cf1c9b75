package com.lorvotor.controls;

/**
 * Holds the Reed-Solomon tables of the QR code. Resource "RSP" + n is the table for n error
 * correction codewords: row k holds the coefficients of the generator polynomial
 * (x - a^0)(x - a^1)...(x - a^(n-1)) over GF(256), leading 1 left out, each multiplied by k.
 */
class QRCodeBarcodeResources
{
	private static final String ReedSolomonPrefix = "RSP";

	private static Dictionary__2<String, byte[][]> _resources = new Dictionary__2<String, byte[][]>(new TypeInfo(String.class), new TypeInfo(byte[][].class));

	/**
	 * Returns null for a name that is not a Reed-Solomon table.
	 */
	public static byte[][] getResource(String name)
	{
		if (name == null || !name.startsWith(QRCodeBarcodeResources.ReedSolomonPrefix))
		{
			return null;
		}

		if (!QRCodeBarcodeResources._resources.containsKey(name))
		{
			int ecCount = Integer.parseInt(name.substring(QRCodeBarcodeResources.ReedSolomonPrefix.length()));
			QRCodeBarcodeResources._resources.setItem(name, QRCodeBarcodeResources.createGeneratorTable(ecCount));
		}

		return QRCodeBarcodeResources._resources.getItem(name);
	}

	private static byte[][] createGeneratorTable(int ecCount)
	{
		Gf256 gf256 = new Gf256(285);

		int[] generator = new int[] { 1 };
		for (int i = 0; i < ecCount; i++)
		{
			generator = gf256.product(generator, new int[] { 1, gf256.getALog(i) });
		}

		byte[][] table = new byte[256][ecCount];
		for (int k = 0; k < 256; k++)
		{
			for (int i = 0; i < ecCount; i++)
			{
				table[k][i] = (byte)gf256.product(generator[i + 1], k);
			}
		}

		return table;
	}
}
