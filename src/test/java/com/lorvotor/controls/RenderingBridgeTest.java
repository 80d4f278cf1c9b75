package com.lorvotor.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderingBridgeTest
{
	private static final int WIDTH = 400;
	private static final int HEIGHT = 240;

	/**
	 * Wired as the library's Views wire themselves: a ComponentProxy over the View, redraw
	 * requests going to invalidate, and drawing done when the proxy raises Invalidated.
	 */
	private static class ShapeView extends View
	{
		private final ComponentProxy _proxy;
		private final RenderingContext _context;

		ShapeView(Context context)
		{
			super(context);
			_proxy = new ComponentProxy(this);
			_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
			{
				public void invoke()
				{
					ShapeView.this.invalidate();
				}
			};
			_context = _proxy.getRenderingContext(false);
			_proxy.setInvalidated(FunctionDelegate.combine(_proxy.getInvalidated(), new ContainerInvalidatedEventHandler()
			{
				public void invoke(IRenderer renderer)
				{
					render();
				}
			}));
		}

		private void render()
		{
			_context.clearRectangle(0, 0, WIDTH, HEIGHT);

			// A triangle with a curved top edge: filled red, outlined blue.
			PathFigure figure = new PathFigure();
			figure.setStartPoint(new Point(40, 160));
			LineSegment right = new LineSegment();
			right.setPoint(new Point(200, 160));
			figure.getSegments().add(right);
			BezierSegment top = new BezierSegment();
			top.setPoint1(new Point(200, 60));
			top.setPoint2(new Point(120, 20));
			top.setPoint3(new Point(40, 40));
			figure.getSegments().add(top);
			figure.setIsClosed(true);
			PathGeometry geometry = new PathGeometry();
			geometry.getFigures().add(figure);
			Path path = new Path();
			path.setData(geometry);
			path.setFill(brush("#FF0000"));
			path.setStroke(brush("#0000FF"));
			path.setStrokeThickness(8);
			_context.renderPath(path);

			TextBlock text = new TextBlock();
			text.setText("WWWW");
			text.setCanvasLeft(230);
			text.setCanvasTop(40);
			text.setFill(brush("#000000"));
			_context.setFontInfo(FontUtil.toFontInfo("sans-serif;40"));
			_context.renderTextBlock(text);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);
			_proxy.doSizeChanged(w, h);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			_proxy.doInvalidate(canvas);
		}
	}

	private static Brush brush(String color)
	{
		Brush brush = new Brush();
		brush.setFill(color);
		return brush;
	}

	private static int count(Bitmap bitmap, int left, int top, int right, int bottom, int color)
	{
		int n = 0;
		for (int x = left; x < right; x++)
		{
			for (int y = top; y < bottom; y++)
			{
				if (bitmap.getPixel(x, y) == color)
				{
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void drawsPathTextAndTrialWatermarkIntoTheView()
	{
		ShapeView view = new ShapeView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, WIDTH, HEIGHT);
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(android.graphics.Color.WHITE);
		view.draw(new Canvas(bitmap));

		// Inside the figure: the fill; on its bottom and left edges: the stroke; below: nothing.
		assertEquals(android.graphics.Color.RED, bitmap.getPixel(100, 120));
		assertEquals(android.graphics.Color.BLUE, bitmap.getPixel(120, 160));
		assertEquals(android.graphics.Color.BLUE, bitmap.getPixel(40, 100));
		assertEquals(android.graphics.Color.WHITE, bitmap.getPixel(120, 175));
		// Above the curve's chord the fill reaches only where the curve bulges.
		assertEquals(android.graphics.Color.RED, bitmap.getPixel(150, 70));
		assertEquals(android.graphics.Color.WHITE, bitmap.getPixel(60, 25));

		// The text is black pixels in its band, right of the shape, and none below it.
		assertTrue(count(bitmap, 230, 40, WIDTH, 95, android.graphics.Color.BLACK) > 300);
		assertEquals(0, count(bitmap, 230, 100, WIDTH, 150, android.graphics.Color.BLACK));

		// The trial watermark: white text on a dimmed band in the bottom-right corner.
		int dimmed = android.graphics.Color.rgb(155, 155, 155);
		assertTrue(count(bitmap, 250, 190, WIDTH, HEIGHT, dimmed) > 300);
		assertTrue(count(bitmap, 250, 190, WIDTH, HEIGHT, android.graphics.Color.WHITE) > 30);
		assertEquals(0, count(bitmap, 0, 0, 250, 180, dimmed));
	}
}
