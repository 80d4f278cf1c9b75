/*
 * Static helpers that walk an IEnumerable__1 through its enumerator to pick, test, copy, filter or
 * total its elements. The TypeInfo argument gives the element type wherever a list or an array is
 * built. reverse and toArray first snapshot the source into a List__1, so later changes to the
 * source do not reach their result.
 */
package com.lorvotor.controls;

import java.lang.reflect.Array;

/**
 * The LINQ operators the translated code calls. where is evaluated when enumerated; the others
 * read the source at once.
 */
public class Enumerable
{
	public static <T> T first(TypeInfo t, IEnumerable__1<T> source)
	{
		IEnumerator__1<T> en = source.getEnumerator();
		if (!en.moveNext())
		{
			throw new IllegalStateException("Sequence contains no elements");
		}
		return en.getCurrent();
	}

	/**
	 * Walks the whole sequence, keeping each element in turn; for [4, 7, 2] it returns 2 after
	 * three moveNext calls.
	 */
	public static <T> T last(TypeInfo t, IEnumerable__1<T> source)
	{
		IEnumerator__1<T> en = source.getEnumerator();
		if (!en.moveNext())
		{
			throw new IllegalStateException("Sequence contains no elements");
		}
		T last = en.getCurrent();
		while (en.moveNext())
		{
			last = en.getCurrent();
		}
		return last;
	}

	public static <T> boolean any(TypeInfo t, IEnumerable__1<T> source)
	{
		// Reads at most one element, so even a very long sequence answers after a single moveNext.
		return source.getEnumerator().moveNext();
	}

	public static <T> IEnumerable__1<T> reverse(TypeInfo t, IEnumerable__1<T> source)
	{
		// The List__1 constructor copies the source, and reversed is created with that count as
		// its capacity; items is then read back to front through its backing array.
		List__1<T> items = new List__1<T>(t, source);
		List__1<T> reversed = new List__1<T>(t, items.getCount());
		for (int i = items.getCount() - 1; i >= 0; i--)
		{
			reversed.add(items.inner[i]);
		}
		return reversed;
	}

	public static <T> T[] toArray(TypeInfo t, IEnumerable__1<T> source)
	{
		List__1<T> items = new List__1<T>(t, source);
		// Array.newInstance with t.main gives an array of the real element type, which a generic
		// T[] cannot be created as directly.
		T[] array = (T[])Array.newInstance(t.main, items.getCount());
		items.copyTo(array, 0);
		return array;
	}

	public static <T> IEnumerable__1<T> where(final TypeInfo t, final IEnumerable__1<T> source, final Func__2<T, Boolean> predicate)
	{
		return new EnumerableImpl__1<T>(t)
		{
			@Override
			public IEnumerator getEnumeratorObject()
			{
				return this.getEnumerator();
			}

			@Override
			public IEnumerator__1<T> getEnumerator()
			{
				// Each getEnumerator call starts a fresh enumeration of the source, so the
				// filtered sequence can be walked more than once.
				final IEnumerator__1<T> en = source.getEnumerator();
				return new EnumeratorImpl__1<T>(t)
				{
					private T _current;

					@Override
					public boolean moveNext()
					{
						// Skips non-matching elements until one passes; for [1, 2, 3] with an
						// evenness test, the first call stops at 2 and the second returns false.
						while (en.moveNext())
						{
							if (predicate.invoke(en.getCurrent()))
							{
								this._current = en.getCurrent();
								return true;
							}
						}
						return false;
					}

					@Override
					public T getCurrent()
					{
						// Before the first match this is null, and after moveNext returns false it
						// still holds the last match.
						return this._current;
					}

					@Override
					public Object getCurrentObject()
					{
						return this._current;
					}
				};
			}
		};
	}

	public static double sum(IEnumerable__1<Double> source)
	{
		double sum = 0;
		for (IEnumerator__1<Double> en = source.getEnumerator(); en.moveNext(); )
		{
			// An empty source gives 0; a null element throws NullPointerException when it is
			// unboxed.
			sum += en.getCurrent();
		}
		return sum;
	}

	public static <T> double sum(TypeInfo t, IEnumerable__1<T> source, Func__2<T, Double> selector)
	{
		double sum = 0;
		for (IEnumerator__1<T> en = source.getEnumerator(); en.moveNext(); )
		{
			sum += selector.invoke(en.getCurrent());
		}
		return sum;
	}
}
