/*
 * Draws a chart of four red columns at 400 by 300, with the window scale set to 0.5 both
 * horizontally and vertically, and then scans the bitmap. The first unbroken run of red pixel
 * columns from the left marks the leftmost visible column. The area below that column's lowest red
 * row must then hold more than ten dark, mostly opaque pixels, which come from its axis label.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Series draw within the plot area; the axes' labels around it stay in sight.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartPlotClipTest
{
	private static final int W = 400;
	private static final int H = 300;

	@Test
	public void zoomedColumnsStopAtThePlotAreaAndTheXLabelsShowBelowThem()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C", "D" }));
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		ColumnSeries series = new ColumnSeries();
		series.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20, 30, 40 }));
		series.setValueMemberPath("Value");
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		SolidColorBrush red = new SolidColorBrush();
		red.setColor(Color.RED);
		series.setBrush(red);
		chart.addSeries(series);
		// With a window scale of 0.5 on each axis, only part of the range is visible, so the
		// taller columns reach past the visible part of the value range.
		chart.setWindowScaleHorizontal(0.5);
		chart.setWindowScaleVertical(0.5);
		chart.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, W, H);
		// flush runs after layout and before the single draw that follows.
		chart.flush();
		Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));

		// The leftmost column seen: its columns of pixels and its lowest row.
		int left = -1;
		int right = -1;
		int bottom = -1;
		// Once a column is found, the loop goes on only while the previous x still had red.
		// Example: red at x 30 through 60 means x 61 is scanned, then the loop stops at 62.
		for (int x = 0; x < W && (left < 0 || right == x - 1); x++)
		{
			for (int y = 0; y < H; y++)
			{
				if (bitmap.getPixel(x, y) == Color.RED)
				{
					left = left < 0 ? x : left;
					right = x;
					bottom = Math.max(bottom, y);
				}
			}
		}
		// Its category's label shows in dark text below it.
		int label = 0;
		// Scans below the column's lowest red pixel down to the bottom edge. It counts pixels with
		// alpha above 100 and red below 100, so the column's own red never counts.
		for (int x = left; x <= right; x++)
		{
			for (int y = bottom + 1; y < H; y++)
			{
				int pixel = bitmap.getPixel(x, y);
				label += Color.alpha(pixel) > 100 && Color.red(pixel) < 100 ? 1 : 0;
			}
		}
		// The message reports the column's bounds and the pixel count on failure. A column must
		// have been found, and the label must have more than ten pixels.
		assertTrue("column " + left + ".." + right + " down to " + bottom + ", label pixels " + label, left >= 0 && label > 10);
	}
}
