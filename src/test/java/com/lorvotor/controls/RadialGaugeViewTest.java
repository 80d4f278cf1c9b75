/*
 * Robolectric tests for the radial gauge: drawing the needle and ranges at the right angles,
 * value-changed events, label formatting, dropping duplicate labels on a full circle, needle
 * dragging, animated transitions, snapping a constrained drag, the fitted backing and NaN
 * settings. gauge() lays out a 400 px square, and pixelAt maps a value and a fraction of the
 * radius to a pixel using the default 270-degree sweep. Some tests read pixels, through near,
 * which allows small colour differences; others read the text that exportSerializedVisualData
 * gives back. Touches are made 60 px from the centre at the angle of a value.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadialGaugeViewTest
{
	private static final int SIZE = 400;
	private static final int NEEDLE = Color.rgb(0, 160, 0);
	/**
	 * LOW and HIGH differ from each other and from NEEDLE in at least one channel by far more than
	 * near's margin of 30, so near cannot match one for another.
	 */
	private static final int LOW = Color.rgb(220, 0, 0);
	private static final int HIGH = Color.rgb(0, 0, 220);

	private static SolidColorBrush solid(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}

	private static RadialGaugeView gauge()
	{
		RadialGaugeView gauge = new RadialGaugeView(RuntimeEnvironment.getApplication());
		gauge.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
		gauge.layout(0, 0, SIZE, SIZE);
		return gauge;
	}

	private static Bitmap draw(RadialGaugeView gauge)
	{
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		gauge.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * The pixel at the given fraction of the radius, at the angle the default scale (135° to 405°
	 * clockwise for 0 to 100) gives the value.
	 */
	private static int pixelAt(Bitmap bitmap, double value, double extent)
	{
		// 2.7 degrees per unit: the value 30 lies at 216 degrees and 80 at 351.
		double angle = Math.toRadians(135 + value / 100.0 * 270);
		// Half the view is 200 px, so 0.3 of the radius is 60 px.
		double r = SIZE / 2.0 * extent;
		return bitmap.getPixel((int)Math.round(SIZE / 2.0 + Math.cos(angle) * r), (int)Math.round(SIZE / 2.0 + Math.sin(angle) * r));
	}

	private static boolean near(int actual, int expected)
	{
		// Alpha is not compared; each of red, green and blue must be within 29 of the expected
		// colour.
		return Math.abs(Color.red(actual) - Color.red(expected)) < 30 && Math.abs(Color.green(actual) - Color.green(expected)) < 30 && Math.abs(Color.blue(actual) - Color.blue(expected)) < 30;
	}

	private static RadialGaugeRange range(double start, double end, int color)
	{
		RadialGaugeRange range = new RadialGaugeRange();
		range.setStartValue(start);
		range.setEndValue(end);
		range.setBrush(solid(color));
		return range;
	}

	private static int count(String text, String part)
	{
		int n = 0;
		// The search restarts one character after each match, so overlapping matches also count.
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
		{
			n++;
		}
		return n;
	}

	@Test
	public void drawsNeedleAtValueAngleAndRangesInTheirBands()
	{
		RadialGaugeView gauge = gauge();
		gauge.setNeedleBrush(solid(NEEDLE));
		gauge.setValue(30);
		gauge.addRange(range(0, 40, LOW));
		gauge.addRange(range(60, 100, HIGH));

		Bitmap bitmap = draw(gauge);

		// The needle shows at 0.3 of the radius at 30, and not at 15 or 45.
		assertTrue(near(pixelAt(bitmap, 30, 0.3), NEEDLE));
		assertFalse(near(pixelAt(bitmap, 45, 0.3), NEEDLE));
		assertFalse(near(pixelAt(bitmap, 15, 0.3), NEEDLE));
		// Between ticks, inside the scale band (0.5 to 0.57 of the radius).
		assertTrue(near(pixelAt(bitmap, 21.25, 0.52), LOW));
		assertTrue(near(pixelAt(bitmap, 81.25, 0.52), HIGH));
		assertFalse(near(pixelAt(bitmap, 51.25, 0.52), LOW) || near(pixelAt(bitmap, 51.25, 0.52), HIGH));

		gauge.setValue(75);
		bitmap = draw(gauge);
		assertTrue(near(pixelAt(bitmap, 75, 0.3), NEEDLE));
		assertFalse(near(pixelAt(bitmap, 30, 0.3), NEEDLE));
	}

	@Test
	public void settingValueRaisesValueChangedWithOldAndNewValue()
	{
		RadialGaugeView gauge = gauge();
		final List<GaugeValueChangedEvent> events = new ArrayList<GaugeValueChangedEvent>();
		gauge.setOnValueChangedListener(new OnRadialGaugeValueChangedListener() {
			public void onValueChanged(RadialGaugeView view, GaugeValueChangedEvent event) {
				events.add(event);
			}
		});

		gauge.setValue(10);
		gauge.setValue(55);

		// Each setValue call raises one event; the second carries 10 as the old value and 55 as
		// the new one.
		assertEquals(2, events.size());
		assertEquals(10, events.get(1).getOldValue(), 0);
		assertEquals(55, events.get(1).getNewValue(), 0);
	}

	@Test
	public void formatLabelListenerTextIsExported()
	{
		RadialGaugeView gauge = gauge();
		gauge.setOnFormatLabelListener(new OnRadialGaugeFormatLabelListener() {
			public void onFormatLabel(RadialGaugeView view, RadialGaugeFormatLabelEvent event) {
				event.setLabel("#" + (int)event.getValue());
			}
		});
		draw(gauge);

		String data = gauge.exportSerializedVisualData();
		assertTrue(data.contains("labelValue: \"#50\""));
		assertFalse(data.contains("labelValue: \"50\""));
		// Eleven labels, for 0 to 100.
		assertEquals(11, count(data, "labelValue"));
	}

	@Test
	public void fullCircleOmitsTheDuplicateLabelNamedByTheStrategy()
	{
		RadialGaugeView gauge = gauge();
		gauge.setScaleStartAngle(0);
		// On a full circle 0 and 100 land on the same spot; by default 100 is left out, and
		// OMIT_FIRST leaves out 0 instead.
		gauge.setScaleEndAngle(360);
		draw(gauge);
		String data = gauge.exportSerializedVisualData();
		assertTrue(data.contains("labelValue: \"0\""));
		assertFalse(data.contains("labelValue: \"100\""));

		gauge.setDuplicateLabelOmissionStrategy(RadialGaugeDuplicateLabelOmissionStrategy.OMIT_FIRST);
		draw(gauge);
		data = gauge.exportSerializedVisualData();
		assertFalse(data.contains("labelValue: \"0\""));
		assertTrue(data.contains("labelValue: \"100\""));
	}

	private static void touch(RadialGaugeView gauge, int action, double value)
	{
		double angle = Math.toRadians(135 + value / 100.0 * 270);
		long now = SystemClock.uptimeMillis();
		// The point is 60 px from the centre, at the angle pixelAt would give the value.
		gauge.dispatchTouchEvent(MotionEvent.obtain(now, now, action, (float)(SIZE / 2.0 + Math.cos(angle) * 60), (float)(SIZE / 2.0 + Math.sin(angle) * 60), 0));
	}

	private static double needleAngle(RadialGaugeView gauge)
	{
		String data = gauge.exportSerializedVisualData();
		// Reads the number between "needle: { angle: " and the next " }" in the export.
		int start = data.indexOf("needle: { angle: ") + "needle: { angle: ".length();
		return Double.parseDouble(data.substring(start, data.indexOf(" }", start)));
	}

	@Test
	public void draggingTheNeedleSetsTheValueOnlyWhenEnabled()
	{
		RadialGaugeView gauge = gauge();
		gauge.setValue(80);
		draw(gauge);

		touch(gauge, MotionEvent.ACTION_DOWN, 80);
		touch(gauge, MotionEvent.ACTION_MOVE, 20);
		touch(gauge, MotionEvent.ACTION_UP, 20);
		// Dragging is off by default, so the drag leaves the value at 80.
		assertEquals(80, gauge.getValue(), 0);

		gauge.setIsNeedleDraggingEnabled(true);
		touch(gauge, MotionEvent.ACTION_DOWN, 80);
		touch(gauge, MotionEvent.ACTION_MOVE, 20);
		touch(gauge, MotionEvent.ACTION_UP, 20);
		assertEquals(20, gauge.getValue(), 0.01);
	}

	@Test
	public void transitionMovesTheNeedleOverTheDuration()
	{
		RadialGaugeView gauge = gauge();
		gauge.setValue(30);
		draw(gauge);
		// The duration is set after 30 is already drawn, so only the change to 80 is animated.
		gauge.setTransitionDuration(1000);
		gauge.setValue(80);
		draw(gauge);

		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		draw(gauge);
		double halfway = needleAngle(gauge);
		// Halfway through, the needle angle lies strictly between 216 (for 30) and 351 (for 80).
		assertTrue(halfway > 216 && halfway < 351);

		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		draw(gauge);
		// Once the duration has passed, the needle rests at 351 degrees.
		assertEquals(351, needleAngle(gauge), 0.01);
	}

	@Test
	public void constrainedDragPastTheEndSnapsToTheMaximumOnAScaleNotStartingAtZero()
	{
		RadialGaugeView gauge = gauge();
		gauge.setMinimumValue(50);
		gauge.setMaximumValue(150);
		gauge.setValue(140);
		gauge.setIsNeedleDraggingEnabled(true);
		gauge.setIsNeedleDraggingConstrained(true);
		draw(gauge);

		// Positions are in tenths of the default sweep: 90 is the value 140, and 105 lies just
		// past the end of the scale, in the gap nearer the maximum than the minimum.
		touch(gauge, MotionEvent.ACTION_DOWN, 90);
		touch(gauge, MotionEvent.ACTION_MOVE, 105);
		touch(gauge, MotionEvent.ACTION_UP, 105);
		// Being constrained, the drag snaps to the maximum, 150, instead of taking a value outside
		// the scale.
		assertEquals(150, gauge.getValue(), 0);
	}

	@Test
	public void fittedBackingFillsTheSectorWhenTheEndEdgeIsVertical()
	{
		RadialGaugeView gauge = gauge();
		gauge.setBackingBrush(solid(LOW));
		gauge.setBackingShape(RadialGaugeBackingShape.FITTED);
		gauge.setScaleStartAngle(0);
		gauge.setScaleEndAngle(90);

		Bitmap bitmap = draw(gauge);

		// Halfway through the quarter turn, at 0.3 of the radius: inside the sector, but outside
		// the outer arc's chord.
		assertTrue(near(bitmap.getPixel(242, 242), LOW));
	}

	@Test
	public void nanRadiusMultiplierAndBackingExtentFallBackToDefaults()
	{
		RadialGaugeView gauge = gauge();
		gauge.setBackingBrush(solid(LOW));
		gauge.setRadiusMultiplier(Double.NaN);
		gauge.setBackingOuterExtent(Double.NaN);

		Bitmap bitmap = draw(gauge);

		// The backing fills 0.3 and 0.75 of the radius at 80, as it would with the default
		// settings.
		assertTrue(near(pixelAt(bitmap, 80, 0.3), LOW));
		assertTrue(near(pixelAt(bitmap, 80, 0.75), LOW));
		// The value 50 points straight up, and at 0.95 of the radius (y 10) nothing is drawn.
		assertEquals(0, Color.alpha(pixelAt(bitmap, 50, 0.95)));
	}
	@Test
	public void aGaugeDrawsAgainAfterItsSurfacesWereReleased()
	{
		RadialGaugeView gauge = gauge();
		gauge.setNeedleBrush(solid(NEEDLE));
		gauge.setValue(30);
		draw(gauge);

		// The gauge is destroyed after one draw, then given a new value and drawn again, and it
		// must still show the needle at 75.
		gauge.destroy();
		gauge.setValue(75);
		Bitmap bitmap = draw(gauge);

		assertTrue(near(pixelAt(bitmap, 75, 0.3), NEEDLE));
	}
}
