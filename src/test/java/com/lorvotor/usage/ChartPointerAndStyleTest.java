/*
 * Builds a DataChartView with three categories valued 40, 20 and 0. It measures, lays out and
 * draws the chart into 400 by 300 bitmaps, sends it synthetic touch events, and checks listener
 * calls along with counts and mean x of pure-coloured pixels. The chart and yAxis fields hold
 * whatever chart(CategoryAxisBase, String[]) built last, and columns and the marker test call it
 * first so their series attach to that chart and that axis. One test restyles the marker of a
 * stacked line series, one logs pointer enter, move and leave callbacks over both a category axis
 * and a date-time category axis, and one checks hover highlighting with the feature turned on and
 * off.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvotor.controls.*;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Pointer events and item styling of a category chart, as an app uses them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartPointerAndStyleTest
{
	private static final int W = 400;
	private static final int H = 300;
	/**
	 * Replaced on each call to chart(...); draw and touch always act on the chart built last.
	 */
	private DataChartView chart;
	private NumericYAxis yAxis;

	private static SolidColorBrush brush(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}

	/**
	 * Measures and lays out at exactly W by H, then draws four times and returns the last bitmap.
	 */
	private Bitmap draw()
	{
		chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, W, H);
		Bitmap bitmap = null;
		for (int i = 0; i < 4; i++)
		{
			bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
			chart.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/**
	 * Sends one event at the given point, with both its down time and event time set to now, then
	 * recycles it. A gesture is therefore a series of calls.
	 */
	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		chart.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Pixels of the colour, and the mean x of them. */
	private static double[] pixels(Bitmap bitmap, int color)
	{
		// When no pixel matches, the mean x is -1. Example: matches at x 190 and 210 give {2,
		// 200}.
		double n = 0, x = 0;
		for (int px = 0; px < W; px++)
		{
			for (int py = 0; py < H; py++)
			{
				if (bitmap.getPixel(px, py) == color)
				{
					n++;
					x += px;
				}
			}
		}
		return new double[] { n, n == 0 ? -1 : x / n };
	}

	private ChartDataSource chart(CategoryAxisBase xAxis, String[] labels)
	{
		chart = new DataChartView(RuntimeEnvironment.getApplication());
		// A CategoryDateTimeXAxis gets one date per label: 0, one day and two days, in
		// milliseconds. With this axis, labels must therefore have three entries.
		xAxis.setDataSource(xAxis instanceof CategoryDateTimeXAxis ? ChartDataSource.getCategoryDateAxisDataSource(labels, new long[] { 0L, 86400000L, 172800000L }) : ChartDataSource.getCategoryAxisDataSource(labels));
		yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		// Returns the value data without attaching it to anything; each caller sets it on its own
		// series. The third value is 0, so the third column has no height.
		return ChartDataSource.getAnchoredCategoryDataSource(new double[] { 40, 20, 0 });
	}

	private ColumnSeries columns(CategoryAxisBase xAxis)
	{
		ColumnSeries series = new ColumnSeries();
		series.setDataSource(chart(xAxis, new String[] { "A", "B", "C" }));
		series.setValueMemberPath("Value");
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setBrush(brush(Color.BLUE));
		chart.addSeries(series);
		return series;
	}

	@Test
	public void markerStyleListenerGetsEachMarkersItemAndRestylesIt()
	{
		CategoryXAxis xAxis = new CategoryXAxis();
		// Final so that the listener can compare each item with data.get(1) by identity.
		final ChartDataSource data = chart(xAxis, new String[] { "A", "B", "C" });
		StackedLineSeries stacked = new StackedLineSeries();
		stacked.setDataSource(data);
		stacked.setXAxis(xAxis);
		stacked.setYAxis(yAxis);
		StackedFragmentSeries layer = new StackedFragmentSeries();
		layer.setValueMemberPath("Value");
		layer.setMarkerType(MarkerType.CIRCLE);
		layer.setMarkerBrush(brush(Color.BLUE));
		layer.setMarkerOutline(brush(Color.BLUE));
		stacked.addSeries(layer);
		chart.addSeries(stacked);
		// Collects every item the listener receives. Comparing it with the data as a set checks
		// that each item is passed and that no other item is.
		final java.util.Set<Object> seen = new java.util.HashSet<Object>();
		stacked.setOnAssigningCategoryItemMarkerStyleListener(new OnAssigningCategoryItemMarkerStyleListener()
		{
			public void onAssigningCategoryItemMarkerStyle(Series series, SeriesCategoryMarkerStyleEvent event)
			{
				// The first item in the event's index range is taken as the marker's item, and
				// only the middle item gets a red fill.
				Object item = event.getItems(event.getStartIndex(), event.getEndIndex())[0];
				seen.add(item);
				if (item == data.get(1))
				{
					event.setFill(brush(Color.RED));
				}
			}
		});
		// Series draw within the plot area: margins keep the first marker, at its corner, whole.
		chart.setPlotAreaMarginLeft(10);
		chart.setPlotAreaMarginTop(10);
		Bitmap bitmap = draw();
		assertEquals(new java.util.HashSet<Object>(data), seen);
		// The middle marker turns red; the others keep the marker brush.
		double[] red = pixels(bitmap, Color.RED);
		assertTrue(red[0] > 20);
		// The red pixels must centre within 30 px of the middle of the width, where the second of
		// three categories lies.
		assertEquals(W / 2, red[1], 30);
		assertTrue(pixels(bitmap, Color.BLUE)[0] > 20);
	}

	@Test
	public void pointerLeavesAColumnForEmptyPlotSpaceAndForOutsideTheChartOnBothCategoryAxes()
	{
		for (CategoryAxisBase xAxis : new CategoryAxisBase[] { new CategoryXAxis(), new CategoryDateTimeXAxis() })
		{
			// Names the data member the date-time axis reads its dates from.
			if (xAxis instanceof CategoryDateTimeXAxis)
			{
				((CategoryDateTimeXAxis)xAxis).setDateTimeMemberPath("Date");
			}
			columns(xAxis);
			final StringBuilder log = new StringBuilder();
			chart.setOnSeriesPointerEnterListener(new OnSeriesPointerEnterListener()
			{
				public void onSeriesPointerEnter(SeriesViewerBaseView view, DataChartPointerEvent event)
				{
					log.append("enter ");
				}
			});
			chart.setOnSeriesPointerMoveListener(new OnSeriesPointerMoveListener()
			{
				public void onSeriesPointerMove(SeriesViewerBaseView view, DataChartPointerEvent event)
				{
					log.append("move ");
				}
			});
			chart.setOnSeriesPointerLeaveListener(new OnSeriesPointerLeaveListener()
			{
				public void onSeriesPointerLeave(SeriesViewerBaseView view, DataChartPointerEvent event)
				{
					log.append("leave ");
				}
			});
			// Draws once so the chart has laid out its columns before any touch arrives.
			draw();
			// Over the middle column, above it, over it again, then out of the chart.
			touch(MotionEvent.ACTION_DOWN, W / 2, H - 60);
			touch(MotionEvent.ACTION_MOVE, W / 2, H - 60);
			touch(MotionEvent.ACTION_MOVE, W / 2, 30);
			touch(MotionEvent.ACTION_MOVE, W / 2, H - 60);
			touch(MotionEvent.ACTION_MOVE, W + 50, H - 60);
			touch(MotionEvent.ACTION_UP, W + 50, H - 60);
			// With the axis class name as the failure message, the expected log is one enter and
			// move per stay over the middle column. Each stay ends in one leave, both when the
			// pointer goes to the empty space above the column of 20 and when it goes to x W + 50,
			// outside the chart.
			assertEquals(xAxis.getClass().getSimpleName(), "enter move leave enter move leave ", log.toString());
		}
	}

	@Test
	public void hoveredColumnTakesTheHighlightColourOnlyWithHighlightingEnabled()
	{
		for (boolean enabled : new boolean[] { true, false })
		{
			ColumnSeries series = columns(new CategoryXAxis());
			series.setIsHighlightingEnabled(enabled);
			// A one-element array lets the anonymous listener record the value.
			final double[] progress = new double[1];
			series.setOnAssigningCategoryItemStyleListener(new OnAssigningCategoryItemStyleListener()
			{
				public void onAssigningCategoryItemStyle(Series series, SeriesCategoryStyleEvent event)
				{
					// Only events that carry highlighting info are restyled. The listener records
					// the greatest highlighting progress across all series and paints the item
					// red.
					if (event.getHighlightingInfo() != null)
					{
						progress[0] = event.getMaxAllSeriesHighlightingProgress();
						event.setFill(brush(Color.RED));
					}
				}
			});
			// The blue pixel count before hovering, used as the baseline.
			double[] blue = pixels(draw(), Color.BLUE);
			touch(MotionEvent.ACTION_DOWN, W / 2, H - 60);
			touch(MotionEvent.ACTION_MOVE, W / 2, H - 60);
			// Advancing the main looper by one second lets the timed highlight reach its end
			// before the next draw.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Bitmap bitmap = draw();
			double[] red = pixels(bitmap, Color.RED);
			if (enabled)
			{
				// At full progress the middle column is red and the rest keep their blue.
				assertEquals(1.0, progress[0], 0);
				assertEquals(W / 2, red[1], 30);
				// Red plus the blue that is left must equal the blue from before, within 2 per
				// cent: the hovered column changes colour without changing size.
				assertEquals(blue[0], pixels(bitmap, Color.BLUE)[0] + red[0], blue[0] * 0.02);
			}
			else
			{
				assertEquals(0, red[0], 0);
			}
			// Moving the pointer out of the chart and idling again must leave no red, whether
			// highlighting is on or off.
			touch(MotionEvent.ACTION_MOVE, W + 50, H - 60);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(0, pixels(draw(), Color.RED)[0], 0);
		}
	}
}
