package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.TrendLineType;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A numeric Y axis's minimum and logarithmic scale, a category X axis's minor lines, and a column
 * series' trend line, set through the public classes and read back from the drawn columns and lines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxisRangeAndTrendLineTest
{
	private static final int W = 400;
	private static final int H = 300;
	private static final int RED = Color.RED;
	private static final int GREEN = Color.GREEN;

	private final NumericYAxis yAxis = new NumericYAxis();
	private final ColumnSeries series = new ColumnSeries();
	private DataChartView chart;

	private static SolidColorBrush brush(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}

	/** Red columns of the values over a category X axis and yAxis, drawn. */
	private Bitmap draw(double... values)
	{
		chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[values.length]));
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setValueMemberPath("Value");
		series.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(values));
		series.setBrush(brush(RED));
		series.setOutline(brush(RED));
		chart.addSeries(series);
		chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, W, H);
		return redraw();
	}

	private Bitmap redraw()
	{
		chart.flush();
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static boolean near(int pixel, int color)
	{
		return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color)) + Math.abs(Color.blue(pixel) - Color.blue(color)) < 200;
	}

	/** The top and bottom row of the colour in a pixel column; -1 where it is absent. */
	private static int[] rows(Bitmap bitmap, int x, int color)
	{
		int[] ends = { -1, -1 };
		for (int y = 0; y < H; y++)
		{
			if (near(bitmap.getPixel(x, y), color))
			{
				ends[0] = ends[0] < 0 ? y : ends[0];
				ends[1] = y;
			}
		}
		return ends;
	}

	/** The middle x of each run of pixel columns the colour shows in. */
	private static List<Integer> columns(Bitmap bitmap, int color)
	{
		List<Integer> middles = new ArrayList<Integer>();
		int start = -1;
		for (int x = 0; x <= W; x++)
		{
			boolean on = x < W && rows(bitmap, x, color)[0] >= 0;
			if (on && start < 0)
			{
				start = x;
			}
			if (!on && start >= 0)
			{
				middles.add((start + x - 1) / 2);
				start = -1;
			}
		}
		return middles;
	}

	/** The heights of the red columns over their lowest row, as the watermark may cover a column's foot. */
	private static double[] heights(Bitmap bitmap)
	{
		List<Integer> xs = columns(bitmap, RED);
		double[] heights = new double[xs.size()];
		int bottom = 0;
		for (int i = 0; i < heights.length; i++)
		{
			int[] ends = rows(bitmap, xs.get(i), RED);
			heights[i] = -ends[0];
			bottom = Math.max(bottom, ends[1]);
		}
		for (int i = 0; i < heights.length; i++)
		{
			heights[i] += bottom + 1;
		}
		return heights;
	}

	@Test
	public void aMinimumOfZeroGivesColumnsHeightsInProportionToTheirValues()
	{
		yAxis.setMinimumValue(0);
		double[] h = heights(draw(10, 20, 40));
		assertEquals(3, h.length);
		assertEquals(2.0, h[1] / h[0], 0.1);
		assertEquals(4.0, h[2] / h[0], 0.2);
	}

	@Test
	public void aLogarithmicAxisPutsPowersOfTenAtEvenSteps()
	{
		// Turned on over a drawn chart whose range it keeps, so the columns are drawn again.
		yAxis.setMinimumValue(1);
		yAxis.setMaximumValue(1000);
		draw(1, 10, 100, 1000);
		yAxis.setIsLogarithmic(true);
		// The column of 1 is a line on the axis; each power of ten is a step up.
		double[] h = heights(redraw());
		assertEquals(4, h.length);
		assertEquals(h[2] - h[1], h[1] - h[0], 2);
		assertEquals(h[3] - h[2], h[1] - h[0], 2);
	}

	@Test
	public void minorLinesOfHalfACategoryRunThroughTheCategoryMiddles()
	{
		yAxis.setMinimumValue(0);
		List<Integer> xs = columns(draw(10, 10, 10, 40), RED);
		chart.setDefaultAxisMinorStroke(brush(GREEN));
		((CategoryXAxis)chart.getAxisAt(0)).setMinorInterval(0.5);
		Bitmap bitmap = redraw();
		// Above the three short columns, a line runs up their middles, give or take a pixel.
		for (int i = 0; i < 3; i++)
		{
			int green = 0;
			for (int y = 0; y < H; y++)
			{
				boolean on = false;
				for (int x = xs.get(i) - 1; x <= xs.get(i) + 1; x++)
				{
					on |= near(bitmap.getPixel(x, y), GREEN);
				}
				green += on ? 1 : 0;
			}
			assertTrue(green > H / 2);
		}
	}

	/** The middle row of the green line two pixels inward of a column's middle, as the line ends there. */
	private static double line(Bitmap bitmap, List<Integer> xs, int i)
	{
		int[] ends = rows(bitmap, xs.get(i) + (i < xs.size() / 2 ? 2 : -2), GREEN);
		return (ends[0] + ends[1]) / 2.0;
	}

	@Test
	public void aTrendLineRunsThroughTheColumnTopsOrTheirMovingAverage()
	{
		yAxis.setMinimumValue(0);
		series.setTrendLineBrush(brush(GREEN));
		series.setTrendLineThickness(2);
		Bitmap bitmap = draw(10, 20, 30, 40);
		List<Integer> xs = columns(bitmap, RED);
		assertEquals(4, xs.size());
		int[] tops = new int[4];
		for (int i = 0; i < 4; i++)
		{
			tops[i] = rows(bitmap, xs.get(i), RED)[0];
		}

		series.setTrendLineType(TrendLineType.LINEAR_FIT);
		bitmap = redraw();
		for (int i = 0; i < 4; i++)
		{
			assertEquals(tops[i], line(bitmap, xs, i), 2.5);
		}

		// A moving average of two lies halfway between each column's top and the one before.
		series.setTrendLineType(TrendLineType.SIMPLE_AVERAGE);
		series.setTrendLinePeriod(2);
		bitmap = redraw();
		for (int i = 1; i < 4; i++)
		{
			assertEquals((tops[i - 1] + tops[i]) / 2.0, line(bitmap, xs, i), 2.5);
		}
	}
}
