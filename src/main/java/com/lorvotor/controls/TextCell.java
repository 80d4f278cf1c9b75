/*
 * Grid cell that shows a TextView set up with the default font's typeface and style, plus an
 * optional PlaceholderView. The placeholder's size and gravity are only stored in fields, and
 * onMeasure applies them when it positions the placeholder within the padded area.
 * createPlaceholderVisual must run before the update methods, which dereference the placeholder.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

class TextCell extends GridCellBase
{
	private TextView _textView;
	public TextView getTextView()
	{
		return _textView;
	}

	public TextCell(Context context)
	{
		super(context);
		_textView = new TextView(context);
		_textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		FontInfo font = FontUtil.getDefaultFont();
		FontHelper.refreshTypeface(font);

		Typeface tf = (Typeface) font.getTypeFace();
		int style = DVAPIConverters.getFontStyle(font);
		_textView.setTypeface(tf, style);
		addView(_textView);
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

		measureView(_textView, _pLeft, _pTop, _pWidth, _pHeight);

		if (_placeholder != null)
		{
			double x = _pLeft;   // start after the padding
			double y = _pTop;

			double w = _placeholderWidth;
			double h = _placeholderHeight;

			// The stored gravity is split into vertical and horizontal parts; a vertical value
			// other than center or bottom keeps the top, and a horizontal value other than center
			// or right keeps the left.
			int edge = _placeholderGravity & Gravity.VERTICAL_GRAVITY_MASK;
			int justify = _placeholderGravity & Gravity.HORIZONTAL_GRAVITY_MASK;

			if (edge == Gravity.CENTER_VERTICAL)
			{
				y += _pHeight / 2.0 - h / 2.0;
			}
			else if (edge == Gravity.BOTTOM)
			{
				y += _pHeight - h;
			}

			if (justify == Gravity.CENTER_HORIZONTAL)
			{
				x += _pWidth / 2.0 - w / 2.0;
			}
			else if (justify == Gravity.RIGHT)
			{
				// Example: inner width 100 and placeholder width 30 with right gravity give x =
				// left padding + 70.
				x += _pWidth - w;
			}

			// The int casts truncate, so a computed y of 14.6 becomes 14.
			measureView(_placeholder, (int)x, (int)y, (int)w, (int)h);
		}
	}

	private PlaceholderView _placeholder;
	private double _placeholderWidth;
	private double _placeholderHeight;
	private int _placeholderGravity;

	public void createPlaceholderVisual()
	{
		super.createPlaceholderVisual();

		_placeholder = new PlaceholderView(this.getContext());
		_placeholderGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		_placeholder.setColor(android.graphics.Color.argb(120, 120, 120, 120));
		_placeholder.setOpacity(0);
		// Index 0 makes it the first child, so it draws beneath the text view.
		addView(_placeholder, 0);
	}

	public void updatePlaceholderVisualOpacity(double opacity)
	{
		super.updatePlaceholderVisualOpacity(opacity);

		// Scaled to a fifth, so opacity 1.0 shows at 0.2.
		_placeholder.setOpacity((float)opacity * .2f);
	}

	public void updatePlaceholderSize(CellModel model)
	{
		super.updatePlaceholderSize(model);

		final double defaultHeight = 12;
		double scaledCurrentFontSize = DeviceUtils.toFontPixelUnits(defaultHeight);

		// Uses the model's font size when set and not NaN, otherwise 12 in font pixel units; only
		// the field changes, and the next onMeasure applies it.
		double height = (model.getFontInfo() != null && !Double.isNaN(model.getFontInfo().getFontSize())) ? model.getFontInfo().getFontSize() : scaledCurrentFontSize;

		if (_placeholderHeight != height)
		{
			_placeholderHeight = height;
		}

		double minWidth = 0.2 * model.getWidth();
		double maxWidth = 0.6 * model.getWidth();

		// Width stays within 20% to 60% of the model width and is re-picked at random only when
		// outside it; for example, width 150 allows 30 to 90.
		if (_placeholderWidth < minWidth || _placeholderWidth > maxWidth)
		{
			double newWidth = minWidth + Math.random() * (maxWidth - minWidth);
			if (_placeholderWidth != newWidth)
			{
				_placeholderWidth = newWidth;
			}
		}
	}

	public void updatePlaceholderGravity(int gravity)
	{
		super.updatePlaceholderGravity(gravity);

		_placeholderGravity = gravity;
	}

	public void updatePlaceholderColor(Brush brush)
	{
		super.updatePlaceholderColor(brush);
	}
}
