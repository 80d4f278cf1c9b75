/*
 * Reduces sequences of Double to a double sum, min, max or mean, reading each boxed value with an
 * explicit doubleValue() call. Each method walks its enumerator once. The generic overloads
 * project each element through func first, so func runs exactly once per element.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableDouble
{
	//region Sum
    public static double sum(IEnumerable__1<Double> source)
    {
        double sum = 0;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            // Addition rounds at each step in double, so 0.1 then 0.2 sums to 0.30000000000000004
            // rather than 0.3.
            sum += en.getCurrent().doubleValue();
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
            // A null result from func fails here with NullPointerException before any addition
            // happens.
            double selectedVal = func.invoke(item).doubleValue();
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
            double item = en.getCurrent().doubleValue();
            // min is null only until the first element, which is why that element is accepted
            // without a comparison; equal values never replace the one already held.
            if(NullUtil.nullableEquals(min, null) || item < min.doubleValue())
                min = item;
        }

        // With no elements min is still null, so this call throws NullPointerException instead of
        // returning a value.
        return min.doubleValue();
    }

    public static <TSource> double min(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        Double min = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            double selectedVal = func.invoke(item).doubleValue();
            if(NullUtil.nullableEquals(min, null) || selectedVal < min.doubleValue())
                min = selectedVal;
        }

        return min.doubleValue();
    }
    //endregion //Min

	//region Max
    public static double max(IEnumerable__1<Double> source)
    {
        Double max = null;
        IEnumerator__1<Double> en = source.getEnumerator();
        while(en.moveNext())
        {
            double item = en.getCurrent().doubleValue();
            // For -1, 5, 5, 2 the running max goes -1, then 5, and then stays 5, since only
            // strictly greater values replace it.
            if(NullUtil.nullableEquals(max, null) || item > max.doubleValue())
                max = item;
        }

        return max.doubleValue();
    }

    public static <TSource> double max(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Double> func)
    {
        Double max = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            double selectedVal = func.invoke(item).doubleValue();
            if(NullUtil.nullableEquals(max, null) || selectedVal > max.doubleValue())
                max = selectedVal;
        }

        return max.doubleValue();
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
            sum += en.getCurrent().doubleValue();
            count++;
        }

        // count stays 0 for an empty sequence, giving 0 / 0.0, which is NaN.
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
            double selectedVal = func.invoke(item).doubleValue();
            sum += selectedVal;
            count++;
        }

        // The sum is formed first and divided once, so 1.0, 2.0 gives 3.0 / 2 = 1.5.
        return sum / (double)count;
    }
    //endregion //Average
}
