/*
 * Exercises the data source layer under Robolectric: a local source over in-memory Product objects
 * that infers a schema, sorts, filters, places inserted items and looks up keys; the filter
 * factory and an OData visitor that turns filter trees into query text; a schema reader over OData
 * metadata; and a virtual source that pages rows in from a provider through an asynchronous
 * worker. The local tests build their source through localSource, which logs every change
 * notification into the shared updates list so a test can check exactly what a change reported.
 * The virtual tests rely on idleUntil to pump the main looper while pages are read on a worker
 * thread.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest
{
	/**
	 * Plain item type for the local source; the test below expects its public fields to become the
	 * schema properties name (STRING_VALUE) and price (DOUBLE_VALUE).
	 */
	public static class Product
	{
		public String name;
		public double price;

		public Product(String name, double price)
		{
			this.name = name;
			this.price = price;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Log of notifications as short strings such as "insert 1" or "range 0 5"; JUnit 4 makes a new
	 * test instance per test method, so each test starts with an empty log.
	 */
	private final List<String> updates = new ArrayList<String>();

	/**
	 * Builds a LocalDataSource whose notifier writes into updates, and only then sets the data, so
	 * the log covers everything the source reports from that point; tests clear it right before
	 * the step they check.
	 */
	private LocalDataSource localSource(List<Object> items)
	{
		LocalDataSource source = new LocalDataSource(context);
		source.setUpdateNotifier(new DataSourceUpdateNotifier()
		{
			public void notifyClearItems() { updates.add("clear"); }
			public void notifyInsertItem(int index, Object value) { updates.add("insert " + index); }
			public void notifyRemoveItem(int index, Object value) { updates.add("remove " + index); }
			public void notifySetItem(int index, Object oldValue, Object newValue) { updates.add("set " + index); }
			public void rangeActualized(int start, int count) { updates.add("range " + start + " " + count); }
		});
		source.setData(items);
		return source;
	}

	/**
	 * Returns a new, growable list on each call (an ArrayList copy, because the Arrays.asList view
	 * is fixed-size), so tests can add items; the order is Apple 12.5, Banana 3.0, Avocado 8.0,
	 * Apricot 20.0, Cherry 15.0.
	 */
	private static List<Object> products()
	{
		return new ArrayList<Object>(Arrays.asList(new Product("Apple", 12.5), new Product("Banana", 3.0),
			new Product("Avocado", 8.0), new Product("Apricot", 20.0), new Product("Cherry", 15.0)));
	}

	/**
	 * Reads names row by row through the source, so the result follows the source's sorted and
	 * filtered view rather than the order of the backing list.
	 */
	private static List<String> names(DataSource source)
	{
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < source.getActualCount(); i++)
		{
			names.add((String)source.getItemPropertyAtIndex(i, "name"));
		}
		return names;
	}

	/**
	 * Polls the condition for up to 5 seconds, idling the main looper and sleeping 5 ms between
	 * checks so work posted from the worker thread can run; the final assertTrue fails the test if
	 * the condition never became true.
	 */
	private static void idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 5000;
		while (!condition.call() && System.currentTimeMillis() < end)
		{
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertTrue(condition.call());
	}

	/**
	 * Setting the data raises exactly one schema change, sent by the source itself and carrying
	 * the row count 5; no property order is assumed, since each type is looked up by its name's
	 * position in the property names.
	 */
	@Test
	public void localSourceReportsSchemaAndRowsToItsListeners()
	{
		final List<DataSourceSchemaChangedEvent> events = new ArrayList<DataSourceSchemaChangedEvent>();
		final List<DataSource> senders = new ArrayList<DataSource>();
		LocalDataSource source = new LocalDataSource(context);
		source.addOnSchemaChangedListener(new OnDataSourceSchemaChangedListener()
		{
			public void onSchemaChanged(DataSource sender, DataSourceSchemaChangedEvent eventArgs)
			{
				senders.add(sender);
				events.add(eventArgs);
			}
		});
		source.setData(products());

		assertEquals(1, events.size());
		assertSame(source, senders.get(0));
		assertEquals(5, events.get(0).getCount());
		List<String> properties = Arrays.asList(source.getActualSchema().getPropertyNames());
		DataSourceSchemaPropertyType[] types = source.getActualSchema().getPropertyTypes();
		assertEquals(DataSourceSchemaPropertyType.STRING_VALUE, types[properties.indexOf("name")]);
		assertEquals(DataSourceSchemaPropertyType.DOUBLE_VALUE, types[properties.indexOf("price")]);
		assertEquals(5, source.getActualCount());
		// The expected value is boxed as a Double, so the price must come back as a Double holding
		// 3.0, not as some other numeric type.
		assertEquals(3.0, source.getItemPropertyAtIndex(1, "price"));
		assertFalse(source.isPlaceholderItem(1));
	}

	/**
	 * A second Apple at 1.0 creates a tie on name, which the second key breaks by descending
	 * price, so Apple 12.5 comes before Apple 1.0.
	 */
	@Test
	public void sortDescriptionsReorderRowsByEachKeyInTurn()
	{
		List<Object> items = products();
		items.add(new Product("Apple", 1.0));
		LocalDataSource source = localSource(items);
		source.getSortDescriptions().add(new SortDescription("name", SortDirection.ASCENDING));
		source.getSortDescriptions().add(new SortDescription("price", SortDirection.DESCENDING));
		// Adding sort descriptions does not reorder the rows at once: row 1 is still Banana, in
		// source order, until flushAutoRefresh applies the sort.
		assertEquals("Banana", names(source).get(1));
		source.flushAutoRefresh();

		assertEquals(Arrays.asList("Apple", "Apple", "Apricot", "Avocado", "Banana", "Cherry"), names(source));
		assertEquals(12.5, source.getItemPropertyAtIndex(0, "price"));
		assertFalse(source.getNotifyUsingSourceIndexes());

		// After the sorts are cleared, refresh brings the rows back to source order, with Banana
		// again at row 1.
		source.getSortDescriptions().clear();
		source.refresh();
		assertEquals("Banana", names(source).get(1));
	}

	/**
	 * Price above 10 together with a name starting with A keeps only Apple 12.5 and Apricot 20.0,
	 * listed by descending price.
	 */
	@Test
	public void filterKeepsOnlyMatchingRowsAndPlacesNewItems()
	{
		List<Object> items = products();
		LocalDataSource source = localSource(items);
		source.getFilterExpressions().add(FilterExpression.property("price").isGreaterThan(10)
			.and(FilterExpression.property("name").startsWith("A")));
		source.getSortDescriptions().add(new SortDescription("price", SortDirection.DESCENDING));
		// Here the pending refresh is run by idling the main looper instead of calling
		// flushAutoRefresh.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Apricot", "Apple"), names(source));

		updates.clear();
		Product added = new Product("Almond", 14.0);
		items.add(added);
		// Almond 14.0 passes the filter and belongs between Apricot 20.0 and Apple 12.5, so the
		// source reports the insert at its sorted row 1, not at source index 5.
		source.notifyInsertItem(items.size() - 1, added);
		Product skipped = new Product("Berry", 30.0);
		items.add(skipped);
		// Berry fails the name test, so it is expected to produce no notification at all; the log
		// holds only "insert 1".
		source.notifyInsertItem(items.size() - 1, skipped);
		assertEquals(Arrays.asList("Apricot", "Almond", "Apple"), names(source));
		assertEquals(Arrays.asList("insert 1"), updates);
		assertEquals(1, source.indexOfItem(added));
	}

	/**
	 * price times 2 above 20 is the same as price above 10: Banana (6) and Avocado (16) drop out,
	 * and the 30.0 item is dropped only by its null name, leaving Apple, Apricot and Cherry in
	 * source order.
	 */
	@Test
	public void filterOnDoublePropertyTimesIntegerAndNotNullName()
	{
		List<Object> items = products();
		items.add(new Product(null, 30.0));
		LocalDataSource source = localSource(items);
		source.getFilterExpressions().add(FilterExpression.property("price").times(2).isGreaterThan(20)
			.and(FilterExpression.property("name").isNotEqualTo(null)));
		source.flushAutoRefresh();

		assertEquals(Arrays.asList("Apple", "Apricot", "Cherry"), names(source));
	}

	/**
	 * The first insert into an empty, sorted source must add exactly one row; a second "Kiwi" in
	 * names would fail the assertion.
	 */
	@Test
	public void firstItemInsertedIntoEmptySortedSourceAppearsOnce()
	{
		List<Object> items = new ArrayList<Object>();
		LocalDataSource source = localSource(items);
		source.getSortDescriptions().add(new SortDescription("name"));
		source.flushAutoRefresh();
		Product first = new Product("Kiwi", 2.0);
		items.add(first);
		source.notifyInsertItem(0, first);

		assertEquals(Arrays.asList("Kiwi"), names(source));
	}

	/**
	 * With name as the primary key, Apricot is found at its source row 3, and a key that matches
	 * no item gives -1.
	 */
	@Test
	public void keyLookupUsesThePrimaryKeyProperties()
	{
		LocalDataSource source = localSource(products());
		source.setPrimaryKey(new String[] { "name" });
		assertEquals(3, source.indexOfKey(new Object[] { "Apricot" }));
		assertEquals(-1, source.indexOfKey(new Object[] { "Durian" }));
	}

	@Test
	public void filterFactoryBuildsIsOfCastAndNowWithTheirArguments()
	{
		// The provider of the local source reads property values from Product items, which is what
		// the filter nodes are evaluated against below.
		DataSourceDataProvider provider = localSource(products()).getImplementation().getActualDataProvider();
		Object apple = products().get(0);
		FilterFactory f = FilterFactory.getInstance();

		// isOf tests the type of the evaluated value: price 12.5 is a double, name is not.
		assertTrue(f.isOf(f.property("price"), DataSourceSchemaPropertyType.DOUBLE_VALUE).match(apple, provider, null));
		assertFalse(f.isOf(f.property("name"), DataSourceSchemaPropertyType.DOUBLE_VALUE).match(apple, provider, null));
		// Casting 12.5 to INT_VALUE is expected to yield a boxed Integer equal to 12.
		assertEquals(12, f.cast(f.property("price"), DataSourceSchemaPropertyType.INT_VALUE).evaluate(apple, provider, null));
		assertTrue(f.now().evaluate(apple, provider, null) instanceof java.util.Calendar);
		assertTrue(FilterExpression.property("name").isOf(DataSourceSchemaPropertyType.STRING_VALUE).match(apple, provider, null));
	}

	/**
	 * The expected text shows how the visitor writes each node: gt and eq as infix operators,
	 * startswith as a function with the single quote inside the literal doubled, year as a
	 * function, and parentheses only where the tree has a group node; the nested and and or are
	 * written flat.
	 */
	@Test
	public void odataVisitorWritesFilterText()
	{
		FilterExpression filter = FilterFactory.build(new DataSourceFilterBuilderBuildCallback()
		{
			public FilterExpression invoke(FilterFactory f)
			{
				return f.and(f.greaterThan(f.property("Price"), f.literal(10)),
					f.or(f.startsWith(f.property("Name"), "O'B"), f.not(f.group(f.equal(f.year(f.property("Sold")), f.literal(2020))))));
			}
		});
		ODataDataSourceFilterExpressionVisitor visitor = new ODataDataSourceFilterExpressionVisitor();
		visitor.visit(filter);
		assertEquals("Price gt 10 and startswith(Name, 'O''B') or not (year(Sold) eq 2020)", visitor.toString());

		visitor = new ODataDataSourceFilterExpressionVisitor();
		// A cast to INT_VALUE is written with the type name 'Edm.Int32', and day applied to now()
		// is written as nested functions.
		visitor.visit(FilterExpression.property("Price").cast(DataSourceSchemaPropertyType.INT_VALUE).isLessThan(FilterFactory.getInstance().now().day()));
		assertEquals("cast(Price, 'Edm.Int32') lt day(now())", visitor.toString());
	}

	/**
	 * EDMX metadata with one entity type keyed on ID, holding Int32, String, Double, DateTime and
	 * Boolean properties, and exposed as the entity set Products.
	 */
	private static final String METADATA =
		"<?xml version=\"1.0\"?><edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
		+ "<edmx:DataServices><Schema Namespace=\"Shop\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
		+ "<EntityType Name=\"Product\"><Key><PropertyRef Name=\"ID\"/></Key>"
		+ "<Property Name=\"ID\" Type=\"Edm.Int32\" Nullable=\"false\"/><Property Name=\"Name\" Type=\"Edm.String\"/>"
		+ "<Property Name=\"Price\" Type=\"Edm.Double\"/><Property Name=\"Released\" Type=\"Edm.DateTime\"/>"
		+ "<Property Name=\"Discontinued\" Type=\"Edm.Boolean\"/></EntityType>"
		+ "<EntityContainer Name=\"ShopContext\"><EntitySet Name=\"Products\" EntityType=\"Shop.Product\"/></EntityContainer>"
		+ "</Schema></edmx:DataServices></edmx:Edmx>";

	/**
	 * Collecting the types in a TreeMap sorts them by property name, so the expected string does
	 * not depend on the order in which the provider lists properties.
	 */
	@Test
	public void odataSchemaProviderReadsMetadataText()
	{
		DataSourceSchema schema = new ODataSchemaProvider(METADATA).getODataDataSourceSchema("Products");
		java.util.Map<String, DataSourceSchemaPropertyType> types = new java.util.TreeMap<String, DataSourceSchemaPropertyType>();
		for (int i = 0; i < schema.getPropertyNames().length; i++)
		{
			types.put(schema.getPropertyNames()[i], schema.getPropertyTypes()[i]);
		}

		assertEquals("{Discontinued=BOOLEAN_VALUE, ID=INT_VALUE, Name=STRING_VALUE, Price=DOUBLE_VALUE, Released=DATE_TIME_VALUE}", types.toString());
		assertArrayEquals(new String[] { "ID" }, schema.getPrimaryKey());
		// An entity set that is not in the metadata gives a schema with no properties, while text
		// that fails to parse gives null.
		assertEquals(0, new ODataSchemaProvider(METADATA).getODataDataSourceSchema("Orders").getPropertyNames().length);
		assertNull(new ODataSchemaProvider("<Schema><unclosed></Schema>").getODataDataSourceSchema("Products"));
	}

	/**
	 * Serves rows of an in-memory table, one page per worker task, and reports the table's size
	 * with its first page.
	 */
	static class TableProvider implements DataSourceVirtualDataProvider
	{
		/**
		 * Rows as {name, price}: row i holds "P" + i and i * 10, so row 94 holds price 940.
		 */
		final List<Object[]> table = new ArrayList<Object[]>();
		/**
		 * Page indexes in the order in which they were requested; the virtual test asserts this
		 * exact sequence.
		 */
		final List<Integer> requested = new ArrayList<Integer>();
		/**
		 * A single worker thread runs the page reads, so page loading never happens on the thread
		 * that asked for it.
		 */
		final ExecutorService pool = Executors.newSingleThreadExecutor();
		final List<OnDataSourceDataProviderSchemaChangedListener> listeners = new ArrayList<OnDataSourceDataProviderSchemaChangedListener>();
		/**
		 * Schema reported with the first page: name as STRING_VALUE, price as INT_VALUE, no
		 * primary key.
		 */
		final DataSourceSchema schema = new DefaultDataSourceSchema(new String[] { "name", "price" },
			new DataSourceSchemaPropertyType[] { DataSourceSchemaPropertyType.STRING_VALUE, DataSourceSchemaPropertyType.INT_VALUE }, null);
		/**
		 * Holds the sort the virtual source passes down; the page tasks read the table in stored
		 * order whatever this holds.
		 */
		final SortDescriptionCollection sorts = new SortDescriptionCollection();
		/**
		 * pageLoaded, executionContext and pageSize are kept by their setters and read only when
		 * the worker is built on the first page request, so they must be set before then.
		 */
		DataSourcePageLoadedCallback pageLoaded;
		DataSourceExecutionContext executionContext;
		int pageSize;
		AsyncVirtualDataSourceProviderWorker worker;

		TableProvider(int rows)
		{
			for (int i = 0; i < rows; i++)
			{
				table.add(new Object[] { "P" + i, i * 10 });
			}
		}

		/**
		 * Synchronized so that two callers cannot build two workers; each request is recorded
		 * first and then handed to the single worker.
		 */
		public synchronized void addPageRequest(int pageIndex, DataSourcePageRequestPriority priority)
		{
			requested.add(pageIndex);
			if (worker == null)
			{
				AsyncVirtualDataSourceDataProviderWorkerSettings settings = new AsyncVirtualDataSourceDataProviderWorkerSettings();
				settings.setPageSizeRequested(pageSize);
				settings.setTimeoutMilliseconds(50);
				settings.setPageLoaded(pageLoaded);
				settings.setExecutionContext(executionContext);
				worker = new AsyncVirtualDataSourceProviderWorker(settings)
				{
					protected void makeTaskForRequest(final AsyncDataSourcePageRequest request, int retryDelay)
					{
						// The first row of the page is the page index times the page size; with
						// size 10, page 9 starts at row 90 and the end is clamped to 95, giving 5
						// rows.
						final int start = request.getIndex() * getActualPageSize();
						AsyncDataSourcePageTaskHolder holder = new AsyncDataSourcePageTaskHolder();
						// The task returns a copy of the slice, so its result is not a view of the
						// live table.
						holder.setTask(pool.submit(() -> new ArrayList<Object[]>(table.subList(start, Math.min(start + getActualPageSize(), table.size())))));
						request.setTaskHolder(holder);
						// Registers the request among the worker's tasks, where it is later handed
						// to processCompletedTask.
						getTasks().add(request);
					}

					// Takes the finished task's rows; on the first completed page, when no count
					// is known yet, it stores the table size and announces it with the schema to
					// every listener, which is how the source learns it has 95 rows. Any failure
					// while reading the task leads to a retry of the same page.
					protected void processCompletedTask(AsyncDataSourcePageTaskHolder holder, int retryDelay, int index, AsyncVirtualDataSourceProviderTaskDataHolder data)
					{
						try
						{
							final List<?> rows = (List<?>)holder.getTask().get();
							if (getActualCount() < 0)
							{
								setActualCount(table.size());
								for (OnDataSourceDataProviderSchemaChangedListener listener : listeners)
									listener.onSchemaChanged(TableProvider.this, new DataSourceDataProviderSchemaChangedEvent(schema, table.size()));
							}
							// The page is delivered with its first row index, for example 90 for
							// page 9, and the page size.
							getPageLoaded().invoke(new DataSourcePage()
							{
								public int getCount() { return rows.size(); }
								public Object getItemAtIndex(int i) { return rows.get(i); }
							}, index * getActualPageSize(), getActualPageSize());
						}
						catch (Exception e)
						{
							retryIndex(index, retryDelay);
						}
					}
				};
			}
			worker.addPageRequest(pageIndex, priority);
		}

		/**
		 * Both methods work before any page was requested, when no worker exists yet; close shuts
		 * down the worker and then the thread pool.
		 */
		public void removeAllPageRequests() { if (worker != null) worker.removeAllPageRequests(); }
		public void close() { if (worker != null) worker.shutdown(); pool.shutdown(); }
		public DataSourcePageLoadedCallback setPageLoaded(DataSourcePageLoadedCallback value) { return pageLoaded = value; }
		public int setPageSizeRequested(int value) { return pageSize = value; }
		/**
		 * Maps the property "name" to column 0 and any other property to column 1.
		 */
		public Object getItemValue(Object item, String property) { return ((Object[])item)[property.equals("name") ? 0 : 1]; }
		public void addOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener) { listeners.add(listener); }
		public void removeOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener) { listeners.remove(listener); }
		public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value) { return executionContext = value; }
		public DataSourceExecutionContext getExecutionContext() { return executionContext; }
		public SortDescriptionCollection getSortDescriptions() { return sorts; }
		/**
		 * Filtering is reported as unsupported, and no filter collection is offered.
		 */
		public FilterExpressionCollection getFilterExpressions() { return null; }
		public DataSourceSchema getActualSchema() { return schema; }
		public int getActualCount() { return table.size(); }
		public boolean getIsSortingSupported() { return true; }
		public boolean getIsFilteringSupported() { return false; }
		public boolean getIsItemIndexLookupSupported() { return false; }
		public boolean getIsKeyIndexLookupSupported() { return false; }
		/**
		 * The remaining members are fixed answers or do nothing; this provider supports only
		 * sorting and paging.
		 */
		public boolean getNotifyUsingSourceIndexes() { return true; }
		public boolean getDeferAutoRefresh() { return false; }
		public boolean setDeferAutoRefresh(boolean value) { return value; }
		public String[] getPropertiesRequested() { return null; }
		public String[] setPropertiesRequested(String[] value) { return value; }
		public DataSourceDataProviderUpdateNotifier getUpdateNotifier() { return null; }
		public DataSourceDataProviderUpdateNotifier setUpdateNotifier(DataSourceDataProviderUpdateNotifier value) { return value; }
		public int indexOfItem(Object item) { return table.indexOf(item); }
		public int indexOfKey(Object[] key) { return -1; }
		public void queueAutoRefresh() { }
		public void flushAutoRefresh() { }
		public void refresh() { }
		public void notifySetItem(int index, Object oldItem, Object newItem) { }
		public void notifyClearItems() { }
		public void notifyInsertItem(int index, Object newItem) { }
		public void notifyRemoveItem(int index, Object oldItem) { }
	}

	/**
	 * The source asks for pages of 10 rows and keeps at most 2 pages cached over a 95-row
	 * provider; the first requests are pages 0 and 9.
	 */
	@Test
	public void virtualSourceLoadsTheRequestedPagesFromItsProvider() throws Exception
	{
		final VirtualDataSource source = new VirtualDataSource(context);
		source.setPageSizeRequested(10);
		source.setMaxCachedPages(2);
		TableProvider provider = new TableProvider(95);
		source.setDataProvider(provider);

		idleUntil(() -> source.getActualCount() == 95 && !source.isPlaceholderItem(9));
		assertEquals("P9", source.getItemPropertyAtIndex(9, "name"));
		assertTrue(source.isPlaceholderItem(91));
		assertNull(source.getItemAtIndex(91));
		// Only page 0 is loaded at this point, so 95 − 10 = 85 rows are still unrealized.
		assertEquals(85, source.getUnrealizedCount());

		idleUntil(() -> !source.isPlaceholderItem(91));
		assertEquals(940, source.getItemPropertyAtIndex(94, "price"));
		// Page 9 adds rows 90 to 94, leaving 95 − 15 = 80 unrealized.
		assertEquals(80, source.getUnrealizedCount());
		// Moving the visible range to rows 40 to 45 requests page 4; with room for only 2 cached
		// pages, page 0 is dropped and row 0 becomes a placeholder again.
		source.setFirstVisibleIndexRequested(40);
		source.setLastVisibleIndexRequested(45);
		idleUntil(() -> !source.isPlaceholderItem(45));
		assertTrue(source.isPlaceholderItem(0));
		assertEquals(Arrays.asList(0, 9, 4), provider.requested);

		// A new sort goes to the provider, and the rows in view are loaded anew in its order.
		source.getSortDescriptions().add(new SortDescription("price", SortDirection.DESCENDING));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, provider.sorts.size());
		// After the sort, pages 0 and 4 are requested again, while page 9 is not.
		assertEquals(Arrays.asList(0, 9, 4, 0, 4), provider.requested);
		// Removing the provider shuts down the worker that the provider had built.
		source.setDataProvider(null);
		assertTrue(provider.worker.getIsShutdown());
	}

	/**
	 * The context here runs queued actions at once and only records delayed ones: a retry after
	 * 12800 ms is scheduled, a retry after 25600 ms is not, and giving up does not shut the worker
	 * down.
	 */
	@Test
	public void workerGivesUpRetryingPastTheLongestDelay()
	{
		final List<Integer> delays = new ArrayList<Integer>();
		DataSourceExecutionContext recorder = new DataSourceExecutionContext()
		{
			public void enqueueAction(DataSourceExecutionContextExecuteCallback callback) { callback.invoke(); }
			public void executeDelayed(DataSourceExecutionContextExecuteCallback callback, int delayMilliseconds) { delays.add(delayMilliseconds); }
		};
		AsyncVirtualDataSourceDataProviderWorkerSettings settings = new AsyncVirtualDataSourceDataProviderWorkerSettings();
		settings.setExecutionContext(recorder);
		AsyncVirtualDataSourceProviderWorker worker = new AsyncVirtualDataSourceProviderWorker(settings);
		worker.retryIndex(3, 12800);
		worker.retryIndex(3, 25600);

		assertEquals(Arrays.asList(12800), delays);
		assertFalse(worker.getIsShutdown());
	}
}
