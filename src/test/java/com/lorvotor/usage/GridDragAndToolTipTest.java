/*
 * Runs two kinds of check inside a Robolectric activity, where frames are drawn every 16 ms of
 * main-looper time. In the first, a DataGridView of 40 rows is dragged and released. Its drag-end
 * listener's reported target, and the point the listener returns, are compared with where a free
 * fling of the same gesture stops. In the second, a column chart with a tooltip adapter is hovered
 * under each of two tooltip layers. The views added to the window manager are then searched for
 * the tooltip's text near the pointer. show replaces the activity's content view on each call, so
 * a second view shown in the same test takes the place of the first.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvotor.controls.AnnotationLayer;
import com.lorvotor.controls.CategoryToolTipLayer;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ChartDataContext;
import com.lorvotor.controls.ChartToolTipAdapter;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.CustomContentUpdateInfo;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.DataGridView;
import com.lorvotor.controls.ItemToolTipLayer;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.OnScrollViewDraggingEndChangingListener;
import com.lorvotor.controls.util.ChartAnchoredCategoryDataItem;
import com.lorvotor.controls.util.ChartDataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridDragAndToolTipTest
{
	/**
	 * The grid's items, each with one public name.
	 */
	public static class Row
	{
		public String name;

		public Row(String name)
		{
			this.name = name;
		}
	}

	/**
	 * Built and set up once per test instance; show places each view in this activity's window.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Puts the view in a FrameLayout at 300 by 200, sets that as the content view, then idles once
	 * through frames(view, 0).
	 */
	private void show(View view)
	{
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(300, 200));
		activity.setContentView(root);
		frames(view, 0);
	}

	private static void idle()
	{
		// Moves the main looper's clock forward by one 16 ms frame and runs what falls due.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Frames 16 ms apart: each draw advances a scroll or shows a tooltip. */
	private static void frames(View view, int count)
	{
		// The bitmap only gives the draws a target and is never inspected. An extra idle runs
		// after the last draw, so a count of 0 just idles once.
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < count; i++)
		{
			idle();
			view.draw(new Canvas(bitmap));
		}
		idle();
	}

	private static void touch(View view, int action, long time, float x, float y)
	{
		// Sends the event with both its down time and event time set to time, so the caller
		// controls the gesture's pacing.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	/** 40 rows of 40 px; the finger flicks up the last 30 px in 30 ms, and the rows settle. */
	private DataGridView flung(OnScrollViewDraggingEndChangingListener listener)
	{
		DataGridView grid = new DataGridView(activity);
		List<Object> rows = new ArrayList<Object>();
		for (int i = 0; i < 40; i++)
		{
			rows.add(new Row("row " + i));
		}
		grid.setItemsSource(rows);
		if (listener != null)
		{
			grid.setOnScrollViewDraggingEndChangingListener(listener);
		}
		show(grid);
		long t = SystemClock.uptimeMillis();
		touch(grid, MotionEvent.ACTION_DOWN, t, 100, 190);
		// The drag covers 80 px in all, yet the test expects a scroll of 30 at release, the
		// distance covered by the three 10 px steps after the first move.
		float[] ys = { 140, 130, 120, 110 };
		for (int i = 0; i < ys.length; i++)
		{
			touch(grid, MotionEvent.ACTION_MOVE, t + 10 * (i + 1), 100, ys[i]);
		}
		touch(grid, MotionEvent.ACTION_UP, t + 50, 100, 110);
		// 100 frames, 1.6 s of looper time, for the rows to finish moving.
		frames(grid, 100);
		return grid;
	}

	@Test
	public void theGridsDragEndListenerIsToldWhereAFlingWouldEndAndTheRowsStopWhereItSays()
	{
		// Where the first child's scroll stops after a fling with no listener, used as the
		// baseline.
		int flingEnd = flung(null).getChildAt(0).getScrollY();
		final List<float[]> calls = new ArrayList<float[]>();
		DataGridView grid = flung(new OnScrollViewDraggingEndChangingListener()
		{
			public Point scrollViewWillEndDragging(int scrollX, int scrollY, int velocityX, int velocityY, float targetScrollX, float targetScrollY)
			{
				calls.add(new float[] { scrollY, velocityY, targetScrollY });
				// Returns a target of its own, (0, 400).
				return new Point(0, 400);
			}
		});

		// The listener is called exactly once, on release.
		assertEquals(1, calls.size());
		// Let go 30 px down the rows, still moving down them.
		assertEquals(30, calls.get(0)[0], 0);
		assertTrue(calls.get(0)[1] > 0);
		// The slow end of a free fling may stop a pixel short.
		assertTrue(flingEnd > 200);
		// The target passed to the listener must match where the free fling stopped, within 2 px.
		assertEquals(flingEnd, calls.get(0)[2], 2);
		// The rows stop exactly at the point the listener returned.
		assertEquals(400, grid.getChildAt(0).getScrollY());
	}

	/**
	 * A chart of columns 10, 20 and 40 whose tooltips say their value, under the layer; the
	 * pointer goes down on the chart and moves to x, y. A shown tooltip window must hold the text
	 * and lie within 40 px of the pointer.
	 */
	private void assertTooltipAtPointer(AnnotationLayer layer, float x, float y, String text)
	{
		DataChartView chart = new DataChartView(activity);
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C" }));
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		ColumnSeries series = new ColumnSeries();
		series.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 10, 20, 40 }));
		series.setValueMemberPath("Value");
		series.setXAxis(xAxis);
		series.setYAxis(yAxis);
		series.setToolTip(new ChartToolTipAdapter(activity)
		{
			public View getView(ChartDataContext data, View convertView, CustomContentUpdateInfo updateInfo)
			{
				// A given convertView is reused; otherwise a new TextView is made.
				TextView view = convertView == null ? new TextView(getContext()) : (TextView)convertView;
				// Gives texts such as "value 20.0" for the second column, the form the expected
				// strings use.
				view.setText("value " + ((ChartAnchoredCategoryDataItem)data.getItem()).getValue());
				return view;
			}
		});
		chart.addSeries(series);
		// The tooltip layer is added as a series after the columns.
		chart.addSeries(layer);
		show(chart);
		frames(chart, 1);
		long t = SystemClock.uptimeMillis();
		// The pointer goes down at (20, 20) and then moves to the point under test.
		touch(chart, MotionEvent.ACTION_DOWN, t, 20, 20);
		touch(chart, MotionEvent.ACTION_MOVE, t + 10, x, y);
		// Two more frames give the tooltip its chance to show.
		frames(chart, 2);

		// Tooltip windows are placed below the status bar.
		int[] screen = new int[2];
		chart.getLocationOnScreen(screen);
		Rect frame = new Rect();
		chart.getWindowVisibleDisplayFrame(frame);
		int pointerX = screen[0] + (int)x;
		// The pointer's y is the chart's screen y less the top of the visible display frame, plus
		// y.
		int pointerY = screen[1] - frame.top + (int)y;
		WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		// Robolectric's shadow of the window manager lists the views added to it, which include
		// any tooltip windows.
		for (View window : ((ShadowWindowManagerImpl)Shadow.extract(windowManager)).getViews())
		{
			if (shows(window, text))
			{
				WindowManager.LayoutParams params = (WindowManager.LayoutParams)window.getLayoutParams();
				Rect near = new Rect(params.x, params.y, params.x + window.getWidth(), params.y + window.getHeight());
				// A negative inset grows the rectangle by 40 px on every side.
				near.inset(-40, -40);
				assertTrue(near + " " + pointerX + "," + pointerY, near.contains(pointerX, pointerY));
				// The first window that shows the text decides the result.
				return;
			}
		}
		throw new AssertionError("no tooltip shows " + text);
	}

	/**
	 * Searches depth first. A TextView matches only if it is shown and its text equals the given
	 * text; a ViewGroup matches if any child does; any other view does not match.
	 */
	private static boolean shows(View view, String text)
	{
		if (view instanceof TextView)
		{
			return view.isShown() && ((TextView)view).getText().toString().equals(text);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
		{
			if (shows(((ViewGroup)view).getChildAt(i), text))
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void anAdaptersViewShowsAtThePointerUnderBothTooltipLayers()
	{
		// The expected texts need x 150 to fall on the middle of three columns and x 250 on the
		// third, across the 300 px chart.
		assertTooltipAtPointer(new ItemToolTipLayer(), 150, 150, "value 20.0");
		assertTooltipAtPointer(new CategoryToolTipLayer(), 250, 60, "value 40.0");
	}
}
