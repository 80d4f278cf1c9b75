/*
 * Holds and draws the waterfall columns as a pool of rectangles. The pool's callbacks keep a list
 * of every rectangle it has created, toggle visibility on activation and deactivation, and drop
 * rectangles from the list when they are destroyed. The model fills and places the pooled
 * rectangles through positionRectangle. This view renders that list, builds enlarged hit-test
 * copies of it, and exports the active columns, sorted from left to right, with positive or
 * negative tags.
 */
package com.lorvotor.controls;

/** @hidden 
*/
class WaterfallSeriesView extends AnchoredCategorySeriesView
{
	private List__1<Rectangle> _visibleColumns;
	private WaterfallSeriesImplementation _waterfallModel;
	@Override
	public void onInit()
	{
		super.onInit();
		this.setVisibleColumns(new List__1<Rectangle>(new TypeInfo(Rectangle.class)));
		// Thumbnail views skip the resolution, the default negative brush and the legend badge
		// template.
		if (!this.getIsThumbnailView())
		{
			{
				this.getModel().setResolution(DeviceUtils.toPixelUnits(4));
				this.getWaterfallModel().setNegativeBrush(new Object()
				{
					public Brush invoke()
					{
						Brush b = new Brush();
						b.setFill("#415460");
						return b;
					}
				}.invoke());
			}
			this.getModel().setLegendItemBadgeTemplate(new Object()
			{
				public DataTemplate invoke()
				{
					DataTemplate dt = new DataTemplate();
					// The legend badge is drawn and measured by the shared positive and negative
					// badge routines.
					dt.setRender(new DataTemplateRenderHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.PositiveNegativeBadgeTemplate") { public void invoke(DataTemplateRenderInfo ri) { LegendTemplates.positiveNegativeBadgeTemplate(ri); } });
					dt.setMeasure(new DataTemplateMeasureHandler(null, "Lorvotor.Controls.Charts.LegendTemplates.LegendItemBadgeMeasure") { public void invoke(DataTemplateMeasureInfo mi) { LegendTemplates.legendItemBadgeMeasure(mi); } });
					return dt;
				}
			}.invoke());
		}
	}

	protected final WaterfallSeriesImplementation setWaterfallModel(WaterfallSeriesImplementation value)
	{
		_waterfallModel = value;
		return value;
	}
	protected final WaterfallSeriesImplementation getWaterfallModel()
	{
		return _waterfallModel;
	}

	public WaterfallSeriesView(WaterfallSeriesImplementation model)
	{
		super(model);
		this.setWaterfallModel(model);
		this.setColumns(new Object()
		{
			public Pool__1<Rectangle> invoke()
			{
				Pool__1<Rectangle> pool = new Pool__1<Rectangle>(new TypeInfo(Rectangle.class));
				// The pool calls these hooks to create, activate, deactivate and destroy
				// rectangles; only destroy removes a rectangle from the visible list.
				pool.setCreate(new Func__1<Rectangle>(this, "Lorvotor.Controls.Charts.WaterfallSeriesView.ColumnCreate") { public Rectangle invoke() { return WaterfallSeriesView.this.columnCreate(); } });
				pool.setActivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.WaterfallSeriesView.ColumnActivate") { public void invoke(Rectangle r) { WaterfallSeriesView.this.columnActivate(r); } });
				pool.setDisactivate(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.WaterfallSeriesView.ColumnDisactivate") { public void invoke(Rectangle r) { WaterfallSeriesView.this.columnDisactivate(r); } });
				pool.setDestroy(new Action__1<Rectangle>(this, "Lorvotor.Controls.Charts.WaterfallSeriesView.ColumnDestroy") { public void invoke(Rectangle r) { WaterfallSeriesView.this.columnDestroy(r); } });
				return pool;
			}
		}.invoke());
	}

	public Rectangle columnCreate()
	{
		Rectangle r = new Rectangle();
		// Every created rectangle enters the list at once but starts collapsed, so the list also
		// holds inactive pooled columns.
		this.getVisibleColumns().add(r);
		r.setVisibility(Visibility.COLLAPSED);
		return r;
	}
	
	protected final List__1<Rectangle> setVisibleColumns(List__1<Rectangle> value)
	{
		_visibleColumns = value;
		return value;
	}
	protected final List__1<Rectangle> getVisibleColumns()
	{
		return _visibleColumns;
	}
	public void columnActivate(Rectangle r)
	{
		r.setVisibility(Visibility.VISIBLE);
	}
	public void columnDisactivate(Rectangle r)
	{
		r.setVisibility(Visibility.COLLAPSED);
	}
	public void columnDestroy(Rectangle r)
	{
		this.getVisibleColumns().remove(r);
	}
	public void positionRectangle(Rectangle element, double newLeft, double newTop)
	{
		boolean bDirty = false;
		// The view is marked dirty only when the position actually changes, so placing a column at
		// its current spot does not request a redraw.
		if (element.getCanvasTop() != newTop)
		{
			element.setCanvasTop(newTop);
			bDirty = true;
		}
		if (element.getCanvasLeft() != newLeft)
		{
			element.setCanvasLeft(newLeft);
			bDirty = true;
		}
		if (bDirty)
			this.makeDirty();
	}
	protected Object getItem(int i)
	{
		return this.getVisibleColumns().inner[i];
	}

	private Rectangle _hitItem = new Rectangle();

	protected Object getHitItem(int i)
	{
		// A single shared rectangle is reused, so each call overwrites the object returned by the
		// previous call.
		Rectangle r = this.getVisibleColumns().inner[i];
		_hitItem.setVisibility(r.getVisibility());
		_hitItem.setCanvasLeft(r.getCanvasLeft());
		_hitItem.setCanvasTop(r.getCanvasTop());
		_hitItem.setWidth(r.getWidth());
		_hitItem.setHeight(r.getHeight());
		Brush hb = this.getHitBrush(i);
		_hitItem.setFill(hb);
		_hitItem.setStroke(hb);
		// The stroke is 3 units wider than the series thickness, which enlarges the hit area; for
		// example, a thickness of 1 gives a stroke of 4.
		_hitItem.setStrokeThickness(this.getModel().getThickness() + 3);
		return _hitItem;
	}
	protected void renderOverride(RenderingContext info, boolean isHit)
	{
		super.renderOverride(info, isHit);
		if (info.getShouldRender())
		{
			// Loops over all created columns, including collapsed ones, and picks either the drawn
			// column or its hit copy for each.
			for (int i = 0; i < this.getVisibleColumns().getCount(); i++)
			{
				Rectangle r = (Rectangle)this.getCurrentItem(i, isHit);
				this.setupItemAppearance(r, i, isHit);
				info.renderRectangle(r);
			}
		}
	}
	private Pool__1<Rectangle> _columns;
	private Pool__1<Rectangle> setColumns(Pool__1<Rectangle> value)
	{
		_columns = value;
		return value;
	}
	public Pool__1<Rectangle> getColumns()
	{
		return _columns;
	}

	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		List__1<Rectangle> allShapes = new List__1<Rectangle>(new TypeInfo(Rectangle.class));
		for (IEnumerator__1<Rectangle> e = this.getColumns().getActive().getEnumerator(); e.moveNext();)
			allShapes.add(e.getCurrent());
		// Sorting by left edge makes the exported names, column0, column1 and so on, follow the
		// on-screen order from left to right.
		allShapes.sort(new Func__3<Rectangle, Rectangle, Integer>()
		{
			public Integer invoke(Rectangle r1, Rectangle r2)
			{
				if (r1.getCanvasLeft() < r2.getCanvasLeft())
					return -1;
				else if (r1.getCanvasLeft() > r2.getCanvasLeft())
					return 1;
				return 0;
			}
		});
		int index = 0;
		for (IEnumerator__1 e = allShapes.getEnumerator(); e.moveNext();)
		{
			Rectangle r = (Rectangle)e.getCurrent();
			PrimitiveVisualData pvd = new RectangleVisualData("column" + index++, r);
			pvd.getTags().add("Main");
			svd.getShapes().add(pvd);
			// Fills are compared by reference: only the model's actual brush counts as positive,
			// and any other fill is tagged Negative.
			if (r.getFill() == this.getModel().getActualBrush())
				pvd.getTags().add("Positive");
			else
				pvd.getTags().add("Negative");
		}
	}
}
