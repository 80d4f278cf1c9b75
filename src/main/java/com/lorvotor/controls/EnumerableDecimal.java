/*
 * Computes sum, min, max and average over sequences of boxed Double, each in one pass of
 * getEnumerator, moveNext and getCurrent. Each aggregate has an overload that first maps every
 * element through a selector func. Every result is a double, and the selector is invoked once per
 * element, in enumeration order.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableDecimal
{
	//region Sum
    public static double sum(IEnumerable__1<Double> source)
    {
        double sum = 0;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            // Unboxing a null element throws NullPointerException, and an empty sequence returns
            // 0.
            sum += en.getCurrent();
        }

        return sum;
    }

    public static <TSource> double sum(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        double sum = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            double selectedVal = (double)func.invoke(item);
            sum += selectedVal;
        }

        return sum;
    }
    //endregion //Sum

	//region Min
    public static double min(IEnumerable__1<Double> source)
    {
        Double min = null;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            double item = en.getCurrent();
            // min starts out null, so the first element seeds it; later elements replace it only
            // when strictly smaller. For 3, 1, 2, min goes 3, then 1, then stays 1.
            if(NullUtil.nullableEquals(min, null) || item < min)
                min = item;
        }

        // An empty sequence leaves min null, and this unboxing throws NullPointerException.
        return (double)min;
    }

    public static <TSource> double min(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        Double min = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            // The cast unboxes the selector's Double, so a null selector result throws
            // NullPointerException.
            double selectedVal = (double)func.invoke(item);
            if(NullUtil.nullableEquals(min, null) || selectedVal < min)
                min = selectedVal;
        }

        return (double)min;
    }
    //endregion //Min

	//region Max
    public static double max(IEnumerable__1<Double> source)
    {
        Double max = null;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            double item = en.getCurrent();
            // Every comparison with NaN is false, so a NaN after the first element is never taken,
            // while a leading NaN stays the max.
            if(NullUtil.nullableEquals(max, null) || item > max)
                max = item;
        }

        return (double)max;
    }

    public static <TSource> double max(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        Double max = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            double selectedVal = (double)func.invoke(item);
            if(NullUtil.nullableEquals(max, null) || selectedVal > max)
                max = selectedVal;
        }

        return (double)max;
    }
    //endregion //Max

	//region Average
    public static double average(IEnumerable__1<Double> source)
    {
        double sum = 0;
        long count = 0;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            sum += en.getCurrent();
            count++;
        }

        // Empty input divides 0 by 0.0 and returns NaN; for 2, 4, 9 it returns 15 / 3 = 5.0.
        return sum / (double)count;
    }

    public static <TSource>  double average(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        double sum = 0;
        long count = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            double selectedVal = (double)func.invoke(item);
            sum += selectedVal;
            count++;
        }

        return sum / (double)count;
    }
    //endregion //Average
}
