/*
 * Robolectric tests that render linear gauges and a bullet graph into native-graphics bitmaps and
 * check the colours of pixels at positions worked out from values, then check needle dragging and
 * label formatting. The gauge helper builds a gauge with no minor ticks, a known needle brush, the
 * value 30 and one range from 60 to 90. The draw helper measures, lays out and draws at an exact
 * size, and along turns a value into a pixel offset on the scale's axis that matches that size.
 * needleCentre finds the needle by its brush colour. Tests that touch or export draw first,
 * through the same helper, so the view has the size the pixel sums assume.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinearGaugeViewTest
{
	/**
	 * Fully opaque colours, like the ARGB values getPixel returns, so a pixel can be matched
	 * exactly against the needle or the range brush.
	 */
	private static final int NEEDLE = Color.rgb(0, 0, 255);
	private static final int RANGE = Color.rgb(255, 0, 0);

	// Length 400 on the scale's axis: with the default extents 0.05 and 0.95 a value v of 0..100
	// lies 20 + 3.6 v pixels from the scale's start.
	private static int along(double value)
	{
		// For example along(30) is 20 + 108 = 128 and along(65) is 20 + 234 = 254.
		return (int)Math.round(20 + 3.6 * value);
	}

	private static Bitmap draw(View view, int width, int height)
	{
		// EXACTLY specs fix the measured size at width by height, whatever size the view would ask
		// for.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// With the native graphics mode the canvas writes real pixels into the bitmap, so the
		// tests can read them back.
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static SolidColorBrush brush(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}

	private static LinearGraphRange range(double start, double end, int color)
	{
		LinearGraphRange range = new LinearGraphRange();
		range.setStartValue(start);
		range.setEndValue(end);
		range.setBrush(brush(color));
		return range;
	}

	private static LinearGaugeView gauge(LinearScaleOrientation orientation)
	{
		LinearGaugeView gauge = new LinearGaugeView(RuntimeEnvironment.getApplication());
		gauge.setOrientation(orientation);
		// With no minor ticks, fewer marks cross the rows and columns the tests sample.
		gauge.setMinorTickCount(0);
		gauge.setNeedleBrush(brush(NEEDLE));
		gauge.setValue(30);
		gauge.addRange(range(60, 90, RANGE));
		return gauge;
	}

	/**
	 * Returns the middle of the needle-coloured run along one row or column of the bitmap.
	 */
	private static double needleCentre(Bitmap bitmap, boolean alongX, int across)
	{
		// -1 marks that no needle pixel has been seen yet.
		int first = -1;
		int last = -1;
		int length = alongX ? bitmap.getWidth() : bitmap.getHeight();
		for (int i = 0; i < length; i++)
		{
			int pixel = alongX ? bitmap.getPixel(i, across) : bitmap.getPixel(across, i);
			if (pixel == NEEDLE)
			{
				// first keeps the earliest match and last keeps moving forward, so every
				// needle-coloured pixel in the line widens the span, including pixels that are not
				// next to each other.
				first = first < 0 ? i : first;
				last = i;
			}
		}
		assertTrue("needle drawn", first >= 0);
		// If pixels 126 to 130 match, the centre is 128.0.
		return (first + last) / 2.0;
	}

	@Test
	public void horizontalGaugeDrawsNeedleAtValueAndRangeOverItsSpan()
	{
		Bitmap bitmap = draw(gauge(LinearScaleOrientation.HORIZONTAL), 400, 100);

		// Labels take the bottom strip; the needle and ranges span 0.05..0.65 of the rest, which
		// always includes y 50.
		assertEquals(along(30), needleCentre(bitmap, true, 50), 1.5);
		// Inside the 60..90 range are x 254 (65) and x 326 (85); x 218 (55) and x 362 (95) lie
		// just outside it.
		assertEquals(RANGE, bitmap.getPixel(along(65), 50));
		assertEquals(RANGE, bitmap.getPixel(along(85), 50));
		assertNotEquals(RANGE, bitmap.getPixel(along(55), 50));
		assertNotEquals(RANGE, bitmap.getPixel(along(95), 50));
	}

	@Test
	public void verticalGaugeDrawsNeedleAtValueAndRangeOverItsSpan()
	{
		Bitmap bitmap = draw(gauge(LinearScaleOrientation.VERTICAL), 100, 400);

		// Vertically the scale runs bottom-up and the labels take the left strip.
		assertEquals(400 - along(30), needleCentre(bitmap, false, 50), 1.5);
		assertEquals(RANGE, bitmap.getPixel(50, 400 - along(65)));
		assertEquals(RANGE, bitmap.getPixel(50, 400 - along(85)));
		assertNotEquals(RANGE, bitmap.getPixel(50, 400 - along(55)));
		assertNotEquals(RANGE, bitmap.getPixel(50, 400 - along(95)));
	}

	@Test
	public void draggingTheNeedleChangesTheValueAndRaisesTheListener()
	{
		LinearGaugeView gauge = gauge(LinearScaleOrientation.HORIZONTAL);
		gauge.setIsNeedleDraggingEnabled(true);
		draw(gauge, 400, 100);
		final List<GaugeValueChangedEvent> events = new ArrayList<GaugeValueChangedEvent>();
		gauge.setOnValueChangedListener(new OnLinearGaugeValueChangedListener()
		{
			public void onValueChanged(LinearGaugeView view, GaugeValueChangedEvent event)
			{
				events.add(event);
			}
		});

		long now = SystemClock.uptimeMillis();
		// The press lands on the needle at x 128 and the move takes it to x 236, the position of
		// 60.
		gauge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, along(30), 50, 0));
		gauge.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, along(60), 50, 0));
		gauge.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, along(60), 50, 0));
		// Released, the needle no longer follows.
		gauge.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, along(90), 50, 0));

		// Only the move made while pressed raises an event; the move after release raises none.
		assertEquals(1, events.size());
		assertEquals(30, events.get(0).getOldValue(), 0);
		assertEquals(60, events.get(0).getNewValue(), 0.5);
		assertEquals(60, gauge.getValue(), 0.5);
	}

	@Test
	public void formatLabelListenerTextIsExported()
	{
		LinearGaugeView gauge = gauge(LinearScaleOrientation.HORIZONTAL);
		gauge.setOnFormatLabelListener(new OnLinearGaugeFormatLabelListener()
		{
			public void onFormatLabel(LinearGaugeView view, LinearGraphFormatLabelEvent event)
			{
				event.setLabel("v" + (int)event.getValue());
			}
		});
		draw(gauge, 400, 100);

		String exported = gauge.exportSerializedVisualData();
		// Major labels at 50 and 100 carry the listener's text, and the unformatted "50" must be
		// absent.
		assertTrue(exported, exported.contains("\"v50\""));
		assertTrue(exported, exported.contains("\"v100\""));
		assertTrue(exported, !exported.contains("\"50\""));
	}

	@Test
	public void bulletGraphDrawsScaleRangesAndValueAndRaisesLabelEvents()
	{
		BulletGraphView graph = new BulletGraphView(RuntimeEnvironment.getApplication());
		graph.setValue(40);
		graph.addRange(range(0, 50, RANGE));
		final List<String> formatted = new ArrayList<String>();
		final List<Double> aligned = new ArrayList<Double>();
		graph.setOnFormatLabelListener(new OnBulletGraphFormatLabelListener()
		{
			public void onFormatLabel(BulletGraphView view, LinearGraphFormatLabelEvent event)
			{
				formatted.add(event.getLabel());
			}
		});
		graph.setOnAlignLabelListener(new OnBulletGraphAlignLabelListener()
		{
			public void onAlignLabel(BulletGraphView view, LinearGraphAlignLabelEvent event)
			{
				aligned.add(event.getValue());
			}
		});
		Bitmap bitmap = draw(graph, 400, 100);

		// The bullet graph is sampled with along as well, so its scale maps values to the same
		// pixels: 25 is at x 110, inside the 0..50 range, and 75 is at x 290, outside it.
		assertEquals(RANGE, bitmap.getPixel(along(25), 50));
		assertNotEquals(RANGE, bitmap.getPixel(along(75), 50));
		// The value's needle, in its default fill, sits over the range at 40.
		assertEquals(Color.parseColor("#CED3D8"), bitmap.getPixel(along(40), 50));
		// A major tick in its default colour marks 50.
		assertEquals(Color.parseColor("#617583"), bitmap.getPixel(along(50), 50));
		// Eleven labels, 0 to 100, each go once through the format listener and once through the
		// align listener.
		assertEquals(11, formatted.size());
		assertEquals("0", formatted.get(0));
		assertEquals("100", formatted.get(10));
		assertEquals(11, aligned.size());
	}
}
