/*
 * Renders chart views with Robolectric native graphics into 400 by 300 bitmaps and measures them
 * by pixel, and also checks a data source's sort order. Stacked column and stacked bar charts are
 * drawn, one item is changed through ChartDataSource, and the red stack lengths that ratio
 * measures are compared before and after the change. A pie with outside labels and arc leader
 * lines is drawn, and its exported visual data is checked for the last label. Rows of Event
 * objects in a LocalDataSource are sorted by a Date field and by a Calendar field, in both
 * directions. Each test builds its own views, so the tests share nothing but the RED constant.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.CategoryYAxis;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.LabelsPosition;
import com.lorvotor.controls.LeaderLineType;
import com.lorvotor.controls.LocalDataSource;
import com.lorvotor.controls.NumericXAxis;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.PieChartView;
import com.lorvotor.controls.SortDescription;
import com.lorvotor.controls.SortDirection;
import com.lorvotor.controls.StackedBarSeries;
import com.lorvotor.controls.StackedColumnSeries;
import com.lorvotor.controls.StackedFragmentSeries;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.controls.util.PieChartDataItem;
import com.lorvotor.graphics.SolidColorBrush;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartAndDataSourceFaultsTest
{
	/**
	 * Pixels match only when exactly equal to this value, so antialiased edge pixels that blend
	 * with the background are not counted.
	 */
	private static final int RED = Color.rgb(200, 30, 30);

	/**
	 * Measures and lays out the view at exactly 400 by 300, then draws it four times into fresh
	 * bitmaps and returns only the last one, so the result reflects the view after several draw
	 * passes.
	 */
	private static Bitmap draw(View view)
	{
		view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 400, 300);
		Bitmap bitmap = null;
		for (int i = 0; i < 4; i++)
		{
			bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
		}
		return bitmap;
	}

	/**
	 * The length of the red stack in the first half of the bitmap over that in the second:
	 * columns left and right, or bars bottom and top.
	 */
	private static double ratio(Bitmap bitmap, boolean bars)
	{
		// The smallest distance along the stack of any red pixel, taken over both halves; it
		// serves as the common baseline both stacks are measured from.
		int base = Integer.MAX_VALUE;
		int[] far = new int[2];
		for (int x = 0; x < bitmap.getWidth(); x++)
		{
			for (int y = 0; y < bitmap.getHeight(); y++)
			{
				if (bitmap.getPixel(x, y) == RED)
				{
					// For bars this is the distance from the left edge; for columns it is the
					// height above the bottom edge, so in both cases a larger value lies further
					// from the category axis.
					int along = bars ? x : bitmap.getHeight() - y;
					// Index 0 is the left half for columns and the bottom half for bars, which in
					// both cases is where the first category is drawn.
					int half = bars ? (y < bitmap.getHeight() / 2 ? 1 : 0) : (x < bitmap.getWidth() / 2 ? 0 : 1);
					base = Math.min(base, along);
					far[half] = Math.max(far[half], along);
				}
			}
		}
		// Example: values 10 and 20 give stacks of roughly n and 2n pixels above the shared base,
		// so the ratio is about 0.5.
		return (far[0] - base) / (double)(far[1] - base);
	}

	/**
	 * Builds one fragment that reads the "Value" member and is filled with RED, so ratio can pick
	 * out its pixels.
	 */
	private static StackedFragmentSeries layer()
	{
		StackedFragmentSeries layer = new StackedFragmentSeries();
		layer.setValueMemberPath("Value");
		SolidColorBrush brush = new SolidColorBrush();
		brush.setColor(RED);
		layer.setBrush(brush);
		return layer;
	}

	@Test
	public void stackedColumnsAndBarsRedrawAfterAnItemChanges()
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis columnsAxis = new CategoryXAxis();
		columnsAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B" }));
		NumericYAxis columnsValues = new NumericYAxis();
		chart.addAxis(columnsAxis);
		chart.addAxis(columnsValues);
		ChartDataSource data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 });
		StackedColumnSeries columns = new StackedColumnSeries();
		columns.setDataSource(data);
		columns.setXAxis(columnsAxis);
		columns.setYAxis(columnsValues);
		columns.addSeries(layer());
		chart.addSeries(columns);
		// Item 0 goes from half of item 1 to one and a half times it.
		assertEquals(0.5, ratio(draw(chart), false), 0.05);
		// Sets item 0 to 30 and tells the columns series about the change; the chart is redrawn
		// and measured again, giving 30 over 20.
		ChartDataSource.updateAnchoredCategoryItem(columns, data, 0, 30);
		assertEquals(1.5, ratio(draw(chart), false), 0.1);

		// Repeats the same check turned on its side: categories run along a CategoryYAxis, values
		// along a NumericXAxis, and ratio measures along x.
		chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryYAxis barsAxis = new CategoryYAxis();
		barsAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B" }));
		NumericXAxis barsValues = new NumericXAxis();
		chart.addAxis(barsValues);
		chart.addAxis(barsAxis);
		data = ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20 });
		StackedBarSeries bars = new StackedBarSeries();
		bars.setDataSource(data);
		bars.setXAxis(barsValues);
		bars.setYAxis(barsAxis);
		bars.addSeries(layer());
		chart.addSeries(bars);
		assertEquals(0.5, ratio(draw(chart), true), 0.05);
		// Bars take the vertical update variant, which matches their category axis being Y.
		ChartDataSource.updateVerticalAnchoredCategoryItem(bars, data, 0, 30);
		assertEquals(1.5, ratio(draw(chart), true), 0.1);
	}

	@Test
	public void pieExportsLeaderLinesHiddenForWantOfRoom()
	{
		PieChartView pie = new PieChartView(RuntimeEnvironment.getApplication());
		pie.setValueMemberPath("value");
		pie.setLabelMemberPath("label");
		List<PieChartDataItem> items = new ArrayList<PieChartDataItem>();
		// Three slices with values 10, 20 and 30, labelled L0, L1 and L2.
		for (int i = 0; i < 3; i++)
		{
			PieChartDataItem item = new PieChartDataItem();
			item.setLabel("L" + i);
			item.setValue(10 + i * 10);
			items.add(item);
		}
		pie.setDataSource(items);
		pie.setLabelsPosition(LabelsPosition.OUTSIDE_END);
		pie.setLeaderLineType(LeaderLineType.ARC);
		// The margin is longer than the way from the rim to the labels, so the lines are hidden.
		pie.setLabelExtent(3);
		pie.setLeaderLineMargin(20);
		// The pie is measured, laid out and drawn before the export, so the exported data
		// describes a drawn pie.
		draw(pie);
		// The last slice's label must still appear in the serialized text in the form label: "L2".
		assertTrue(pie.exportSerializedVisualData().contains("label: \"L2\""));
	}

	/**
	 * The row type whose public fields the data source reads by name; date and calendar hold the
	 * same instant.
	 */
	public static class Event
	{
		public String name;
		public Date date;
		public Calendar calendar;

		Event(String name, long millis)
		{
			this.name = name;
			date = new Date(millis);
			// Calendar.getInstance uses the default time zone, but only the instant set here
			// affects the order.
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(millis);
		}
	}

	/**
	 * Loads three events in the order b, c, a with millis 2000, 3000 and 1000, so the insertion
	 * order matches neither sort direction. It then adds a single sort description and reads the
	 * names back by index.
	 */
	private static List<String> sorted(String property, SortDirection direction)
	{
		LocalDataSource source = new LocalDataSource(RuntimeEnvironment.getApplication());
		// Wrapping Arrays.asList in an ArrayList gives the source a resizable list.
		source.setData(new ArrayList<Object>(Arrays.asList(new Event("b", 2000), new Event("c", 3000), new Event("a", 1000))));
		source.getSortDescriptions().add(new SortDescription(property, direction));
		// flushAutoRefresh runs before anything is read, and the expected orders below depend on
		// the sort being in place when getActualCount and getItemPropertyAtIndex are called.
		source.flushAutoRefresh();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < source.getActualCount(); i++)
		{
			names.add((String)source.getItemPropertyAtIndex(i, "name"));
		}
		return names;
	}

	@Test
	public void rowsSortByDateAndCalendarPropertiesBothWays()
	{
		// Both property types must give the same orders: a, b, c ascending and c, b, a descending.
		for (String property : new String[] { "date", "calendar" })
		{
			assertEquals(Arrays.asList("a", "b", "c"), sorted(property, SortDirection.ASCENDING));
			assertEquals(Arrays.asList("c", "b", "a"), sorted(property, SortDirection.DESCENDING));
		}
	}
}
