/*
 * Robolectric tests for DataGridView, run on twenty Fruit items shown 400 x 300 in an activity,
 * plus one test that restores a ScrollView2d's scroll position from saved state. fruitGrid() adds
 * four keyed columns in a fixed order and shows the grid. show() and idle() advance the main
 * looper by 100 ms, so the grid lays out and realizes its cells before anything is read; every
 * change is followed by idle(). The helpers visibleRows, leftEdges and backgroundAt walk the child
 * cells of content(grid) and find cells by their bounds. The column fields are kept so tests can
 * compare with assertSame.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DataGridViewTest
{
	public static class Fruit
	{
		/**
		 * Public fields whose names are the column keys.
		 */
		public String name;
		public double price;
		public Date picked;
		public String photo;

		public Fruit(String name, double price, long picked)
		{
			this.name = name;
			this.price = price;
			this.picked = new Date(picked);
			this.photo = "asset://" + name + ".png";
		}
	}

	/**
	 * In descending name order this list begins Zucchini, Quince, Plum.
	 */
	private static final String[] NAMES = { "Fig", "Apple", "Plum", "Kiwi", "Date", "Lime", "Pear", "Lemon", "Mango", "Peach",
		"Melon", "Cherry", "Grape", "Guava", "Olive", "Quince", "Banana", "Papaya", "Orange", "Zucchini" };

	private static List<Object> fruits()
	{
		List<Object> fruits = new ArrayList<Object>();
		for (int i = 0; i < NAMES.length; i++)
		{
			// Price is index + 0.5; picked is 30 × 365 days after the epoch plus index days, so
			// each fruit is one day later than the one before.
			fruits.add(new Fruit(NAMES[i], i + 0.5, 86400000L * 365 * 30 + 86400000L * i));
		}
		return fruits;
	}

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Reused per test instance, so listener results can be checked against these exact objects
	 * with assertSame.
	 */
	private final TextColumn nameColumn = new TextColumn();
	private final NumericColumn priceColumn = new NumericColumn();
	private final DateTimeColumn pickedColumn = new DateTimeColumn();
	private final ImageColumn photoColumn = new ImageColumn();

	/**
	 * A 400 x 300 pixel grid of the fruits with the four columns the app adds.
	 */
	private DataGridView fruitGrid()
	{
		DataGridView grid = new DataGridView(activity);
		// Turns off generation, so only the four columns added below show.
		grid.setAutoGenerateColumns(false);
		nameColumn.setKey("name");
		// Only the name column gets header text; the other headers show their keys.
		nameColumn.setHeaderText("Name");
		priceColumn.setKey("price");
		pickedColumn.setKey("picked");
		photoColumn.setKey("photo");
		grid.addColumn(nameColumn);
		grid.addColumn(priceColumn);
		grid.addColumn(pickedColumn);
		grid.addColumn(photoColumn);
		grid.setItemsSource(fruits());
		show(grid);
		return grid;
	}

	private void show(DataGridView grid)
	{
		FrameLayout root = new FrameLayout(activity);
		root.addView(grid, new FrameLayout.LayoutParams(400, 300));
		activity.setContentView(root);
		idle();
	}

	private static void idle()
	{
		// Runs the tasks due within 100 ms of looper time, including delayed layout and
		// realization work.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static ViewGroup content(DataGridView grid)
	{
		// The scrolling child's first child, which holds the header and data cells.
		return (ViewGroup)((ViewGroup)grid.getChildAt(0)).getChildAt(0);
	}

	/**
	 * The texts of the realized cells inside the viewport, one list per row from the top, each
	 * from left to right; image cells read "image". The header row comes first.
	 */
	private static List<List<String>> visibleRows(DataGridView grid)
	{
		ViewGroup content = content(grid);
		// The viewport's top edge in content coordinates, after any scrolling.
		int top = grid.getChildAt(0).getScrollY();
		TreeMap<Integer, TreeMap<Integer, String>> rows = new TreeMap<Integer, TreeMap<Integer, String>>();
		for (int i = 0; i < content.getChildCount(); i++)
		{
			View cell = content.getChildAt(i);
			String text;
			if (cell instanceof TextCell)
			{
				text = ((TextCell)cell).getTextView().getText().toString();
			}
			else if (cell instanceof TextHeaderCell)
			{
				text = ((TextHeaderCell)cell).getTextView().getText().toString();
			}
			else if (cell instanceof ImageCell)
			{
				text = "image";
			}
			else
			{
				continue;
			}
			// Skips cells lying wholly above or below the 300 px viewport, or wholly left of it.
			if (cell.getBottom() <= top || cell.getTop() >= top + 300 || cell.getRight() <= 0)
			{
				continue;
			}
			// The header is keyed at MIN_VALUE so it sorts first whatever its top is; data rows
			// are keyed by their top, so they come out in screen order.
			int rowKey = cell instanceof TextHeaderCell ? Integer.MIN_VALUE : cell.getTop();
			if (!rows.containsKey(rowKey))
			{
				rows.put(rowKey, new TreeMap<Integer, String>());
			}
			// Keyed by left edge, so each row reads from left to right.
			rows.get(rowKey).put(cell.getLeft(), text);
		}
		List<List<String>> result = new ArrayList<List<String>>();
		for (TreeMap<Integer, String> row : rows.values())
		{
			result.add(new ArrayList<String>(row.values()));
		}
		return result;
	}

	private static String shortDate(int index)
	{
		// The same time formula fruits() uses, in the default locale's short date form.
		return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(86400000L * 365 * 30 + 86400000L * index));
	}

	@Test
	public void showsHeadersAndRowsInColumnOrder()
	{
		DataGridView grid = fruitGrid();
		List<List<String>> rows = visibleRows(grid);

		assertEquals(Arrays.asList("Name", "price", "picked", "photo"), rows.get(0));
		assertEquals(Arrays.asList("Fig", "0.5", shortDate(0), "image"), rows.get(1));
		assertEquals(Arrays.asList("Apple", "1.5", shortDate(1), "image"), rows.get(2));
		// 40 px header and rows: the header and the rows up to the one cut at 300 px.
		assertEquals(1 + 7, rows.size());
		// Four equal shares of the width.
		assertEquals(Arrays.asList(0, 100, 200, 300), leftEdges(grid));
	}

	private static List<Integer> leftEdges(DataGridView grid)
	{
		List<Integer> edges = new ArrayList<Integer>();
		ViewGroup content = content(grid);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			View cell = content.getChildAt(i);
			if (cell instanceof TextHeaderCell)
			{
				edges.add(cell.getLeft());
			}
		}
		// Sorted because the order of child views need not follow their positions.
		java.util.Collections.sort(edges);
		return edges;
	}

	@Test
	public void aSortDescriptionReordersTheRows()
	{
		DataGridView grid = fruitGrid();
		// A descending sort on name goes into the data source; idle() lets the grid reorder.
		grid.getActualDataSource().getSortDescriptions().add(new SortDescription("name", SortDirection.DESCENDING));
		idle();

		List<List<String>> rows = visibleRows(grid);
		assertEquals("Zucchini", rows.get(1).get(0));
		assertEquals("Quince", rows.get(2).get(0));
		// Third in descending order is Plum, at index 2, priced 2.5.
		assertEquals("2.5", rows.get(3).get(1));
	}

	@Test
	public void aTapRaisesTheListenerWithTheCellsRowAndColumn()
	{
		DataGridView grid = fruitGrid();
		final List<CellInfo> taps = new ArrayList<CellInfo>();
		final List<CellInfo> pointerUps = new ArrayList<CellInfo>();
		grid.setOnGridCellTapListener(new OnGridCellTapListener()
		{
			public void gridCellTap(DataGridView dataGrid, GridCellEvent args)
			{
				taps.add(args.getCellInfo());
			}
		});
		grid.setOnGridCellPointerUpListener(new OnGridCellPointerUpListener()
		{
			public void gridCellPointerUp(DataGridView dataGrid, GridCellEvent args)
			{
				pointerUps.add(args.getCellInfo());
			}
		});

		// Row 2 lies at 40 + 2 * 40 px, the price column from 100 px.
		tap(grid, 150, 140);

		// A single down/up pair must give one tap and one pointer-up.
		assertEquals(1, taps.size());
		assertEquals(2, taps.get(0).getDataRow());
		assertSame(priceColumn, taps.get(0).getColumn());
		assertEquals(1, pointerUps.size());
		assertSame(priceColumn, pointerUps.get(0).getColumn());
	}

	private static void tap(View view, float x, float y)
	{
		// Down and up at the same point, 50 ms apart.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void scrollingRealizesLaterRows()
	{
		DataGridView grid = fruitGrid();
		// Scrolls far past the end of the 20 rows; the test expects the last row, Zucchini, in
		// view and Fig gone.
		grid.scrollTo(0, 10000);
		idle();

		List<List<String>> rows = visibleRows(grid);
		assertEquals(Arrays.asList("Name", "price", "picked", "photo"), rows.get(0));
		assertEquals("Zucchini", rows.get(rows.size() - 1).get(0));
		for (List<String> row : rows)
		{
			assertFalse(row.contains("Fig"));
		}
	}

	@Test
	public void columnsAreGeneratedFromTheItemsByPropertyType()
	{
		// Generation is left on, and the photo column is added before any items arrive.
		DataGridView grid = new DataGridView(activity);
		final List<Integer> generated = new ArrayList<Integer>();
		grid.setOnGridColumnsAutoGeneratedListener(new OnGridColumnsAutoGeneratedListener()
		{
			public void gridColumnsAutoGenerated(DataGridView dataGrid, GridColumnsAutoGeneratedEvent args)
			{
				generated.add(dataGrid.getColumns().size());
			}
		});
		grid.addColumn(photoColumn);
		photoColumn.setKey("photo");
		grid.setItemsSource(fruits());
		show(grid);

		// One generation event reporting four columns: the added photo column plus three generated
		// for the other properties.
		assertEquals(Arrays.asList(4), generated);
		TreeMap<String, String> kinds = new TreeMap<String, String>();
		for (Column column : grid.getColumns())
		{
			kinds.put(column.getKey(), column.getClass().getSimpleName());
		}
		// The TreeMap sorts by key, so the string comparison does not depend on column order.
		assertEquals("{name=TextColumn, photo=ImageColumn, picked=DateTimeColumn, price=NumericColumn}", kinds.toString());
		assertSame(photoColumn, grid.getColumns().get(0));
		// Four cells in the first data row, so the photo column is not repeated.
		assertEquals(4, visibleRows(grid).get(1).size());
	}

	@Test
	public void selectingAnItemRaisesTheListenerAndHighlightsItsRow()
	{
		DataGridView grid = fruitGrid();
		final List<List> changes = new ArrayList<List>();
		grid.setOnGridSelectedItemsChangedListener(new OnGridSelectedItemsChangedListener()
		{
			public void selectedItemsChanged(DataGridView dataGrid, GridSelectedItemsChangedEvent args)
			{
				changes.add(args.getAddedItems());
				changes.add(args.getRemovedItems());
			}
		});
		// Apple sits at index 1, the row from 80 to 120 px.
		Object apple = ((List)grid.getItemsSource()).get(1);

		grid.getSelectedItems().add(apple);
		idle();
		// One event: Apple added, nothing removed.
		assertEquals(Arrays.asList(Arrays.asList(apple), Arrays.asList()), changes);
		// The selected row at 100 px is highlighted, while row 2 at 140 px stays white.
		assertEquals(0xFFEEEEEE, backgroundAt(grid, 10, 100));
		assertEquals(0xFFFFFFFF, backgroundAt(grid, 10, 140));

		grid.getSelectedItems().clear();
		idle();
		// Clearing raises a second event with nothing added and Apple removed.
		assertEquals(Arrays.asList(), changes.get(2));
		assertEquals(Arrays.asList(apple), changes.get(3));
		assertEquals(0xFFFFFFFF, backgroundAt(grid, 10, 100));
	}

	private static int backgroundAt(DataGridView grid, int x, int y)
	{
		ViewGroup content = content(grid);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			View cell = content.getChildAt(i);
			if (cell instanceof TextCell && cell.getLeft() <= x && x < cell.getRight() && cell.getTop() <= y && y < cell.getBottom())
			{
				// The check expects each text cell's background to be a ColorDrawable.
				return ((ColorDrawable)cell.getBackground()).getColor();
			}
		}
		throw new AssertionError("no cell at " + x + ", " + y);
	}

	@Test
	public void aTemplateColumnLetsTheAppFillItsCells()
	{
		DataGridView grid = fruitGrid();
		// A template column on the name key, added after the grid is shown.
		TemplateColumn template = new TemplateColumn();
		template.setKey("name");
		final List<Object> values = new ArrayList<Object>();
		template.setOnCellUpdatingListener(new OnTemplateCellUpdatingListener()
		{
			public void cellUpdating(TemplateCellInfo cellInfo, ViewGroup container)
			{
				values.add(cellInfo.getValue());
				if (container.getChildCount() == 0)
				{
					container.addView(new ImageView(container.getContext()));
				}
			}
		});
		grid.addColumn(template);
		idle();

		// One update per realized row, and the seven values follow the seven visible rows.
		assertEquals(Arrays.asList((Object)"Fig", "Apple", "Plum", "Kiwi", "Date", "Lime", "Pear"), values);
		int filled = 0;
		ViewGroup content = content(grid);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			// Counts template cells whose container holds exactly the one view the listener added.
			if (content.getChildAt(i) instanceof TemplateHeaderCell && ((TemplateHeaderCell)content.getChildAt(i)).getView().getChildCount() == 1)
			{
				filled++;
			}
		}
		assertEquals(7, filled);
	}
	/**
	 * A 400 x 300 scroll view over a 400 x 2000 view, with an id so that its state is saved.
	 */
	private ScrollView2d tallScrollView()
	{
		ScrollView2d scroll = new ScrollView2d(activity);
		// Android saves hierarchy state only for views with an id, and the restored view needs the
		// same id to find it.
		scroll.setId(7);
		View tall = new View(activity);
		tall.setMinimumWidth(400);
		tall.setMinimumHeight(2000);
		scroll.addView(tall);
		return scroll;
	}

	@Test
	public void aScrollViewGetsItsPositionBackAfterItsStateIsParcelledAndRestored()
	{
		ScrollView2d scroll = tallScrollView();
		FrameLayout root = new FrameLayout(activity);
		root.addView(scroll, new FrameLayout.LayoutParams(400, 300));
		activity.setContentView(root);
		idle();
		scroll.scrollTo(0, 500);
		android.util.SparseArray<android.os.Parcelable> saved = new android.util.SparseArray<android.os.Parcelable>();
		scroll.saveHierarchyState(saved);
		android.os.Parcel parcel = android.os.Parcel.obtain();
		// Writing to a Parcel and reading it back puts the state through the same round trip it
		// takes when the process ends.
		parcel.writeSparseArray((android.util.SparseArray)saved);
		parcel.setDataPosition(0);
		android.util.SparseArray restored = parcel.readSparseArray(getClass().getClassLoader());
		parcel.recycle();

		// As after the process was ended: a new view gets the state before its first layout.
		ScrollView2d again = tallScrollView();
		again.restoreHierarchyState(restored);
		FrameLayout root2 = new FrameLayout(activity);
		root2.addView(again, new FrameLayout.LayoutParams(400, 300));
		activity.setContentView(root2);
		idle();

		// The saved 500 px offset must come back after the first layout.
		assertEquals(500, again.getScrollY());
	}
}
