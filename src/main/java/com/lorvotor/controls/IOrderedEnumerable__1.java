/*
 * An ordered sequence that can build a further ordering from a key selector, comparer and
 * direction, and reports its type info.
 */
package com.lorvotor.controls;

import java.util.Comparator;

interface IOrderedEnumerable__1<TElement> extends IEnumerable__1<TElement>, IEnumerable, IHasTypeParameters
{
	<TKey> IOrderedEnumerable__1<TElement> createOrderedEnumerable(TypeInfo typeInfo, Func__2<TElement, TKey> keySelector, Comparator<TKey> comparer, boolean descending);

	@Override
	TypeInfo getTypeInfo();
}
