/*
 * Keeps every bar rectangle the pool creates in _visibleColumns, whether active or not; the pool's
 * callbacks mark active ones visible and inactive ones collapsed. Rendering and hit testing go by
 * index over that list, and export goes over the pool's active items.
 */
package com.lorvotor.controls;

/**
 * Draws the bars of a bar series as pooled rectangles, placed by the series' renderFrame.
 */
class BarSeriesView extends AnchoredCategorySeriesView
{
	private Pool__1<Rectangle> _columns;
	/**
	 * Filled by the create callback and emptied by the destroy callback, so it matches the pool's
	 * rectangles and not only the shown ones.
	 */
	private List__1<Rectangle> _visibleColumns = new List__1<Rectangle>(new TypeInfo(Rectangle.class));
	/**
	 * One shared rectangle that every getHitItem call overwrites.
	 */
	private Rectangle _hitItem = new Rectangle();

	public BarSeriesView(BarSeriesImplementation model)
	{
		super(model);
		_columns = new Pool__1<Rectangle>(new TypeInfo(Rectangle.class));
		_columns.setCreate(new Func__1<Rectangle>(this, "Lorvotor.Controls.Charts.BarSeriesView.ColumnCreate")
		{
			public Rectangle invoke()
			{
				Rectangle rectangle = new Rectangle();
				_visibleColumns.add(rectangle);
				rectangle.setVisibility(Visibility.COLLAPSED);
				return rectangle;
			}
		});
		_columns.setActivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.BarSeriesView.ColumnActivate")
		{
			public void invoke(Rectangle rectangle)
			{
				rectangle.setVisibility(Visibility.VISIBLE);
			}
		});
		_columns.setDisactivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.BarSeriesView.ColumnDisactivate")
		{
			public void invoke(Rectangle rectangle)
			{
				rectangle.setVisibility(Visibility.COLLAPSED);
			}
		});
		_columns.setDestroy(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.BarSeriesView.ColumnDestroy")
		{
			public void invoke(Rectangle rectangle)
			{
				_visibleColumns.remove(rectangle);
			}
		});
	}

	@Override
	protected CategoryBucketCalculator createBucketCalculator()
	{
		return new BarBucketCalculator(this);
	}

	public BarSeriesImplementation getBarModel()
	{
		return (BarSeriesImplementation)getModel();
	}

	public Pool__1<Rectangle> getColumns()
	{
		return _columns;
	}

	public void setColumnPosition(Rectangle rectangle, double left, double top)
	{
		// The view is made dirty only when it is not dirty already, so placing many bars in one
		// pass only calls makeDirty once.
		if (!getIsDirty())
		{
			makeDirty();
		}
		rectangle.setCanvasLeft(left);
		rectangle.setCanvasTop(top);
	}

	@Override
	protected Object getItem(int index)
	{
		// Indexes into all pooled rectangles, collapsed ones included.
		return _visibleColumns.inner[index];
	}

	@Override
	protected Object getHitItem(int index)
	{
		Rectangle rectangle = _visibleColumns.inner[index];
		_hitItem.setVisibility(rectangle.getVisibility());
		_hitItem.setCanvasLeft(rectangle.getCanvasLeft());
		_hitItem.setCanvasTop(rectangle.getCanvasTop());
		_hitItem.setWidth(rectangle.getWidth());
		_hitItem.setHeight(rectangle.getHeight());
		Brush brush = getHitBrush(index);
		_hitItem.setFill(brush);
		_hitItem.setStroke(brush);
		// The hit stroke is 3 wider than the series thickness, so hits just outside a bar's edge
		// still count.
		_hitItem.setStrokeThickness(getModel().getThickness() + 3);
		return _hitItem;
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		if (context.getShouldRender())
		{
			// Goes over every pooled rectangle, collapsed ones included; visibility is set by the
			// pool callbacks.
			for (int i = 0; i < _visibleColumns.getCount(); i++)
			{
				Rectangle rectangle = (Rectangle)getCurrentItem(i, isHitTestRender);
				setupItemAppearance(rectangle, i, isHitTestRender);
				context.renderRectangle(rectangle);
			}
		}
	}

	/**
	 * The bars from top to bottom.
	 */
	@Override
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
		super.exportViewShapes(seriesVisualData);
		List__1<Rectangle> bars = new List__1<Rectangle>(new TypeInfo(Rectangle.class));
		// Only active rectangles are exported.
		for (int i = 0; i < _columns.getActive().getCount(); i++)
		{
			bars.add(_columns.getActive().inner[i]);
		}
		bars.sort(new Func__3<Rectangle, Rectangle, Integer>()
		{
			public Integer invoke(Rectangle a, Rectangle b)
			{
				return Double.compare(a.getCanvasTop(), b.getCanvasTop());
			}
		});
		for (int i = 0; i < bars.getCount(); i++)
		{
			// Names follow the sorted order, so bar0 is the bar with the smallest canvas top.
			RectangleVisualData data = new RectangleVisualData("bar" + i, bars.inner[i]);
			data.getTags().add("Main");
			data.getTags().add("Fill");
			seriesVisualData.getShapes().add(data);
		}
	}
}
