/*
 * View for a column series. It keeps a pool of Rectangle shapes and a list of every rectangle the
 * pool has created. The pool's create callback adds a collapsed rectangle to the list, activate
 * and deactivate toggle its visibility, and destroy removes it from the list. The model places
 * rectangles through positionRectangle, which marks the view dirty. renderOverride draws the
 * listed rectangles, hit testing checks the visible ones and markers, and exportViewShapes emits
 * the active columns sorted left to right.
 */
package com.lorvotor.controls;

class ColumnSeriesView extends AnchoredCategorySeriesView
{
	@Override public void onInit()
	{
		super.onInit();

		// columnCreate adds to this list, so the pool must not create rectangles before onInit has
		// run.
		setVisibleColumns(new List__1<Rectangle>(	new TypeInfo(Rectangle.class)));

		// Thumbnail views skip the resolution setting and the legend badge template; only full
		// views set them on the model.
		if (!getIsThumbnailView())
		{
			getModel().setResolution(DeviceUtils.toPixelUnits(4.0));

			DataTemplate template = new DataTemplate();
			template.setRender(new DataTemplateRenderHandler(null,"Lorvotor.Controls.Charts.LegendTemplates.RectBadgeTemplate")
			{
public void invoke(DataTemplateRenderInfo info)
				{
				LegendTemplates.rectBadgeTemplate(info);
}
});
			template.setMeasure(new DataTemplateMeasureHandler(null,"Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure")
			{
public void invoke(DataTemplateMeasureInfo info)
				{
				LegendTemplates.legendItemBadgeMeasure(info);
}
});
			getModel().setLegendItemBadgeTemplate(template);
		}
	}

	protected ColumnSeriesImplementation setColumnModel(ColumnSeriesImplementation value)
	{
		_columnModel = value;
		return value;
	}

	protected ColumnSeriesImplementation getColumnModel()
	{
		return _columnModel;
	}

	private ColumnSeriesImplementation _columnModel;

	/**
	 * The pool's four callbacks tie its lifecycle to the visible-columns list and to each
	 * rectangle's visibility.
	 */
	public ColumnSeriesView(ColumnSeriesImplementation model)
	{
		super(model);

		setColumnModel(model);

		Pool__1<Rectangle> pool = new Pool__1<Rectangle>(new TypeInfo(Rectangle.class));
		pool.setCreate(new Func__1<Rectangle>(this, "Lorvotor.Controls.Charts.ColumnSeriesView.ColumnCreate")
		{
public Rectangle invoke()
			{
				return ColumnSeriesView.this.columnCreate();
}
});

		pool.setActivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.ColumnSeriesView.ColumnActivate")
		{
public void invoke(Rectangle param)
			{
				ColumnSeriesView.this.columnActivate(param);
}
});

		pool.setDisactivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.ColumnSeriesView.ColumnDisactivate")
		{
public void invoke(Rectangle param)
			{
				ColumnSeriesView.this.columnDisactivate(param);
}
});

		pool.setDestroy(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.ColumnSeriesView.ColumnDestroy")
		{
public void invoke(Rectangle param)
			{
				ColumnSeriesView.this.columnDestroy(param);
}
});
		setColumns(pool);
	}

	/**
	 * Each new rectangle is collapsed until the pool activates it.
	 */
	public Rectangle columnCreate()
	{
		Rectangle rect = new Rectangle();
		getVisibleColumns().add(rect);

		rect.setVisibility(Visibility.COLLAPSED);
		return rect;
	}

	protected List__1<Rectangle> setVisibleColumns(List__1<Rectangle> value)
	{
		_visibleColumns = value;
		return value;
	}

	protected List__1<Rectangle> getVisibleColumns()
	{
		return _visibleColumns;
	}

	private List__1<Rectangle> _visibleColumns;

	public void columnActivate(Rectangle rect)
	{
		rect.setVisibility(Visibility.VISIBLE);
	}

	public void columnDisactivate(Rectangle rect)
	{
		rect.setVisibility(Visibility.COLLAPSED);
	}

	/**
	 * Removing the rectangle from the list stops rendering and hit testing from visiting it.
	 */
	public void columnDestroy(Rectangle rect)
	{
		getVisibleColumns().remove(rect);
	}

	/**
	 * makeDirty is called only on the first placement after a clean state; later calls in the same
	 * frame just move the rectangle.
	 */
	public void positionRectangle(Rectangle rect, double Left, double Top)
	{
		if (!getIsDirty())
		{
			makeDirty();
		}

		rect.setCanvasTop(Top);
		rect.setCanvasLeft(Left);
	}

	/**
	 * Reads the list's backing array directly, so the index must be below the list count.
	 */
	@Override protected Object getItem(int index)
	{
		return getVisibleColumns().inner[index];
	}

	/**
	 * One shared rectangle is reused for every getHitItem call, so each call overwrites the object
	 * returned by the previous one.
	 */
	private Rectangle _hitItem = new Rectangle();

	@Override protected Object getHitItem(int index)
	{
		Rectangle rect = getVisibleColumns().inner[index];

		_hitItem.setVisibility(rect.getVisibility());
		_hitItem.setCanvasLeft(rect.getCanvasLeft());
		_hitItem.setCanvasTop(rect.getCanvasTop());
		_hitItem.setWidth(rect.getWidth());
		_hitItem.setHeight(rect.getHeight());
		Brush brush = getHitBrush(index);
		_hitItem.setFill(brush);
		_hitItem.setStroke(brush);
		// The stroke is three units wider than the series thickness, for example 1 becomes 4,
		// which widens the hit area around each column.
		_hitItem.setStrokeThickness((getModel().getThickness()) + 3);
		return _hitItem;
	}

	/**
	 * The item under the point when a column or marker is drawn there; the empty space above or
	 * below a column is not part of the series.
	 */
	@Override
	public Object hitTestItem(Point point)
	{
		boolean hit = getHitMarker(point) != null;
		// The loop does not stop at the first match: hit only ORs in each visible rectangle that
		// contains the point, and collapsed rectangles never count.
		for (int i = 0; i < getVisibleColumns().getCount(); i++)
		{
			Rectangle rect = getVisibleColumns().inner[i];
			hit |= rect.getVisibility() == Visibility.VISIBLE && new Rect(rect.getCanvasLeft(), rect.getCanvasTop(), rect.getWidth(), rect.getHeight()).containsPoint(point);
		}
		return hit ? super.hitTestItem(point) : null;
	}

	@Override
	protected void renderOverride(RenderingContext ctx, boolean overridesFrame)
	{
		super.renderOverride(ctx, overridesFrame);

		if (ctx.getShouldRender())
		{
			// Every listed rectangle is visited, including collapsed pool entries; each one gets
			// its appearance set up before it is drawn.
			for (int i = 0; i < getVisibleColumns().getCount(); i++)
			{
				Rectangle rect = (Rectangle)getCurrentItem(i, overridesFrame);
				setupItemAppearance((FrameworkElement)rect, i, overridesFrame);
				ctx.renderRectangle(rect);
			}
		}
	}

	private Pool__1<Rectangle> setColumns(Pool__1<Rectangle> value)
	{
		_columns = value;
		return value;
	}

	public Pool__1<Rectangle> getColumns()
	{
		return _columns;
	}

	private Pool__1<Rectangle> _columns;

	/**
	 * Only active pool rectangles are exported. Sorting by canvas left means that columns at lefts
	 * 90, 10 and 50 become column0 at 10, column1 at 50 and column2 at 90; equal lefts compare as
	 * 0.
	 */
	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);

		List__1<Rectangle> list = new List__1<Rectangle>(new TypeInfo(Rectangle.class));

		IEnumerator__1<Rectangle> en = getColumns().getActive().getEnumerator();
		while (en.moveNext())
		{
			list.add(en.getCurrent());
		}

		list.sort(new Func__3<Rectangle, Rectangle, Integer>()
		{
public Integer invoke(Rectangle rect1, Rectangle rect2)
			{
				if (rect1.getCanvasLeft() < rect2.getCanvasLeft())
				{
					return -1;
				}
				if (rect1.getCanvasLeft() > rect2.getCanvasLeft())
				{
					return 1;
				}
				return 0;
}
});

		int index = 0;
		IEnumerator__1<Rectangle> en2 = list.getEnumerator();
		while (en2.moveNext())
		{
			Rectangle col = en2.getCurrent();
			RectangleVisualData rvd = new RectangleVisualData("column" + index, col);
			rvd.getTags().add("Main");
			rvd.getTags().add("Fill");
			svd.getShapes().add(rvd);
			index++;
		}
	}
}
