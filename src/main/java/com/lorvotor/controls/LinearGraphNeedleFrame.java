/*
 * Holds one animation frame of a graph needle: five scalar measurements, two brushes, a stroke
 * thickness and ten shape segments. interpolate builds an in-between frame by blending each number
 * linearly, each brush through BrushUtil in RGB mode, and each segment through
 * MorphSegment.interpolateSegment on the new frame's own segments. getPathGeometry then walks
 * eight segments in a fixed order to build one closed outline, and adds a second closed figure
 * from the two cutout segments when either holds points. The segment objects made by the
 * constructor are what let both methods call into segments without null checks.
 */
package com.lorvotor.controls;

class LinearGraphNeedleFrame
{
	/**
	 * Every segment starts as a fresh MorphSegment so interpolate and getPathGeometry always have
	 * an object to call; setting a segment to null afterwards would make either method throw a
	 * NullPointerException.
	 */
	public LinearGraphNeedleFrame()
	{
		this.setInnerBase( new MorphSegment());
		this.setInnerPoint( new MorphSegment());
		this.setFeature(new MorphSegment());
		this.setOuterPoint(new MorphSegment());
		this.setOuterBase(new MorphSegment());
		this.setOuterPointUnderside(new MorphSegment());
		this.setFeatureUnderside(new MorphSegment());
		this.setInnerPointUnderside(new MorphSegment());
		this.setCutout(new MorphSegment());
		this.setCutoutUnderside(new MorphSegment());
	}

	private double _needleStartExtent;
	
	/**
	 * Setters in this class store the value and return it unchanged, so a call can also serve as
	 * an expression.
	 */
	public double setNeedleStartExtent(double value)
	{
		this._needleStartExtent = value;
		return value;
	}
	
	public double getNeedleStartExtent()
	{
		return _needleStartExtent;
	}

	private double _needleEndExtent;
	
	public double setNeedleEndExtent(double value)
	{
		this._needleEndExtent = value;
		return value;
	}
	
	public double getNeedleEndExtent()
	{
		return _needleEndExtent;
	}

	private double _needleWidth;
	
	public double setNeedleWidth(double value)
	{
		this._needleWidth = value;
		return value;
	}
	
	public double getNeedleWidth()
	{
		return _needleWidth;
	}

	private double _needleValue;
	
	public double setNeedleValue(double value)
	{
		this._needleValue = value;
		return value;
	}
	
	public double getNeedleValue()
	{
		return _needleValue;
	}

	private double _needleAngle;
	
	public double setNeedleAngle(double value)
	{
		this._needleAngle = value;
		return value;
	}
	
	public double getNeedleAngle()
	{
		return _needleAngle;
	}

	private Brush _needleBrush;
	
	public Brush setNeedleBrush(Brush value)
	{
		this._needleBrush = value;
		return value;
	}
	
	public Brush getNeedleBrush()
	{
		return _needleBrush;
	}

	private Brush _needleOutline;
	
	public Brush setNeedleOutline(Brush value)
	{
		this._needleOutline = value;
		return value;
	}
	
	public Brush getNeedleOutline()
	{
		return _needleOutline;
	}

	private double _needleStrokeThickness;
	
	public double setNeedleStrokeThickness(double value)
	{
		this._needleStrokeThickness = value;
		return value;
	}
	
	public double getNeedleStrokeThickness()
	{
		return _needleStrokeThickness;
	}

	/**
	 * Segment getters return the stored object itself, so changes made through a getter alter this
	 * frame.
	 */
	private MorphSegment _innerBase;
	
	public MorphSegment setInnerBase(MorphSegment value)
	{
		this._innerBase = value;
		return value;
	}
	
	public MorphSegment getInnerBase()
	{
		return _innerBase;
	}
	
	private MorphSegment _innerPoint;
	
	public MorphSegment setInnerPoint(MorphSegment value)
	{
		this._innerPoint = value;
		return value;
	}
	
	public MorphSegment getInnerPoint()
	{
		return _innerPoint;
	}

	private MorphSegment _feature;
	
	public MorphSegment setFeature(MorphSegment value)
	{
		this._feature = value;
		return value;
	}
	
	public MorphSegment getFeature()
	{
		return _feature;
	}

	private MorphSegment _outerPoint;
	
	public MorphSegment setOuterPoint(MorphSegment value)
	{
		this._outerPoint = value;
		return value;
	}
	
	public MorphSegment getOuterPoint()
	{
		return _outerPoint;
	}

	private MorphSegment _outerBase;
	
	public MorphSegment setOuterBase(MorphSegment value)
	{
		this._outerBase = value;
		return value;
	}
	
	public MorphSegment getOuterBase()
	{
		return _outerBase;
	}

	private MorphSegment _outerPointUnderside;
	
	public MorphSegment setOuterPointUnderside(MorphSegment value)
	{
		this._outerPointUnderside = value;
		return value;
	}
	
	public MorphSegment getOuterPointUnderside()
	{
		return _outerPointUnderside;
	}

	private MorphSegment _featureUnderside;
	
	public MorphSegment setFeatureUnderside(MorphSegment value)
	{
		this._featureUnderside = value;
		return value;
	}
	
	public MorphSegment getFeatureUnderside()
	{
		return _featureUnderside;
	}

	private MorphSegment _innerPointUnderside;
	
	public MorphSegment setInnerPointUnderside(MorphSegment value)
	{
		this._innerPointUnderside = value;
		return value;
	}
	
	public MorphSegment getInnerPointUnderside()
	{
		return _innerPointUnderside;
	}

	private MorphSegment _cutout;
	
	public MorphSegment setCutout(MorphSegment value)
	{
		this._cutout = value;
		return value;
	}
	
	public MorphSegment getCutout()
	{
		return _cutout;
	}

	private MorphSegment _cutoutUnderside;
	
	public MorphSegment setCutoutUnderside(MorphSegment value)
	{
		this._cutoutUnderside = value;
		return value;
	}
	
	public MorphSegment getCutoutUnderside()
	{
		return _cutoutUnderside;
	}
	
	/**
	 * Blends startFrame toward endFrame by the fraction interpolateEnd, using start + (end -
	 * start) * interpolateEnd for each number; with needle angle 10 at the start, 50 at the end
	 * and interpolateEnd 0.25 the result is 10 + 40 * 0.25 = 20. A fraction of 0 gives the start
	 * numbers and 1 the end numbers, while fractions outside 0..1 extrapolate them. Both frames
	 * must be non-null.
	 */
	public static LinearGraphNeedleFrame interpolate( double interpolateEnd, double interpolateStart, LinearGraphNeedleFrame startFrame, LinearGraphNeedleFrame endFrame)
	{
        // The new frame comes from the constructor, so each segment call below already has an
        // object to act on.
        LinearGraphNeedleFrame newFrame = new LinearGraphNeedleFrame();
        
        newFrame.setNeedleStartExtent(startFrame.getNeedleStartExtent() + ((endFrame.getNeedleStartExtent() - startFrame.getNeedleStartExtent()) * interpolateEnd));
        newFrame.setNeedleEndExtent(startFrame.getNeedleEndExtent() + ((endFrame.getNeedleEndExtent() - startFrame.getNeedleEndExtent()) * interpolateEnd));
        newFrame.setNeedleWidth(startFrame.getNeedleWidth() + ((endFrame.getNeedleWidth() - startFrame.getNeedleWidth()) * interpolateEnd));
        newFrame.setNeedleAngle(startFrame.getNeedleAngle() + ((endFrame.getNeedleAngle() - startFrame.getNeedleAngle()) * interpolateEnd));
        newFrame.setNeedleValue(startFrame.getNeedleValue() + ((endFrame.getNeedleValue() - startFrame.getNeedleValue()) * interpolateEnd));
        // Brushes are not plain numbers, so they go through BrushUtil with RGB blending instead of
        // the linear formula.
        newFrame.setNeedleBrush(BrushUtil.getInterpolation(startFrame.getNeedleBrush(), interpolateEnd, endFrame.getNeedleBrush(), InterpolationMode.RGB));
        newFrame.setNeedleOutline(BrushUtil.getInterpolation(startFrame.getNeedleOutline(), interpolateEnd, endFrame.getNeedleOutline(), InterpolationMode.RGB));
        newFrame.setNeedleStrokeThickness(startFrame.getNeedleStrokeThickness() + ((endFrame.getNeedleStrokeThickness() - startFrame.getNeedleStrokeThickness()) * interpolateEnd));
        
        // All ten segments are blended pairwise with their counterparts, including the cutout pair
        // that getPathGeometry draws only when it holds points.
        newFrame.getInnerBase().interpolateSegment(interpolateEnd, startFrame.getInnerBase(), endFrame.getInnerBase());
        newFrame.getInnerPoint().interpolateSegment(interpolateEnd, startFrame.getInnerPoint(), endFrame.getInnerPoint());
        newFrame.getFeature().interpolateSegment(interpolateEnd, startFrame.getFeature(), endFrame.getFeature());
        newFrame.getOuterPoint().interpolateSegment(interpolateEnd, startFrame.getOuterPoint(), endFrame.getOuterPoint());
        newFrame.getOuterBase().interpolateSegment(interpolateEnd, startFrame.getOuterBase(), endFrame.getOuterBase());
        newFrame.getOuterPointUnderside().interpolateSegment(interpolateEnd, startFrame.getOuterPointUnderside(), endFrame.getOuterPointUnderside());
        newFrame.getFeatureUnderside().interpolateSegment(interpolateEnd, startFrame.getFeatureUnderside(), endFrame.getFeatureUnderside());
        newFrame.getInnerPointUnderside().interpolateSegment(interpolateEnd, startFrame.getInnerPointUnderside(), endFrame.getInnerPointUnderside());
        newFrame.getCutout().interpolateSegment(interpolateEnd, startFrame.getCutout(), endFrame.getCutout());
        newFrame.getCutoutUnderside().interpolateSegment(interpolateEnd, startFrame.getCutoutUnderside(), endFrame.getCutoutUnderside());
        
        return newFrame;
	}
	
	/**
	 * Builds the needle shape for drawing; beginAdj, totalAdj and offset are passed unchanged to
	 * every renderSegment call, so their meaning lies in MorphSegment.
	 */
	public PathGeometry getPathGeometry(double beginAdj, double totalAdj, double offset)
	{
		PathGeometry geom = new PathGeometry();
		PathFigure pf = new PathFigure();

	    // The first segment receives a point with NaN coordinates because no earlier segment has
	    // set a position; each renderSegment returns the point the next one continues from.
	    Point currentPoint = new Point(Double.NaN,Double.NaN);
	    
	    // The top side runs outer base, outer point, feature, inner point and inner base, and the
	    // underside comes back through inner point, feature and outer point, so the segments form
	    // one loop; reordering changes which point each segment continues from.
	    currentPoint = this.getOuterBase().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getOuterPoint().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getFeature().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getInnerPoint().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getInnerBase().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getInnerPointUnderside().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getFeatureUnderside().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);
	    currentPoint = this.getOuterPointUnderside().renderSegment(currentPoint, pf, beginAdj, totalAdj, offset);

	    // Closing the figure joins the last underside point back to its start, so no explicit
	    // segment returns to the outer base.
	    pf.setIsClosed(true);
	    geom.getFigures().add(pf);
	    
	    // The cutout is drawn as its own closed figure only if at least one of its two segments
	    // has points; it starts from currentPoint as the outline left it, not from NaN.
	    if( this.getCutout().segmentPoints.getCount()>0 || 
	    	this.getCutoutUnderside().segmentPoints.getCount()>0)
	    {
	    	PathFigure cutoutPath = new PathFigure();
	    	currentPoint = this.getCutout().renderSegment(currentPoint, cutoutPath, beginAdj, totalAdj, offset);
	    	currentPoint = this.getCutoutUnderside().renderSegment(currentPoint, cutoutPath, beginAdj, totalAdj, offset);

	    	cutoutPath.setIsClosed(true);
	    	geom.getFigures().add(cutoutPath);
	    }
	    
	    return geom;
	}

}
