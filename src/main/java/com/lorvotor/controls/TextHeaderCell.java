/*
 * Header cell that shows a single TextView, left aligned and vertically centred, which onMeasure
 * fits to the cell's size minus its padding on each side.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

class TextHeaderCell extends GridCellBase
{
	private TextView _textView;
	public TextView getTextView()
	{
		return _textView;
	}

	public TextHeaderCell(Context context)
	{
		super(context);
		_textView = new TextView(context);
		_textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addView(_textView);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int _measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int _measureHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Example: a 100 by 40 measure with padding 8 on every side gives an inner area 84 by 24
		// starting at (8, 8).
		int _pHeight = _measureHeight - (this.getPaddingTop() + this.getPaddingBottom());
		int _pWidth = _measureWidth - (this.getPaddingRight() + this.getPaddingLeft());

		int _pTop = this.getPaddingTop();
		int _pLeft = this.getPaddingLeft();

		measureView(_textView, _pLeft, _pTop, _pWidth, _pHeight);
	}
}
