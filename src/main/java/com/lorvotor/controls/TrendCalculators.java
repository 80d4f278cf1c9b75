/*
 * Turns a lazy sequence of Double values into lazy sequences of trend statistics: weighted,
 * exponential, modified, cumulative and simple moving averages, a moving sum and a moving standard
 * deviation. Each public method returns an enumerable whose getEnumerator builds a fresh closure
 * object holding all running state, plus an enumerator whose moveNext steps through numbered
 * states until it yields one output for one input element. Nothing is read from the source until
 * the first moveNext, which allocates buffers and opens the source enumerator. In the averages and
 * the sum, a NaN input leaves the statistic unchanged and re-emits the last output, so outputs
 * stay aligned one-to-one with inputs, and outputs are NaN until the first real value arrives.
 * sTDEV combines two passes over its source, one raw and one through sMA, advanced in lockstep.
 */
package com.lorvotor.controls;

/**
 * Holds only static factory methods and no state of its own; every running value lives in a
 * closure object created for one enumeration.
 */
class TrendCalculators
{
    // Weighted moving average; the first period values are averaged with growing weights.
    public static IEnumerable__1<Double> wMA(final IEnumerable__1<Double> sequence, final int period)
    {
        // Returns at once without reading sequence; period is captured here but only used when
        // enumeration starts. Each call to getEnumerator on the result starts an independent pass
        // with its own closure, so the result can be enumerated more than once, each pass
        // re-reading sequence from its start.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator, so untyped callers get the same fresh state
            // machine rather than a shared one.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // A new closure per enumerator keeps the ring buffer, running sums and counter
                // private to this pass, so two enumerations of the same result never disturb each
                // other.
                final WmaClosure closure = new WmaClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    // Null until the first moveNext returns true; after moveNext returns false it
                    // still holds the last yielded value, since the finished state never touches
                    // it.
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // Resume point of moveNext: 0 means not started, -2 means finished, and every
                    // other value names the step to run next.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        // Each case performs one step, sets the next state and breaks back to this
                        // loop; only the yield step and the finished state leave the method.
                        while (true)
                        {
                            switch(state)
                            {
                                // Terminal state: once the source is exhausted every further call
                                // returns false without touching the closure or the source again.
                                case  -2: return false;
                                // Resume point after a yield: the next call goes straight back to
                                // advancing the source.
                                case 17:
                                    state = 18;
                                    break;
                                case 0:
                                    {
                                        // Runs on the first moveNext only, allocating the ring of
                                        // the last period values; a negative period throws
                                        // NegativeArraySizeException here, on the first moveNext
                                        // rather than when wMA is called.
                                        closure.buffer = new double[closure.period];
                                        closure.i = 0;
                                    }
                                    state = 1;
                                    break;
                                // States 1 to 4 form a counted loop over i from 0 to period - 1,
                                // zeroing one buffer slot per pass.
                                case 1:
                                    {
                                        closure.i = 0;
                                    }
                                    state = 4;
                                    break;
                                case 2:
                                    {
                                        closure.buffer[closure.i] = 0;
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    closure.i++;
                                    state = 4;
                                    break;
                                case 4:
                                    if (closure.i < closure.period)
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 5;
                                    break;
                                case 5:
                                    {
                                        // The counter restarts so that it counts only non-NaN
                                        // inputs, and every running value starts as NaN so any
                                        // output before the first real value is NaN.
                                        closure.i = 0;                                            
                                        closure.total = closure.numerator = closure.weightsum = closure.wma = Double.NaN;
                                    }
                                    state = 6;
                                    break;
                                case 6:
                                    // The source is opened only now, on the first moveNext, so
                                    // creating or holding the wMA result reads nothing from
                                    // sequence.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 18;
                                    break;
                                case 7:
                                    {
                                        // Unboxes the current element; a null element throws
                                        // NullPointerException at this call.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 8;
                                    break;
                                case 8:
                                    // A NaN input skips every update and the counter and jumps to
                                    // the yield with the previous average, so a gap repeats the
                                    // last output instead of shifting the window.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 9;
                                        break;
                                    }
                                    state = 16;
                                    break;
                                case 9:
                                    // cursor is the ring slot of the value that leaves the window;
                                    // with period 3 and i = 3 it is 0, the slot of the oldest
                                    // value. A period of 0 throws ArithmeticException here on the
                                    // first real value.
                                    closure.cursor = closure.i % closure.period;
                                    state = 10;
                                    break;
                                case 10:
                                    // The first real value is handled apart because the running
                                    // sums are still NaN and cannot be added to.
                                    if ((closure.i == 0))
                                    {
                                        state = 11;
                                        break;
                                    }
                                    state = 12;
                                    break;
                                case 11:
                                    {
                                        // The first value has weight 1, so the average is the
                                        // value itself and total and numerator both start from it.
                                        closure.weightsum = 1;
                                        closure.wma = closure.total = closure.numerator = closure.value;
                                    }
                                    state = 15;
                                    break;
                                case 12:
                                    // Warm-up lasts while fewer than period real values have been
                                    // seen; until then weights keep growing instead of sliding.
                                    if (closure.i < closure.period)
                                    {
                                        state = 13;
                                        break;
                                    }
                                    state = 14;
                                    break;
                                case 13:
                                    {
                                        // The new value gets weight i + 1, the largest so far, so
                                        // weightsum becomes 1 + 2 + ... + (i + 1). With period 3
                                        // and inputs 1, 2, 3 the outputs are 1, then 5 / 3, then
                                        // 14 / 6; after warm-up weightsum stays at period *
                                        // (period + 1) / 2, here 6.
                                        double weightsum = ((closure.weightsum  = closure.weightsum + (closure.i + 1))) ;
                                        closure.total = closure.total + closure.value;
                                        closure.wma = (closure.numerator = closure.numerator + (closure.i + 1) * closure.value) / weightsum;
                                    }
                                    state = 15;
                                    break;
                                case 14:
                                    {
                                        // Full window: adding period * value gives the new value
                                        // the top weight, and subtracting the old total lowers
                                        // every older value's weight by one, which drops the
                                        // oldest value whose weight was 1. Continuing the example
                                        // with input 4, numerator is 14 + 3 * 4 - 6 = 20, equal to
                                        // 2 * 1 + 3 * 2 + 4 * 3, and the output is 20 / 6.
                                        closure.wma = (closure.numerator  = closure.numerator + closure.period * closure.value - closure.total) / closure.weightsum;
                                        // total is updated after the numerator, which needs the
                                        // old total, and before the slot it subtracts is
                                        // overwritten in the next step: here 6 + 4 - 1 = 9, the
                                        // sum of 2, 3 and 4.
                                        closure.total = closure.total + closure.value - closure.buffer[closure.cursor];
                                    }
                                    state = 15;
                                    break;
                                case 15:
                                    {
                                        // The new value replaces the oldest in the ring, and i
                                        // advances only for real values, so the cursor arithmetic
                                        // ignores NaN gaps.
                                        closure.buffer[closure.cursor] = closure.value;
                                        closure.i++;
                                    }
                                    state = 16;
                                    break;
                                case 16:
                                    // Yield point: setting state 17 first makes the next call
                                    // resume by advancing the source.
                                    current = (Double)closure.wma;
                                    state = 17;
                                    return true;
                                case 18:
                                    // Loop test over the source: each element that it yields
                                    // produces exactly one output.
                                    if (closure.en.moveNext())
                                    {
                                        state = 7;
                                        break;
                                    }
                                    state = 19;
                                    break;
                                case 19:
                                    // Source exhausted: the loop reaches the terminal state at
                                    // once and returns false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Exponential moving average, seeded with the cumulative average of the first period values.
    public static IEnumerable__1<Double> eMA(final IEnumerable__1<Double> sequence, final int period)
    {
        // As in wMA, returns a lazy enumerable whose every getEnumerator call starts a separate
        // pass with its own closure and its own source enumerator.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator, giving untyped callers a fresh enumerator too.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // The closure carries the running average, smoothing factor and real-value count
                // between moveNext calls of this one enumerator.
                final EmaClosure closure = new EmaClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // Same convention as the other enumerators: 0 before the first call, -2 after
                    // the end, any other value the next step.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                case 0:
                                    {
                                        // alpha = 2 / (period + 1), so period 3 gives 0.5; ema
                                        // starts as NaN so outputs before the first real value are
                                        // NaN.
                                        closure.i = 0;
                                        closure.ema = Double.NaN;
                                        closure.alpha = 2.0 / (closure.period + 1.0);
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    // The source is opened on the first moveNext, not when eMA is
                                    // called.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 11;
                                    break;
                                case 2:
                                    {
                                        // Unboxes the element; a null element throws
                                        // NullPointerException here.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    // A NaN input skips the update and the counter and re-emits
                                    // the previous ema.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 4;
                                        break;
                                    }
                                    state = 9;
                                    break;
                                case 4:
                                    // A pass-through step on the way to the warm-up test.
                                    state = 5;
                                    break;
                                case 5:
                                    // For the first period real values ema is a plain running
                                    // mean, so the exponential phase starts from the mean of those
                                    // values rather than from a single value.
                                    if (closure.i < closure.period)
                                    {
                                        state = 6;
                                        break;
                                    }
                                    state = 7;
                                    break;
                                case 6:
                                    // Incremental mean: the old mean times i is the sum so far, so
                                    // with inputs 1, 2, 3 the outputs are 1, 1.5 and 2.
                                    closure.ema = (Double.isNaN(closure.ema)) 
                                    ? 
                                        closure.value 
                                    : 
                                        (closure.ema * closure.i + closure.value) / (closure.i + 1);
                                    state = 8;
                                    break;
                                case 7:
                                    // Each later value moves ema a fraction alpha of the way
                                    // toward it; continuing with period 3 and input 4 gives 2 +
                                    // 0.5 * (4 - 2) = 3. With period 0 the warm-up branch is never
                                    // taken, so ema stays NaN for every output.
                                    closure.ema = closure.ema + closure.alpha * (closure.value - closure.ema);
                                    state = 8;
                                    break;
                                case 8:
                                    // Counts real values only, which keeps the warm-up length at
                                    // period real values regardless of NaN gaps.
                                    closure.i++;
                                    state = 9;
                                    break;
                                case 9:
                                    // Yield point; the next call resumes through state 10 to the
                                    // source advance.
                                    current = (Double)closure.ema;
                                    state = 10;
                                    return true;
                                case 10:
                                    state = 11;
                                    break;
                                case 11:
                                    // Loop test over the source: one output per element it yields.
                                    if (closure.en.moveNext())
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 12;
                                    break;
                                case 12:
                                    // Source exhausted: every later call returns false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Modified moving average (smoothing factor 1 / period).
    public static IEnumerable__1<Double> mMA(final IEnumerable__1<Double> sequence, final int period)
    {
        // Lazy like the other methods; each getEnumerator on the result builds a new closure and
        // re-reads sequence.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator so both entry points behave alike.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // The closure carries mma, alpha and the real-value count across moveNext calls.
                final MmaClosure closure = new MmaClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // 0 means not started and -2 means finished; other values name the next step.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                case 0:
                                    {
                                        // alpha = 1 / period, so period 4 gives 0.25, a slower
                                        // response than eMA's 2 / 5 for the same period.
                                        closure.i = 0;
                                        closure.mma = Double.NaN;
                                        closure.alpha = 1.0 / closure.period;
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    // The source is opened lazily on the first moveNext.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 11;
                                    break;
                                case 2:
                                    {
                                        // A null element throws NullPointerException at this
                                        // unboxing call.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    // NaN inputs leave mma and the counter unchanged and re-emit
                                    // the previous value.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 4;
                                        break;
                                    }
                                    state = 9;
                                    break;
                                case 4:
                                    state = 5;
                                    break;
                                case 5:
                                    // The first period real values are averaged plainly to seed
                                    // the smoothing, as in eMA.
                                    if (closure.i < closure.period)
                                    {
                                        state = 6;
                                        break;
                                    }
                                    state = 7;
                                    break;
                                case 6:
                                    // Running mean during warm-up: with period 4 and inputs 2, 4,
                                    // 6, 8 the outputs are 2, 3, 4 and 5.
                                    closure.mma = (Double.isNaN(closure.mma)) 
                                    ? 
                                        closure.value
                                    : 
                                        (closure.mma * closure.i + closure.value) / (closure.i + 1);
                                    state = 8;
                                    break;
                                case 7:
                                    // Continuing the example, input 10 gives 5 + 0.25 * (10 - 5) =
                                    // 6.25. With period 0, alpha is infinite and warm-up is
                                    // skipped, so mma stays NaN.
                                    closure.mma = closure.mma + closure.alpha * (closure.value - closure.mma);
                                    state = 8;
                                    break;
                                case 8:
                                    // Only real values advance the warm-up count.
                                    closure.i++;
                                    state = 9;
                                    break;
                                case 9:
                                    // Yield point; the next call goes through state 10 back to the
                                    // source advance.
                                    current = (Double)closure.mma;
                                    state = 10;
                                    return true;
                                case 10:
                                    state = 11;
                                    break;
                                case 11:
                                    // Loop test: each source element produces one output.
                                    if (closure.en.moveNext())
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 12;
                                    break;
                                case 12:
                                    // Terminal transition; every later call returns false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Cumulative moving average over all values seen so far.
    public static IEnumerable__1<Double> cMA(final IEnumerable__1<Double> sequence)
    {
        // Takes no period: the average runs over the whole sequence so far. Each getEnumerator on
        // the result starts a separate pass.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // Only the sequence is captured; cma and the count are reset on the first
                // moveNext.
                final CmaClosure closure = new CmaClosure();
                closure.sequence = sequence;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // Same convention as the other enumerators: 0 before the first call and -2
                    // after the end.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                case 0:
                                    {
                                        // cma starts as NaN, which both marks that no real value
                                        // has arrived and becomes the output until one does.
                                        closure.cma = Double.NaN;
                                        closure.i = 0;
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    // The source is opened on the first moveNext.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 7;
                                    break;
                                case 2:
                                    {
                                        // A null element throws NullPointerException here.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    // A NaN input re-emits the current average without counting
                                    // it, so it does not dilute the mean.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 4;
                                        break;
                                    }
                                    state = 5;
                                    break;
                                case 4:
                                    // The old mean times i restores the sum so far; with inputs 2,
                                    // NaN, 4 the outputs are 2, 2 and 3, because i stays 1 across
                                    // the NaN.
                                    closure.cma = (Double.isNaN(closure.cma)) 
                                    ? 
                                        closure.value 
                                    : 
                                        (closure.cma * closure.i + closure.value) / (closure.i + 1);
                                    closure.i++;
                                    state = 5;
                                    break;
                                case 5:
                                    // Yield point; the next call resumes at the source advance via
                                    // state 6.
                                    current = (Double)closure.cma;
                                    state = 6;
                                    return true;
                                case 6:
                                    state = 7;
                                    break;
                                case 7:
                                    // Loop test: one output per source element.
                                    if (closure.en.moveNext())
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 8;
                                    break;
                                case 8:
                                    // Terminal transition; later calls return false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Simple moving average; the buffer holds each value already divided by the period.
    public static IEnumerable__1<Double> sMA(final IEnumerable__1<Double> sequence, final int period)
    {
        // Lazy like the others; each getEnumerator on the result creates a fresh closure and
        // re-reads sequence.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // The closure holds the ring of pre-divided values, the running average and the
                // real-value count for this pass.
                final SmaClosure closure = new SmaClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // 0 before the first call, -2 after the end, any other value the next step.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                // Resume point after a yield: leads straight to the source
                                // advance.
                                case 15:
                                    state = 16;
                                    break;
                                case 0:
                                    {
                                        // Allocated on the first moveNext; a negative period
                                        // throws NegativeArraySizeException here.
                                        closure.buffer = new double[closure.period];
                                        closure.i = 0;
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    {
                                        // States 1 to 4 are a counted loop over i that zeroes each
                                        // buffer slot.
                                        closure.i = 0;
                                    }
                                    state = 4;
                                    break;
                                case 2:
                                    {
                                        closure.buffer[closure.i] = 0;
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    closure.i++;
                                    state = 4;
                                    break;
                                case 4:
                                    if (closure.i < closure.period)
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 5;
                                    break;
                                case 5:
                                    {
                                        // The counter now counts real values only, and sma starts
                                        // as NaN so outputs before the first real value are NaN.
                                        closure.i = 0;
                                        closure.sma = Double.NaN;
                                    }
                                    state = 6;
                                    break;
                                case 6:
                                    // The source is opened only now, on the first moveNext.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 16;
                                    break;
                                case 7:
                                    {
                                        // A null element throws NullPointerException at this
                                        // unboxing call.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 8;
                                    break;
                                case 8:
                                    // A NaN input skips every update and re-emits the previous
                                    // average, leaving the window untouched.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 9;
                                        break;
                                    }
                                    state = 14;
                                    break;
                                case 9:
                                    // Storing each value pre-divided by period makes the buffer
                                    // sum equal the window average, so the sliding step needs no
                                    // division. With period 0 the next line throws
                                    // ArithmeticException from the integer remainder.
                                    closure.next = closure.value / closure.period;
                                    // cursor is the slot of the value leaving the window once it
                                    // is full.
                                    closure.cursor = closure.i % closure.period;
                                    state = 10;
                                    break;
                                case 10:
                                    // While fewer than period real values have arrived the window
                                    // is not yet full.
                                    if (closure.i < closure.period)
                                    {
                                        state = 11;
                                        break;
                                    }
                                    state = 12;
                                    break;
                                case 11:
                                    // During warm-up sma is the running mean of the i + 1 values
                                    // seen, not the buffer sum; the two agree exactly when i + 1
                                    // equals period, so the sliding update starts from a
                                    // consistent value. With period 2 and inputs 2, 4 the outputs
                                    // are 2 and 3.
                                    closure.sma = (Double.isNaN(closure.sma)) 
                                    ? 
                                        closure.value 
                                    : 
                                        (closure.sma * closure.i + closure.value) / (closure.i + 1.0);
                                    state = 13;
                                    break;
                                case 12:
                                    // Swaps the oldest pre-divided value for the new one;
                                    // continuing the example, input 6 gives 3 + 3 - 1 = 5, the
                                    // mean of 4 and 6.
                                    closure.sma = closure.sma + closure.next - closure.buffer[closure.cursor];
                                    state = 13;
                                    break;
                                case 13:
                                    // The slot is read in the sliding step before it is
                                    // overwritten here, and it stores next, not the raw value.
                                    closure.buffer[closure.cursor] = closure.next;
                                    closure.i++;
                                    state = 14;
                                    break;
                                case 14:
                                    // Yield point; state 15 makes the next call resume at the
                                    // source advance.
                                    current = (Double)closure.sma;
                                    state = 15;
                                    return true;
                                case 16:
                                    // Loop test over the source: one output per element.
                                    if (closure.en.moveNext())
                                    {
                                        state = 7;
                                        break;
                                    }
                                    state = 17;
                                    break;
                                case 17:
                                    // Terminal transition; later calls return false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Sum of the last period values.
    public static IEnumerable__1<Double> movingSum(final IEnumerable__1<Double> sequence, final int period)
    {
        // Lazy like the other methods; each getEnumerator on the result re-reads sequence with its
        // own closure.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // The closure holds the ring of raw values, the running sum and the real-value
                // count.
                final MovingSumClosure closure = new MovingSumClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // 0 before the first call, -2 after the end, any other value the next step.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                case 15:
                                    state = 16;
                                    break;
                                case 0:
                                    {
                                        // Allocated on the first moveNext; a negative period
                                        // throws NegativeArraySizeException here.
                                        closure.buffer = new double[closure.period];
                                        closure.i = 0;
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    {
                                        // States 1 to 4 are a counted loop that zeroes each buffer
                                        // slot.
                                        closure.i = 0;
                                    }
                                    state = 4;
                                    break;
                                case 2:
                                    {
                                        closure.buffer[closure.i] = 0;
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    closure.i++;
                                    state = 4;
                                    break;
                                case 4:
                                    if (closure.i < closure.period)
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 5;
                                    break;
                                case 5:
                                    {
                                        // The counter counts real values only, and ms starts as
                                        // NaN so outputs before the first real value are NaN.
                                        closure.i = 0;
                                        closure.ms = Double.NaN;
                                    }
                                    state = 6;
                                    break;
                                case 6:
                                    // The source is opened lazily on the first moveNext.
                                    closure.en = closure.sequence.getEnumerator();
                                    state = 16;
                                    break;
                                case 7:
                                    {
                                        // A null element throws NullPointerException here.
                                        closure.value = closure.en.getCurrent().doubleValue();
                                    }
                                    state = 8;
                                    break;
                                case 8:
                                    // A NaN input re-emits the previous sum without changing the
                                    // window.
                                    if (!Double.isNaN(closure.value))
                                    {
                                        state = 9;
                                        break;
                                    }
                                    state = 14;
                                    break;
                                case 9:
                                    // Unlike sMA, raw values are stored, so the buffer sums to the
                                    // window total. With period 0 the next line throws
                                    // ArithmeticException.
                                    closure.next = closure.value;                                          
                                    closure.cursor = closure.i % closure.period;
                                    state = 10;
                                    break;
                                case 10:
                                    // Fewer than period real values so far: the sum just grows.
                                    if (closure.i < closure.period)
                                    {
                                        state = 11;
                                        break;
                                    }
                                    state = 12;
                                    break;
                                case 11:
                                    // Warm-up adds every value; with period 2 and inputs 2, 4 the
                                    // outputs are 2 and 6.
                                    closure.ms = (Double.isNaN(closure.ms)) 
                                    ? 
                                        closure.next 
                                    : 
                                        closure.ms + closure.next;
                                    state = 13;
                                    break;
                                case 12:
                                    // Swaps the oldest value for the new one; continuing the
                                    // example, input 6 gives 6 + 6 - 2 = 10, the sum of 4 and 6.
                                    closure.ms = closure.ms + closure.next - closure.buffer[closure.cursor];
                                    state = 13;
                                    break;
                                case 13:
                                    // The oldest slot was read in the sliding step before being
                                    // overwritten here.
                                    closure.buffer[closure.cursor] = closure.next;
                                    closure.i++;
                                    state = 14;
                                    break;
                                case 14:
                                    // Yield point; the next call resumes at the source advance.
                                    current = (Double)closure.ms;
                                    state = 15;
                                    return true;
                                case 16:
                                    // Loop test: one output per source element.
                                    if (closure.en.moveNext())
                                    {
                                        state = 7;
                                        break;
                                    }
                                    state = 17;
                                    break;
                                case 17:
                                    // Terminal transition; later calls return false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    // Standard deviation of the last period values around their simple moving average.
    public static IEnumerable__1<Double> sTDEV(final IEnumerable__1<Double> sequence, final int period)
    {
        // Lazy like the others; each getEnumerator on the result starts two fresh passes over
        // sequence with its own closure.
        return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
        {
            // Delegates to the typed getEnumerator.
            @Override
            public IEnumerator getEnumeratorObject() 
            {
                return getEnumerator();
            }
            @Override
            public IEnumerator__1<Double> getEnumerator() 
            { 
                // The closure holds both source enumerators, the ring of raw values and the
                // scratch values of the summing loops.
                final StdevClosure closure = new StdevClosure();
                closure.sequence = sequence;
                closure.period = period;
                return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
                {
                    public Double current;
                    @Override
                    public Object getCurrentObject() 
                    {
                        return current;
                    }
                    @Override
                    public Double getCurrent() 
                    { 
                        return current;
                    }
                       
                    // 0 before the first call, -2 after the end, any other value the next step.
                    public int state = 0;
                    @Override
                    public boolean moveNext() 
                    {
                        while (true)
                        {
                            switch(state)
                            {
                                case  -2: return false;
                                // Resume point after a full-window yield: leads to the lockstep
                                // advance.
                                case 23:
                                    state = 24;
                                    break;
                                case 0:
                                    {
                                        // Two independent passes over sequence start here, one
                                        // through sMA for the window mean and one raw for the
                                        // buffer, so sequence must yield the same elements each
                                        // time it is enumerated. Both are created on the first
                                        // moveNext.
                                        closure.sma = sMA(closure.sequence, closure.period).getEnumerator();
                                        closure.price = closure.sequence.getEnumerator();
                                        // A negative period throws NegativeArraySizeException
                                        // here; a period of 0 later throws ArithmeticException
                                        // from the remainder when the first value is stored.
                                        closure.buffer = new double[closure.period];
                                        closure.i = 0;
                                    }
                                    state = 1;
                                    break;
                                case 1:
                                    {
                                        // States 1 to 4 zero each buffer slot in a counted loop
                                        // over i.
                                        closure.i = 0;
                                    }
                                    state = 4;
                                    break;
                                case 2:
                                    {
                                        closure.buffer[closure.i] = 0;
                                    }
                                    state = 3;
                                    break;
                                case 3:
                                    closure.i++;
                                    state = 4;
                                    break;
                                case 4:
                                    if (closure.i < closure.period)
                                    {
                                        state = 2;
                                        break;
                                    }
                                    state = 5;
                                    break;
                                case 5:
                                    {
                                        // From here i counts the raw values stored so far.
                                        closure.i = 0;
                                    }
                                    state = 6;
                                    break;
                                case 6:
                                    // Jumps straight to the lockstep advance of both enumerators.
                                    state = 24;
                                    break;
                                case 7:
                                    {
                                        // Post-increment: the slot index uses the old i, so
                                        // afterwards i equals the number of values stored; with
                                        // period 3 the fourth value overwrites slot 0. S is
                                        // cleared because each output sums its squares afresh over
                                        // the window rather than updating them.
                                        closure.buffer[closure.i++ % closure.period] = closure.price.getCurrent().doubleValue();                
                                        closure.S = 0;
                                    }
                                    state = 8;
                                    break;
                                case 8:
                                    // Fewer than period values stored: only the first i slots hold
                                    // data, so the sum must stop there.
                                    if (closure.i < closure.period)
                                    {
                                        state = 9;
                                        break;
                                    }
                                    state = 16;
                                    break;
                                case 9:
                                    {
                                        // effectivePeriod counts the terms summed and finishes
                                        // equal to i.
                                        closure.effectivePeriod = 0;
                                    }
                                    state = 10;
                                    break;
                                case 10:
                                    {
                                        closure.j = 0;
                                    }
                                    state = 13;
                                    break;
                                case 11:
                                    {
                                        // Deviation from the mean read from the sMA enumerator,
                                        // which moved in step with price; during warm-up sMA
                                        // yields a running mean of the values seen so far.
                                        closure.t = (closure.sma.getCurrent().doubleValue() - closure.buffer[closure.j]);
                                        closure.S += closure.t * closure.t;
                                        closure.effectivePeriod++;
                                    }
                                    state = 12;
                                    break;
                                case 12:
                                    closure.j++;
                                    state = 13;
                                    break;
                                case 13:
                                    // Sums slots 0 to i - 1 only, which are exactly the slots
                                    // written during warm-up.
                                    if (closure.j < closure.i)
                                    {
                                        state = 11;
                                        break;
                                    }
                                    state = 14;
                                    break;
                                case 14:
                                    // Divides by the count, not the count minus one. With period 3
                                    // and inputs 2, 4 the second output has mean 3, S = 1 + 1 = 2
                                    // and result sqrt(2 / 2) = 1; the first output is 0 when the
                                    // first value is a number, since it equals its own mean.
                                    current = (Double)Math.sqrt(closure.S / closure.effectivePeriod);
                                    state = 15;
                                    return true;
                                case 15:
                                    // Resume point after a warm-up yield: leads through state 23
                                    // to the lockstep advance.
                                    state = 23;
                                    break;
                                case 16:
                                    // A pass-through step into the full-window loop.
                                    state = 17;
                                    break;
                                case 17:
                                    {
                                        // Full window: every slot is summed whatever order the
                                        // ring holds them in, since the sum of squares does not
                                        // depend on order.
                                        closure.j = 0;
                                    }
                                    state = 20;
                                    break;
                                case 18:
                                    {
                                        // Same deviation as in warm-up, measured from sMA's
                                        // current full-window mean.
                                        closure.t = (closure.sma.getCurrent().doubleValue() - closure.buffer[closure.j]);
                                        closure.S += closure.t * closure.t;
                                    }
                                    state = 19;
                                    break;
                                case 19:
                                    closure.j++;
                                    state = 20;
                                    break;
                                case 20:
                                    // Sums all period slots, since each holds one of the last
                                    // period values.
                                    if (closure.j < closure.period)
                                    {
                                        state = 18;
                                        break;
                                    }
                                    state = 21;
                                    break;
                                case 21:
                                    // With period 3 and inputs 2, 4, 6 the mean is 4, S = 4 + 0 +
                                    // 4 = 8 and the output is sqrt(8 / 3), about 1.633; input 8
                                    // then replaces 2, giving mean 6 and again S = 8.
                                    current = (Double)Math.sqrt(closure.S / closure.period);
                                    state = 22;
                                    return true;
                                case 22:
                                    // After a full-window yield the next call resumes through
                                    // state 23 to the advance.
                                    state = 23;
                                    break;
                                case 24:
                                    // The && short-circuits, so once price is exhausted sma is not
                                    // advanced; whichever pass ends first ends the output.
                                    if (closure.price.moveNext() && closure.sma.moveNext())
                                    {
                                        state = 7;
                                        break;
                                    }
                                    state = 25;
                                    break;
                                case 25:
                                    // Terminal transition; later calls return false.
                                    state = -2;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }                       
                };
            }
        };
    }

    /**
     * Running state of one sTDEV enumeration, shared by the steps of its moveNext calls.
     */
    static class StdevClosure
    {
        /**
         * Number of raw values stored; i % period picks the ring slot for the next one.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        /**
         * Enumerator over sMA of the same sequence, supplying the window mean for each step.
         */
        public IEnumerator__1<Double> sma;
        /**
         * Sum of squared deviations, rebuilt from zero for every output.
         */
        public double S;
        /**
         * Raw pass over the sequence, advanced in lockstep with sma.
         */
        public IEnumerator__1<Double> price;
        /**
         * Ring of the last period raw values.
         */
        public double[] buffer;
        /**
         * Deviation of one slot from the mean.
         */
        public double t;
        /**
         * Slot index in the summing loops.
         */
        public int j;
        /**
         * Number of terms summed during warm-up, used as the divisor there.
         */
        public int effectivePeriod;
        public int j1;
        public double t1;
    }
    /**
     * Running state of one movingSum enumeration, shared by its moveNext steps.
     */
    static class MovingSumClosure
    {
        /**
         * Count of real (non-NaN) values processed; drives warm-up and the ring slot.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        public IEnumerator__1<Double> en;
        /**
         * Value written to the ring; equal to the input here.
         */
        public double next;
        /**
         * Running window sum; NaN until the first real value.
         */
        public double ms;
        /**
         * Ring of the last period raw values.
         */
        public double[] buffer;
        public double value;
        /**
         * Slot of the value leaving the window.
         */
        public int cursor;
    }
    /**
     * Running state of one sMA enumeration, shared by its moveNext steps.
     */
    static class SmaClosure
    {
        /**
         * Count of real values processed; drives warm-up and the ring slot.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        public IEnumerator__1<Double> en;
        /**
         * Input divided by period, the form stored in the ring.
         */
        public double next;
        /**
         * Running average; NaN until the first real value.
         */
        public double sma;
        /**
         * Ring of the last period values, each pre-divided by period, so it sums to the average.
         */
        public double[] buffer;
        public double value;
        /**
         * Slot of the value leaving the window.
         */
        public int cursor;
    }
    /**
     * Running state of one cMA enumeration.
     */
    static class CmaClosure
    {
        /**
         * Count of real values averaged so far.
         */
        public int i;
        public IEnumerable__1<Double> sequence;
        public IEnumerator__1<Double> en;
        public double value;
        /**
         * Running mean; NaN until the first real value.
         */
        public double cma;
    }
    /**
     * Running state of one mMA enumeration.
     */
    static class MmaClosure
    {
        /**
         * Count of real values; the first period of them seed the average.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        /**
         * Smoothing factor 1 / period, set on the first moveNext.
         */
        public double alpha;
        public IEnumerator__1<Double> en;
        /**
         * Current smoothed value; NaN until the first real value.
         */
        public double mma;
        public double value;
    }
    /**
     * Running state of one eMA enumeration.
     */
    static class EmaClosure
    {
        /**
         * Count of real values; the first period of them seed the average.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        public IEnumerator__1<Double> en;
        /**
         * Current smoothed value; NaN until the first real value.
         */
        public double ema;
        /**
         * Smoothing factor 2 / (period + 1), set on the first moveNext.
         */
        public double alpha;
        public double value;
    }
    /**
     * Running state of one wMA enumeration, shared by its moveNext steps.
     */
    static class WmaClosure
    {
        /**
         * Count of real values; drives warm-up, the weights and the ring slot.
         */
        public int i;
        public int period;
        public IEnumerable__1<Double> sequence;
        public IEnumerator__1<Double> en;
        /**
         * Ring of the last period raw values.
         */
        public double[] buffer;
        /**
         * Current weighted average; NaN until the first real value.
         */
        public double wma;
        /**
         * Weighted sum of the window, each value times its weight.
         */
        public double numerator;
        /**
         * Plain sum of the window, used to lower every weight by one per step.
         */
        public double total;
        /**
         * Slot of the value leaving the window.
         */
        public int cursor;
        public double value;
        /**
         * Sum of the weights in use, fixed at period * (period + 1) / 2 once the window is full.
         */
        public double weightsum;
    }
}
