/*
 * Provides the same four aggregates for Float sequences and returns float. Each method makes one
 * pass over its enumerator, and the selector overloads map each element through func. Sums and
 * minima stay in float precision, while the selector-based average widens to double internally.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableFloat
{
	//region Sum
    public static float sum(IEnumerable__1<Float> source)
    {
        float sum = 0;
        IEnumerator__1<Float> en = source.getEnumerator();
        while(en.moveNext())
        {
            // The running total is a float with about 24 bits of precision, so once it reaches
            // 16777216, adding 1.0f leaves it unchanged.
            sum += en.getCurrent().floatValue();
        }

        return sum;
    }

    public static <TSource> float sum(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Float> func)
    {
        float sum = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            float selectedVal = func.invoke(item).floatValue();
            sum += selectedVal;
        }

        return sum;
    }
    //endregion //Sum

	//region Min
    public static float min(IEnumerable__1<Float> source)
    {
        Float min = null;
        IEnumerator__1<Float> en = source.getEnumerator();
        while(en.moveNext())
        {
            float item = en.getCurrent().floatValue();
            if(NullUtil.nullableEquals(min, null) || item < min.floatValue())
                min = item;
        }

        // An empty sequence leaves min null, and the floatValue call throws NullPointerException.
        return min.floatValue();
    }

    public static <TSource> float min(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Float> func)
    {
        Float min = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            float selectedVal = func.invoke(item).floatValue();
            if(NullUtil.nullableEquals(min, null) || selectedVal < min.floatValue())
                min = selectedVal;
        }

        return min.floatValue();
    }
    //endregion //Min

	//region Max
    public static float max(IEnumerable__1<Float> source)
    {
        Float max = null;
        IEnumerator__1<Float> en = source.getEnumerator();
        while(en.moveNext())
        {
            float item = en.getCurrent().floatValue();
            if(NullUtil.nullableEquals(max, null) || item > max.floatValue())
                max = item;
        }

        // The same empty-input rule as min applies: a null max throws NullPointerException here.
        return max.floatValue();
    }

    public static <TSource> float max(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Float> func)
    {
        Float max = null;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            float selectedVal = func.invoke(item).floatValue();
            // A NaN from func is never taken after the first element, because every comparison
            // with NaN is false.
            if(NullUtil.nullableEquals(max, null) || selectedVal > max.floatValue())
                max = selectedVal;
        }

        return max.floatValue();
    }
    //endregion //Max

	//region Average
    public static float average(IEnumerable__1<Float> source)
    {
        float sum = 0;
        long count = 0;
        IEnumerator__1<Float> en = source.getEnumerator();
        while(en.moveNext())
        {
            sum += en.getCurrent().floatValue();
            count++;
        }

        // The long count is converted to float for the division, and an empty sequence gives 0f /
        // 0 = NaN.
        return sum / count;
    }

    public static <TSource>  float average(TypeInfo typeInfoTSource, IEnumerable__1<TSource> source, Func__2<TSource, Float> func)
    {
        // Accumulating in double keeps far more precision than the float total of the plain
        // overload, and the quotient is narrowed to float only at the end; for example, 1, 2 gives
        // (float)(3.0 / 2) = 1.5f.
        double sum = 0;
        long count = 0;
        IEnumerator__1<TSource> en = source.getEnumerator();
        while(en.moveNext())
        {
            TSource item = en.getCurrent();
            float selectedVal = func.invoke(item).floatValue();
            sum += (double)selectedVal;
            count++;
        }

        return (float)(sum / count);
    }
    //endregion //Average
}
