/*
 * Header cell view that holds a TemplateCellContainer for templated content and, once
 * createPlaceholderVisual has run, a placeholder TextView whose opacity, size, gravity and colour
 * follow the placeholder update methods. onMeasure fits the container to the padded area and then
 * places the placeholder inside it by its gravity. The update methods dereference the placeholder,
 * so createPlaceholderVisual must be called before them.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class TemplateHeaderCell extends GridCellBase
{
	private TemplateCellContainer _container;
	public TemplateCellContainer getView()
	{
		return _container;
	}

	public TemplateHeaderCell(Context context)
	{
		super(context);
		_container = new TemplateCellContainer(context);
		addView(_container);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int _measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int _measureHeight = MeasureSpec.getSize(heightMeasureSpec);

		int _pHeight = _measureHeight - (this.getPaddingTop() + this.getPaddingBottom());
		int _pWidth = _measureWidth - (this.getPaddingRight() + this.getPaddingLeft());

		int _pTop = this.getPaddingTop();
		int _pLeft = this.getPaddingLeft();

		measureView(_container, _pLeft, _pTop, _pWidth, _pHeight);

		if (_placeholder != null)
		{
			double x = _pLeft;   // start after the padding
			double y = _pTop;

			double w = _placeholderWidth;
			double h = _placeholderHeight;

			// Vertical and horizontal gravity are handled separately; a vertical value other than
			// center or bottom keeps the top, and a horizontal value other than center or right
			// keeps the left.
			int edge = _placeholder.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			int justify = _placeholder.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;

			if (edge == Gravity.CENTER_VERTICAL)
			{
				// Example: inner height 40 and placeholder height 12 give y = top padding + 14.
				y += (_pHeight / 2.0) - (h / 2.0);
			}
			else if (edge == Gravity.BOTTOM)
			{
				y += _pHeight - h;
			}

			if (justify == Gravity.CENTER_HORIZONTAL)
			{
				x += (_pWidth / 2.0) - (w / 2.0);
			}
			else if (justify == Gravity.RIGHT)
			{
				x += _pWidth - w;
			}

			measureView(_placeholder, (int)x, (int)y, (int)w, (int)h);
		}
	}

	private TextView _placeholder;
	private double _placeholderWidth;
	private double _placeholderHeight;

	public void createPlaceholderVisual()
	{
		super.createPlaceholderVisual();

		_placeholder = new TextView(this.getContext());
		_placeholder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		_placeholder.setBackgroundColor(android.graphics.Color.argb(120, 120, 120, 120));
		_placeholder.setAlpha(0);
		// Index 0 makes it the first child, so it draws beneath the container.
		addView(_placeholder, 0);
	}

	public void updatePlaceholderVisualOpacity(double opacity)
	{
		super.updatePlaceholderVisualOpacity(opacity);
		// Scaled to a fifth, so opacity 1.0 shows the placeholder at alpha 0.2.
		_placeholder.setAlpha(((float)opacity * .2f));
	}

	public void updatePlaceholderSize(CellModel model)
	{
		super.updatePlaceholderSize(model);
		final double defaultHeight = 12;
		double scaledCurrentFontSize = DeviceUtils.toFontPixelUnits(defaultHeight);
		// Uses the model's font size when set and not NaN, otherwise 12 in font pixel units.
		double height = (model.getFontInfo() != null && !Double.isNaN(model.getFontInfo().getFontSize())) ? model.getFontInfo().getFontSize() : scaledCurrentFontSize;
		_placeholder.setHeight((int)height);
		_placeholderHeight = height;
		double minWidth = 0.2 * model.getWidth();
		double maxWidth = 0.6 * model.getWidth();

		// Width stays within 20% to 60% of the cell width and is re-picked at random only when
		// outside it. For example, a 200-wide cell allows 40 to 120, and the starting width of 0
		// forces a pick.
		if (_placeholderWidth < minWidth || _placeholderWidth > maxWidth)
		{
			double newWidth = minWidth + (Math.random() * (maxWidth - minWidth));
			_placeholderWidth = newWidth;
			_placeholder.setWidth((int)newWidth);
		}
	}

	public void updatePlaceholderGravity(int gravity)
	{
		super.updatePlaceholderGravity(gravity);
		_placeholder.setGravity(gravity);
	}

	public void updatePlaceholderColor(Brush brush)
	{
		super.updatePlaceholderColor(brush);
		_placeholder.setBackgroundColor(BrushHelper.getDroidColor(brush));
	}
}
