/*
 * Draws bubble series in a DataChartView into 400 by 400 bitmaps under Robolectric's native
 * graphics and reads pixels back to check the charts. The tests cover bubble size from a radius
 * scale, repainting after a fill scale changes, the cap on markers drawn, and a linear trend line.
 * The draw helper lays out, flushes and renders, runs measures colour widths along one row, and
 * blobs counts separate colour patches. Pixel positions of data values come from the axis's
 * scaling with the series view's window rectangle, viewport and effective viewport, so the checks
 * follow the layout instead of fixed coordinates.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.util.ChartBubbleDataItem;
import com.lorvotor.graphics.BrushPalette;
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
public class ScatterSeriesTest
{
	private static final int SIZE = 400;

	/**
	 * Each call lays the chart out again at exactly SIZE and flushes before drawing; the tests
	 * change series properties between calls and expect the next bitmap to show them.
	 */
	private static Bitmap draw(DataChartView view)
	{
		view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, SIZE, SIZE);
		view.flush();
		// The new bitmap is not erased, so the background is transparent and only drawn pixels can
		// equal an opaque colour.
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * A palette of a single brush, so the fill scale has only this colour to hand out.
	 */
	private static BrushPalette palette(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		BrushPalette palette = new BrushPalette();
		palette.add(brush);
		return palette;
	}

	private static ChartBubbleDataItem bubble(double x, double y, double radius)
	{
		ChartBubbleDataItem item = new ChartBubbleDataItem();
		item.setXValue(x);
		item.setYValue(y);
		item.setRadius(radius);
		// Every item gets the same fill value, read through the "Fill" member path, so all bubbles
		// take the palette's brush.
		item.setFill(1);
		return item;
	}

	/**
	 * The widths of the runs of the colour along the row, left to right.
	 */
	private static List<Integer> runs(Bitmap bitmap, int y, int color)
	{
		List<Integer> runs = new ArrayList<Integer>();
		int length = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				length++;
			}
			else if (length > 0)
			{
				runs.add(length);
				length = 0;
			}
		}
		// Closes a run that reaches the right edge; for a row red, red, white, red the result is
		// [2, 1].
		if (length > 0)
		{
			runs.add(length);
		}
		return runs;
	}

	/**
	 * The number of separate patches of the colour.
	 */
	private static int blobs(Bitmap bitmap, int color)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Pixel (x, y) is tracked at index y * width + x.
		boolean[] seen = new boolean[width * height];
		int count = 0;
		for (int start = 0; start < width * height; start++)
		{
			if (seen[start] || bitmap.getPixel(start % width, start / width) != color)
			{
				continue;
			}
			count++;
			java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<Integer>();
			queue.add(start);
			seen[start] = true;
			while (!queue.isEmpty())
			{
				int p = queue.poll();
				// Neighbours left, right, above and below, so patches touching only at a corner
				// count as two.
				int[] next = { p - 1, p + 1, p - width, p + width };
				for (int q : next)
				{
					// The column check stops p - 1 and p + 1 from wrapping onto the next row,
					// since x = 0 and x = width - 1 differ by width - 1; the range check covers
					// the top and bottom rows.
					if (q >= 0 && q < width * height && !seen[q] && Math.abs(q % width - p % width) <= 1 && bitmap.getPixel(q % width, q / width) == color)
					{
						seen[q] = true;
						queue.add(q);
					}
				}
			}
		}
		return count;
	}

	@Test
	public void bubbleSeriesDrawsBubblesSizedByTheRadiusScaleAndRedrawsOnFillScaleChange()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		NumericXAxis xAxis = new NumericXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		BubbleSeries series = new BubbleSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("XValue");
		series.setYMemberPath("YValue");
		series.setRadiusMemberPath("Radius");
		series.setFillMemberPath("Fill");
		SizeScale radiusScale = new SizeScale();
		radiusScale.setMinimumValue(10);
		radiusScale.setMaximumValue(40);
		series.setRadiusScale(radiusScale);
		BrushScale fillScale = new BrushScale();
		fillScale.setBrushes(palette(Color.RED));
		series.setFillScale(fillScale);
		List<ChartBubbleDataItem> items = new ArrayList<ChartBubbleDataItem>();
		// The corner items span the axes, so the two on the middle row lie well inside the plot.
		items.add(bubble(0, 0, 2));
		items.add(bubble(10, 10, 2));
		items.add(bubble(3, 5, 1));
		items.add(bubble(7, 5, 4));
		series.setDataSource(items);
		chart.addSeries(series);

		assertSame(radiusScale, series.getRadiusScale());
		assertSame(fillScale, series.getFillScale());

		Bitmap bitmap = draw(chart);
		BubbleSeriesImplementation model = (BubbleSeriesImplementation)series.getImplementation();
		Rect viewport = model.getView().getViewport();
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(model.getView().getWindowRect(), viewport, false, model.getEffectiveViewport(model.getView()));
		// The pixel row of y = 5, through the centres of both middle bubbles; the corner bubbles
		// at y 0 and 10 do not reach it.
		int row = (int)Math.round(yAxis.getImplementation().getScaledValue(5, yParams));
		List<Integer> red = runs(bitmap, row, Color.RED);
		assertEquals(2, red.size());
		// The smallest radius takes the scale's minimum size and the largest its maximum.
		assertEquals(10, red.get(0), 2);
		// A run through a bubble's centre row spans its whole drawn size, so radius 1 maps to 10
		// and radius 4 to 40, within two pixels.
		assertEquals(40, red.get(1), 2);

		// New brushes are set on the same scale object, not through the series, yet the next draw
		// must show them.
		fillScale.setBrushes(palette(Color.BLUE));
		bitmap = draw(chart);
		assertTrue(runs(bitmap, row, Color.RED).isEmpty());
		assertEquals(2, runs(bitmap, row, Color.BLUE).size());
	}

	@Test
	public void maximumMarkersCapsTheBubblesDrawn()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		NumericXAxis xAxis = new NumericXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		BubbleSeries series = new BubbleSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("XValue");
		series.setYMemberPath("YValue");
		series.setRadiusMemberPath("Radius");
		series.setFillMemberPath("Fill");
		BrushScale fillScale = new BrushScale();
		fillScale.setBrushes(palette(Color.RED));
		series.setFillScale(fillScale);
		List<ChartBubbleDataItem> items = new ArrayList<ChartBubbleDataItem>();
		// The corner items widen the axes so the ten middle bubbles at y = 5 sit apart; twelve
		// patches means no two bubbles overlap.
		items.add(bubble(0, 0, 4));
		items.add(bubble(11, 10, 4));
		for (int x = 1; x <= 10; x++)
		{
			items.add(bubble(x, 5, 4));
		}
		series.setDataSource(items);
		chart.addSeries(series);

		assertEquals(12, blobs(draw(chart), Color.RED));

		// With the cap at three, only three separate patches are drawn out of twelve items.
		series.setMaximumMarkers(3);
		assertEquals(3, blobs(draw(chart), Color.RED));
	}

	@Test
	public void scatterTrendLineFollowsTheFitOfThePoints()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		NumericXAxis xAxis = new NumericXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		BubbleSeries series = new BubbleSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("XValue");
		series.setYMemberPath("YValue");
		series.setRadiusMemberPath("Radius");
		series.setTrendLineType(TrendLineType.LINEAR_FIT);
		series.setTrendLineBrush(brush(Color.BLUE));
		series.setTrendLineThickness(4);
		List<ChartBubbleDataItem> items = new ArrayList<ChartBubbleDataItem>();
		for (double x : new double[] { 0, 1, 9, 10 })
		{
			// Points on y = x at 0, 1, 9 and 10 fit the line y = x exactly, leaving (5, 5) far
			// from any bubble.
			items.add(bubble(x, x, 2));
		}
		series.setDataSource(items);
		chart.addSeries(series);

		Bitmap bitmap = draw(chart);
		BubbleSeriesImplementation model = (BubbleSeriesImplementation)series.getImplementation();
		SeriesView view = model.getView();
		Rect effective = model.getEffectiveViewport(view);
		int x = (int)Math.round(xAxis.getImplementation().getScaledValue(5, new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), false, effective)));
		int y = (int)Math.round(yAxis.getImplementation().getScaledValue(5, new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), false, effective)));
		// No item lies near (5, 5); only the fitted line y = x passes there.
		assertEquals(Color.BLUE, bitmap.getPixel(x, y));

		series.setTrendLineType(TrendLineType.NONE);
		// With the trend line off, nothing blue is drawn at that point.
		assertTrue(Color.BLUE != draw(chart).getPixel(x, y));
	}

	private static SolidColorBrush brush(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}
}
