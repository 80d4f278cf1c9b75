/*
 * Computes long sum, min, max and average over an enumerator, reading it once from start to end.
 * Each has an overload that selects a Long from every element with func. Only the averages convert
 * to double; the other three stay in long arithmetic.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableLong
{
	//region Sum
    public static long sum(IEnumerable__1<Long> source)
    {
        long sum = 0;
        IEnumerator__1<Long> en = source.getEnumerator();
        while(en.moveNext())
        {
            // Long addition wraps on overflow, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE
            // without any error.
            sum += en.getCurrent().longValue();
        }

        return sum;
    }

    public static <TSource> long sum(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Long> func)
    {
        long sum = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            long selectedVal = func.invoke(item).longValue();
            sum += selectedVal;
        }

        return sum;
    }
    //endregion //Sum

	//region Min
    public static long min(IEnumerable__1<Long> source)
    {
        Long min = null;
        IEnumerator__1<Long> en = source.getEnumerator();
        while(en.moveNext())
        {
            long item = en.getCurrent().longValue();
            // Starting from null lets the first element become min without a comparison; for 10,
            // 3, 8 it goes 10, then 3, and stays 3.
            if(NullUtil.nullableEquals(min, null) || item < min.longValue())
                min = item;
        }

        // An empty source leaves min null, so this unboxing throws NullPointerException.
        return min.longValue();
    }

    public static <TSource> long min(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Long> func)
    {
        Long min = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            long selectedVal = func.invoke(item).longValue();
            if(NullUtil.nullableEquals(min, null) || selectedVal < min.longValue())
                min = selectedVal;
        }

        return min.longValue();
    }
    //endregion //Min

	//region Max
    public static long max(IEnumerable__1<Long> source)
    {
        Long max = null;
        IEnumerator__1<Long> en = source.getEnumerator();
        while(en.moveNext())
        {
            long item = en.getCurrent().longValue();
            if(NullUtil.nullableEquals(max, null) || item > max.longValue())
                max = item;
        }

        return max.longValue();
    }

    public static <TSource> long max(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Long> func)
    {
        Long max = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            // A null Long returned by func throws NullPointerException at longValue.
            long selectedVal = func.invoke(item).longValue();
            if(NullUtil.nullableEquals(max, null) || selectedVal > max.longValue())
                max = selectedVal;
        }

        return max.longValue();
    }
    //endregion //Max

	//region Average
    public static double average(IEnumerable__1<Long> source)
    {
        double sum = 0;
        long count = 0;
        IEnumerator__1<Long> en = source.getEnumerator();
        while(en.moveNext())
        {
            // Each long is rounded to the nearest double before it is added. A double holds
            // integers exactly only up to 2^53, so larger magnitudes can lose their low digits,
            // but the total never wraps.
            sum += (double)en.getCurrent().longValue();
            count++;
        }

        // For 1, 2, 3, 4 this returns 10.0 / 4.0 = 2.5, and an empty source gives 0.0 / 0.0 = NaN.
        return sum / (double)count;
    }

    public static <TSource>  double average(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Long> func)
    {
        double sum = 0;
        long count = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            long selectedVal = func.invoke(item).longValue();
            sum += (double)selectedVal;
            count++;
        }

        return sum / (double)count;
    }
    //endregion //Average
}
