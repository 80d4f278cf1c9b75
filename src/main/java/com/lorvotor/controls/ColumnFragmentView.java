/*
 * Draws one layer of a stacked column series from a pool of rectangles. The pool's create step
 * records each rectangle in _visibleColumns, activate and deactivate switch its visibility, and
 * destroy drops it from the list. The parent series places pooled rectangles through
 * positionRectangle, which marks the view dirty. At render time each listed rectangle is fetched
 * by index, styled from the fragment model and handed to the rendering context.
 */
package com.lorvotor.controls;

/**
 * View of one column layer of a stacked series. Its parent series places the columns from the
 * pool, so each is given the layer's brush, outline, thickness and radii as it is drawn.
 */
class ColumnFragmentView extends AnchoredCategorySeriesView
{
	private ColumnFragmentImplementation _fragmentModel;
	private List__1<Rectangle> _visibleColumns = new List__1<Rectangle>(new TypeInfo(Rectangle.class));
	private Pool__1<Rectangle> _columns;

	public ColumnFragmentView(ColumnFragmentImplementation model)
	{
		super(model);
		_fragmentModel = model;

		// Created rectangles are kept collapsed in visibleColumns until the pool activates them.
		_columns = new Pool__1<Rectangle>(new TypeInfo(Rectangle.class));
		_columns.setCreate(new Func__1<Rectangle>(this, "ColumnFragmentView.ColumnCreate")
		{
			public Rectangle invoke()
			{
				Rectangle rect = new Rectangle();
				// The list holds every rectangle the pool has made, active or not, so getItem and
				// the render loop run over collapsed ones too.
				_visibleColumns.add(rect);
				rect.setVisibility(Visibility.COLLAPSED);
				return rect;
			}
		});
		_columns.setActivate(new Action__1<Rectangle>(this, "ColumnFragmentView.ColumnActivate")
		{
			public void invoke(Rectangle rect)
			{
				rect.setVisibility(Visibility.VISIBLE);
			}
		});
		_columns.setDisactivate(new Action__1<Rectangle>(this, "ColumnFragmentView.ColumnDisactivate")
		{
			public void invoke(Rectangle rect)
			{
				rect.setVisibility(Visibility.COLLAPSED);
			}
		});
		_columns.setDestroy(new Action__1<Rectangle>(this, "ColumnFragmentView.ColumnDestroy")
		{
			public void invoke(Rectangle rect)
			{
				_visibleColumns.remove(rect);
			}
		});
	}

	public Pool__1<Rectangle> getColumns()
	{
		return _columns;
	}

	public void positionRectangle(Rectangle rect, double left, double top)
	{
		// Any move marks the view dirty, so the next render draws the new positions.
		if (!getIsDirty())
		{
			makeDirty();
		}
		rect.setCanvasTop(top);
		rect.setCanvasLeft(left);
	}

	@Override
	protected Object getItem(int index)
	{
		return _visibleColumns.inner[index];
	}

	@Override
	protected void setupItemAppearanceOverride(Object item, int index)
	{
		super.setupItemAppearanceOverride(item, index);
		Rectangle rectangle = (Rectangle)item;
		// Styling runs on every render pass, so changes to the fragment's brush, outline,
		// thickness or radii reach rectangles that are already placed.
		rectangle.setFill(_fragmentModel.getActualBrush());
		rectangle.setStroke(_fragmentModel.getActualOutline());
		rectangle.setStrokeThickness(_fragmentModel.getThickness());
		rectangle.setRadiusX(_fragmentModel.getRadiusX());
		rectangle.setRadiusY(_fragmentModel.getRadiusY());
	}

	@Override
	protected void renderOverride(RenderingContext ctx, boolean overridesFrame)
	{
		super.renderOverride(ctx, overridesFrame);
		if (ctx.getShouldRender())
		{
			for (int i = 0; i < _visibleColumns.getCount(); i++)
			{
				Rectangle rect = (Rectangle)getCurrentItem(i, overridesFrame);
				setupItemAppearance(rect, i, overridesFrame);
				ctx.renderRectangle(rect);
			}
		}
	}
}
