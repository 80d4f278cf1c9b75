/*
 * Robolectric tests for a pie chart, a funnel chart, their item legend and the FastItemsSource
 * column store beneath them. Charts bind to lists of PieChartDataItem through member paths, are
 * laid out as 400 px squares, and are checked either by reading pixels at computed points or by
 * searching the text from exportSerializedVisualData. Touches go through dispatchTouchEvent as a
 * press and release at one point. When a test changes the data list, it makes the change first and
 * then calls the matching notify method, and later draws or exports show the new data. The legend
 * tests read the row texts from the legend's child views.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotor.controls.util.PieChartDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieFunnelChartTest
{
	/**
	 * Every chart here is drawn as a SIZE by SIZE square, so its centre is at (200, 200).
	 */
	private static final int SIZE = 400;
	// The first three brushes of the default palette.
	private static final int[] PALETTE = { Color.parseColor("#77B5C5"), Color.parseColor("#C0C0C0"), Color.parseColor("#81AE7A") };

	/**
	 * labels and values are parallel arrays; there is one item per value, so labels must be at
	 * least as long as values.
	 */
	private static List<PieChartDataItem> items(String[] labels, double[] values)
	{
		List<PieChartDataItem> items = new ArrayList<PieChartDataItem>();
		for (int i = 0; i < values.length; i++)
		{
			PieChartDataItem item = new PieChartDataItem();
			item.setLabel(labels[i]);
			item.setValue(values[i]);
			items.add(item);
		}
		return items;
	}

	private static List<PieChartDataItem> abc()
	{
		return items(new String[] { "A", "B", "C" }, new double[] { 50, 30, 20 });
	}

	/**
	 * Generic, so pie and funnel helpers get back their own view type without a cast.
	 */
	private static <T extends View> T layout(T view)
	{
		view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, SIZE, SIZE);
		return view;
	}

	/**
	 * Draws without measuring, so the view must already have been laid out by layout.
	 */
	private static Bitmap draw(View view)
	{
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * A press and a release at the same point 10 ms apart, with no move between them.
	 */
	private static void tap(View view, double x, double y)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float)x, (float)y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, (float)x, (float)y, 0));
	}

	//region Data

	@Test
	public void fastItemsSourceKeepsItsColumnsInStepWithTheItems()
	{
		// A mutable copy, because the test inserts into the list and clears it.
		List<Object> data = new ArrayList<Object>(List.of(1.0, 2.0, 3.0));
		FastItemsSource source = new FastItemsSource();
		final List<String> events = new ArrayList<String>();
		source.setEvent(new EventHandler__1<FastItemsSourceEventArgs>()
		{
			public void invoke(Object sender, FastItemsSourceEventArgs e)
			{
				// Each event is logged as action, position and count, the form checked against the
				// expected list below.
				events.add(e.getAction() + " " + e.getPosition() + " " + e.getCount());
			}
		});
		// Setting the source raises the first logged event, a reset with count 3.
		source.setItemsSource(new CollectionWrapper(data));
		// Without a member path the items are the values; one path gives one shared column.
		IFastItemColumn__1<Double> values = source.registerColumn(null);
		assertSame(values, source.registerColumn(null));
		IFastItemColumn__1<Object> labels = source.registerColumnObject(null);
		// The list is changed first and the source is told after, with the new item and its index.
		data.add(1, "x");
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, "x", 1));
		// "x" is not a number, so the value column holds NaN at index 1 while the object column
		// holds "x" itself.
		assertArrayEquals(new double[] { 1, Double.NaN, 2, 3 }, (double[])values.asArray(), 0);
		assertEquals("x", labels.getItem(1));
		assertEquals(1, source.indexOf("x"));
		// The maximum, 3, leaves the NaN out.
		assertEquals(3.0, values.getMaximum(), 0);
		// These two notifications do not touch data, so the columns follow only the event
		// arguments: 7.0 replaces "x", giving 1, 7, 2, 3, and removing index 0 leaves 7, 2, 3.
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, 7.0, "x", 1));
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, 1.0, 0));
		assertArrayEquals(new double[] { 7, 2, 3 }, (double[])values.asArray(), 0);
		data.clear();
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
		assertEquals(0, values.getCount());
		// An empty column reports positive infinity as its minimum.
		assertEquals(Double.POSITIVE_INFINITY, values.getMinimum(), 0);
		assertEquals(List.of("RESET 0 3", "INSERT 1 1", "REPLACE 1 1", "REMOVE 0 1", "RESET 0 0"), events);
		// The column stays until its last registration is withdrawn.
		source.deregisterColumn(values);
		// The value column was registered twice, so after one deregistration it still tracks the
		// insert of 4.0 and counts 1.
		data.add(4.0);
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, 4.0, 0));
		assertEquals(1, values.getCount());
		source.deregisterColumn(values);
		source.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
		// After the second deregistration the reset leaves the value column at its earlier count
		// of 1; the label column, still registered, re-reads the one item.
		assertEquals(1, values.getCount());
		assertEquals(1, labels.getCount());
	}

	//endregion

	//region Pie

	private static PieChartView pie(List<PieChartDataItem> data)
	{
		PieChartView pie = new PieChartView(RuntimeEnvironment.getApplication());
		// The paths name the value and label properties of PieChartDataItem.
		pie.setValueMemberPath("value");
		pie.setLabelMemberPath("label");
		pie.setDataSource(data);
		return layout(pie);
	}

	/**
	 * The point at 150 px from the centre (the radius is 180) at the angle, in degrees clockwise
	 * from 3 o'clock.
	 */
	private static double[] polar(double angle, double distance)
	{
		double a = Math.toRadians(angle);
		// The bitmap's y grows downwards, so positive angles turn clockwise; polar(90, 150) is
		// (200, 350), straight below the centre.
		return new double[] { SIZE / 2.0 + Math.cos(a) * distance, SIZE / 2.0 + Math.sin(a) * distance };
	}

	private static int pixel(Bitmap bitmap, double[] p)
	{
		return bitmap.getPixel((int)Math.round(p[0]), (int)Math.round(p[1]));
	}

	@Test
	public void pieDrawsEachValueAsAWedgeInItsBrush()
	{
		// The slice midpoints are 90 for A (0..180), 234 for B (180..288) and 324 for C
		// (288..360).
		Bitmap bitmap = draw(pie(abc()));
		// 50, 30 and 20 of 100 sweep 180, 108 and 72 degrees clockwise from 3 o'clock.
		assertEquals(PALETTE[0], pixel(bitmap, polar(90, 150)));
		assertEquals(PALETTE[1], pixel(bitmap, polar(234, 150)));
		assertEquals(PALETTE[2], pixel(bitmap, polar(324, 150)));
		// Just either side of the first boundary, at 180 degrees.
		assertEquals(PALETTE[0], pixel(bitmap, polar(176, 150)));
		assertEquals(PALETTE[1], pixel(bitmap, polar(184, 150)));
		// 195 px is past the 180 px radius, so that pixel is left fully transparent.
		assertEquals(0, Color.alpha(pixel(bitmap, polar(90, 195))));
	}

	@Test
	public void pieStartAngleDirectionAndDoughnutHole()
	{
		PieChartView pie = pie(abc());
		pie.setStartAngle(90);
		pie.setSweepDirection(SweepDirection.COUNTERCLOCKWISE);
		// With an inner extent of 0.5 the chart becomes a ring, and a point 60 px from the centre
		// lies in its empty middle.
		pie.setInnerExtent(0.5);
		Bitmap bitmap = draw(pie);
		// From 6 o'clock anticlockwise: A over 90..-90, B over -90..-198, C over -198..-270.
		assertEquals(PALETTE[0], pixel(bitmap, polar(0, 150)));
		assertEquals(PALETTE[1], pixel(bitmap, polar(-144, 150)));
		// C's midpoint is -198 - 36 = -234, the middle of its 72 degrees.
		assertEquals(PALETTE[2], pixel(bitmap, polar(-234, 150)));
		assertEquals(0, Color.alpha(pixel(bitmap, polar(0, 60))));
	}

	@Test
	public void touchingASliceRaisesSliceClickWithItsItemAndSelectsIt()
	{
		List<PieChartDataItem> data = abc();
		PieChartView pie = pie(data);
		final List<SliceClickEvent> clicks = new ArrayList<SliceClickEvent>();
		pie.setOnSliceClickListener(new OnSliceClickListener()
		{
			public void onSliceClick(PieChartView sender, SliceClickEvent args)
			{
				clicks.add(args);
				// The listener may undo what the click did.
				args.setIsExploded(false);
			}
		});
		draw(pie);
		double[] b = polar(234, 150);
		// Taps the middle of slice B.
		tap(pie, b[0], b[1]);
		assertEquals(1, clicks.size());
		assertSame(data.get(1), clicks.get(0).getItem());
		// The click selects the slice before the listener runs, and the selection is still in
		// place after it.
		assertTrue(clicks.get(0).getIsSelected());
		assertFalse(clicks.get(0).getIsOthersSlice());
		assertTrue(pie.isSliceSelected(1));
		assertArrayEquals(new int[] { 1 }, pie.getSelectedSlices());
		// The listener's setIsExploded(false) is applied, so the slice is not left exploded.
		assertFalse(pie.isSliceExploded(1));

		// (398, 2) is outside the pie, so no click is raised.
		tap(pie, SIZE - 2, 2);
		assertEquals(1, clicks.size());
		tap(pie, b[0], b[1]);
		// A second tap on the same slice takes its selection away again.
		assertFalse(pie.isSliceSelected(1));
	}

	@Test
	public void selectedStyleAndExplosionShowOnTheSlice()
	{
		PieChartView pie = pie(abc());
		com.lorvotor.graphics.Style selected = new com.lorvotor.graphics.Style();
		com.lorvotor.graphics.SolidColorBrush red = new com.lorvotor.graphics.SolidColorBrush();
		red.setColor(Color.RED);
		selected.setFill(red);
		pie.setSelectedStyle(selected);
		// Selects C and explodes A, so one draw shows both the selected style and the explosion.
		pie.selectSlice(2);
		pie.explodeSlice(0);
		Bitmap bitmap = draw(pie);
		assertEquals(Color.RED, pixel(bitmap, polar(324, 150)));
		// Slice A moves out by a fifth of the radius (36 px) along 90 degrees.
		assertEquals(PALETTE[0], pixel(bitmap, polar(90, 195)));
		pie.unexplodeSlice(0);
		pie.unselectSlice(2);
		bitmap = draw(pie);
		// With A back in place, the pixel past the radius is transparent again.
		assertEquals(0, Color.alpha(pixel(bitmap, polar(90, 195))));
		assertEquals(PALETTE[2], pixel(bitmap, polar(324, 150)));
	}

	private static List<String> labels(String visualData)
	{
		List<String> labels = new ArrayList<String>();
		// MULTILINE makes ^ and $ match at each line, so each exported line of the exact form
		// label: "text", adds its text to the result.
		Matcher m = Pattern.compile("^label: \"(.*)\", $", Pattern.MULTILINE).matcher(visualData);
		while (m.find())
		{
			labels.add(m.group(1));
		}
		return labels;
	}

	@Test
	public void formatLabelListenerGivesTheLabelText()
	{
		PieChartView pie = pie(abc());
		// Export gives the labels without a draw, taken straight from the label member path.
		assertEquals(List.of("A", "B", "C"), labels(pie.exportSerializedVisualData()));
		final List<Object> seen = new ArrayList<Object>();
		pie.setOnFormatLabelListener(new OnPieChartFormatLabelListener()
		{
			public String onFormatLabel(BasePieChartView sender, PieChartFormatLabelEvent args)
			{
				seen.add(args.getItem());
				PieChartDataItem item = (PieChartDataItem)args.getItem();
				return item.getLabel() + "=" + (int)item.getValue();
			}
		});
		// A second pie with no listener gives the unformatted bitmap to compare against.
		Bitmap plain = draw(pie(abc()));
		Bitmap formatted = draw(pie);
		assertEquals(List.of("A=50", "B=30", "C=20"), labels(pie.exportSerializedVisualData()));
		// Over the draw and the export together, the listener ran three times.
		assertEquals(3, seen.size());
		assertFalse(plain.sameAs(formatted));
	}

	@Test
	public void smallValuesGoToTheOthersSlice()
	{
		PieChartView pie = pie(items(new String[] { "A", "B", "C", "D" }, new double[] { 60, 30, 6, 4 }));
		// With a threshold of 8, C (6) and D (4) are merged into one others slice of 10.
		pie.setOthersCategoryThreshold(8);
		pie.setOthersCategoryText("Rest");
		final List<SliceClickEvent> clicks = new ArrayList<SliceClickEvent>();
		pie.setOnSliceClickListener(new OnSliceClickListener()
		{
			public void onSliceClick(PieChartView sender, SliceClickEvent args)
			{
				clicks.add(args);
			}
		});
		Bitmap bitmap = draw(pie);
		// C and D (10 of 100) become one slice after B: 324..360 degrees, in the third brush.
		assertEquals(PALETTE[2], pixel(bitmap, polar(342, 150)));
		double[] p = polar(342, 150);
		tap(pie, p[0], p[1]);
		assertTrue(clicks.get(0).getIsOthersSlice());
		// The others slice is exported apart from the slices.
		assertEquals(List.of("A", "B"), labels(pie.exportSerializedVisualData()));
	}

	@Test
	public void changesToTheDataSourceAreShownAfterNotify()
	{
		List<PieChartDataItem> data = abc();
		PieChartView pie = pie(data);
		draw(pie);
		PieChartDataItem d = new PieChartDataItem();
		d.setLabel("D");
		d.setValue(100);
		data.add(d);
		// The insert is notified only after the item is already in the list.
		pie.notifyInsertItem(data, 3, d);
		Bitmap bitmap = draw(pie);
		// D now holds half the pie, from 180 to 360 degrees.
		assertEquals(PALETTE[0], pixel(bitmap, polar(45, 150)));
		// The expected colour here is the brush given to the fourth slice.
		assertEquals(Color.parseColor("#FAA958"), pixel(bitmap, polar(270, 150)));
		data.remove(0);
		pie.notifyRemoveItem(data, 0, data.get(0));
		// The removal shows in the export without a new draw.
		assertEquals(List.of("B", "C", "D"), labels(pie.exportSerializedVisualData()));
	}

	@Test
	public void outsideLabelsHaveLeaderLines()
	{
		PieChartView pie = pie(abc());
		pie.setLabelsPosition(LabelsPosition.OUTSIDE_END);
		String visualData = pie.exportSerializedVisualData();
		// One leader line path is exported for each of the three slices; splitting gives one piece
		// more than matches.
		assertEquals(3, visualData.split("leaderLinePath: ").length - 1);
		pie.setAreLeaderLinesVisible(false);
		assertFalse(pie.getAreLeaderLinesVisible());
		pie.setLeaderLineType(LeaderLineType.ARC);
		// Leader line paths are still exported after the lines are hidden and their type is
		// changed.
		assertTrue(pie.exportSerializedVisualData().contains("leaderLinePath: "));
	}

	//endregion

	//region Funnel

	private static FunnelChartView funnel(List<PieChartDataItem> data)
	{
		FunnelChartView funnel = new FunnelChartView(RuntimeEnvironment.getApplication());
		funnel.setValueMemberPath("value");
		// The inner label text comes from the label property.
		funnel.setInnerLabelMemberPath("label");
		funnel.setDataSource(data);
		return layout(funnel);
	}

	/**
	 * The length of the run of the colour through the middle of the row.
	 */
	private static int runWidth(Bitmap bitmap, int y, int color)
	{
		// Counts every pixel of the colour in the row, whether or not they are next to each other.
		int width = 0;
		for (int x = 0; x < SIZE; x++)
		{
			if (bitmap.getPixel(x, y) == color)
			{
				width++;
			}
		}
		return width;
	}

	@Test
	public void funnelDrawsSlicesTopToBottomNarrowing()
	{
		Bitmap bitmap = draw(funnel(abc()));
		// Equal thirds; the funnel narrows from 400 px at the top to 35% of that at the bottom.
		int[] rows = { 67, 200, 333 };
		int previous = SIZE;
		for (int i = 0; i < 3; i++)
		{
			// The half width is 200 - 0.325 y, so it is 178 at row 67 and 70 at the bottom edge,
			// which is 140 px, or 35% of 400.
			double half = SIZE * (0.5 - 0.325 * rows[i] / SIZE);
			// The pixel 0.8 of the half width left of centre is inside the slice, e.g. x 57 in row
			// 67.
			assertEquals(PALETTE[i], bitmap.getPixel((int)(SIZE / 2 - 0.8 * half), rows[i]));
			int width = runWidth(bitmap, rows[i], PALETTE[i]);
			assertEquals(2 * half, width, 30);
			// Each slice is narrower than the one above it.
			assertTrue(width < previous);
			previous = width;
		}
	}

	@Test
	public void weightedFunnelSlicesAreAsHighAsTheirValues()
	{
		FunnelChartView funnel = funnel(abc());
		funnel.setFunnelSliceDisplay(FunnelSliceDisplay.WEIGHTED);
		funnel.setIsInverted(true);
		Bitmap bitmap = draw(funnel);
		// 50, 30 and 20 of 400 px: rows 0..200, 200..320, 320..400, widest at the bottom.
		assertEquals(PALETTE[0], bitmap.getPixel(SIZE / 2 - 20, 195));
		assertEquals(PALETTE[1], bitmap.getPixel(SIZE / 2 - 20, 205));
		assertEquals(PALETTE[1], bitmap.getPixel(SIZE / 2 - 20, 315));
		assertEquals(PALETTE[2], bitmap.getPixel(SIZE / 2 - 20, 325));
		// Inverted, the funnel widens downwards, so A's row 100 is narrower than B's row 260.
		assertTrue(runWidth(bitmap, 100, PALETTE[0]) < runWidth(bitmap, 260, PALETTE[1]));
	}

	@Test
	public void touchingAFunnelSliceRaisesSliceClickedWithIndexAndItem()
	{
		List<PieChartDataItem> data = abc();
		FunnelChartView funnel = funnel(data);
		final List<FunnelSliceClickedEvent> clicks = new ArrayList<FunnelSliceClickedEvent>();
		funnel.setOnSliceClickListener(new OnFunnelSliceClickedListener()
		{
			public void onSliceClicked(FunnelChartView sender, FunnelSliceClickedEvent args)
			{
				clicks.add(args);
			}
		});
		draw(funnel);
		// (160, 200) lies inside the middle slice, at index 1.
		tap(funnel, SIZE / 2 - 40, 200);
		assertEquals(1, clicks.size());
		assertEquals(1, clicks.get(0).getIndex());
		assertSame(data.get(1), clicks.get(0).getItem());
		// Outside the funnel nothing is clicked.
		tap(funnel, 5, 390);
		assertEquals(1, clicks.size());
	}

	@Test
	public void funnelSelectionUsesTheSelectedStyle()
	{
		FunnelChartView funnel = funnel(abc());
		// Slice selection is enabled here so a tap can select a slice.
		funnel.setAllowSliceSelection(true);
		com.lorvotor.graphics.Style selected = new com.lorvotor.graphics.Style();
		com.lorvotor.graphics.SolidColorBrush red = new com.lorvotor.graphics.SolidColorBrush();
		red.setColor(Color.RED);
		selected.setFill(red);
		funnel.setSelectedSliceStyle(selected);
		draw(funnel);
		tap(funnel, SIZE / 2 - 40, 67);
		assertTrue(funnel.isSliceSelected(0));
		funnel.selectSlice(2);
		// The selected indexes are listed in ascending order.
		assertArrayEquals(new int[] { 0, 2 }, funnel.getSelectedSlices());
		Bitmap bitmap = draw(funnel);
		assertEquals(Color.RED, bitmap.getPixel(SIZE / 2 - 40, 67));
		assertEquals(PALETTE[1], bitmap.getPixel(SIZE / 2 - 40, 200));
		funnel.unselectSlice(0);
		assertArrayEquals(new int[] { 2 }, funnel.getSelectedSlices());
	}

	@Test
	public void funnelLabelsAreFormattedAndExported()
	{
		FunnelChartView funnel = funnel(abc());
		funnel.setOuterLabelMemberPath("value");
		funnel.setAreOuterLabelsVisible(true);
		final List<Integer> indexes = new ArrayList<Integer>();
		funnel.setOnFormatInnerLabelListener(new OnFunnelChartFormatInnerLabelListener()
		{
			public String onFormatLabel(FunnelChartView sender, FunnelChartFormatLabelEvent args)
			{
				indexes.add(args.getIndex());
				// getData is the inner label's value, so A becomes "A!".
				return args.getData() + "!";
			}
		});
		draw(funnel);
		String visualData = funnel.exportSerializedVisualData();
		assertNotNull(visualData);
		assertTrue(visualData, visualData.contains("innerLabel: \"A!\""));
		assertTrue(visualData.contains("innerLabel: \"C!\""));
		// The outer label shows the value 30 without a decimal part.
		assertTrue(visualData.contains("outerLabel: \"30\""));
		// containsAll, because the listener may be called more than once for a slice.
		assertTrue(indexes.containsAll(List.of(0, 1, 2)));
	}

	@Test
	public void changesToTheFunnelDataSourceAreShownAfterNotify()
	{
		List<PieChartDataItem> data = abc();
		FunnelChartView funnel = funnel(data);
		draw(funnel);
		PieChartDataItem d = new PieChartDataItem();
		d.setLabel("D");
		d.setValue(10);
		data.add(d);
		funnel.notifyInsertItem(data, 3, d);
		Bitmap bitmap = draw(funnel);
		// Four equal quarters now: D is the last.
		assertEquals(Color.parseColor("#FAA958"), bitmap.getPixel(SIZE / 2 - 20, 350));
		// The export has one isSelected entry per slice, now four.
		assertEquals(4, funnel.exportSerializedVisualData().split("isSelected: ").length - 1);
	}

	//endregion

	//region Legend

	private static List<String> rows(LegendViewBase legend)
	{
		// The legend's first child holds one row per item, and the label text is the first child
		// of each row's second child.
		ViewGroup content = (ViewGroup)legend.getChildAt(0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < content.getChildCount(); i++)
		{
			ViewGroup row = (ViewGroup)content.getChildAt(i);
			ViewGroup label = (ViewGroup)row.getChildAt(1);
			rows.add(((TextView)label.getChildAt(0)).getText().toString());
		}
		return rows;
	}

	@Test
	public void itemLegendShowsOneRowPerPieSlice()
	{
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		PieChartView pie = pie(abc());
		pie.setLegend(legend);
		assertSame(legend, pie.getLegend());
		draw(pie);
		assertEquals(List.of("A", "B", "C"), rows(legend));
		pie.setLegendLabelMemberPath("value");
		draw(pie);
		// The value 50.0 shows as "50".
		assertEquals(List.of("50", "30", "20"), rows(legend));
		pie.setOnFormatLegendLabelListener(new OnPieChartFormatLabelListener()
		{
			public String onFormatLabel(BasePieChartView sender, PieChartFormatLabelEvent args)
			{
				return "Item " + ((PieChartDataItem)args.getItem()).getLabel();
			}
		});
		draw(pie);
		assertEquals(List.of("Item A", "Item B", "Item C"), rows(legend));
		pie.setLegend(null);
		// Clearing the chart's legend empties the legend's rows.
		assertEquals(List.of(), rows(legend));
	}

	@Test
	public void legendKeepsItsRowsInACustomContainer()
	{
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		PieChartView pie = pie(abc());
		pie.setLegend(legend);
		draw(pie);
		legend.setCustomContainer(new CustomLegendContainer()
		{
			public ViewGroup provideContainer(ViewGroup container, LegendSettings legendSettings)
			{
				// Gives back the container it is handed or, if there is none, a new LinearLayout.
				return container != null ? container : new android.widget.LinearLayout(RuntimeEnvironment.getApplication());
			}
		});
		assertEquals(List.of("A", "B", "C"), rows(legend));
	}

	@Test
	public void itemLegendShowsOneRowPerFunnelSlice()
	{
		ItemLegendView legend = new ItemLegendView(RuntimeEnvironment.getApplication());
		FunnelChartView funnel = funnel(abc());
		funnel.setLegend(legend);
		assertSame(legend, funnel.getLegend());
		draw(funnel);
		assertEquals(List.of("A", "B", "C"), rows(legend));
		String visualData = legend.exportSerializedVisualData();
		assertEquals(3, visualData.split("label: ").length - 1);
		// The legend exports its colour as ARGB hex, here the first palette colour at full alpha.
		assertNotEquals(-1, visualData.indexOf("#FF77B5C5"));
	}

	//endregion
}
