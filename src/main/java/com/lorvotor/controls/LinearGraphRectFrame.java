/*
 * Holds one animation frame of a rectangular bar on a linear scale as public fields. interpolate
 * blends two frames using separate weights for each side, and getPathGeometry turns a frame into a
 * closed four-corner figure whose layout depends on the scale orientation.
 */
package com.lorvotor.controls;

class LinearGraphRectFrame
{
	public PathGeometry getPathGeometry(Point origin, double readingEdge, double readingEdgeOpp,LinearScaleOrientation orientation)
	{
		PathGeometry geom = new PathGeometry();
		PathFigure pf = new PathFigure();
		LineSegment p;
		LineSegment q;
		LineSegment r;
		LineSegment s;

		// Vertical bars put x at origin.x + readingEdge * extent and y at readingEdgeOpp - value,
		// so larger values sit higher; with origin x 0, readingEdge 100, endInnerExtent 0.2,
		// readingEdgeOpp 300 and endValue 50, corner p lands at (20, 250).
		if (orientation == LinearScaleOrientation.VERTICAL)
		{
			p = new LineSegment();
			p.setPoint(new Point(origin.getX()+(readingEdge * this.endInnerExtent), readingEdgeOpp - this.endValue));
			
			q = new LineSegment();
			q.setPoint(new Point(origin.getX()+(readingEdge * this.endOuterExtent), readingEdgeOpp - this.endValue));
			
			r = new LineSegment();
			r.setPoint(new Point(origin.getX()+(readingEdge * this.startOuterExtent), readingEdgeOpp - this.startValue));
			
			s = new LineSegment();
			s.setPoint(new Point(origin.getX()+(readingEdge * this.startInnerExtent), readingEdgeOpp - this.startValue));
		}
		else
		{
			// Horizontal bars use the values directly as x and readingEdge * (1 - extent) as y,
			// and do not use origin or readingEdgeOpp; readingEdge 100 with startOuterExtent 0.75
			// gives y 25.
			p = new LineSegment();
			p.setPoint(new Point(this.startValue, readingEdge * (1 - this.startOuterExtent)));
			
			q = new LineSegment();
			q.setPoint(new Point(this.endValue, readingEdge * (1 - this.endOuterExtent)));
			
			r = new LineSegment();
			r.setPoint(new Point(this.endValue, readingEdge * (1 - this.endInnerExtent)));
			
			s = new LineSegment();
			s.setPoint(new Point(this.startValue, readingEdge * (1 - this.startInnerExtent)));
		}
	
	    // p becomes the start point and q, r and s the line segments; closing the figure adds the
	    // fourth side back to p.
	    pf.setStartPoint(p.getPoint());
	    pf.getSegments().add(q);
	    pf.getSegments().add(r);
	    pf.getSegments().add(s);
	    pf.setIsClosed(true);
	    geom.getFigures().add(pf);
	
	    return geom;
    }
	
	public double startValue;
	public double endValue;
	public double startInnerExtent;
	public double startOuterExtent;
	public double endInnerExtent;
	public double endOuterExtent;
	public Brush brush;
	public double strokeThickness;
	public Brush outline;
	
	/**
	 * Each number is computed as start * interpolateStart + end * interpolateEnd, which equals a
	 * linear blend only when the two weights sum to 1: weights 0.75 and 0.25 over thicknesses 2
	 * and 6 give 1.5 + 1.5 = 3. Brushes use BrushUtil in RGB mode with interpolateEnd alone.
	 */
	static public LinearGraphRectFrame interpolate(double interpolateEnd, double interpolateStart, LinearGraphRectFrame startFrame, LinearGraphRectFrame endFrame)
	{
		LinearGraphRectFrame newFrame = new LinearGraphRectFrame();

	    newFrame.brush = com.lorvotor.controls.BrushUtil.getInterpolation(startFrame.brush, interpolateEnd, endFrame.brush, InterpolationMode.RGB);
	    newFrame.outline = com.lorvotor.controls.BrushUtil.getInterpolation(startFrame.outline, interpolateEnd, endFrame.outline, InterpolationMode.RGB);
	    newFrame.strokeThickness = (startFrame.strokeThickness * interpolateStart) + (endFrame.strokeThickness * interpolateEnd);
	    newFrame.startInnerExtent = (startFrame.startInnerExtent * interpolateStart) + (endFrame.startInnerExtent * interpolateEnd);
	    newFrame.startOuterExtent = (startFrame.startOuterExtent * interpolateStart) + (endFrame.startOuterExtent * interpolateEnd);
	    newFrame.startValue = (startFrame.startValue * interpolateStart) + (endFrame.startValue * interpolateEnd);
	    newFrame.endValue = (startFrame.endValue * interpolateStart) + (endFrame.endValue * interpolateEnd);
	    newFrame.endInnerExtent = (startFrame.endInnerExtent * interpolateStart) + (endFrame.endInnerExtent * interpolateEnd);
	    newFrame.endOuterExtent = (startFrame.endOuterExtent * interpolateStart) + (endFrame.endOuterExtent * interpolateEnd);
	    
	    return newFrame;
	}
}
