/*
 * Splits a point list into runs of plottable points; a point is skipped if either coordinate is
 * NaN or infinite. segments returns a lazy enumerable whose enumerator is a hand-written state
 * machine. State 11 advances through the input, state 3 classifies the current point, state 9
 * appends it to the current run, states 5 and 6 close the run, and state 12 yields whatever run
 * remains. Only in DONT_PLOT mode does a skipped point split the output; in any other mode skipped
 * points are dropped and one run holds the rest.
 */
package com.lorvotor.controls;

/*internal*/ class NaNSegmenter
{
    /**
     * Example in DONT_PLOT: (0,0), (1,NaN), (2,2), (3,3) yields [(0,0)] then [(2,2),(3,3)]. In
     * another mode it yields one list of the three finite points. An empty input still yields one
     * empty list.
     */
    public static IEnumerable__1<IList__1<Point>> segments(IList__1<Point> points, UnknownValuePlotting mode)
    {
        class SegmentsClosure {
            public IList__1<Point> points;

            public UnknownValuePlotting mode;

            public IEnumerator__1<Point> pointEnumerator;

            public IList__1<Point> curr;

            public IList__1<Point> toReturn;

            /**
             * True while the current run has had no point added since the start or the last split.
             * This stops a leading skipped point, or a second consecutive one, from yielding an
             * empty run.
             */
            public boolean header;
        }

        return new EnumerableImpl__1<IList__1<Point>>(new TypeInfo(IList__1.class, new TypeInfo[] {  }))
        {
            public IEnumerator getEnumeratorObject()
            {
                return getEnumerator();
            }

            public IEnumerator__1<IList__1<Point>> getEnumerator()
            {
                // each enumeration gets its own state
                SegmentsClosure closure = new SegmentsClosure();
                closure.points=points;
                closure.mode=mode;

                return new EnumeratorImpl__1<IList__1<Point>>(new TypeInfo(IList__1.class, new TypeInfo[] {  }))
                {
                    public IList__1<Point> current;

                    // Starts at 0; -2 means finished.
                    private int state;

                    public Object getCurrentObject()
                    {
                        return this.current;
                    }

                    public IList__1<Point> getCurrent()
                    {
                        return this.current;
                    }

                    public boolean moveNext()
                    {
                        while (true)
                        {
                            switch (this.state)
                            {
                                case -2:
                                {
                                    return false;
                                }
                                case 0:
                                {
                                    // The input enumerator and the run list are created on the
                                    // first moveNext, not when getEnumerator is called.
                                    closure.pointEnumerator = closure.points.getEnumerator();
                                    closure.curr = new List__1<Point>(new TypeInfo(Point.class));
                                    closure.header = true;
                                    this.state = 1;
                                    break;
                                }
                                case 1:
                                {
                                    this.state = 11;
                                    break;
                                }
                                case 2:
                                {
                                    this.state = 3;
                                    break;
                                }
                                case 3:
                                {

                                    if (shouldSkip(closure.pointEnumerator.getCurrent()))
                                    {
                                        this.state = 4;
                                        break;
                                    }
                                    this.state = 9;
                                    break;
                                }
                                case 4:
                                {
                                    this.state = 5;
                                    break;
                                }
                                case 5:
                                {
                                    // A split happens only if the run already holds a point, so
                                    // skipped points at the start or in a row produce no empty
                                    // segment.
                                    if (!closure.header && closure.mode == UnknownValuePlotting.DONT_PLOT)
                                    {
                                        this.state = 6;
                                        break;
                                    }
                                    this.state = 8;
                                    break;
                                }
                                case 6:
                                {
                                    closure.header = true;
                                    // The finished run is handed out and curr is replaced, so
                                    // later appends do not reach the yielded list.
                                    closure.toReturn = closure.curr;
                                    closure.curr = new List__1<Point>(new TypeInfo(Point.class));
                                    this.current = new ReadOnlyCollection__1<Point>(new TypeInfo(Point.class), closure.toReturn);
                                    // State 7 resumes on the next moveNext and goes on to fetch
                                    // the following input point.
                                    this.state = 7;
                                    return true;
                                }
                                case 7:
                                {
                                    this.state = 8;
                                    break;
                                }
                                case 8:
                                {
                                    this.state = 10;
                                    break;
                                }
                                case 9:
                                {
                                    closure.header = false;
                                    closure.curr.add(closure.pointEnumerator.getCurrent());
                                    this.state = 10;
                                    break;
                                }
                                case 10:
                                {
                                    this.state = 11;
                                    break;
                                }
                                case 11:
                                {
                                    if (closure.pointEnumerator.moveNext())
                                    {
                                        this.state = 2;
                                        break;
                                    }
                                    this.state = 12;
                                    break;
                                }
                                case 12:
                                {
                                    // The last run is always yielded, even when empty. In
                                    // DONT_PLOT, input ending in a skipped point after a finite
                                    // one yields an extra empty list here.
                                    this.current = new ReadOnlyCollection__1<Point>(new TypeInfo(Point.class), closure.curr);
                                    this.state = 13;
                                    return true;
                                }
                                case 13:
                                {
                                    // After the final segment, -2 makes every further moveNext
                                    // return false.
                                    this.state = -2;
                                    break;
                                }

                            }

                            // Positive states loop on without returning; the only ways out are the
                            // two yields and states at or below zero.
                            if (this.state > 0)
                                continue;
                            else
                                return false;
                        }
                    }

                };
            }
        }; 
    }

    
    /**
     * A point with any NaN or infinite coordinate is dropped or, in DONT_PLOT mode, ends the
     * current segment.
     */
    public static boolean shouldSkip(Point p)
    {
        return 
            Double.isNaN(p.getX()) || 
            Double.isNaN(p.getY()) ||
            Double.isInfinite(p.getX()) ||
            Double.isInfinite(p.getY());
    }


    /**
     * Exact complement of shouldSkip: true only when both coordinates are finite numbers.
     */
    public static boolean shouldTake(Point p)
    {
        return !shouldSkip(p);
    }

}
