/*
 * Each render method skips null or collapsed elements and missing data, turns the element into an
 * android Path or lines of text, and draws it with Paints built fresh on every call from the
 * element's brushes, opacity and dash array. Geometries flatten recursively into a single Path:
 * groups append their children, and figures track the current point so that arcs know where they
 * start. applyTransform changes the canvas state until the matching restore, so callers save
 * first. setData must come before any drawing, since every method uses the canvas without a null
 * check.
 */
package com.lorvotor.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Draws the UI model's shapes, geometries and text onto an android Canvas (its Data), usually one
 * over a Bitmap. Coordinates are the canvas's own, after any transform applied to it. Collapsed
 * elements draw nothing; a shape's fill goes under its stroke; Opacity scales both.
 */
class DroidCanvasRenderer implements IRenderer
{
	private Bitmap _bitmap;
	/**
	 * The canvas every draw and state call targets.
	 */
	private Canvas _data;

	public Bitmap setBitmap(Bitmap value)
	{
		_bitmap = value;
		return value;
	}

	public Canvas setData(Canvas value)
	{
		_data = value;
		return value;
	}

	public Canvas getData()
	{
		return _data;
	}

	public void save()
	{
		_data.save();
	}

	public void restore()
	{
		_data.restore();
	}

	public void applyTransform(Transform transform)
	{
		if (transform != null)
		{
			// concat multiplies onto the current matrix, so transforms applied one after another
			// accumulate until restore.
			_data.concat(toMatrix(transform));
		}
	}

	/**
	 * Makes the area fully transparent again.
	 */
	public void clearRectangle(double x, double y, double width, double height)
	{
		// Saving around the clip limits CLEAR to this rectangle and stops the clip from reaching
		// later draws.
		_data.save();
		_data.clipRect((float)x, (float)y, (float)(x + width), (float)(y + height));
		// CLEAR sets the pixels to zero alpha; drawing a transparent colour in the normal blend
		// mode would leave them unchanged.
		_data.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		_data.restore();
	}

	/**
	 * The path's RenderTransform is not applied here: whoever renders it applies that through
	 * applyTransform, around the paths that share it.
	 */
	public void renderPath(Path path)
	{
		if (path == null || path.getVisibility() == Visibility.COLLAPSED || path.getData() == null)
		{
			return;
		}
		android.graphics.Path outline = new android.graphics.Path();
		addGeometry(outline, path.getData());
		drawShape(outline, path);
	}

	/**
	 * The rectangle spans Width by Height from (CanvasLeft, CanvasTop), with RadiusX/RadiusY
	 * rounded corners.
	 */
	public void renderRectangle(Rectangle rectangle)
	{
		// Only NaN sizes are skipped; a zero or negative width or height still reaches drawShape.
		if (rectangle == null || rectangle.getVisibility() == Visibility.COLLAPSED
			|| Double.isNaN(rectangle.getWidth()) || Double.isNaN(rectangle.getHeight()))
		{
			return;
		}
		RectF bounds = new RectF(
			(float)rectangle.getCanvasLeft(),
			(float)rectangle.getCanvasTop(),
			(float)(rectangle.getCanvasLeft() + rectangle.getWidth()),
			(float)(rectangle.getCanvasTop() + rectangle.getHeight()));
		android.graphics.Path outline = new android.graphics.Path();
		// Both radii must be positive for rounding, so RadiusX 4 with RadiusY 0 gives square
		// corners.
		if (rectangle.getRadiusX() > 0 && rectangle.getRadiusY() > 0)
		{
			outline.addRoundRect(bounds, (float)rectangle.getRadiusX(), (float)rectangle.getRadiusY(), android.graphics.Path.Direction.CW);
		}
		else
		{
			outline.addRect(bounds, android.graphics.Path.Direction.CW);
		}
		drawShape(outline, rectangle);
	}

	public void renderPolygon(Polygon polygon)
	{
		if (polygon == null || polygon.getVisibility() == Visibility.COLLAPSED)
		{
			return;
		}
		android.graphics.Path outline = pointsPath(polygon.getPoints());
		// With no points close is skipped; otherwise it adds the edge from the last point back to
		// the first.
		if (!outline.isEmpty())
		{
			outline.close();
		}
		drawShape(outline, polygon);
	}

	public void renderPolyline(Polyline polyline)
	{
		if (polyline == null || polyline.getVisibility() == Visibility.COLLAPSED)
		{
			return;
		}
		// The path stays open for the stroke, but a Fill still paints the area as if it were
		// closed, since Android fills open contours.
		drawShape(pointsPath(polyline.getPoints()), polyline);
	}

	/**
	 * The text's top-left corner is at (CanvasLeft, CanvasTop); each "\n" starts a new line one
	 * font height lower. A TextBlock with no Fill is drawn black.
	 */
	public void renderTextBlock(TextBlock textBlock, FontInfo font)
	{
		if (textBlock == null || textBlock.getVisibility() == Visibility.COLLAPSED
			|| textBlock.getText() == null || textBlock.getText().length() == 0)
		{
			return;
		}
		Paint paint = FontUtil.createPaint(font);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// ascent is negative and descent positive, so ascent -15 and descent 4 give a line height
		// of 19.
		float lineHeight = metrics.descent - metrics.ascent;
		// Limit -1 keeps trailing empty strings, so "a\n" yields two lines and the bounds include
		// the blank last one.
		String[] lines = textBlock.getText().split("\n", -1);
		float left = (float)textBlock.getCanvasLeft();
		float top = (float)textBlock.getCanvasTop();
		float width = 0;
		for (String line : lines)
		{
			width = Math.max(width, paint.measureText(line));
		}
		// These bounds cover the widest line and every line, so a gradient Fill stretches across
		// the whole block.
		RectF bounds = new RectF(left, top, left + width, top + lineHeight * lines.length);
		if (textBlock.getFill() != null)
		{
			applyBrush(paint, textBlock.getFill(), bounds, textBlock.getOpacity());
		}
		else
		{
			paint.setColor(android.graphics.Color.BLACK);
			// Opacity 0.5 gives an alpha of round(127.5) = 128.
			paint.setAlpha(alpha(255, textBlock.getOpacity()));
		}
		for (int i = 0; i < lines.length; i++)
		{
			_data.drawText(lines[i], left, top + i * lineHeight - metrics.ascent, paint);
		}
	}

	private void drawShape(android.graphics.Path outline, Shape shape)
	{
		RectF bounds = new RectF();
		// Fill and stroke share these bounds, so their gradients span the same box.
		outline.computeBounds(bounds, true);
		if (shape.getFill() != null)
		{
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			applyBrush(paint, shape.getFill(), bounds, shape.getOpacity());
			_data.drawPath(outline, paint);
		}
		double thickness = shape.getStrokeThickness();
		// Android draws a stroke width of 0 as a one-pixel hairline; this check draws no stroke at
		// all instead.
		if (shape.getStroke() != null && thickness > 0)
		{
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth((float)thickness);
			applyBrush(paint, shape.getStroke(), bounds, shape.getOpacity());
			// A null dash effect, from no dash array or all-zero lengths, leaves a solid stroke.
			DashPathEffect dash = dashEffect(shape.getStrokeDashArray(), thickness);
			if (dash != null)
			{
				paint.setPathEffect(dash);
			}
			_data.drawPath(outline, paint);
		}
	}

	/**
	 * A solid brush gives its colour. A gradient runs across the bounds: left to right, or from
	 * (startX, startY) to (endX, endY) in fractions of the bounds when useCustomDirection is set.
	 */
	private static void applyBrush(Paint paint, Brush brush, RectF bounds, double opacity)
	{
		if (brush.isGradient)
		{
			// The isGradient flag is what allows this cast.
			LinearGradientBrush gradient = (LinearGradientBrush)brush;
			// The sort below works on a clone, so the brush's own stop order stays unchanged.
			GradientStop[] stops = gradient.gradientStops.clone();
			if (stops.length == 0)
			{
				paint.setColor(android.graphics.Color.TRANSPARENT);
				return;
			}
			// LinearGradient needs at least two colours, so a single stop becomes a solid colour.
			if (stops.length == 1)
			{
				int color = droidColor(stops[0].getColor());
				paint.setColor(color);
				paint.setAlpha(alpha(android.graphics.Color.alpha(color), opacity));
				return;
			}
			// Android's positions have to increase, so the stops are sorted by offset first.
			Arrays.sort(stops, new Comparator<GradientStop>()
			{
				public int compare(GradientStop a, GradientStop b)
				{
					return Double.compare(a.offset, b.offset);
				}
			});
			int[] colors = new int[stops.length];
			float[] positions = new float[stops.length];
			for (int i = 0; i < stops.length; i++)
			{
				colors[i] = droidColor(stops[i].getColor());
				// Offsets outside 0..1 are clamped: -0.2 becomes 0 and 1.5 becomes 1.
				positions[i] = (float)Math.max(0, Math.min(1, stops[i].offset));
			}
			float x0 = bounds.left;
			float y0 = bounds.top;
			float x1 = bounds.right;
			// By default the gradient runs along the top edge; CLAMP tiling then carries each
			// colour down the full height.
			float y1 = bounds.top;
			if (gradient.useCustomDirection)
			{
				// startY 0 and endY 1 on bounds with top 10 and height 40 make the gradient run
				// from y 10 to y 50.
				x0 = (float)(bounds.left + gradient.startX * bounds.width());
				y0 = (float)(bounds.top + gradient.startY * bounds.height());
				x1 = (float)(bounds.left + gradient.endX * bounds.width());
				y1 = (float)(bounds.top + gradient.endY * bounds.height());
			}
			paint.setShader(new LinearGradient(x0, y0, x1, y1, colors, positions, Shader.TileMode.CLAMP));
			// Paint alpha scales the shader's colours, so each stop keeps its own alpha multiplied
			// by the opacity.
			paint.setAlpha(alpha(255, opacity));
		}
		else
		{
			int color = droidColor(brush.getColor());
			paint.setColor(color);
			paint.setAlpha(alpha(android.graphics.Color.alpha(color), opacity));
		}
	}

	private static int droidColor(Color color)
	{
		if (color == null)
		{
			// A missing colour comes out transparent instead of failing.
			return android.graphics.Color.TRANSPARENT;
		}
		// & 0xFF brings each component into 0..255 even from a signed value, so a byte of -1 gives
		// 255.
		return android.graphics.Color.argb(color.getA() & 0xFF, color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF);
	}

	private static int alpha(int alpha, double opacity)
	{
		// Opacity is clamped to 0..1 first: alpha 200 with opacity 0.25 gives 50, and with opacity
		// 3 stays 200.
		return (int)Math.round(alpha * Math.max(0, Math.min(1, opacity)));
	}

	/**
	 * Dash and gap lengths are multiples of the stroke thickness. An odd count is repeated to
	 * make dash-gap pairs.
	 */
	private static DashPathEffect dashEffect(DoubleCollection dashArray, double thickness)
	{
		if (dashArray == null || dashArray.getCount() == 0)
		{
			return null;
		}
		int count = dashArray.getCount();
		// Dash array [2, 1, 3] with thickness 2 becomes the six intervals 4, 2, 6, 4, 2, 6.
		float[] intervals = new float[count % 2 == 0 ? count : count * 2];
		float total = 0;
		for (int i = 0; i < intervals.length; i++)
		{
			intervals[i] = (float)(dashArray.get(i % count) * thickness);
			total += intervals[i];
		}
		return total > 0 ? new DashPathEffect(intervals, 0) : null;
	}

	private static android.graphics.Path pointsPath(PointCollection points)
	{
		android.graphics.Path outline = new android.graphics.Path();
		// An empty collection gives an empty path, and a single point only a moveTo, which draws
		// nothing.
		for (int i = 0; i < points.getCount(); i++)
		{
			Point point = points.get(i);
			if (i == 0)
			{
				outline.moveTo((float)point.getX(), (float)point.getY());
			}
			else
			{
				outline.lineTo((float)point.getX(), (float)point.getY());
			}
		}
		return outline;
	}

	private static Matrix toMatrix(Transform transform)
	{
		Matrix matrix = new Matrix();
		// Only RotateTransform and TransformGroup are converted; any other transform gives the
		// identity matrix.
		if (transform instanceof RotateTransform)
		{
			RotateTransform rotate = (RotateTransform)transform;
			// setRotate takes degrees and turns about (CenterX, CenterY).
			matrix.setRotate((float)rotate.getAngle(), (float)rotate.getCenterX(), (float)rotate.getCenterY());
		}
		else if (transform instanceof TransformGroup)
		{
			// The first child applies first.
			List__1<Transform> children = ((TransformGroup)transform).getChildren();
			for (int i = 0; i < children.getCount(); i++)
			{
				matrix.postConcat(toMatrix(children.get(i)));
			}
		}
		return matrix;
	}

	private static void addGeometry(android.graphics.Path outline, Geometry geometry)
	{
		if (geometry instanceof PathGeometry)
		{
			List__1<PathFigure> figures = ((PathGeometry)geometry).getFigures();
			for (int i = 0; i < figures.getCount(); i++)
			{
				addFigure(outline, figures.get(i));
			}
		}
		else if (geometry instanceof GeometryGroup)
		{
			GeometryCollection children = ((GeometryGroup)geometry).getChildren();
			for (int i = 0; i < children.getCount(); i++)
			{
				// Nested groups recurse, so every geometry appends to the one outline, each as its
				// own contour.
				addGeometry(outline, children.get(i));
			}
		}
		else if (geometry instanceof RectangleGeometry)
		{
			Rect rect = ((RectangleGeometry)geometry).getRect();
			// A null or empty Rect adds nothing; its left, top, right and bottom fields are used
			// directly.
			if (rect != null && !rect.getIsEmpty())
			{
				outline.addRect((float)rect._left, (float)rect._top, (float)rect._right, (float)rect._bottom, android.graphics.Path.Direction.CW);
			}
		}
		else if (geometry instanceof LineGeometry)
		{
			LineGeometry line = (LineGeometry)geometry;
			// A line adds an open two-point contour, which only a stroke makes visible.
			outline.moveTo((float)line.getStartPoint().getX(), (float)line.getStartPoint().getY());
			outline.lineTo((float)line.getEndPoint().getX(), (float)line.getEndPoint().getY());
		}
	}

	private static void addFigure(android.graphics.Path outline, PathFigure figure)
	{
		// x and y follow the current point, because an arc's start is not stored on the segment.
		double x = figure.getStartPoint().getX();
		double y = figure.getStartPoint().getY();
		outline.moveTo((float)x, (float)y);
		List__1<PathSegment> segments = figure.getSegments();
		for (int i = 0; i < segments.getCount(); i++)
		{
			PathSegment segment = segments.get(i);
			if (segment instanceof LineSegment)
			{
				Point to = ((LineSegment)segment).getPoint();
				outline.lineTo((float)to.getX(), (float)to.getY());
				x = to.getX();
				y = to.getY();
			}
			else if (segment instanceof PolyLineSegment)
			{
				// Each point extends the figure in turn, and the last one becomes the current
				// point.
				PointCollection points = ((PolyLineSegment)segment).getPoints();
				for (int j = 0; j < points.getCount(); j++)
				{
					Point to = points.get(j);
					outline.lineTo((float)to.getX(), (float)to.getY());
					x = to.getX();
					y = to.getY();
				}
			}
			else if (segment instanceof BezierSegment)
			{
				BezierSegment bezier = (BezierSegment)segment;
				outline.cubicTo(
					(float)bezier.getPoint1().getX(), (float)bezier.getPoint1().getY(),
					(float)bezier.getPoint2().getX(), (float)bezier.getPoint2().getY(),
					(float)bezier.getPoint3().getX(), (float)bezier.getPoint3().getY());
				x = bezier.getPoint3().getX();
				y = bezier.getPoint3().getY();
			}
			else if (segment instanceof ArcSegment)
			{
				ArcSegment arc = (ArcSegment)segment;
				addArc(outline, x, y, arc);
				x = arc.getPoint().getX();
				y = arc.getPoint().getY();
			}
		}
		if (figure.getIsClosed())
		{
			// Closing adds a straight edge back to the figure's StartPoint.
			outline.close();
		}
	}

	/**
	 * An axis-aligned elliptical arc from (x1, y1) to the segment's point, found from its end
	 * points as SVG does: radii too small to reach are scaled up, and of the four candidate arcs
	 * IsLargeArc and SweepDirection pick one. Clockwise is clockwise on screen, y pointing down.
	 */
	private static void addArc(android.graphics.Path outline, double x1, double y1, ArcSegment arc)
	{
		double x2 = arc.getPoint().getX();
		double y2 = arc.getPoint().getY();
		// Equal end points give no arc at all, as SVG requires.
		if (x1 == x2 && y1 == y2)
		{
			return;
		}
		double rx = arc.getSize() != null ? Math.abs(arc.getSize().getWidth()) : 0;
		double ry = arc.getSize() != null ? Math.abs(arc.getSize().getHeight()) : 0;
		// A zero radius on either axis turns the arc into a straight line to its end point.
		if (rx == 0 || ry == 0)
		{
			outline.lineTo((float)x2, (float)y2);
			return;
		}
		boolean sweep = arc.getSweepDirection() == SweepDirection.CLOCKWISE;
		// Half the chord from end to start: the start point's position relative to the chord's
		// midpoint, with no rotation because the ellipse is axis-aligned.
		double dx = (x1 - x2) / 2;
		double dy = (y1 - y2) / 2;
		double lambda = (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry);
		// lambda above 1 means the ellipse cannot span the chord, and multiplying both radii by
		// sqrt(lambda) makes it just fit: from (0,0) to (10,0) with radii 2, dx is -5, lambda is
		// 6.25 and the radii become 5.
		if (lambda > 1)
		{
			rx *= Math.sqrt(lambda);
			ry *= Math.sqrt(lambda);
		}
		double numerator = rx * rx * ry * ry - rx * rx * dy * dy - ry * ry * dx * dx;
		double denominator = rx * rx * dy * dy + ry * ry * dx * dx;
		// After scaling, the ratio should be 0 but can come out slightly negative from rounding;
		// max(0) keeps sqrt from returning NaN, putting the centre on the chord's midpoint.
		double coefficient = Math.sqrt(Math.max(0, numerator / denominator));
		// The sign picks one of the two possible centres: when IsLargeArc equals the sweep flag,
		// the centre lies on the other side of the chord.
		if (arc.getIsLargeArc() == sweep)
		{
			coefficient = -coefficient;
		}
		double cxPrime = coefficient * rx * dy / ry;
		double cyPrime = -coefficient * ry * dx / rx;
		double cx = cxPrime + (x1 + x2) / 2;
		double cy = cyPrime + (y1 + y2) / 2;
		// The start and end angles on the unit circle after dividing by the radii, in radians from
		// -pi to pi.
		double startAngle = Math.atan2((dy - cyPrime) / ry, (dx - cxPrime) / rx);
		double endAngle = Math.atan2((-dy - cyPrime) / ry, (-dx - cxPrime) / rx);
		double sweepAngle = endAngle - startAngle;
		// A positive sweep in arcTo runs clockwise on screen, so the sweep is wrapped by 2 pi to
		// match the direction: from (0,0) to (10,0) with radii 5, clockwise, the start is pi and
		// the end 0, so -pi becomes pi and the arc passes over the top through (5,-5).
		if (sweep && sweepAngle < 0)
		{
			sweepAngle += 2 * Math.PI;
		}
		else if (!sweep && sweepAngle > 0)
		{
			sweepAngle -= 2 * Math.PI;
		}
		RectF oval = new RectF((float)(cx - rx), (float)(cy - ry), (float)(cx + rx), (float)(cy + ry));
		// With forceMoveTo false, arcTo joins the arc's start to the current point with a line
		// rather than starting a new contour.
		outline.arcTo(oval, (float)Math.toDegrees(startAngle), (float)Math.toDegrees(sweepAngle), false);
	}
}
