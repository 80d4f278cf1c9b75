package com.lorvotor.controls;

/**
 * The error correction level of a QR code: the share of codewords that can be restored.
 */
public enum QRCodeErrorCorrectionLevel
{
	/** About 7% of the codewords can be restored. */
	LOW(0),
	/** About 15% of the codewords can be restored. */
	MEDIUM(1),
	/** About 25% of the codewords can be restored. */
	QUARTILE(2),
	/** About 30% of the codewords can be restored. */
	HIGH(3);

	private int _value;

	QRCodeErrorCorrectionLevel(int value)
	{
		this._value = value;
	}

	public int getValue()
	{
		return this._value;
	}

	public static QRCodeErrorCorrectionLevel valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return QRCodeErrorCorrectionLevel.LOW;
			case 1:
				return QRCodeErrorCorrectionLevel.MEDIUM;
			case 2:
				return QRCodeErrorCorrectionLevel.QUARTILE;
			case 3:
				return QRCodeErrorCorrectionLevel.HIGH;
			default:
				return null;
		}
	}
}
