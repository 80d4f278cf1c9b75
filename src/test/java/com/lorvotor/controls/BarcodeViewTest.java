/*
 * These Robolectric tests render barcode views into bitmaps and decode them with ZXing, checking
 * that the decoded text and metadata match what was set. The draw helper gives a view an exact
 * size before drawing it, and decode limits the reader to one expected format. Other tests check
 * that invalid input shows the warning text, that the QR encoder picks a larger symbol as the data
 * or error-correction level needs, and that a checkerboard matrix gets a mask penalty of zero.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas draw real pixels into the bitmap; without real pixels,
 * decoding could not find a symbol.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeViewTest
{
	private static Bitmap draw(View view, int width, int height)
	{
		// Both measure specs use EXACTLY, so the view's size equals the bitmap's, and the whole
		// symbol falls inside the pixels that are read.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	// The bitmap starts transparent, which reads as black, so only a drawn light backing lets it
	// decode.
	private static Result decode(Bitmap bitmap, BarcodeFormat format) throws Exception
	{
		// Holds one ARGB int per pixel: for example, 160000 ints for a 400 by 400 bitmap.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limits the reader to the one format under test, so a match cannot come from another
		// symbology.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, java.util.Collections.singletonList(format));
		// For Code 128, this makes the reader turn FNC1 codes into the ]C1 prefix and the GS
		// separators that the UCC case expects.
		hints.put(DecodeHintType.ASSUME_GS1, Boolean.TRUE);
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
	}

	@Test
	public void qrCodeViewDrawsItsDataAtTheChosenLevel() throws Exception
	{
		QRCodeBarcodeView view = new QRCodeBarcodeView(RuntimeEnvironment.getApplication());
		// The data includes non-ASCII characters, so the round trip checks that they survive
		// encoding.
		view.setData("https://example.com/Grüße?id=0123456789");
		view.setErrorCorrectionLevel(QRCodeErrorCorrectionLevel.HIGH);

		Result result = decode(draw(view, 400, 400), BarcodeFormat.QR_CODE);

		assertTrue(view.getIsValid());
		assertEquals("https://example.com/Grüße?id=0123456789", result.getText());
		// ZXing reports the level by its letter, so HIGH is read back as "H".
		assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
	}

	@Test
	public void code128ViewDrawsStandardAndGs1Data() throws Exception
	{
		Code128BarcodeView view = new Code128BarcodeView(RuntimeEnvironment.getApplication());
		view.setData("Code 128 x123456");
		assertEquals("Code 128 x123456", decode(draw(view, 600, 200), BarcodeFormat.CODE_128).getText());

		// The parentheses around the application identifiers mark the fields only: they are absent
		// from the decoded text.
		view.setCodeType(Code128CodeType.UCC);
		view.setData("(01)12345678901231(10)ABC123(21)XYZ");
		// ]C1 tells of the FNC1 after the start; the variable-length lot number ends with a GS.
		assertEquals("]C1011234567890123110ABC123\u001d21XYZ", decode(draw(view, 600, 200), BarcodeFormat.CODE_128).getText());
	}

	@Test
	public void invalidDataShowsTheErrorMessage()
	{
		// No data is set, so the first draw fails and shows the general error message.
		XamQRCodeBarcodeImplementation qrCode = new XamQRCodeBarcodeImplementation();
		QRCodeBarcodeView qrView = new QRCodeBarcodeView(RuntimeEnvironment.getApplication(), qrCode);
		draw(qrView, 400, 400);
		assertFalse(qrView.getIsValid());
		assertEquals("Barcode warning: " + SR.getString("ErrorMessageText"), qrCode.getView().getErrorTextBlock().getText());

		// Fixing the size at version 1 makes data too long for that version report InvalidVersion,
		// instead of moving to a larger symbol.
		qrView.setSizeVersion(SizeVersion.VERSION1);
		qrView.setData("This text is longer than a version 1 symbol holds");
		draw(qrView, 400, 400);
		assertFalse(qrView.getIsValid());
		assertEquals("Barcode warning: " + SR.getString("InvalidVersion"), qrCode.getView().getErrorTextBlock().getText());

		// Code 128 writes only ASCII, so a wider character must be reported, not drawn blank.
		XamCode128BarcodeImplementation code128 = new XamCode128BarcodeImplementation();
		Code128BarcodeView code128View = new Code128BarcodeView(RuntimeEnvironment.getApplication(), code128);
		code128View.setData("Grüße");
		draw(code128View, 600, 200);
		assertFalse(code128View.getIsValid());
		assertEquals("Barcode warning: " + SR.getString("ErrorMessageText"), code128.getView().getErrorTextBlock().getText());
	}

	@Test
	public void versionFollowsModeAndLevel()
	{
		XamQRCodeBarcodeImplementation qrCode = new XamQRCodeBarcodeImplementation();
		QRCodeEncoder encoder = new QRCodeEncoder(qrCode);
		qrCode.setErrorCorrectionLevel(QRCodeErrorCorrectionLevel.LOW);

		// Version 1 at level L holds 41 digits in numeric mode; one more needs version 2 (25 modules).
		qrCode.setData("12345678901234567890123456789012345678901");
		// A QR symbol is 17 + 4 × version modules wide, so 21 means version 1 and 25 means version
		// 2.
		assertEquals(21, encoder.encodeData().length);
		qrCode.setData("123456789012345678901234567890123456789012");
		assertEquals(25, encoder.encodeData().length);

		qrCode.setData("HELLO WORLD");
		// Eleven alphanumeric characters fit version 1 at level L, but version 1 at level H holds
		// only ten, so raising the level forces version 2.
		assertEquals(21, encoder.encodeData().length);
		qrCode.setErrorCorrectionLevel(QRCodeErrorCorrectionLevel.HIGH);
		assertEquals(25, encoder.encodeData().length);
	}

	@Test
	public void maskPenaltyOfABalancedCheckerboardIsZero()
	{
		// The cells alternate in both directions, so no row or column has a run of five, no 2×2
		// block is one colour, and 220 of the 441 cells are dark (about 49.9 percent). Under the
		// QR standard's four penalty rules, each of these scores zero.
		int[][] matrix = new int[21][21];
		for (int x = 0; x < 21; x++)
		{
			for (int y = 0; y < 21; y++)
			{
				matrix[x][y] = (x + y) % 2;
			}
		}

		assertEquals(0, QRMask.getPenalty(matrix));
	}
}
