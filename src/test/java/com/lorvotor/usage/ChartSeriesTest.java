/*
 * Builds bar, point, spline, waterfall, scatter spline, polar area and radial area series on a
 * DataChartView, with red series brushes and blue marker brushes. Each chart is drawn at 400 by
 * 300, and shapes are measured from the bitmap with a handful of helpers. extent finds where a
 * colour starts and ends along one row or column. bands finds the separate runs of rows or columns
 * the colour fills. box gives the colour's bounding rectangle, and levels gives the colour's
 * middle height at even steps across that box. Most tests then change one item through a
 * ChartDataSource update method, draw again and check that the picture follows the change. draw
 * runs measure, layout, flush and one draw each time, so the same chart can be redrawn after an
 * update.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.BarSeries;
import com.lorvotor.controls.CategoryAngleAxis;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.CategoryYAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.HorizontalAnchoredCategorySeries;
import com.lorvotor.controls.NumericAngleAxis;
import com.lorvotor.controls.NumericRadiusAxis;
import com.lorvotor.controls.NumericXAxis;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.PointSeries;
import com.lorvotor.controls.PolarAreaSeries;
import com.lorvotor.controls.RadialAreaSeries;
import com.lorvotor.controls.ScatterSplineSeries;
import com.lorvotor.controls.Series;
import com.lorvotor.controls.SplineSeries;
import com.lorvotor.controls.WaterfallSeries;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.BrushPalette;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Each series a user builds from the public classes, drawn on a DataChartView with its data and
 * again after one item changes through ChartDataSource.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartSeriesTest
{
	private static final int W = 400;
	private static final int H = 300;
	/**
	 * Series are painted RED and markers BLUE, so the two can be told apart in the same bitmap.
	 */
	private static final int RED = Color.RED;
	private static final int BLUE = Color.BLUE;

	private static SolidColorBrush brush(int color)
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(color);
		return brush;
	}

	/** A chart whose markers are blue. */
	private static DataChartView chart()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		BrushPalette markers = new BrushPalette();
		// A single blue brush in the palette serves for both marker fills and marker outlines.
		markers.add(brush(BLUE));
		chart.setMarkerBrushes(markers);
		chart.setMarkerOutlines(markers);
		return chart;
	}

	/** Gives the series its data, paints it red and adds it to the chart. */
	private static void add(DataChartView chart, Series series, ChartDataSource data)
	{
		series.setDataSource(data);
		series.setBrush(brush(RED));
		series.setOutline(brush(RED));
		// An area opacity of 1 draws filled areas in the series colour itself instead of a blend
		// with the background.
		series.setAreaFillOpacity(1);
		chart.addSeries(series);
	}

	/** A category series over a category X axis and a numeric Y axis. */
	private static DataChartView categoryChart(HorizontalAnchoredCategorySeries series, ChartDataSource data)
	{
		DataChartView chart = chart();
		CategoryXAxis xAxis = new CategoryXAxis();
		// new String[data.size()] gives one category per data item, with null labels; only the
		// number of categories matters here.
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[data.size()]));
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setValueMemberPath("Value");
		add(chart, series, data);
		return chart;
	}

	private static Bitmap draw(DataChartView chart)
	{
		chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, W, H);
		chart.flush();
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Whether the pixel is near the colour, as the middle of an antialiased line is. */
	private static boolean at(Bitmap bitmap, int i, int line, boolean row, int color)
	{
		// For a row, i is x and line is y; for a column it is the other way round.
		int pixel = bitmap.getPixel(row ? i : line, row ? line : i);
		// Adds the absolute differences of the three channels, with alpha ignored, and accepts a
		// total below 200 out of a possible 765. Example: a pixel of (255, 60, 60) is 120 from
		// pure red and matches, while white is 510 from it and does not.
		return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color)) + Math.abs(Color.blue(pixel) - Color.blue(color)) < 200;
	}

	/** The first and last pixel of the colour along a row (or column); -1 where it is absent. */
	private static int[] extent(Bitmap bitmap, int line, boolean row, int color)
	{
		// Both ends start at -1, so an absent colour returns {-1, -1}.
		int[] ends = { -1, -1 };
		for (int i = 0; i < (row ? W : H); i++)
		{
			if (at(bitmap, i, line, row, color))
			{
				ends[0] = ends[0] < 0 ? i : ends[0];
				ends[1] = i;
			}
		}
		return ends;
	}

	/** The middle of each run of rows (or columns) the colour shows in. */
	private static List<Integer> bands(Bitmap bitmap, boolean rows, int color)
	{
		List<Integer> middles = new ArrayList<Integer>();
		int start = -1;
		// The loop runs one line past the edge, where on is forced false, so a run that touches
		// the edge is still closed and recorded.
		for (int line = 0; line <= (rows ? H : W); line++)
		{
			boolean on = line < (rows ? H : W) && extent(bitmap, line, rows, color)[0] >= 0;
			if (on && start < 0)
			{
				start = line;
			}
			if (!on && start >= 0)
			{
				middles.add((start + line - 1) / 2);
				start = -1;
			}
		}
		return middles;
	}

	/** Left, top, right and bottom of the colour. */
	private static int[] box(Bitmap bitmap, int color)
	{
		// The colour must appear somewhere, or columns.get(0) throws IndexOutOfBoundsException.
		List<Integer> columns = new ArrayList<Integer>();
		int top = H;
		int bottom = -1;
		for (int x = 0; x < W; x++)
		{
			int[] ends = extent(bitmap, x, false, color);
			if (ends[0] >= 0)
			{
				columns.add(x);
				top = Math.min(top, ends[0]);
				bottom = Math.max(bottom, ends[1]);
			}
		}
		return new int[] { columns.get(0), top, columns.get(columns.size() - 1), bottom };
	}

	/** The height of the colour's middle in each of n columns spread evenly across it. */
	private static double[] levels(Bitmap bitmap, int n, int color)
	{
		int[] box = box(bitmap, color);
		double[] levels = new double[n];
		for (int i = 0; i < n; i++)
		{
			// Samples x from the box's left edge to its right edge inclusive, so n must be at
			// least 2. Example: n 5 over x 100 to 300 samples 100, 150, 200, 250 and 300. A sample
			// with no colour gives -1.
			int[] ends = extent(bitmap, box[0] + i * (box[2] - box[0]) / (n - 1), false, color);
			levels[i] = (ends[0] + ends[1]) / 2.0;
		}
		return levels;
	}

	private static double length(int[] ends)
	{
		return ends[1] - ends[0];
	}

	@Test
	public void barSeriesDrawsBarsAlongTheXAxisFromZero()
	{
		DataChartView chart = chart();
		CategoryYAxis categories = new CategoryYAxis();
		categories.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C" }));
		NumericXAxis values = new NumericXAxis();
		chart.addAxis(values);
		chart.addAxis(categories);
		BarSeries series = new BarSeries();
		series.setXAxis(values);
		series.setYAxis(categories);
		series.setValueMemberPath("Value");
		// The first bar is negative, so it runs the other way from the zero line.
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { -10, 20, 40 });
		add(chart, series, data);

		// The second pass runs after the update at the end of the first pass, which sets the last
		// value from 40 to 80.
		for (double last : new double[] { 40, 80 })
		{
			Bitmap bitmap = draw(chart);
			// The first category is the bottom row.
			List<Integer> rows = bands(bitmap, true, RED);
			assertEquals(3, rows.size());
			// bands lists rows from top to bottom, so index 2, the bottom band, is the first
			// category at -10, and index 0 is the last category.
			int[] a = extent(bitmap, rows.get(2), true, RED);
			int[] b = extent(bitmap, rows.get(1), true, RED);
			int[] c = extent(bitmap, rows.get(0), true, RED);
			// The bar for 20 is twice as long as the bar for -10.
			assertEquals(2.0, length(b) / length(a), 0.15);
			// The last bar over the first must be 4, then 8, with tolerances of 0.2 and then 0.4.
			assertEquals(last / 10, length(c) / length(a), last / 200);
			// The negative bar runs left from the zero line the others start at.
			assertEquals(a[1], b[0], 3);
			assertEquals(b[0], c[0], 1);
			ChartDataSource.updateVerticalAnchoredCategoryItem(series, data, 2, 80);
		}
	}

	@Test
	public void barSeriesDoesNotScrollToAnItemItDoesNotHold()
	{
		DataChartView chart = chart();
		CategoryYAxis categories = new CategoryYAxis();
		categories.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B" }));
		NumericXAxis values = new NumericXAxis();
		chart.addAxis(values);
		chart.addAxis(categories);
		BarSeries series = new BarSeries();
		series.setXAxis(values);
		series.setYAxis(categories);
		series.setValueMemberPath("Value");
		add(chart, series, ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 }));
		draw(chart);
		// A new Object is not in the data source, so scrollIntoView must return false.
		assertEquals(false, series.scrollIntoView(new Object()));
	}

	/**
	 * The first and last values span the axis; the middle three, drawn inside it, lie at equal
	 * steps of height for equal steps of value.
	 */
	private static void assertMiddleLevels(DataChartView chart, Series series, ChartDataSource data, int color)
	{
		// With data 0, 30, 10, 20 and 40, the samples fall on each value's x. Screen y grows
		// downward, so 30 lies above 20 and 20 lies above 10.
		double[] y = levels(draw(chart), 5, color);
		assertTrue(y[1] < y[3] && y[3] < y[2]);
		// Values 30, 20 and 10 differ by equal steps of 10, so their pixel gaps must agree within
		// 3.
		assertEquals(y[2] - y[3], y[3] - y[1], 3);
		// 25 lies halfway between 30 and 20, so after the redraw the third level must sit midway
		// between the second and the fourth.
		ChartDataSource.updateAnchoredCategoryItem(series, data, 2, 25);
		y = levels(draw(chart), 5, color);
		assertEquals((y[1] + y[3]) / 2, y[2], 3);
	}

	@Test
	public void pointSeriesDrawsAMarkerAtEachValue()
	{
		PointSeries series = new PointSeries();
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { 0, 30, 10, 20, 40 });
		DataChartView chart = categoryChart(series, data);
		// Five separate runs of blue pixel columns, one for each marker.
		assertEquals(5, bands(draw(chart), false, BLUE).size());
		assertMiddleLevels(chart, series, data, BLUE);
	}

	@Test
	public void splineSeriesDrawsOneCurveThroughTheValues()
	{
		SplineSeries series = new SplineSeries();
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { 0, 30, 10, 20, 40 });
		DataChartView chart = categoryChart(series, data);
		// A single run of red pixel columns: one unbroken curve.
		assertEquals(1, bands(draw(chart), false, RED).size());
		assertMiddleLevels(chart, series, data, RED);
	}

	@Test
	public void waterfallSeriesStepsUpAndDownFromEachValueToTheNext()
	{
		WaterfallSeries series = new WaterfallSeries();
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { -10, 20, 5, 30 });
		DataChartView chart = categoryChart(series, data);
		Bitmap bitmap = draw(chart);
		List<Integer> xs = bands(bitmap, false, RED);
		assertEquals(4, xs.size());
		int[][] c = new int[4][];
		for (int i = 0; i < 4; i++)
		{
			c[i] = extent(bitmap, xs.get(i), false, RED);
		}
		// 0 down to -10, up to 20, down to 5, up to 30.
		assertEquals(c[0][1], c[1][1], 3);
		// Columns 1 and 2 both reach up to 20, and on the next line columns 2 and 3 both reach
		// down to 5.
		assertEquals(c[1][0], c[2][0], 3);
		assertEquals(c[2][1], c[3][1], 3);
		// Column 1 spans 30 against column 0's 10, and column 3 spans 25 against column 2's 15.
		assertEquals(3.0, length(c[1]) / length(c[0]), 0.3);
		assertEquals(25.0 / 15, length(c[3]) / length(c[2]), 0.15);

		// With 25 in place of 5 the third step goes up from 20.
		ChartDataSource.updateAnchoredCategoryItem(series, data, 2, 25);
		bitmap = draw(chart);
		// The top of column 1, at 20, must meet the bottom of column 2, which now runs from 20 up
		// to 25. The x positions from the first draw are reused, so the columns must not move.
		assertEquals(extent(bitmap, xs.get(1), false, RED)[0], extent(bitmap, xs.get(2), false, RED)[1], 3);
	}

	@Test
	public void scatterSplineSeriesDrawsACurveThroughItsPoints()
	{
		DataChartView chart = chart();
		NumericXAxis xAxis = new NumericXAxis();
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		ScatterSplineSeries series = new ScatterSplineSeries();
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setXMemberPath("XValue");
		series.setYMemberPath("YValue");
		// The points are (0, 0), (2, 10), (6, 5) and (10, 0), so the box spans x 0 to 10 and y 0
		// to 10.
		ChartDataSource data = ChartDataSource.getScatterDataSource(new double[] { 0, 2, 6, 10 }, new double[] { 0, 10, 5, 0 });
		add(chart, series, data);

		// The first pass expects the peak at x 2; the update at the end of the pass moves point 1
		// to (4, 10) for the second pass.
		for (double peak : new double[] { 2, 4 })
		{
			Bitmap bitmap = draw(chart);
			int[] box = box(bitmap, RED);
			// The curve is highest at the peak's x and halfway up at x = 6.
			int[] atPeak = extent(bitmap, (int)Math.round(box[0] + (box[2] - box[0]) * peak / 10), false, RED);
			assertEquals(box[1], atPeak[0], 2);
			int[] atSix = extent(bitmap, box[0] + (box[2] - box[0]) * 6 / 10, false, RED);
			// At x 6 the value 5 is half of 0 to 10, so the curve's middle must be halfway down
			// the box.
			assertEquals((box[1] + box[3]) / 2.0, (atSix[0] + atSix[1]) / 2.0, 3);
			ChartDataSource.updateScatterItem(series, data, 1, 4, 10);
		}
	}

	@Test
	public void polarAreaSeriesFillsTheShapeOfItsAnglesAndRadii()
	{
		DataChartView chart = chart();
		NumericAngleAxis angleAxis = new NumericAngleAxis();
		angleAxis.setMinimumValue(0);
		angleAxis.setMaximumValue(360);
		NumericRadiusAxis radiusAxis = new NumericRadiusAxis();
		radiusAxis.setMinimumValue(0);
		chart.addAxis(angleAxis);
		chart.addAxis(radiusAxis);
		PolarAreaSeries series = new PolarAreaSeries();
		series.setAngleAxis(angleAxis);
		series.setRadiusAxis(radiusAxis);
		series.setAngleMemberPath("Angle");
		series.setRadiusMemberPath("Radius");
		// Angles 0, 90, 180 and 270 with radii 4, 8, 4 and 8.
		ChartDataSource data = ChartDataSource.getPolarDataSource(new double[] { 0, 90, 180, 270 }, new double[] { 4, 8, 4, 8 });
		add(chart, series, data);

		// A rhombus about the pole, twice as tall as it is wide.
		int[] box = box(draw(chart), RED);
		// The middle of the box is taken as the pole; this holds because the radii at 0 and 180
		// are equal. The value is kept for after the update.
		double pole = (box[0] + box[2]) / 2.0;
		// The width covers radius 4 on each side, 8 in all, and the height covers radius 8 on each
		// side, 16 in all, giving 2.
		assertEquals(2.0, (box[3] - box[1]) / (double)(box[2] - box[0]), 0.1);
		// Radius 8 at angle 0 draws twice as far right of the pole as radius 4 at 180 to its left.
		ChartDataSource.updatePolarItem(series, data, 0, 0, 8);
		box = box(draw(chart), RED);
		// The right reach is now 8 against a left reach of 4, giving 2.
		assertEquals(2.0, (box[2] - pole) / (pole - box[0]), 0.1);
		// The height, 8 on each side, equals twice the right reach of 8, within 4 px.
		assertEquals(box[3] - box[1], 2 * (box[2] - pole), 4);
	}

	@Test
	public void radialAreaSeriesFillsAroundItsCategoryAngleAxis()
	{
		DataChartView chart = chart();
		CategoryAngleAxis angleAxis = new CategoryAngleAxis();
		angleAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "N", "E", "S", "W" }));
		NumericRadiusAxis valueAxis = new NumericRadiusAxis();
		valueAxis.setMinimumValue(0);
		chart.addAxis(angleAxis);
		chart.addAxis(valueAxis);
		RadialAreaSeries series = new RadialAreaSeries();
		series.setAngleAxis(angleAxis);
		series.setValueAxis(valueAxis);
		series.setValueMemberPath("Value");
		// Radii 8, 4, 8 and 4 for N, E, S and W.
		ChartDataSource data = ChartDataSource.getRadiusDataSource(new double[] { 8, 4, 8, 4 });
		add(chart, series, data);

		// The first category points right, the next ones a quarter turn apart.
		int[] box = box(draw(chart), RED);
		// The vertical middle of the box is taken as the pole; this holds because both vertical
		// radii are 4.
		double pole = (box[1] + box[3]) / 2.0;
		// The width covers 8 on each side and the height 4 on each side, giving 2.
		assertEquals(2.0, (box[2] - box[0]) / (double)(box[3] - box[1]), 0.1);
		ChartDataSource.updateRadialItem(series, data, 1, 8);
		box = box(draw(chart), RED);
		// With the second category now at 8, the bottom reach over the top reach must be 2, so
		// that category must point down from the pole.
		assertEquals(2.0, (box[3] - pole) / (pole - box[1]), 0.1);
	}
}
