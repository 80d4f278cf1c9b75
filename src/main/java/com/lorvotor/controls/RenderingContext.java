package com.lorvotor.controls;

import android.graphics.Bitmap;

/**
 * What an implementation draws through: one layer of its container, a bitmap drawn by a
 * DroidCanvasRenderer. It keeps the current font for text. Nothing is drawn while it has no
 * live bitmap, as after its container destroyed the bitmaps.
 */
class RenderingContext
{
	private DroidCanvasRenderer _renderer;
	private Bitmap _bitmap;
	private ComponentContainer _container;
	private boolean _displayed;
	private FontInfo _fontInfo;

	public RenderingContext(DroidCanvasRenderer renderer, android.graphics.Canvas canvas)
	{
		_renderer = renderer;
		// The container hands over the canvas of the new bitmap without binding it to the renderer.
		_renderer.setData(canvas);
	}

	public Bitmap setBitmap(Bitmap value)
	{
		_bitmap = value;
		return value;
	}

	public void updateRenderer(DroidCanvasRenderer renderer)
	{
		_renderer = renderer;
	}

	public ComponentContainer setContainer(ComponentContainer value)
	{
		_container = value;
		return value;
	}

	public ComponentContainer getContainer()
	{
		return _container;
	}

	/**
	 * Whether the container shows this layer when it redraws.
	 */
	public boolean setDisplayed(boolean value)
	{
		_displayed = value;
		return value;
	}

	public boolean getDisplayed()
	{
		return _displayed;
	}

	public FontInfo setFontInfo(FontInfo value)
	{
		_fontInfo = value;
		return value;
	}

	/**
	 * The current font as "family;size", or null before one is set.
	 */
	public String getFont()
	{
		if (_fontInfo == null)
		{
			return null;
		}
		return _fontInfo.getFontFamily() + ";" + Double.toString(_fontInfo.getFontSize());
	}

	public boolean getShouldRender()
	{
		return _bitmap != null && !_bitmap.isRecycled() && _renderer.getData() != null;
	}

	/**
	 * The android Canvas this context draws on.
	 */
	public Object getUnderlyingContext()
	{
		return _renderer.getData();
	}

	public double measureTextWidth(String text)
	{
		return FontUtil.measureStringWidth(text, _fontInfo);
	}

	public void clearRectangle(double x, double y, double width, double height)
	{
		if (getShouldRender())
		{
			_renderer.clearRectangle(x, y, width, height);
		}
	}

	public void renderPath(Path path)
	{
		if (getShouldRender())
		{
			_renderer.renderPath(path);
		}
	}

	public void renderRectangle(Rectangle rectangle)
	{
		if (getShouldRender())
		{
			_renderer.renderRectangle(rectangle);
		}
	}

	public void renderPolygon(Polygon polygon)
	{
		if (getShouldRender())
		{
			_renderer.renderPolygon(polygon);
		}
	}

	public void renderPolyline(Polyline polyline)
	{
		if (getShouldRender())
		{
			_renderer.renderPolyline(polyline);
		}
	}

	public void renderTextBlock(TextBlock textBlock)
	{
		if (getShouldRender())
		{
			_renderer.renderTextBlock(textBlock, _fontInfo);
		}
	}

	/**
	 * Lets the control's content template draw its content at the control's canvas position.
	 */
	public void renderContentControl(DataTemplateRenderInfo renderInfo, ContentControl control)
	{
		DataTemplate template = control.getContentTemplate();
		if (template == null || template.getRender() == null)
		{
			return;
		}
		renderInfo.data = control.getContent();
		renderInfo.xPosition = control.getCanvasLeft();
		renderInfo.yPosition = control.getCanvasTop();
		template.getRender().invoke(renderInfo);
	}

	public void save()
	{
		if (getShouldRender())
		{
			_renderer.save();
		}
	}

	public void restore()
	{
		if (getShouldRender())
		{
			_renderer.restore();
		}
	}

	public void applyTransform(Transform transform)
	{
		if (getShouldRender())
		{
			_renderer.applyTransform(transform);
		}
	}
}
