/*
 * Adds a private reference to the barcode implementation passed to the constructor on top of
 * BarcodeAlgorithm's static helpers, and resolves an Encoding from a name through
 * Encoding.getEncoding.
 */
package com.lorvotor.controls;

class BarcodeEncodedAlgorithm extends BarcodeAlgorithm
{
	private XamBarcodeImplementation _barcode;
	private XamBarcodeImplementation getBarcode()
	{
		return this._barcode;
	}

	private XamBarcodeImplementation setBarcode(XamBarcodeImplementation value)
	{
		this._barcode = value;
		return value;
	}

	public BarcodeEncodedAlgorithm(XamBarcodeImplementation barcode)
	{
		super();
		this.setBarcode(barcode);
	}

	public Encoding getEncoding(String sEncoding)
	{
		return Encoding.getEncoding(sEncoding);
	}

	public Encoding getEncoding(int nEncoding)
	{
		return null;
	}
}
