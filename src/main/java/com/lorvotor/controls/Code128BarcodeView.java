package com.lorvotor.controls;

import android.content.Context;

/**
 * Android view that draws a Code 128 or GS1-128 barcode of its Data, with the text below it.
 */
public class Code128BarcodeView extends GridBarcodeView
{
	private XamCode128BarcodeImplementation __XamCode128BarcodeImplementation;

	/**
		Creates a new instance of a Code128BarcodeView object.
	*/
	public Code128BarcodeView(Context context)
	{
		this(context, new XamCode128BarcodeImplementation());
	}
	Code128BarcodeView(Context context, XamCode128BarcodeImplementation interopDel)
	{
		super(context, interopDel);
		this.__XamCode128BarcodeImplementation = interopDel;
		_proxy = new ComponentProxy(this);
		_proxy.setWidth(this.getWidth());
		_proxy.setHeight(this.getHeight());
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				Code128BarcodeView.this.invalidate();
			}
		};
		interopDel.provideContainer(_proxy);
	}
	private ComponentProxy _proxy;
	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		_proxy.doInvalidate(canvas);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		_proxy.doSizeChanged(w, h);
		this.__XamCode128BarcodeImplementation.getView().scheduleArrange();
		this.__XamCode128BarcodeImplementation.getView().arrange();
	}
	public void destroy()
	{
		_proxy.destroy();
	}
	/**
		Gets or sets the code type of the barcode: STANDARD, or UCC for GS1-128 data written as (AI)value.
	*/
	public Code128CodeType getCodeType()
	{
		return this.__XamCode128BarcodeImplementation.getCodeType();
	}
	public void setCodeType(Code128CodeType value)
	{
		this.__XamCode128BarcodeImplementation.setCodeType(value);
	}
	/**
		Gets or sets whether the text is shown below the bars.
	*/
	public boolean getShowText()
	{
		return this.__XamCode128BarcodeImplementation.getShowText();
	}
	public void setShowText(boolean value)
	{
		this.__XamCode128BarcodeImplementation.setShowText(value);
	}
}
