/*
 * Plain JUnit tests, with no Android runner, of the runtime's collection and delegate types:
 * change events from an observable collection, combining and removing multicast handlers, ordering
 * by a first and a second key, dictionary lookups, reuse of pooled values and first-in first-out
 * queueing. Each typed collection is given a TypeInfo for its element type when it is built. Each
 * test builds its own objects, so no state carries over between tests.
 */
package com.lorvotor.controls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RuntimeCollectionsTest
{
	/**
	 * Builds a List__1 holding the arguments in the order given; the ordering test relies on that
	 * order to show that ties keep their source position.
	 */
	private static List__1<String> strings(String... items)
	{
		List__1<String> list = new List__1<String>(new TypeInfo(String.class));
		for (String s : items)
		{
			list.add(s);
		}
		return list;
	}

	@Test
	public void observableCollectionRaisesCollectionChangedForEveryChange()
	{
		final List<String> log = new ArrayList<String>();
		ObservableCollection__1<String> c = new ObservableCollection__1<String>(new TypeInfo(String.class));
		// Combining with the current handler keeps any handler already attached; the second test
		// shows combine also accepts null as its first argument.
		c.setCollectionChanged(FunctionDelegate.combine(c.getCollectionChanged(), new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				// REMOVE events carry their item in the old items and the old starting index,
				// while the other actions use the new ones, so the log line reads the matching
				// pair.
				boolean removed = e.getAction() == NotifyCollectionChangedAction.REMOVE;
				IEnumerator items = (removed ? e.getOldItems() : e.getNewItems()).getEnumeratorObject();
				// Each entry is the action, the first affected item or "-" when the list is empty,
				// and the index; the expected "RESET - @0" from clear shows a reset carrying no
				// new items and index 0.
				log.add(e.getAction() + " " + (items.moveNext() ? items.getCurrentObject() : "-") + " @" + (removed ? e.getOldStartingIndex() : e.getNewStartingIndex()));
			}
		}));

		c.add("a");
		c.add("c");
		// Inserting at 1 between "a" and "c" logs index 1; removing "a" afterwards logs index 0,
		// its position at that moment.
		c.insert(1, "b");
		c.remove("a");
		c.clear();

		assertEquals(Arrays.asList("ADD a @0", "ADD c @1", "ADD b @1", "REMOVE a @0", "RESET - @0"), log);
		assertEquals(0, c.getCount());
	}

	@Test
	public void combinedDelegateCallsEachHandlerAndRemovalMatchesTargetAndMethod()
	{
		final StringBuilder calls = new StringBuilder();
		Object target = new Object();
		Action first = new Action(target, "First")
		{
			public void invoke()
			{
				calls.append("1");
			}
		};
		Action second = new Action(target, "Second")
		{
			public void invoke()
			{
				calls.append("2");
			}
		};

		// Combining null with first gives first alone; handlers then run in the order they were
		// combined, hence "12".
		Action both = FunctionDelegate.combine(FunctionDelegate.combine(null, first), second);
		both.invoke();
		assertEquals("12", calls.toString());

		// A freshly built handler with the same target and method name removes the first one.
		Action rest = FunctionDelegate.remove(both, new Action(target, "First")
		{
			public void invoke()
			{
			}
		});
		calls.setLength(0);
		rest.invoke();
		assertEquals("2", calls.toString());
		// Removing the last remaining handler yields null, not an empty delegate.
		assertNull(FunctionDelegate.remove(rest, second));

		// A removed handler can be added again.
		calls.setLength(0);
		// After the removals the original handler objects still combine and run as before.
		FunctionDelegate.combine(first, second).invoke();
		assertEquals("12", calls.toString());
	}

	@Test
	public void orderedEnumerableSortsByKeyThenByNextKey()
	{
		List__1<String> words = strings("pear", "fig", "apple", "date", "kiwi");
		// Keys are word lengths: pear 4, fig 3, apple 5, date 4, kiwi 4, so ascending order gives
		// fig, then the three four-letter words in source order, then apple.
		OrderedEnumerableLinq__2<String, Integer> byLength = new OrderedEnumerableLinq__2<String, Integer>(new TypeInfo(String.class), new TypeInfo(Integer.class), words, new Func__2<String, Integer>()
		{
			public Integer invoke(String s)
			{
				return s.length();
			}
		}, null, false);
		// Equal keys keep their source order.
		assertArrayEquals(new String[] { "fig", "pear", "date", "kiwi", "apple" }, Enumerable.toArray(new TypeInfo(String.class), byLength));

		// The second key orders only within equal lengths, and true makes it descending: pear,
		// kiwi, date.
		IOrderedEnumerable__1<String> thenDescending = byLength.createOrderedEnumerable(new TypeInfo(String.class), new Func__2<String, String>()
		{
			public String invoke(String s)
			{
				return s;
			}
		}, null, true);
		assertArrayEquals(new String[] { "fig", "pear", "kiwi", "date", "apple" }, Enumerable.toArray(new TypeInfo(String.class), thenDescending));
	}

	@Test
	public void dictionaryAddsOverwritesFindsAndRemoves()
	{
		Dictionary__2<String, Integer> d = new Dictionary__2<String, Integer>(new TypeInfo(String.class), new TypeInfo(Integer.class));
		d.add("one", 1);
		d.setItem("two", 2);
		// setItem on an existing key replaces its value without adding an entry, so the count
		// stays 2.
		d.setItem("one", 11);
		ByRefParam<Integer> found = new ByRefParam<Integer>(null);

		assertEquals(2, d.getCount());
		assertTrue(d.tryGetValue("one", found));
		assertEquals(Integer.valueOf(11), found.value);
		// A failed lookup resets found.value to null even though it held 11 from the previous
		// call.
		assertFalse(d.tryGetValue("three", found));
		assertNull(found.value);
		// getItem on a missing key returns null instead of throwing.
		assertNull(d.getItem("three"));
		assertTrue(d.removeKey("two"));
		assertFalse(d.containsKey("two"));
		IEnumerator__1<KeyValuePair__2<String, Integer>> pairs = d.getEnumerator();
		assertTrue(pairs.moveNext());
		assertEquals("one", pairs.getCurrent().getKey());
		assertFalse(pairs.moveNext());
	}

	@Test
	public void hashPoolReusesReleasedValues()
	{
		final List<String> log = new ArrayList<String>();
		HashPool__2<String, StringBuilder> pool = new HashPool__2<String, StringBuilder>(new TypeInfo(String.class), new TypeInfo(StringBuilder.class));
		pool.setCreate(new Func__1<StringBuilder>()
		{
			public StringBuilder invoke()
			{
				log.add("create");
				return new StringBuilder();
			}
		});
		pool.setActivate(new Action__1<StringBuilder>()
		{
			public void invoke(StringBuilder v)
			{
				log.add("activate");
			}
		});
		pool.setDisactivate(new Action__1<StringBuilder>()
		{
			public void invoke(StringBuilder v)
			{
				log.add("disactivate");
			}
		});

		// The first request for a key calls Create and then Activate; asking for the same active
		// key again returns the same object and logs nothing.
		StringBuilder a = pool.getItem("a");
		assertSame(a, pool.getItem("a"));
		// Removing a key calls Disactivate and keeps the object, so the next request for any other
		// key reuses it and only calls Activate.
		pool.remove("a");
		assertFalse(pool.isActiveKey("a"));
		assertSame(a, pool.getItem("b"));
		assertEquals(1, pool.getActiveCount());
		assertEquals(Arrays.asList("create", "activate", "disactivate", "activate"), log);
	}

	@Test
	public void queueDequeuesInArrivalOrder()
	{
		// peek returns the head without removing it, so "first" is still dequeued first.
		Queue__1<String> q = new Queue__1<String>(new TypeInfo(String.class));
		q.enqueue("first");
		q.enqueue("second");
		assertEquals("first", q.peek());
		assertEquals("first", q.dequeue());
		assertEquals("second", q.dequeue());
		assertEquals(0, q.getCount());
	}
}
