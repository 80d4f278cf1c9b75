package com.lorvotor.controls;

import android.content.Context;

/**
 * Android view that passes QR code settings to its implementation and draws through a
 * ComponentProxy tied to this view.
 */
public class QRCodeBarcodeView extends GridBarcodeView
{
	private XamQRCodeBarcodeImplementation __XamQRCodeBarcodeImplementation;
	
	/**
		Creates a new instance of a QRCodeBarcodeView object.
	*/
	public QRCodeBarcodeView(Context context)
	{
		this(context, new XamQRCodeBarcodeImplementation());
	}
	QRCodeBarcodeView(Context context, XamQRCodeBarcodeImplementation interopDel)
	{
		super(context, interopDel);
		this.__XamQRCodeBarcodeImplementation = interopDel;
		// The proxy is built and wired before provideContainer, so the implementation gets a
		// container that already knows the view's size and how to request a redraw.
		_proxy = new ComponentProxy(this);
		// Before layout these sizes are typically zero. onSizeChanged passes the real size later.
		_proxy.setWidth(this.getWidth());
		_proxy.setHeight(this.getHeight());
		// A redraw request from the proxy invalidates this view, which leads to onDraw rendering
		// through the proxy.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				QRCodeBarcodeView.this.invalidate();
			}
		};
		interopDel.provideContainer(_proxy);
	}
	private ComponentProxy _proxy;
	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		// The proxy draws after the base view, on the same canvas.
		_proxy.doInvalidate(canvas);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The proxy is given the new width and height before arrangement is scheduled and run.
		_proxy.doSizeChanged(w, h);
		this.__XamQRCodeBarcodeImplementation.getView().scheduleArrange();
		this.__XamQRCodeBarcodeImplementation.getView().arrange();
	}
	protected void onDestroy()
	{
		// Both onDestroy and destroy release the proxy.
		_proxy.destroy();
	}
	public void destroy()
	{
		_proxy.destroy();
	}
	/**
		Gets or sets the ErrorCorrectionLevel property of the barcode.
	*/
	public QRCodeErrorCorrectionLevel getErrorCorrectionLevel()
	{
		return this.__XamQRCodeBarcodeImplementation.getErrorCorrectionLevel();
	}
	public void setErrorCorrectionLevel(QRCodeErrorCorrectionLevel value)
	{
		this.__XamQRCodeBarcodeImplementation.setErrorCorrectionLevel(value);
	}
	/**
		Gets or sets the SizeVersion property of the barcode.
	*/
	public SizeVersion getSizeVersion()
	{
		return this.__XamQRCodeBarcodeImplementation.getSizeVersion();
	}
	public void setSizeVersion(SizeVersion value)
	{
		this.__XamQRCodeBarcodeImplementation.setSizeVersion(value);
	}
	/**
		Gets or sets the EncodingMode property of the barcode.
	*/
	public EncodingMode getEncodingMode()
	{
		return this.__XamQRCodeBarcodeImplementation.getEncodingMode();
	}
	public void setEncodingMode(EncodingMode value)
	{
		this.__XamQRCodeBarcodeImplementation.setEncodingMode(value);
	}
	/**
		Gets or sets the ECI number of the barcode.
	*/
	public int getEciNumber()
	{
		return this.__XamQRCodeBarcodeImplementation.getEciNumber();
	}
	public void setEciNumber(int value)
	{
		this.__XamQRCodeBarcodeImplementation.setEciNumber(value);
	}
	/**
		Gets or sets the EciHeaderDisplayMode property of the barcode.
	*/
	public HeaderDisplayMode getEciHeaderDisplayMode()
	{
		return this.__XamQRCodeBarcodeImplementation.getEciHeaderDisplayMode();
	}
	public void setEciHeaderDisplayMode(HeaderDisplayMode value)
	{
		this.__XamQRCodeBarcodeImplementation.setEciHeaderDisplayMode(value);
	}
	/**
		Gets or sets the FNC1 mode of the barcode.
	*/
	public Fnc1Mode getFnc1Mode()
	{
		return this.__XamQRCodeBarcodeImplementation.getFnc1Mode();
	}
	public void setFnc1Mode(Fnc1Mode value)
	{
		this.__XamQRCodeBarcodeImplementation.setFnc1Mode(value);
	}
	/**
		Gets or sets the application indicator of the barcode.
	*/
	public String getApplicationIndicator()
	{
		return this.__XamQRCodeBarcodeImplementation.getApplicationIndicator();
	}
	public void setApplicationIndicator(String value)
	{
		this.__XamQRCodeBarcodeImplementation.setApplicationIndicator(value);
	}
}
