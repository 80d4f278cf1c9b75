/*
 * Builds a reduced list of points from index lists that Flattener fills, walking the point range
 * in chunks of at most 512. flatten reads coordinates from an IList of Points through two
 * index-to-coordinate callbacks. It then returns a RearrangedList over the original points, built
 * from the collected indices. fastFlatten reads parallel x and y arrays and copies the point at
 * each collected index into a new list.
 */
package com.lorvotor.controls;

/**
 * Implements DefaultFlattener which flattens a PointCollection.
 */
class DefaultFlattener implements IFlattener {
    /**
     * Largest range handed to one Flattener call. For example, indices 0 to 1199 are processed as
     * 0 to 511, 512 to 1023 and 1024 to 1199.
     */
    private static final int FlattenerChunking = 512;

    private IList__1<Integer> flattenHelper(IList__1<Integer> values,Func__2<Integer, Double> xd, Func__2<Integer, Double> yd,int first,int last,double epsilon)
    {
    	IntList list = new IntList();
        int curInd = first;

        // The number of points still to process; the loop ends when curInd passes last. When last
        // is first minus one, as with an empty collection, n is 0 and the list stays empty.
        int n = last - curInd + 1;

        while (n > 0)
        {
            if (n <= FlattenerChunking)
            {
                // Every chunk appends to the same list, so indices from all chunks build up in
                // order.
                Flattener.flatten(ListCaster.toIListInt(list), xd, yd, curInd, last, epsilon);
                curInd = last + 1;
            }
            else
            {
                int intermediateLast = curInd + FlattenerChunking - 1;
                Flattener.flatten(ListCaster.toIListInt(list),  xd, yd, curInd, intermediateLast, epsilon);
                curInd = intermediateLast + 1;
            }

            n = last - curInd + 1;
        }

        return ListCaster.toIListInt(list);
    }

    private IntList fastFlattenHelper(double[] xd, double[] yd,int f,int l,double epsilon)
    {
    	IntList list = new IntList();
        int curInd = f;

        int n = l - curInd + 1;

        while (n > 0)
        {
            if (n <= FlattenerChunking)
            {
                Flattener.fastFlatten(list, xd, yd, curInd, l, epsilon);
                curInd = l + 1;
            }
            else
            {
            	int cl = curInd + FlattenerChunking - 1;
                Flattener.fastFlatten(list,  xd, yd, curInd, cl, epsilon);
                curInd = cl + 1;
            }

            n = l - curInd + 1;
        }

        return list;
    }
    
    class FlattenClosure
    {
    	public IList__1<Point> points;
    }
    
	
	/**
	 * Flattens the PointCollection with the specified epsilon.
	 * @param points The points to be flattened.
	 * @param epsilon The epsilon to use when flattening.
	 * @return Returns the flattened list of points.
	 */
    public IList__1<Point> flatten(IList__1<Point> points,double epsilon)
    {
    	// Holds the points so the two callbacks below read from the same collection that is passed
    	// to getFlattened.
    	FlattenClosure closure = new FlattenClosure();
    	closure.points = points;
    	
        // Each call to a callback looks up the point by index again through getItem.
        Func__2<Integer, Double> xd = new Func__2<Integer, Double>() {
        	public Double invoke(Integer t) {
        		return getX(closure.points, t);
        	}
	    };

        Func__2<Integer, Double> yd = new Func__2<Integer, Double>() {
        	public Double invoke(Integer t) {
        		return getY(closure.points, t);
        	}
        };

        return getFlattened(closure.points, epsilon, xd, yd);
    }

    public List__1<Point> fastFlatten( double[] xd, double[] yd, int count,double epsilon)
    {
        return getFastFlattened(xd, yd, count, epsilon);
    }

    public IList__1<Point> getFlattened(IList__1<Point> points,double epsilon, Func__2<Integer, Double> xd, Func__2<Integer, Double> yd)
    {
    	IList__1<Integer> toSkip = ListCaster.toIListInt(new IntList());
        // With no points, last is -1 and no chunk runs, so the result is an empty rearranged list.
        toSkip = flattenHelper(toSkip, xd, yd, 0, points.getCount() - 1, epsilon);
                
        return  new RearrangedList__1<Point>(new TypeInfo(Point.class), points,toSkip);
    }

    public List__1<Point> getFastFlattened(double[] xd, double[] yd, int count,double epsilon)
    {
    	// Only the first count entries of the arrays are considered; count 0 gives an empty list.
    	IntList toSkip = fastFlattenHelper(xd, yd, 0, count - 1, epsilon);

    	List__1<Point> list = new List__1<Point>(new TypeInfo(Point.class));
        for (int i = 0; i < toSkip.getCount(); i++)
        {
            // Each collected index picks the x and y values at that same position in the two
            // arrays.
            list.add(new Point(xd[toSkip.inner[i]],
            		(yd[toSkip.inner[i]])));
        }

        return list;
    }
    
    private double getX(IList__1<Point> points, int ind) {
    	return points.getItem(ind).getX();
    }
    
    private double getY(IList__1<Point> points, int ind) {
    	return points.getItem(ind).getY();
    }
}
