/*
 * Computes int sum, min, max and average, each consuming its enumerator in one forward pass. Each
 * has an overload that computes an Integer per element through func. Sum, min and max return int,
 * while average returns double.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableInt
{
	//region Sum
    public static int sum(IEnumerable__1<Integer> source)
    {
        int sum = 0;
        IEnumerator__1<Integer> en = source.getEnumerator();
        while(en.moveNext())
        {
            // Integer addition wraps silently on overflow, so Integer.MAX_VALUE plus 1 becomes
            // Integer.MIN_VALUE with no exception.
            sum += en.getCurrent().intValue();
        }

        return sum;
    }

    public static <TSource> int sum(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Integer> func)
    {
        int sum = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            // Calling intValue on a null Integer from func throws NullPointerException and ends
            // the pass.
            int selectedVal = func.invoke(item).intValue();
            sum += selectedVal;
        }

        return sum;
    }
    //endregion //Sum

	//region Min
    public static int min(IEnumerable__1<Integer> source)
    {
        Integer min = null;
        IEnumerator__1<Integer> en = source.getEnumerator();
        while(en.moveNext())
        {
            int item = en.getCurrent().intValue();
            // The null start means the first element is taken without a comparison; for 4, -2, 7
            // the minimum becomes 4, then -2, and stays -2.
            if(NullUtil.nullableEquals(min, null) || item < min.intValue())
                min = item;
        }

        // With no elements min never leaves null, so this throws NullPointerException rather than
        // returning 0.
        return min.intValue();
    }

    public static <TSource> int min(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Integer> func)
    {
        Integer min = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            int selectedVal = func.invoke(item).intValue();
            if(NullUtil.nullableEquals(min, null) || selectedVal < min.intValue())
                min = selectedVal;
        }

        return min.intValue();
    }
    //endregion //Min

	//region Max
    public static int max(IEnumerable__1<Integer> source)
    {
        Integer max = null;
        IEnumerator__1<Integer> en = source.getEnumerator();
        while(en.moveNext())
        {
            int item = en.getCurrent().intValue();
            if(NullUtil.nullableEquals(max, null) || item > max.intValue())
                max = item;
        }

        // An empty source likewise reaches here with max null and throws NullPointerException.
        return max.intValue();
    }

    public static <TSource> int max(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Integer> func)
    {
        Integer max = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            int selectedVal = func.invoke(item).intValue();
            // The test is strictly greater, so ties keep the earlier value; with plain ints that
            // choice cannot change the result.
            if(NullUtil.nullableEquals(max, null) || selectedVal > max.intValue())
                max = selectedVal;
        }

        return max.intValue();
    }
    //endregion //Max

	//region Average
    public static double average(IEnumerable__1<Integer> source)
    {
        // The total is a double, and double / long is computed in double.
        // Empty input gives NaN. Example: 1, 2 gives 3 / 2 = 1.5.
        double sum = 0;
        long count = 0;
        IEnumerator__1<Integer> en = source.getEnumerator();
        while(en.moveNext())
        {
            sum += (double)en.getCurrent().intValue();
            count++;
        }

        return sum / count;
    }

    public static <TSource>  double average(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Integer> func)
    {
        double sum = 0;
        long count =  0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            int selectedVal = func.invoke(item).intValue();
            // Each int is widened to double before it is added, so the total cannot wrap even when
            // an int sum would; for example, two values of Integer.MAX_VALUE average to
            // 2147483647.0.
            sum += (double)selectedVal;
            count++;
        }

        // With no elements this is 0.0 / 0.0, which yields NaN.
        return sum / (double)count;
    }
    //endregion //Average
}
