/*
 * Checks that column, waterfall and bar series draw nothing until a value member path is set. A
 * category-X chart holds the columns and the waterfall, and a separate chart holds the bars. Each
 * series paints with the exact RED brush. `drawsRed` renders a chart and scans every pixel for
 * that exact colour. Native graphics mode makes the bitmap hold real pixels.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.BarSeries;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.CategoryYAxis;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericXAxis;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.WaterfallSeries;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeriesWithoutValuePathTest
{
	/**
	 * Pixels are compared for exact equality, so only pixels painted in exactly this colour count.
	 */
	private static final int RED = Color.rgb(200, 30, 30);

	private static boolean drawsRed(View view)
	{
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 300);
		Bitmap bitmap = null;
		// Four fresh bitmaps are drawn and only the last is scanned. The result therefore reflects
		// the chart after three earlier frames. Because the loop runs at least once, `bitmap` is
		// never null below.
		for (int i = 0; i < 4; i++)
		{
			bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
		}
		// The scan returns on the first RED pixel and reports false only after checking every
		// pixel.
		for (int x = 0; x < bitmap.getWidth(); x++)
		{
			for (int y = 0; y < bitmap.getHeight(); y++)
			{
				if (bitmap.getPixel(x, y) == RED)
				{
					return true;
				}
			}
		}
		return false;
	}

	private static SolidColorBrush red()
	{
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(RED);
		return brush;
	}

	@Test
	public void columnsBarsAndWaterfallDrawNothingUntilTheValuePathIsSet()
	{
		ChartDataSource labels = ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C" });
		double[] values = new double[] { 10, 20, 30 };

		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(labels);
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		ColumnSeries columns = new ColumnSeries();
		WaterfallSeries waterfall = new WaterfallSeries();
		columns.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(values));
		waterfall.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(values));
		columns.setXAxis(xAxis);
		columns.setYAxis(yAxis);
		columns.setBrush(red());
		chart.addSeries(columns);
		waterfall.setXAxis(xAxis);
		waterfall.setYAxis(yAxis);
		waterfall.setBrush(red());
		chart.addSeries(waterfall);

		// The bars use swapped axes: values on a numeric X axis and labels on a category Y axis.
		DataChartView barChart = new DataChartView(RuntimeEnvironment.getApplication());
		NumericXAxis barValues = new NumericXAxis();
		CategoryYAxis barLabels = new CategoryYAxis();
		barLabels.setDataSource(labels);
		barChart.addAxis(barValues);
		barChart.addAxis(barLabels);
		BarSeries bars = new BarSeries();
		bars.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(values));
		bars.setXAxis(barValues);
		bars.setYAxis(barLabels);
		bars.setBrush(red());
		barChart.addSeries(bars);

		// Neither chart shows red before any value path is set.
		assertFalse(drawsRed(chart));
		assertFalse(drawsRed(barChart));
		columns.setValueMemberPath("Value");
		assertTrue(drawsRed(chart));
		// The columns get a brush whose colour is never set, so red on the next check is credited
		// to the waterfall.
		columns.setBrush(new SolidColorBrush());
		waterfall.setValueMemberPath("Value");
		assertTrue(drawsRed(chart));
		bars.setValueMemberPath("Value");
		assertTrue(drawsRed(barChart));
	}
}
