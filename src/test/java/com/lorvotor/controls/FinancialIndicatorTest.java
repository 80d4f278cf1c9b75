/*
 * Puts financial series into a DataChartView over five prices, draws the chart into bitmaps with
 * Robolectric's native graphics, and checks both computed values and drawn pixels. Indicator
 * values are read straight from the implementation's indicator column; drawn output is found by
 * searching for the series colour RED or the crosshair's green. Touch events dispatched to the
 * chart drive the crosshair and tooltip layers, and tooltips are found among the views in
 * Robolectric's window manager. add builds the chart on its first call, so each test has to add a
 * series through it before calling draw, touch or chart.addSeries.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvotor.controls.util.ChartDataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinancialIndicatorTest
{
	/**
	 * The chart is measured exactly at W by H pixels, the size of every bitmap.
	 */
	private static final int W = 400;
	private static final int H = 300;
	/**
	 * Colour given to every series by add; top matches it loosely, while count and the band test
	 * compare exact pixels.
	 */
	private static final int RED = Color.rgb(200, 30, 30);

	/**
	 * The member paths set in add are "Open", "High" and so on, which match these getters and not
	 * the underscored fields.
	 */
	public static class Price
	{
		private final double _open, _high, _low, _close, _volume;

		Price(double open, double high, double low, double close, double volume)
		{
			_open = open;
			_high = high;
			_low = low;
			_close = close;
			_volume = volume;
		}

		public double getOpen() { return _open; }
		public double getHigh() { return _high; }
		public double getLow() { return _low; }
		public double getClose() { return _close; }
		public double getVolume() { return _volume; }
	}

	/** Highs 12,14,13,15,11; lows 8,10,9,11,7; closes 10,11,11,9,8; volumes 5,3,4,2,6. */
	private static List<Price> prices()
	{
		List<Price> prices = new ArrayList<Price>();
		prices.add(new Price(9, 12, 8, 10, 5));
		prices.add(new Price(10, 14, 10, 11, 3));
		prices.add(new Price(11, 13, 9, 11, 4));
		prices.add(new Price(11, 15, 11, 9, 2));
		prices.add(new Price(9, 11, 7, 8, 6));
		return prices;
	}

	private DataChartView chart;
	private CategoryXAxis xAxis;
	private NumericYAxis yAxis;

	/** Adds the series to the chart, made on the first call, over the prices. */
	private <T extends FinancialSeries> T add(T series)
	{
		if (chart == null)
		{
			chart = new DataChartView(RuntimeEnvironment.getApplication());
			xAxis = new CategoryXAxis();
			// One category label per price, so items A to E line up with the five prices.
			xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C", "D", "E" }));
			yAxis = new NumericYAxis();
			chart.addAxis(xAxis);
			chart.addAxis(yAxis);
		}
		series.setDataSource(prices());
		series.setOpenMemberPath("Open");
		series.setHighMemberPath("High");
		series.setLowMemberPath("Low");
		series.setCloseMemberPath("Close");
		series.setVolumeMemberPath("Volume");
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		// Every series is drawn in RED with thickness 3, so the pixel probes find lines a few
		// pixels thick.
		com.lorvotor.graphics.SolidColorBrush brush = new com.lorvotor.graphics.SolidColorBrush();
		brush.setColor(RED);
		series.setBrush(brush);
		series.setThickness(3);
		chart.addSeries(series);
		return series;
	}

	/**
	 * Copies the first getCount entries of the indicator column's backing array.
	 */
	private static double[] values(FinancialIndicator indicator)
	{
		List__1<Double> column = ((FinancialIndicatorImplementation)indicator.getImplementation()).getIndicatorColumn();
		double[] values = new double[column.getCount()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = column.inner[i];
		}
		return values;
	}

	/**
	 * Measures and lays out the chart at W by H, then draws it four times into new bitmaps and
	 * returns only the last one.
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

	/** The topmost row of a column of pixels in the indicator's red, or -1. */
	private static int top(Bitmap bitmap, int x)
	{
		for (int y = 0; y < bitmap.getHeight(); y++)
		{
			int pixel = bitmap.getPixel(x, y);
			if (Color.red(pixel) > 150 && Color.green(pixel) < 100 && Color.blue(pixel) < 100)
			{
				return y;
			}
		}
		return -1;
	}

	@Test
	public void typicalPriceIsComputedAndDrawnAsALineThroughItsValues()
	{
		TypicalPriceIndicator indicator = add(new TypicalPriceIndicator());
		// (12+8+10)/3, (14+10+11)/3, (13+9+11)/3, (15+11+9)/3, (11+7+8)/3
		double[] expected = { 10, 35 / 3.0, 11, 35 / 3.0, 26 / 3.0 };
		double[] actual = values(indicator);
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals(expected[i], actual[i], 1e-9);
		}

		Bitmap bitmap = draw();
		// Items A to E sit at the category lines, a quarter of the line's span apart: the
		// line is highest over B (11.67), lower over C (11) and lower still over A (10).
		int first = -1;
		int last = -1;
		for (int x = 0; x < W; x++)
		{
			if (top(bitmap, x) >= 0)
			{
				last = x;
				if (first < 0)
				{
					first = x;
				}
			}
		}
		// The red line has to span more than half the width, so that quarter is wide enough to
		// tell the items apart.
		assertTrue(first >= 0 && last - first > W / 2);
		int quarter = (last - first) / 4;
		// Probes one pixel inside the line's left end, at item A.
		int yA = top(bitmap, first + 1);
		int yB = top(bitmap, first + quarter);
		int yC = top(bitmap, first + 2 * quarter);
		assertTrue(yB < yC && yC < yA);
		// Checks that the drawn height scales with the value: the pixels per unit from A to B
		// (1.67 units) must match those from A to C (1 unit) within 20%; for example, if B is 50
		// px above A, C should be about 30 px above it.
		assertEquals((yA - yB) / (11.67 - 10), (yA - yC) / (11.0 - 10), 0.2 * (yA - yB) / (11.67 - 10));
	}

	@Test
	public void onBalanceVolumeAddsTheVolumeOfRisingClosesAndTakesThatOfFallingOnes()
	{
		OnBalanceVolumeIndicator indicator = add(new OnBalanceVolumeIndicator());
		double[] actual = values(indicator);
		// Closes 10,11,11,9,8 with volumes 5,3,4,2,6: start at 5, +3, unchanged, -2, -6.
		double[] expected = { 5, 8, 8, 6, 0 };
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals(expected[i], actual[i], 1e-9);
		}
	}

	/** Columns of pixels in the colour on a row. */
	private static int count(Bitmap bitmap, int y, int color)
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
	 * Sends one single-pointer event at the current uptime through the chart's normal touch
	 * dispatch, then recycles it.
	 */
	private void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		chart.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void crosshairLayerDrawsItsLinesThroughThePointerAndSnapsToItsTargetSeries()
	{
		TypicalPriceIndicator indicator = add(new TypicalPriceIndicator());
		int green = Color.rgb(20, 160, 20);
		CrosshairLayer crosshair = new CrosshairLayer();
		com.lorvotor.graphics.SolidColorBrush brush = new com.lorvotor.graphics.SolidColorBrush();
		brush.setColor(green);
		crosshair.setBrush(brush);
		crosshair.setThickness(2);
		chart.addSeries(crosshair);
		// Before any touch the crosshair draws nothing, not even on row 100.
		assertEquals(0, count(draw(), 100, green));

		touch(MotionEvent.ACTION_DOWN, 150, 100);
		touch(MotionEvent.ACTION_MOVE, 160, 120);
		Bitmap bitmap = draw();
		// A horizontal line across the plot area at the pointer's height, a vertical one at its X.
		assertTrue(count(bitmap, 120, green) > W / 2);
		// Row 40 lies away from the horizontal line, so it crosses only the vertical line, 1 to 3
		// pixels wide, at the pointer's x of 160.
		assertTrue(count(bitmap, 40, green) >= 1 && count(bitmap, 40, green) <= 3);
		assertEquals(green, bitmap.getPixel(160, 40));

		// Aimed at the indicator, the horizontal line moves to its value at the pointer's X.
		crosshair.setTargetSeries(indicator);
		bitmap = draw();
		// With a target series the line leaves the pointer's row 120; its new row is found as the
		// first row that is more than half green, and it must lie within 4 pixels of the
		// indicator's drawn top at x 164.
		assertTrue(count(bitmap, 120, green) < 5);
		int lineY = -1;
		for (int y = 0; y < H && lineY < 0; y++)
		{
			if (count(bitmap, y, green) > W / 2)
			{
				lineY = y;
			}
		}
		assertEquals(top(bitmap, 164), lineY, 4);
		crosshair.setIsHorizontalLineVisible(false);
		assertTrue(count(draw(), lineY, green) < 5);

		touch(MotionEvent.ACTION_UP, 160, 120);
		// After the pointer goes up, the vertical line is gone too.
		assertEquals(0, count(draw(), 40, green));
	}

	/**
	 * The based-on listener names only the close column; the indicator listener fills its given
	 * range with each close minus the first close, so closes 10, 11, 11, 9, 8 give 0, 1, 1, −1,
	 * −2.
	 */
	@Test
	public void customIndicatorTakesItsValuesFromItsListenerOnlyWhileTheColumnsItNamesAreThere()
	{
		CustomIndicator indicator = new CustomIndicator();
		final java.util.List<String> basedOn = new ArrayList<String>();
		basedOn.add("CloseColumn");
		indicator.setOnBasedOnColumnsListener(new OnBasedOnColumnsListener()
		{
			public void onBasedOnColumns(Series series, FinancialEvent event)
			{
				event.setBasedOn(basedOn);
			}
		});
		indicator.setOnIndicatorListener(new OnIndicatorListener()
		{
			public void onIndicator(Series series, FinancialEvent event)
			{
				List<Double> close = event.getDataSource().getCloseColumn();
				List<Double> output = event.getDataSource().getIndicatorColumn();
				for (int i = event.getPosition(); i < event.getPosition() + event.getCount(); i++)
				{
					output.set(i, close.get(i) - close.get(0));
				}
			}
		});
		add(indicator);
		double[] expected = { 0, 1, 1, -1, -2 };
		double[] actual = values(indicator);
		for (int i = 0; i < expected.length; i++)
		{
			assertEquals(expected[i], actual[i], 1e-9);
		}

		// Without the close member the listener is not asked and the indicator has no values.
		indicator.setCloseMemberPath(null);
		// With no close member the expected value at row 1 is NaN.
		assertTrue(Double.isNaN(values(indicator)[1]));
	}

	/**
	 * With a period of 2 the first average is the first typical price alone, 10, and each later
	 * one averages two neighbours, for example (10 + 11.67) / 2 = 10.83.
	 */
	@Test
	public void bollingerBandsSurroundTheMovingAverageOfTheTypicalPrice()
	{
		BollingerBandsOverlay bands = new BollingerBandsOverlay();
		bands.setPeriod(2);
		add(bands);
		BollingerBandsOverlayImplementation implementation = bands.getImplementation();
		// Typical prices 10, 11.67, 11: over two items the averages are 10.83 and 11.33.
		assertEquals(10.0, implementation.averageColumn.inner[0], 1e-9);
		assertEquals((10 + 35 / 3.0) / 2, implementation.averageColumn.inner[1], 1e-9);
		assertEquals((35 / 3.0 + 11) / 2, implementation.averageColumn.inner[2], 1e-9);
		// The band between the outer lines is filled.
		Bitmap bitmap = draw();
		int fill = 0;
		for (int y = 0; y < H; y++)
		{
			if (bitmap.getPixel(W / 2, y) == RED)
			{
				fill++;
			}
		}
		assertTrue(fill > 10);
	}

	/** Shows the close of the item a tooltip is for. */
	private static ChartToolTipAdapter closeTooltip(final String name)
	{
		return new ChartToolTipAdapter(RuntimeEnvironment.getApplication())
		{
			public View getView(ChartDataContext data, View convertView, CustomContentUpdateInfo updateInfo)
			{
				TextView text = convertView == null ? new TextView(getContext()) : (TextView)convertView;
				text.setText(name + " " + ((Price)data.getItem()).getClose());
				return text;
			}
		};
	}

	/** The texts of the tooltip windows shown over the chart. */
	private static List<String> tooltipTexts()
	{
		// Walks the window views breadth first, appending each ViewGroup's children to the list
		// being walked, and collects the text of every TextView in that order.
		WindowManager windowManager = (WindowManager)RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<String> texts = new ArrayList<String>();
		List<View> views = new ArrayList<View>(((ShadowWindowManagerImpl)Shadow.extract(windowManager)).getViews());
		for (int i = 0; i < views.size(); i++)
		{
			if (views.get(i) instanceof TextView)
			{
				texts.add(((TextView)views.get(i)).getText().toString());
			}
			else if (views.get(i) instanceof ViewGroup)
			{
				for (int j = 0; j < ((ViewGroup)views.get(i)).getChildCount(); j++)
				{
					views.add(((ViewGroup)views.get(i)).getChildAt(j));
				}
			}
		}
		return texts;
	}

	@Test
	public void itemToolTipLayerShowsTheTooltipOfTheItemAtThePointerWhileItIsDown()
	{
		TypicalPriceIndicator indicator = add(new TypicalPriceIndicator());
		indicator.setToolTip(closeTooltip("close"));
		chart.addSeries(new ItemToolTipLayer());
		draw();
		assertEquals(0, tooltipTexts().size());

		// Items A to E lie a quarter of the plot area apart; 130 is nearest B.
		touch(MotionEvent.ACTION_DOWN, 130, 150);
		draw();
		// B's close of 11 shows as "close 11.0", and only while the pointer is down.
		assertEquals(java.util.Arrays.asList("close 11.0"), tooltipTexts());

		touch(MotionEvent.ACTION_UP, 130, 150);
		draw();
		assertEquals(0, tooltipTexts().size());
	}

	/**
	 * Among the closes only D's is 9, so x 300 picks category D; both series with a tooltip show
	 * one, in the order they were added, and the weighted close series, which has none, adds no
	 * text.
	 */
	@Test
	public void categoryToolTipLayerShowsTheTooltipsOfEverySeriesForTheCategoryAtThePointer()
	{
		add(new TypicalPriceIndicator()).setToolTip(closeTooltip("typical"));
		add(new MedianPriceIndicator()).setToolTip(closeTooltip("median"));
		add(new WeightedCloseIndicator());
		chart.addSeries(new CategoryToolTipLayer());
		draw();
		touch(MotionEvent.ACTION_DOWN, 300, 150);
		draw();
		assertEquals(java.util.Arrays.asList("typical 9.0", "median 9.0"), tooltipTexts());
	}
}
