/*
 * Turns indexed series values into path geometry for indicator plots. The line and area methods
 * walk the points in order and cut them into runs wherever the sign of the step changes, when
 * hasExtent is set. Rising runs go to the positive paths and falling runs to the negative paths.
 * output simplifies each run with Flattener and builds a PathFigure of line segments.
 * rasterizeColumns draws one pooled vertical line per point.
 */
package com.lorvotor.controls;

class IndicatorRenderer
{
    /**
     * Builds one figure from a run: Flattener reduces the run within tolerance, and each returned
     * value v becomes a LineSegment ending at (x(v), y(v)). The closure's index is overwritten on
     * each pass, which works because each anonymous object's invoke is called at once.
     */
    private static PathFigure output(IntList indices, Func__2<Integer, Double> x, Func__2<Integer, Double> y, final double tolerance)
    {
    	class OutputClosure {
    		public Func__2<Integer, Double> x;
    		public Func__2<Integer, Double> y;
    		public int index;
    	}
    	
    	final OutputClosure closure = new OutputClosure();
    	closure.x = x;
    	closure.y = y;
    	
        PathFigure figure = new PathFigure();

        // Flattens across the whole run, positions 0 through count-1 of indices, starting from a
        // fresh empty list. The values it returns are passed straight to x and y.
        IList__1<Integer> segments = Flattener.flatten(ListCaster.toIListInt(new IntList()), ListCaster.toIListInt(indices), closure.x, closure.y, 0, indices.getCount() - 1, tolerance);
        for (int i = 0; i < segments.getCount(); i++)
        {
            closure.index = segments.getItem(i).intValue();
            figure.getSegments().add(new Object() {
				public LineSegment invoke() {
					LineSegment segment = new LineSegment();
            		segment.setPoint(new Point(closure.x.invoke(closure.index).doubleValue(), closure.y.invoke(closure.index).doubleValue()));
            		return segment;
				}
            }.invoke());
        }
        // The start point equals the first segment's point, so the figure begins exactly at the
        // first kept point and that first segment has zero length.
        figure.setStartPoint(((LineSegment)figure.getSegments().inner[0]).getPoint());
        return figure;
    }


    /**
     * Appends figures to the PathGeometry of negativePath or positivePath. Both paths must already
     * hold PathGeometry data, or the casts below fail.
     */
    public static void rasterizeLine(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, 
    		Func__2<Integer, Double> xOffset, Func__2<Integer, Double> yOffset, boolean hasExtent, 
    		Rect world, Rect view, Path negativePath, 
    		Path negativeExtent, Path negativeVarExtentPath, Path positivePath, 
    		Path positiveExtent, Path positiveVarExtent, double resolution, double tolerance)
    {
    	List__1<PathFigure> pFigures = ((PathGeometry)(negativePath.getData())).getFigures();
    	List__1<PathFigure> pFigures2 = ((PathGeometry)(positivePath.getData())).getFigures();
    	
        // Both branches split the points the same way; the second only checks that the run is
        // non-empty before each output.
        if (resolution == 1)
        {
            IntList indices = new IntList();
            indices.add(0);
            List__1<PathFigure> bin = pFigures;
            int lastBin = 0;
            int lastIndex = 0;

            for (int i = 1; i < count; i++)
            {
                // lastIndex is always i - 1 here, so val is the step from the previous point.
                double val = y.invoke(i) - y.invoke(lastIndex);
                int bin2 = lastBin;
                // Without hasExtent, or when the step is NaN, the direction carries over. A zero
                // step never starts a new run either, because of the bin2 != 0 test.
                if (hasExtent && !Double.isNaN(val))
                {
                    bin2 = (int)Math.signum(val);
                }
                
                // On a change of direction the current run is emitted and the target list
                // switches. The new run restarts at lastIndex, so adjacent figures share the
                // turning point. Trace with hasExtent and y = 5, 7, 9, 4: at i = 1 the one-point
                // run [0] goes to the negative list, since lastBin starts at 0. At i = 3 the run
                // [0,1,2] goes to the positive list, and after the loop [2,3] goes to the negative
                // list.
                if (bin2 != 0 && bin2 != lastBin)
                {
                    bin.add(output(indices, x, y, tolerance));
        
                    if (bin2 == 1)
                        bin = pFigures2;
                    else
                        bin = pFigures;
        
                    indices.clear();
                    indices.add(lastIndex);
                    lastBin = bin2;
                }
                indices.add(i);
                lastIndex = i;
            }
            // The last open run is always emitted, so with a count of 1 the single point [0] lands
            // in the negative list.
            bin.add(output(indices, x, y, tolerance));
        }
        else
        {
            IntList indices = new IntList();
            indices.add(0);
            List__1<PathFigure> bin = pFigures;
            int lastBin = 0;
            int lastIndex = 0;

            for (int i = 1; i < count; i++)
            {
                double val = y.invoke(i) - y.invoke(lastIndex);
                int bin2 = lastBin;
                if (hasExtent && !Double.isNaN(val))
                {
                    bin2 = (int)Math.signum(val);
                }
        
                if (bin2 != 0 && bin2 != lastBin)
                {
                    if (indices.getCount() > 0) 
                    {
                        bin.add(output(indices, x, y, tolerance));
                    }
        
                    if (bin2 == 1)
                        bin = pFigures2;
                    else
                        bin = pFigures;
        
                    indices.clear();
                    indices.add(lastIndex);
                    lastBin = bin2;
                }
                indices.add(i);
                lastIndex = i;
            }
            if (indices.getCount() > 0)
            {
                bin.add(output(indices, x, y, tolerance));
            }
        }
    }

    /**
     * Lets the anonymous segment builders in rasterizeArea read the baseline and the figure being
     * closed. Each figure field is set just before the builders that read it.
     */
    static class RasterizeAreaClosure {
    	public double worldZero;
    	
    	public PathFigure figure;
    	public PathFigure figure2;
    	public PathFigure figure3;
    	public PathFigure figure4;
    }
    
    /**
     * Splits runs the same way as rasterizeLine, but each run yields two figures. The open run
     * goes to the list from negAreaPath or posAreaPath. A duplicate extended down to worldZero
     * goes to the list from negLinePath or posLinePath. All four paths must hold PathGeometry
     * data.
     */
    public static void rasterizeArea(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, Func__2<Integer, Double> xOffset, Func__2<Integer, Double> yOffset, boolean hasExtent, Rect world, Rect view, Path negAreaPath, Path negLinePath, Path negAreaVarPath, Path posAreaPath, Path posLinePath, Path posAreaVarPath, double worldZero, double resolution, double tolerance)
    {
    	final RasterizeAreaClosure closure = new RasterizeAreaClosure(); 
    	closure.worldZero = worldZero;
    	
    	List__1<PathFigure> pFigures = ((PathGeometry)(negAreaPath.getData())).getFigures();
    	List__1<PathFigure> pFigures2 = ((PathGeometry)(negLinePath.getData())).getFigures();
    	List__1<PathFigure> pFigures3 = ((PathGeometry)(posAreaPath.getData())).getFigures();
    	List__1<PathFigure> pFigures4 = ((PathGeometry)(posLinePath.getData())).getFigures();
    	

        if (resolution == 1)
        {
            IntList indices = new IntList();
            indices.add(0);
            List__1<PathFigure> areaBin = pFigures;
            List__1<PathFigure> lineBin = pFigures2;
            int lastBin = 0;
            int lastIndex = 0;

            for (int i = 1; i < count; i++)
            {
                double val = y.invoke(i) - y.invoke(lastIndex);
                int bin = lastBin;
                if (hasExtent && !Double.isNaN(val))
                {
                    bin = (int)Math.signum(val);
                }

                if (bin != 0 && bin != lastBin)
                {
                    if (indices.getCount() > 0) 
                    {
                    	closure.figure = output(indices, x, y, tolerance);
                        // The duplicate gets two extra points at worldZero, straight below the
                        // run's last and first points, outlining the region between the run and
                        // the baseline. For example, the run (10,3),(20,5) with worldZero 0 gains
                        // (20,0) and then (10,0).
                        PathFigure fig = PathFigureUtil.duplicate(closure.figure);
                        fig.getSegments().add(new Object() {
							public LineSegment invoke() {
			                    LineSegment segment = new LineSegment();                    
			                    segment.setPoint(new Point(((LineSegment)closure.figure.getSegments().inner[closure.figure.getSegments().getCount() - 1]).getPoint().getX(), closure.worldZero));
			                    return segment;
							}
                        }.invoke());
                    	fig.getSegments().add(new Object() {
							public LineSegment invoke() {
			                    LineSegment segment = new LineSegment();
			                    segment.setPoint(new Point(((LineSegment)closure.figure.getSegments().inner[0]).getPoint().getX(), closure.worldZero));
			                    return segment;
							}
                    	}.invoke());

                    	areaBin.add(closure.figure);
                    	lineBin.add(fig);
                    }

                    if (bin == 1)
                    {
                    	areaBin = pFigures3;
                    	lineBin = pFigures4;
                    }
                    else
                    {
                    	areaBin = pFigures;
                    	lineBin = pFigures2;
                    }

                    indices.clear();
                    indices.add(lastIndex);
                    lastBin = bin;
                }
                indices.add(i);
                lastIndex = i;
            }
            // The final run is emitted without a count check; indices always holds at least one
            // entry here, because it starts with 0 and each restart re-adds lastIndex.
            closure.figure2 = output(indices, x, y, tolerance);
            PathFigure fig2 = PathFigureUtil.duplicate(closure.figure2);
            fig2.getSegments().add(new Object() {
				public LineSegment invoke() {
	            	LineSegment segment = new LineSegment();                    
	                segment.setPoint(new Point(((LineSegment)closure.figure2.getSegments().inner[closure.figure2.getSegments().getCount() - 1]).getPoint().getX(), closure.worldZero));
	                return segment;
				}
			}.invoke());
            fig2.getSegments().add(new Object() {
				public LineSegment invoke() {
	            	LineSegment segment = new LineSegment();
	            	segment.setPoint(new Point(((LineSegment)closure.figure2.getSegments().inner[0]).getPoint().getX(), closure.worldZero));
	            	return segment;
				}            	
            }.invoke());

            areaBin.add(closure.figure2);
            lineBin.add(fig2);
        }
        else
        {
            //Now calculate the line and the fills
            IntList indices = new IntList();
            indices.add(0);
            List__1<PathFigure> areaBin = pFigures;
            List__1<PathFigure> lineBin = pFigures2;

            int lastBin = 0;
            int lastIndex = 0;

            for (int i = 1; i < count; i++)
            {
                // In this branch the step includes yOffset, although the figures are still built
                // from plain y. For example, y going from 2 to 3 with yOffset going from 1 to -1
                // gives sums 3 and 2, a step of -1, so the run counts as falling.
                double val = (y.invoke(i) + yOffset.invoke(i)) - (y.invoke(lastIndex) + yOffset.invoke(lastIndex));
                int bin = lastBin;
                if (hasExtent && !Double.isNaN(val))
                {
                    bin = (int)Math.signum(val);
                }

                if (bin != 0 && bin != lastBin)
                {
                    if (indices.getCount() > 0) 
                    {
                    	closure.figure3 = output(indices, x, y, tolerance);
                        PathFigure fig = PathFigureUtil.duplicate(closure.figure3);
                        fig.getSegments().add(new Object() {
							public LineSegment invoke() {
			                    LineSegment segment = new LineSegment();
			                    segment.setPoint(new Point(((LineSegment)closure.figure3.getSegments().inner[closure.figure3.getSegments().getCount() - 1]).getPoint().getX(), closure.worldZero));
			                    return segment;
							}
                        }.invoke());
                    	fig.getSegments().add(new Object() {
							public LineSegment invoke() {
			                    LineSegment segment = new LineSegment();
			                    segment.setPoint(new Point(((LineSegment)closure.figure3.getSegments().inner[0]).getPoint().getX(), closure.worldZero));
			                    return segment;
							}                    		
                    	}.invoke());

                    	areaBin.add(closure.figure3);
                    	lineBin.add(fig);
                    }

                    if (bin == 1)
                    {
                    	areaBin = pFigures3;
                    	lineBin = pFigures4;
                    }
                    else
                    {
                    	areaBin = pFigures;
                    	lineBin = pFigures2;
                    }

                    indices.clear();
                    indices.add(lastIndex);
                    lastBin = bin;
                }
                indices.add(i);
                lastIndex = i;
            }
            closure.figure4 = output(indices, x, y, tolerance);
            PathFigure fig2 = PathFigureUtil.duplicate(closure.figure4);
        	fig2.getSegments().add(new Object() {
				public LineSegment invoke() {
                    LineSegment segment = new LineSegment();
                    segment.setPoint(new Point(((LineSegment)closure.figure4.getSegments().inner[closure.figure4.getSegments().getCount() - 1]).getPoint().getX(), closure.worldZero));
                    return segment;
				}
			}.invoke());
            fig2.getSegments().add(new Object() {
				public LineSegment invoke() {
	                LineSegment segment = new LineSegment();
	                segment.setPoint(new Point(((LineSegment)closure.figure4.getSegments().inner[0]).getPoint().getX(), closure.worldZero));
	                return segment;
				}
			}.invoke());

            areaBin.add(closure.figure4);
            lineBin.add(fig2);
        }
    }

    /**
     * Draws one vertical line per point from (x(i), world) to (x(i), y(i)), reusing LineGeometry
     * objects from linePool. Each line goes to the positive column group when the value did not
     * increase from the previous point, and to the negative group otherwise.
     */
    public static void rasterizeColumns(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, Func__2<Integer, Double> xOffset, Func__2<Integer, Double> yOffset, boolean hasExtent, double world, Pool__1<LineGeometry> linePool, Path posColumnPath, Path negColumnPath)
    {
        GeometryGroup posGroup = Caster.dynamicCast(posColumnPath.getData(), GeometryGroup.class);
        GeometryGroup negGroup = Caster.dynamicCast(negColumnPath.getData(), GeometryGroup.class);

        for (int i = 0; i < count; i++)
        {
            LineGeometry line = linePool.getItem(i);
            
            line.setStartPoint(new Point(x.invoke(i), world));
            line.setEndPoint(new Point(x.invoke(i), y.invoke(i)));

            
            boolean isPositive = false;

            // The first point has no predecessor, so it is classed by comparing the next point
            // with it, and a lone point (count 1) is negative. For example, with y = 5, 3, 3, 8,
            // indices 0, 1 and 2 go positive (3 <= 5, 3 <= 5, 3 <= 3) and index 3 goes negative (8
            // > 3).
            if (i > 0)
            {
                isPositive = y.invoke(i) <= y.invoke(i - 1);
            }
            else if (count > 1 && y.invoke(i + 1) <= y.invoke(i))
            {
            	isPositive = true;
            }

            if (isPositive)
            {
            	posGroup.getChildren().add(line);
            }
            else
            {
            	negGroup.getChildren().add(line);
            }
        }

        // Sets the pool's count to the number of lines taken in this pass.
        linePool.setCount(count);
    }
}
