/*
 * Robolectric tests that render a DataChartView to 400 x 300 bitmaps and check the drawn pixels,
 * fired events, the exported visual data and the legends. Most tests call chart() first, which
 * stores the chart and its category and numeric axes in fields; columns() then binds each new
 * series to those fields, so it must come after chart(). draw() measures, lays out and paints the
 * chart several times. The pixel helpers then scan single columns or rows for an exact colour to
 * find where columns, stacks and labels landed. The legend tests instead put the legend and chart
 * in an activity window and read the legend's child views or a crop of the window's bitmap.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotor.controls.util.ChartBubbleDataItem;
import com.lorvotor.controls.util.ChartDataListChange;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.controls.util.DataListChangeType;
import com.lorvotor.graphics.BrushPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas really rasterize, so getPixel returns the painted colours that
 * every pixel helper compares against.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataChartViewTest
{
	/**
	 * The size every draw() pass measures the chart to with EXACTLY specs; drawWithLegend also
	 * gives the chart this size in its host layout.
	 */
	private static final int W = 400;
	private static final int H = 300;

	/**
	 * The pixel helpers compare colours exactly, so a series only counts where its solid brush
	 * paints unblended pixels in precisely this colour.
	 */
	private static com.lorvotor.graphics.SolidColorBrush brush(int color)
	{
		com.lorvotor.graphics.SolidColorBrush b = new com.lorvotor.graphics.SolidColorBrush();
		b.setColor(color);
		return b;
	}

	private static Bitmap draw(View view)
	{
		// Four passes by default, which leaves room for refreshes that are queued during earlier
		// passes.
		return draw(view, 4);
	}

	private static Bitmap draw(View view, int passes)
	{
		// Measure and layout run once, before any pass; only the drawing is repeated.
		view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, W, H);
		Bitmap bitmap = null;
		// Refreshes queued while drawing run in the next pass.
		for (int i = 0; i < passes; i++)
		{
			// A fresh bitmap for each pass means the returned frame holds only the last pass, with
			// nothing left over from earlier frames.
			bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/** Pixel rows the colour covers in a column of the bitmap. */
	private static int height(Bitmap bitmap, int x, int color)
	{
		// Counts every matching pixel in the column, whether the matches touch or not; antialiased
		// edge pixels differ from the exact colour and are left out.
		int n = 0;
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				n++;
			}
		}
		return n;
	}

	/** Pixel columns the colour covers in a row of the bitmap. */
	private static int width(Bitmap bitmap, int y, int color)
	{
		int n = 0;
		for (int x = 0; x < bitmap.getWidth(); x++)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				n++;
			}
		}
		return n;
	}

	/**
	 * First row from the top in column x that has the exact colour, or -1 if none does.
	 */
	private static int top(Bitmap bitmap, int x, int color)
	{
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				return y;
			}
		}
		return -1;
	}

	/**
	 * Same scan as top() but from the bottom row upwards; for a column standing on the zero line
	 * this is the row just above that line.
	 */
	private static int bottom(Bitmap bitmap, int x, int color)
	{
		for (int y = bitmap.getHeight() - 1; y >= 0; y--)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				return y;
			}
		}
		return -1;
	}

	/** Columns of the bitmap where the colour shows, each run of them counted once. */
	private static int[] runs(Bitmap bitmap, int color)
	{
		java.util.List<Integer> centers = new java.util.ArrayList<Integer>();
		int start = -1;
		// The loop goes one past the last column, where on is false, so a run that reaches the
		// right edge is still closed and recorded.
		for (int x = 0; x <= bitmap.getWidth(); x++)
		{
			// A column is on if any of its pixels has the colour, so a run is a whole drawn chart
			// column seen from the side.
			boolean on = x < bitmap.getWidth() && height(bitmap, x, color) > 0;
			if (on && start < 0)
			{
				start = x;
			}
			if (!on && start >= 0)
			{
				// The centre of columns start..x-1, rounded down; a run over columns 10..19 gives
				// (10 + 19) / 2 = 14.
				centers.add((start + x - 1) / 2);
				start = -1;
			}
		}
		int[] result = new int[centers.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = centers.get(i);
		}
		return result;
	}

	/** Opaque dark pixels, as label text leaves, in the box x0..x1, y0..y1 of the bitmap. */
	private static int dark(Bitmap bitmap, int x0, int x1, int y0, int y1)
	{
		int n = 0;
		for (int x = x0; x < x1; x++)
		{
			for (int y = y0; y < y1; y++)
			{
				int c = bitmap.getPixel(x, y);
				// Needs alpha above 200 and every channel below 90. RED (200, 30, 30) and BLUE
				// (30, 30, 200) each have a channel at 200, so series fills never count as text.
				if (Color.alpha(c) > 200 && Math.max(Color.red(c), Math.max(Color.green(c), Color.blue(c))) < 90)
				{
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Each colour has one strong channel, which is what lets dark() tell series fills apart from
	 * label text.
	 */
	private static final int RED = Color.rgb(200, 30, 30);
	private static final int BLUE = Color.rgb(30, 30, 200);

	/**
	 * Set by chart() and read by columns() and the tests; bubbles() replaces only chart.
	 */
	private DataChartView chart;
	private CategoryXAxis xAxis;
	private NumericYAxis yAxis;

	private DataChartView chart(String[] labels)
	{
		// Each call builds a new chart and overwrites all three fields, so series from an earlier
		// chart never reach it.
		chart = new DataChartView(RuntimeEnvironment.getApplication());
		xAxis = new CategoryXAxis();
		// One category per label, in array order.
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(labels));
		yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		return chart;
	}

	private ColumnSeries columns(ChartDataSource data, int color)
	{
		ColumnSeries series = new ColumnSeries();
		series.setDataSource(data);
		// The member path the series reads on each item of the anchored data source, the same path
		// the stacked fragments use with that source.
		series.setValueMemberPath("Value");
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setBrush(brush(color));
		// The series joins whichever chart the field holds at this moment.
		chart.addSeries(series);
		return series;
	}

	@Test
	public void columnSeriesDrawsColumnsInItsBrushFromZeroWithHeightsFollowingTheValues()
	{
		chart(new String[] { "A", "B", "C" });
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { -10, 20, 40 }), RED);
		Bitmap bitmap = draw(chart);

		// Expects one red run per category.
		int[] xs = runs(bitmap, RED);
		assertEquals(3, xs.length);
		int h0 = height(bitmap, xs[0], RED);
		int h1 = height(bitmap, xs[1], RED);
		int h2 = height(bitmap, xs[2], RED);
		// Heights are measured from zero, so the values -10, 20 and 40 give ratios 20 / 10 = 2 and
		// 40 / 10 = 4; the tolerances absorb pixel rounding.
		assertEquals(2.0, h1 / (double)h0, 0.15);
		assertEquals(4.0, h2 / (double)h0, 0.25);
		// One column in the middle of each of three equal categories.
		assertEquals(xs[1] - xs[0], xs[2] - xs[1], 2);
		// The negative column hangs down from the zero line the others stand on.
		assertEquals(bottom(bitmap, xs[1], RED), top(bitmap, xs[0], RED), 3);
	}

	@Test
	public void theFirstPaintedFrameHasTheAxisLabelsInPanelsBesideThePlotArea()
	{
		chart(new String[] { "A", "B", "C" });
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { -10, 20, 40 }), RED);
		// The first pass lays the chart out; the second paints it.
		Bitmap bitmap = draw(chart, 2);

		// The centres show where the three columns stand after only two passes.
		int[] xs = runs(bitmap, RED);
		assertEquals(3, xs.length);
		// The negative column reaches down to the bottom of the plot area.
		int plotBottom = bottom(bitmap, xs[0], RED);
		// Category labels under the plot area (the watermark takes the right half of the bottom).
		assertTrue(dark(bitmap, 0, W / 2, plotBottom + 2, H) > 0);
		// Value labels whole, in a panel the plot area leaves at the left.
		assertTrue(dark(bitmap, 4, xs[0] - 20, 0, plotBottom) > 0);
		// The first four pixel columns hold no dark pixels, so no value label runs out past the
		// chart's left edge.
		assertEquals(0, dark(bitmap, 0, 4, 0, H));
	}

	@Test
	public void changesThroughTheChartDataSourceRedrawTheColumns()
	{
		chart(new String[] { "A", "B", "C" });
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { -10, 20, 40 });
		ColumnSeries series = columns(data, RED);
		Bitmap before = draw(chart);
		// Column centres from before the change are reused afterwards, since the three categories
		// stay put.
		int[] xs = runs(before, RED);

		// Item 1 goes from 20 to 40, so its column must now match column 2 (value 40) and be twice
		// its old height.
		ChartDataSource.updateAnchoredCategoryItem(series, data, 1, 40);
		Bitmap after = draw(chart);
		assertEquals(height(after, xs[2], RED), height(after, xs[1], RED), 2);
		assertEquals(2 * height(before, xs[1], RED), height(after, xs[1], RED), 3);

		// Describes the removal of the item at index 2 (the 40); once it is applied, only two
		// columns are drawn.
		ChartDataListChange change = new ChartDataListChange();
		change.setChangeType(DataListChangeType.REMOVE);
		change.setOldStartingIndex(2);
		// The removed items are given as a one-item data source holding the old value.
		change.setOldItems(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 40 }));
		ChartDataSource.updateDataSource(series, change, data);
		assertEquals(2, runs(draw(chart), RED).length);
	}

	@Test
	public void refreshAndAxisRangeListenersFire()
	{
		chart(new String[] { "A", "B" });
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 });
		ColumnSeries series = columns(data, RED);
		// One-element arrays act as counters the anonymous listeners can write to, because they
		// capture only final locals.
		final int[] refreshes = new int[1];
		final double[] range = new double[2];
		chart.setOnRefreshCompletedListener(new OnRefreshCompletedListener()
		{
			public void onRefreshCompleted(SeriesViewerBaseView view, RefreshCompletedEvent event)
			{
				refreshes[0]++;
			}
		});
		yAxis.setOnRangeChangedListener(new OnAxisRangeChangedListener()
		{
			public void onRangeChanged(Axis axis, AxisRangeChangedEvent event)
			{
				range[0] = event.getMinimumValue();
				range[1] = event.getMaximumValue();
			}
		});
		draw(chart);
		assertTrue(refreshes[0] > 0);

		// With 20 raised to 95 the data spans 10 to 95; the test expects a range event with
		// minimum exactly 10 and maximum within 5 of 95.
		ChartDataSource.updateAnchoredCategoryItem(series, data, 1, 95);
		draw(chart);
		assertEquals(10, range[0], 0);
		assertEquals(95, range[1], 5);
	}

	@Test
	public void visualDataExportNamesEachColumnInTurn()
	{
		chart(new String[] { "A", "B", "C" });
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20, 40 }), RED);
		draw(chart);
		String data = chart.exportSerializedVisualData();
		// The export must carry an entry naming the series type.
		assertTrue(data.contains("type: \"ColumnSeries\""));
		// Starting at 0 and requiring next > at also means column0 cannot begin the string.
		int at = 0;
		for (int i = 0; i < 3; i++)
		{
			// Named left to right, each once.
			int next = data.indexOf("name: \"column" + i + "\"");
			assertTrue(next > at);
			// The first and last match sit at the same index, so the name appears exactly once.
			assertEquals(next, data.lastIndexOf("name: \"column" + i + "\""));
			at = next;
		}
	}

	@Test
	public void stackedColumnSeriesStacksItsLayers()
	{
		chart(new String[] { "A", "B" });
		java.util.List<Pair> items = new java.util.ArrayList<Pair>();
		// Category A stacks 10 under 30 and B stacks 20 under 20, so both totals are 40.
		items.add(new Pair(10, 30));
		items.add(new Pair(20, 20));
		StackedColumnSeries stacked = new StackedColumnSeries();
		stacked.setDataSource(items);
		stacked.setXAxis(xAxis);
		stacked.setYAxis(yAxis);
		StackedFragmentSeries lower = new StackedFragmentSeries();
		lower.setValueMemberPath("Low");
		lower.setBrush(brush(RED));
		StackedFragmentSeries upper = new StackedFragmentSeries();
		upper.setValueMemberPath("High");
		upper.setBrush(brush(BLUE));
		stacked.addSeries(lower);
		stacked.addSeries(upper);
		chart.addSeries(stacked);
		Bitmap bitmap = draw(chart);

		// The lower, red layer gives one run per category; its centres are the columns used for
		// every check below.
		int[] xs = runs(bitmap, RED);
		assertEquals(2, xs.length);
		for (int i = 0; i < 2; i++)
		{
			// Each upper layer starts where the lower one ends.
			assertEquals(top(bitmap, xs[i], RED), bottom(bitmap, xs[i], BLUE) + 1, 3);
		}
		// Both stacks reach 40, the top of the axis.
		assertEquals(top(bitmap, xs[0], BLUE), top(bitmap, xs[1], BLUE), 2);
		// At A the upper layer is 30 and the lower 10, so blue is three times as tall as red.
		assertEquals(3.0, height(bitmap, xs[0], BLUE) / (double)height(bitmap, xs[0], RED), 0.2);
	}

	@Test
	public void stackedBarSeriesStacksAcrossWithTheFirstCategoryAtTheBottom()
	{
		// A fresh chart with the roles swapped: values on the x axis, categories on the y axis.
		chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryYAxis categories = new CategoryYAxis();
		categories.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B" }));
		NumericXAxis values = new NumericXAxis();
		chart.addAxis(values);
		chart.addAxis(categories);
		java.util.List<Pair> items = new java.util.ArrayList<Pair>();
		// A is 10 then 30, B is 30 then 10; both sum to 40.
		items.add(new Pair(10, 30));
		items.add(new Pair(30, 10));
		StackedBarSeries stacked = new StackedBarSeries();
		stacked.setDataSource(items);
		stacked.setXAxis(values);
		stacked.setYAxis(categories);
		StackedFragmentSeries lower = new StackedFragmentSeries();
		lower.setValueMemberPath("Low");
		lower.setBrush(brush(RED));
		StackedFragmentSeries upper = new StackedFragmentSeries();
		upper.setValueMemberPath("High");
		upper.setBrush(brush(BLUE));
		stacked.addSeries(lower);
		stacked.addSeries(upper);
		chart.addSeries(stacked);
		Bitmap bitmap = draw(chart);

		// Rows of red pixels, top to bottom: B above A.
		java.util.List<Integer> rows = new java.util.ArrayList<Integer>();
		for (int y = 0; y < H; y++)
		{
			// A red band starts at a row that has red when the row above has none; the isEmpty
			// test comes first, so row -1 is never read.
			if (width(bitmap, y, RED) > 0 && (rows.isEmpty() || width(bitmap, y - 1, RED) == 0))
			{
				// Five rows inside the band, so the widths are measured within the bar and not on
				// its possibly antialiased first row.
				rows.add(y + 5);
			}
		}
		assertEquals(2, rows.size());
		// Bands are collected top to bottom, so B's band comes first.
		int b = rows.get(0);
		int a = rows.get(1);
		// Red is B's 30 against A's 10, a ratio of 3; blue below is A's 30 against B's 10.
		assertEquals(3.0, width(bitmap, b, RED) / (double)width(bitmap, a, RED), 0.2);
		assertEquals(3.0, width(bitmap, a, BLUE) / (double)width(bitmap, b, BLUE), 0.2);
		// Both stacks end at 40.
		assertEquals(width(bitmap, a, RED) + width(bitmap, a, BLUE), width(bitmap, b, RED) + width(bitmap, b, BLUE), 3);
	}

	@Test
	public void stacked100ColumnsAndBarsShowWhereTheyShareABucketWithAnEmptyCategory()
	{
		chart(new String[] { "A", "B", "C", "D" });
		Stacked100ColumnSeries stacked = new Stacked100ColumnSeries();
		// Categories A and C are empty; B and D hold 10.
		stacked.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 0, 10, 0, 10 }));
		stacked.setXAxis(xAxis);
		stacked.setYAxis(yAxis);
		// A coarse resolution puts two categories in each bucket.
		stacked.setResolution(200);
		StackedFragmentSeries layer = new StackedFragmentSeries();
		layer.setValueMemberPath("Value");
		layer.setBrush(brush(RED));
		stacked.addSeries(layer);
		chart.addSeries(stacked);

		// Each bucket pairs an empty category with a 10, and the test expects a column for each of
		// the two buckets.
		assertEquals(2, runs(draw(chart), RED).length);

		chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryYAxis categories = new CategoryYAxis();
		categories.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C", "D" }));
		NumericXAxis values = new NumericXAxis();
		chart.addAxis(values);
		chart.addAxis(categories);
		Stacked100BarSeries bars = new Stacked100BarSeries();
		bars.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 0, 10, 0, 10 }));
		bars.setXAxis(values);
		bars.setYAxis(categories);
		// The same coarse resolution for the bars, so the categories pair up in the same way.
		bars.setResolution(200);
		layer = new StackedFragmentSeries();
		layer.setValueMemberPath("Value");
		layer.setBrush(brush(RED));
		bars.addSeries(layer);
		chart.addSeries(bars);

		Bitmap bitmap = draw(chart);
		int rows = 0;
		// Counts the separate bands of red rows; checking y == 0 first keeps row -1 from being
		// read.
		for (int y = 0; y < H; y++)
		{
			if (width(bitmap, y, RED) > 0 && (y == 0 || width(bitmap, y - 1, RED) == 0))
			{
				rows++;
			}
		}
		assertEquals(2, rows);
	}

	@Test
	public void stackedRangeStacksNegativeValuesApartFromPositiveOnes()
	{
		chart(new String[] { "A", "B" });
		java.util.List<Pair> items = new java.util.ArrayList<Pair>();
		// A holds 10 and -30, B holds 20 and 20. Positives stack to 10 and 40, the negative stands
		// alone at -30, so the axis spans -30..40 rather than A netting to -20.
		items.add(new Pair(10, -30));
		items.add(new Pair(20, 20));
		StackedColumnSeries stacked = new StackedColumnSeries();
		stacked.setDataSource(items);
		stacked.setXAxis(xAxis);
		stacked.setYAxis(yAxis);
		StackedFragmentSeries lower = new StackedFragmentSeries();
		lower.setValueMemberPath("Low");
		StackedFragmentSeries upper = new StackedFragmentSeries();
		upper.setValueMemberPath("High");
		stacked.addSeries(lower);
		stacked.addSeries(upper);
		chart.addSeries(stacked);
		draw(chart);

		// Read after drawing, so the actual range has already been computed from the stacks.
		NumericYAxisImplementation axis = yAxis.getImplementation();
		assertEquals(-30, axis.getActualMinimumValue(), 0);
		assertEquals(40, axis.getActualMaximumValue(), 0);
	}

	/** The text of each row of a drawn legend, top to bottom. */
	private static java.util.List<String> legendRows(LegendView legend)
	{
		// The legend's first child holds one view per row; each row's second child wraps a
		// TextView with the title.
		ViewGroup content = (ViewGroup)legend.getChildAt(0);
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < content.getChildCount(); i++)
		{
			ViewGroup label = (ViewGroup)((ViewGroup)content.getChildAt(i)).getChildAt(1);
			rows.add(((TextView)label.getChildAt(0)).getText().toString());
		}
		return rows;
	}

	@Test
	public void legendViewShowsOneRowPerTitledSeries()
	{
		chart(new String[] { "A", "B" });
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 }), RED).setTitle("North");
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 30, 40 }), BLUE).setTitle("South");
		LegendView legend = new LegendView(RuntimeEnvironment.getApplication());
		chart.setLegend(legend);
		draw(chart);
		java.util.List<String> rows = legendRows(legend);
		// One row per titled series, in the order the series were added.
		assertEquals(java.util.List.of("North", "South"), rows);
	}

	@Test
	public void legendViewPutsBarRowsAfterAnEarlierColumnRow()
	{
		chart(new String[] { "A", "B" });
		columns(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 }), RED).setTitle("North");
		// The bar series get their own category y axis and numeric x axis on the same chart as the
		// column series.
		CategoryYAxis categories = new CategoryYAxis();
		categories.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B" }));
		NumericXAxis values = new NumericXAxis();
		chart.addAxis(values);
		chart.addAxis(categories);
		for (String title : new String[] { "East", "West" })
		{
			BarSeries bars = new BarSeries();
			bars.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 5, 15 }));
			bars.setValueMemberPath("Value");
			bars.setXAxis(values);
			bars.setYAxis(categories);
			bars.setTitle(title);
			chart.addSeries(bars);
		}
		LegendView legend = new LegendView(RuntimeEnvironment.getApplication());
		chart.setLegend(legend);
		draw(chart);
		java.util.List<String> rows = legendRows(legend);
		// Bar rows come in reverse order, as the bars stack upwards, after the column's row.
		assertEquals(java.util.List.of("North", "West", "East"), rows);
	}

	/**
	 * A bubble series on numeric axes of a new chart, with its x, y and radius member paths set.
	 */
	private BubbleSeries bubbles(Activity activity)
	{
		// Built on the activity so the chart can go into its window; only the chart field is
		// replaced, and the series is added later by drawWithLegend.
		chart = new DataChartView(activity);
		NumericXAxis x = new NumericXAxis();
		NumericYAxis y = new NumericYAxis();
		chart.addAxis(x);
		chart.addAxis(y);
		BubbleSeries series = new BubbleSeries();
		series.setXAxis(x);
		series.setYAxis(y);
		series.setXMemberPath("XValue");
		series.setYMemberPath("YValue");
		series.setRadiusMemberPath("Radius");
		return series;
	}

	/**
	 * The series given the items, at (i, i) with radius 1, and the legend; the legend drawn above
	 * the chart in a window, as it is laid out and drawn there.
	 */
	private Bitmap drawWithLegend(Activity activity, BubbleSeries series, java.util.List<? extends ChartBubbleDataItem> items, LegendViewBase legend)
	{
		for (int i = 0; i < items.size(); i++)
		{
			// Puts the items on the diagonal at (0, 0), (1, 1) and so on, each with radius 1,
			// overwriting whatever they held.
			items.get(i).setXValue(i);
			items.get(i).setYValue(i);
			items.get(i).setRadius(1);
		}
		series.setDataSource(items);
		// The legend is attached before the series joins the chart.
		series.setLegend(legend);
		chart.addSeries(series);
		LinearLayout host = new LinearLayout(activity);
		host.setOrientation(LinearLayout.VERTICAL);
		// The legend is 200 x 100 above the chart in a vertical layout, so it takes the top-left
		// of the window.
		host.addView(legend, new LinearLayout.LayoutParams(200, 100));
		host.addView(chart, new LinearLayout.LayoutParams(W, H));
		activity.setContentView(host);
		Bitmap bitmap = null;
		for (int i = 0; i < 3; i++)
		{
			// Idling the main looper lets layout and posted work run before each of the three
			// draws.
			shadowOf(Looper.getMainLooper()).idle();
			bitmap = Bitmap.createBitmap(host.getWidth(), host.getHeight(), Bitmap.Config.ARGB_8888);
			host.draw(new Canvas(bitmap));
		}
		// Crops the legend's 200 x 100 rectangle out of the whole-window bitmap, using the
		// legend's position in the host.
		return Bitmap.createBitmap(bitmap, legend.getLeft(), legend.getTop(), 200, 100);
	}

	/**
	 * The scale legend of bubbles filled over fill values 1.5 to 7.5 by a scale from red to blue.
	 */
	private Bitmap drawScaleLegend(Activity activity, ScaleLegendView legend)
	{
		BubbleSeries series = bubbles(activity);
		series.setFillMemberPath("Fill");
		// A two-brush scale, red first and blue last.
		BrushScale scale = new BrushScale();
		BrushPalette brushes = new BrushPalette();
		brushes.add(brush(RED));
		brushes.add(brush(BLUE));
		scale.setBrushes(brushes);
		series.setFillScale(scale);
		java.util.List<ChartBubbleDataItem> items = new java.util.ArrayList<ChartBubbleDataItem>();
		for (int i = 0; i < 3; i++)
		{
			ChartBubbleDataItem item = new ChartBubbleDataItem();
			// Fill values 1.5, 4.5 and 7.5, spaced 3 apart.
			item.setFill(1.5 + 3 * i);
			items.add(item);
		}
		return drawWithLegend(activity, series, items, legend);
	}

	@Test
	public void scaleLegendOfABubbleSeriesDrawsItsFillScale()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bitmap bitmap = drawScaleLegend(activity, new ScaleLegendView(activity));
		// A wedge, narrow at the top, shaded from the scale's first brush at its left to its last
		// at its right (the watermark lies over its lower right).
		assertEquals(0, bitmap.getPixel(20, 20));
		// Low on the left, near the wedge's wide base, should be red; high on the right should be
		// blue.
		int reddish = bitmap.getPixel(20, 78);
		int bluish = bitmap.getPixel(170, 20);
		assertTrue(Color.red(reddish) > 150 && Color.blue(reddish) < 80);
		assertTrue(Color.blue(bluish) > 150 && Color.red(bluish) < 80);
	}

	@Test
	public void scaleLegendLabelsItsEndsWithTheSmallestAndLargestFillValues()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScaleLegendView legend = new ScaleLegendView(activity);
		Bitmap bitmap = drawScaleLegend(activity, legend);
		// The end labels are read from the implementation's view, the smallest and largest of 1.5,
		// 4.5 and 7.5.
		ScaleLegendViewImplementation view = (ScaleLegendViewImplementation)legend.getImplementation().getView();
		assertEquals("1.5", view.getMinText().getText());
		assertEquals("7.5", view.getMaxText().getText());
		// The smallest value is written beside the narrow top of the wedge.
		assertTrue(dark(bitmap, 180, 200, 0, 20) > 0);
	}

	@Test
	public void itemLegendOfALabelledBubbleSeriesShowsOneRowPerBubbleWithItsOwnBadge()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BubbleSeries series = bubbles(activity);
		// Labels come from the items' Label path, which LabelledBubble answers with getLabel.
		series.setLabelMemberPath("Label");
		ItemLegendView legend = new ItemLegendView(activity);
		drawWithLegend(activity, series, java.util.List.of(new LabelledBubble("Oak"), new LabelledBubble("Elm")), legend);
		ViewGroup content = (ViewGroup)legend.getChildAt(0);
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < content.getChildCount(); i++)
		{
			ViewGroup row = (ViewGroup)content.getChildAt(i);
			// Each row's first child is the badge area, which must hold exactly one view.
			assertEquals(1, ((ViewGroup)row.getChildAt(0)).getChildCount());
			rows.add(((TextView)((ViewGroup)row.getChildAt(1)).getChildAt(0)).getText().toString());
		}
		assertEquals(java.util.List.of("Oak", "Elm"), rows);
	}

	/**
	 * Gives a bubble item a fixed label through getLabel, matching the Label member path.
	 */
	public static class LabelledBubble extends ChartBubbleDataItem
	{
		private final String _label;

		LabelledBubble(String label)
		{
			_label = label;
		}

		public String getLabel()
		{
			return _label;
		}
	}
	/**
	 * Stacked test item whose getLow and getHigh match the Low and High member paths set on the
	 * fragments.
	 */
	public static class Pair
	{
		private final double _low;
		private final double _high;

		Pair(double low, double high)
		{
			_low = low;
			_high = high;
		}

		public double getLow()
		{
			return _low;
		}

		public double getHigh()
		{
			return _high;
		}
	}
}
