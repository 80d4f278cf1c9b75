package com.lorvotor.controls;

/** 
 The implementation class for the XamQRCodeBarcode.
 */
class XamQRCodeBarcodeImplementation extends XamGridBarcodeImplementation {// start XamQRCodeBarcodeImplementation
	/** 
	 Identifies the ErrorCorrectionLevel dependency property.
	 */
	public static DependencyProperty errorCorrectionLevelProperty = DependencyProperty.register("ErrorCorrectionLevel", QRCodeErrorCorrectionLevel.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata(QRCodeErrorCorrectionLevel.MEDIUM, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnErrorCorrectionLevelChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onErrorCorrectionLevelChanged(d, e);
		}
	}));
	/** 
	 Identifies the SizeVersion dependency property.
	 */
	public static DependencyProperty sizeVersionProperty = DependencyProperty.register("SizeVersion", SizeVersion.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata(SizeVersion.UNDEFINED, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnSizeVersionChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onSizeVersionChanged(d, e);
		}
	}));
	/** 
	 Identifies the EncodingMode dependency property.
	 */
	public static DependencyProperty encodingModeProperty = DependencyProperty.register("EncodingMode", EncodingMode.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata(EncodingMode.UNDEFINED, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnEncodingModeChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onEncodingModeChanged(d, e);
		}
	}));
	/** 
	 Identifies the EciNumber dependency property.
	 */
	public static DependencyProperty eciNumberProperty = DependencyProperty.register("EciNumber", Integer.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata((Integer)3, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnEciNumberChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onEciNumberChanged(d, e);
		}
	}));
	/** 
	 Identifies the {@link XamQRCodeBarcodeImplementation#getEciHeaderDisplayMode() EciHeaderDisplayMode} dependency property.
	 */
	public static DependencyProperty eciHeaderDisplayModeProperty = DependencyProperty.register("EciHeaderDisplayMode", HeaderDisplayMode.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata(HeaderDisplayMode.HIDE, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnEciHeaderDisplayModeChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onEciHeaderDisplayModeChanged(d, e);
		}
	}));
	/** 
	 Identifies the Fnc1Mode dependency property.
	 */
	public static DependencyProperty fnc1ModeProperty = DependencyProperty.register("Fnc1Mode", Fnc1Mode.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata(Fnc1Mode.NONE, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnFnc1ModeChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onFnc1ModeChanged(d, e);
		}
	}));
	/** 
	 Identifies the ApplicationIndicator dependency property.
	 */
	public static DependencyProperty applicationIndicatorProperty = DependencyProperty.register("ApplicationIndicator", String.class, XamQRCodeBarcodeImplementation.class, new PropertyMetadata("", new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamQRCodeBarcode.OnApplicationIndicatorChanged") {
		@Override
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
			XamQRCodeBarcodeImplementation.onApplicationIndicatorChanged(d, e);
		}
	}));
	
	private QRCodeEncoder _encoder;
	private QRCodeEncoder setEncoder(QRCodeEncoder value)
	{
		_encoder = value;
		return value;
	}

	/** 
	 Gets the {@link QRCodeEncoder} instance for the QR code.
	 */
	private QRCodeEncoder getEncoder()
	{
		return _encoder;
	}

	/** 
	 Initializes a new instance of the XamQRCodeBarcodeImplementation class.
	 */
	public XamQRCodeBarcodeImplementation()
	{
		this.setDefaultStyleKey(XamQRCodeBarcodeImplementation.class);
		this.setEncoder(new QRCodeEncoder(this));
	}

	/** 
	 Validates the data.
	 
	 <param name="data">The Data set in the XamQRCodeBarcode.</param>
	 */
	@Override
	protected boolean validateData(String data)
	{
		boolean isValid = super.validateData(data);


		if (isValid)
		{
			int maxLength;

			// The length limit is looked up by encoding mode and error correction level values;
			// with an UNDEFINED mode no limit applies here and the 0 is never compared.
			maxLength = this.getEncodingMode() != EncodingMode.UNDEFINED ? QRCodeAlgorithm.maxDataLength[this.getEncodingMode().getValue()][this.getErrorCorrectionLevel().getValue()] : 0;

			// Compares the Java character count of the data, not its encoded byte or bit length.
			if (this.getEncodingMode() != EncodingMode.UNDEFINED && (data.length() > maxLength))
			{
				isValid = false;
			}
		}

		return isValid;
	}

	/** 
	 Validates the parameters used for creating the QR code. If this method returns false,            then a message will be displayed to the user and the rendering of the barcode will be halted.
	 */
	@Override
	protected boolean validateParameters()
	{
		boolean isValid = super.validateParameters();

		// The Application Indicator is checked only in INDUSTRY mode, and only if the base checks
		// already passed.
		if (this.getFnc1Mode() == Fnc1Mode.INDUSTRY && isValid)
		{
			isValid = QRCodeEncoder.isApplicationIndicatorValid(this.getApplicationIndicator());
		}

		// The ECI range is checked in every FNC1 mode, so an out-of-range ECI number always fails
		// validation.
		isValid = isValid && QRCodeEncoder.isEciInRange(this.getEciNumber());

		return isValid;
	}

	/** 
	 A function that actually performs the work of drawing the QR code.
	 
	 
	 #### Remarks
	 This method will initiate the encoding of the data and transform the bits that are obtained from that encoding and use them to draw the bars.  It will also add the necessary quiet zones and/or clear any drawn elements if an exception is encountered.
	 
	 */
	@Override
	protected void drawBarcode()
	{
		// Nothing is drawn, not even quiet zones, while no encoder is set.
		if (this.getEncoder() == null)
		{
			return;
		}

		// The leading quiet zones must be added before the matrix, because transformBitsIntoBars
		// places every module 4 cells in from the start of the grid.
		this.addVerticalQuietZone(4);
		this.addHorizontalQuietZone(4);

		try
		{
			// Encoding and drawing share one try block, so any ExtendedIllegalArgumentException
			// from encodeData stops drawing before any trailing quiet zone is added.
			transformBitsIntoBars(this.getEncoder().encodeData());
		}
		catch (ExtendedIllegalArgumentException e1)
		{
			errorMessage(e1);
			// Clears any rows, columns and quiet zones already added, so no partial barcode stays
			// on screen.
			this.clearBarcodeGrid();
			return;
		}

		// The trailing quiet zones match the leading ones, giving 4 modules on every side of the
		// symbol.
		this.addHorizontalQuietZone(4);
		this.addVerticalQuietZone(4);
	}

	/** 
	 Calculates the size of the control if the height or width are not set.
	 
	 <param name="defaultValue">The minimum default value that the size can be.</param>
	 <returns>The size that the control should be.</returns>
	 */
	@Override
	public Size calculateDefaultSize(double defaultValue)
	{
		if (!this.getIsValid())
		{
			// if the matrix is not valid then restore back to the default calculation
			return super.calculateDefaultSize(defaultValue);
		}

		// Each grid column and row is one module, quiet zones included. For example, 29 columns at
		// 2.5 pixels per module gives floor(72.5) = 72 pixels.
		double columnCount = (double)this.getBarcodeGrid().getColumnsDefinition().getCount();
		double width = Math.floor(columnCount * MeasureHelper.getXPixels(getXDimension()));
		double rowCount = (double)this.getBarcodeGrid().getRowsDefinition().getCount();
		// The Y pixel size is also derived from the X dimension, so modules are square.
		double height = Math.floor(rowCount * MeasureHelper.getYPixels(getXDimension()));

		Size size = new Size(width, height);

		return size;
	}

	// Builds the grid from the module matrix; cells are offset by the 4-module quiet zone.
	private void transformBitsIntoBars(int[][] bitMatrix)
	{
		boolean attemptedAdd = false;
		for (int i = 0; i < bitMatrix.length; i++)
		{
			this.addRow(1, GridUnitType.STAR);

			if (!attemptedAdd)
			{
				for (int j = 0; j < bitMatrix.length; j++)
				{
					this.addColumns(1);
				}
				attemptedAdd = true;
			}
		}

		for (int i = 0; i < bitMatrix.length; i++)
		{
			for (int j = 0; j < bitMatrix.length; j++)
			{
				// A nonzero entry is a dark module. The first index goes to the first coordinate
				// of fillCell, and both coordinates are shifted by the 4-module leading quiet
				// zone.
				if (bitMatrix[j][i] != 0)
				{
					this.fillCell(j+4, 1, i+4, 1, true);
				}
			}
		}
	}

	/** 
	 Sets the error correction level used by the encoder. Default Value: Medium.
	 */
	public QRCodeErrorCorrectionLevel setErrorCorrectionLevel(QRCodeErrorCorrectionLevel value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.errorCorrectionLevelProperty, value);
		return value;
	}
	/** 
	 Gets the error correction level used by the encoder. Default Value: Medium.
	 */
	public QRCodeErrorCorrectionLevel getErrorCorrectionLevel()
	{
		return (QRCodeErrorCorrectionLevel)this.getValue(XamQRCodeBarcodeImplementation.errorCorrectionLevelProperty);
	}
	private static void onErrorCorrectionLevelChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onErrorCorrectionLevelChanged((QRCodeErrorCorrectionLevel)e.getOldValue(), (QRCodeErrorCorrectionLevel)e.getNewValue());
	}
	private void onErrorCorrectionLevelChanged(QRCodeErrorCorrectionLevel oldValue, QRCodeErrorCorrectionLevel newValue)
	{
		// Any level change triggers a re-arrange; equal values are not filtered here.
		this.getView().scheduleArrange();
	}

	/** 
	 Forces the use of a specific Size Version of a QR Code. Default Value: Undefined.
	 */
	public SizeVersion setSizeVersion(SizeVersion value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.sizeVersionProperty, value);
		return value;
	}
	/** 
	 Gets the Size Version used by the encoder. Default Value: Undefined.
	 */
	public SizeVersion getSizeVersion()
	{
		return (SizeVersion)this.getValue(XamQRCodeBarcodeImplementation.sizeVersionProperty);
	}
	private static void onSizeVersionChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onSizeVersionChanged((SizeVersion)e.getOldValue(), (SizeVersion)e.getNewValue());
	}
	private void onSizeVersionChanged(SizeVersion oldValue, SizeVersion newValue)
	{
		this.getView().scheduleArrange();
	}

	/** 
	 Sets the Encoding Mode used by the encoder. Defaults to Undefined.
	 */
	public EncodingMode setEncodingMode(EncodingMode value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.encodingModeProperty, value);
		return value;
	}
	/** 
	 Gets the Encoding Mode used by the encoder.
	 */
	public EncodingMode getEncodingMode()
	{
		return (EncodingMode)this.getValue(XamQRCodeBarcodeImplementation.encodingModeProperty);
	}
	private static void onEncodingModeChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onEncodingModeChanged((EncodingMode)e.getOldValue(), (EncodingMode)e.getNewValue());
	}
	private void onEncodingModeChanged(EncodingMode oldValue, EncodingMode newValue)
	{
		this.getView().scheduleArrange();
	}
	/** 
	 Sets the Extended Channel Interpretation (ECI) number inserted into the QR symbol. Default Value: Three (3).
	 */
	public int setEciNumber(int value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.eciNumberProperty, value);
		return value;
	}
	/** 
	 Gets the Extended Channel Interpretation (ECI) number used by the encoder. The default ECI is 3.
	 */
	public int getEciNumber()
	{
		return (int)this.getValue(XamQRCodeBarcodeImplementation.eciNumberProperty);
	}
	private static void onEciNumberChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onEciNumberChanged((int)e.getOldValue(), (int)e.getNewValue());
	}
	private void onEciNumberChanged(int oldValue, int newValue)
	{
		// An unchanged value neither shows an error nor schedules a re-arrange.
		if (newValue != oldValue)
		{
			// An out-of-range value is still stored; it only shows an error and skips the
			// re-arrange. validateParameters then rejects it on the next draw.
			if (!QRCodeEncoder.isEciInRange(newValue))
			{
				// Fills the message placeholders with the property name and with -1 and 999999 as
				// the bounds.
				String message = SR.getString("InvalidPropertyValue").replace("{0}", "EciNumber").replace("{1}", NumberUtil.intToString(-1)).replace("{2}", NumberUtil.intToString(999999));
				this.getGridBarcodeView().errorMessage(message);
				return;
			}

			this.getView().scheduleArrange();
		}
	}

	/** 
	 Sets whether the ECI header is displayed with the barcode data. The default is to hide the ECI header.
	 */
	public HeaderDisplayMode setEciHeaderDisplayMode(HeaderDisplayMode value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.eciHeaderDisplayModeProperty, value);
		return value;
	}
	/** 
	 Gets the ECI Header Display Mode. The default is to Hide the ECI Header.
	 */
	public HeaderDisplayMode getEciHeaderDisplayMode()
	{
		return (HeaderDisplayMode)this.getValue(XamQRCodeBarcodeImplementation.eciHeaderDisplayModeProperty);
	}
	private static void onEciHeaderDisplayModeChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onEciHeaderDisplayModeChanged((HeaderDisplayMode)e.getOldValue(), (HeaderDisplayMode)e.getNewValue());
	}
	private void onEciHeaderDisplayModeChanged(HeaderDisplayMode oldValue, HeaderDisplayMode newValue)
	{
		// Only a real change schedules a re-arrange.
		if (newValue != oldValue)
		{
			this.getView().scheduleArrange();
		}
	}

	/** 
	 Sets the FNC1 mode. In INDUSTRY mode the Application Indicator is validated.
	 */
	public Fnc1Mode setFnc1Mode(Fnc1Mode value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.fnc1ModeProperty, value);
		return value;
	}
	/** 
	 Gets the Function Character Code 1 (FNC1) mode. The default mode is {@link Fnc1Mode#NONE}.
	 */
	public Fnc1Mode getFnc1Mode()
	{
		return (Fnc1Mode)this.getValue(XamQRCodeBarcodeImplementation.fnc1ModeProperty);
	}
	private static void onFnc1ModeChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onFnc1ModeChanged((Fnc1Mode)e.getOldValue(), (Fnc1Mode)e.getNewValue());
	}
	private void onFnc1ModeChanged(Fnc1Mode oldValue, Fnc1Mode newValue)
	{
		this.getView().scheduleArrange();
	}

	/** 
	 Sets the Application Indicator. The default is an empty string (meaning no Application Indicator set).
	 */
	public String setApplicationIndicator(String value)
	{
		this.setValue(XamQRCodeBarcodeImplementation.applicationIndicatorProperty, value);
		return value;
	}
	/** 
	 Gets the Application Indicator.
	 */
	public String getApplicationIndicator()
	{
		return (String)this.getValue(XamQRCodeBarcodeImplementation.applicationIndicatorProperty);
	}
	private static void onApplicationIndicatorChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
	{
		((XamQRCodeBarcodeImplementation)d).onApplicationIndicatorChanged((String)e.getOldValue(), (String)e.getNewValue());
	}
	private void onApplicationIndicatorChanged(String oldValue, String newValue)
	{
		// A null or empty indicator counts as "not set" and is accepted without validation. A
		// non-empty invalid one shows an error and skips the re-arrange, but stays stored.
		if (!StringHelper.isNullOrEmpty(newValue) && !QRCodeEncoder.isApplicationIndicatorValid(newValue))
		{
			// The range text is split across the {1} and {2} placeholders, so the final wording
			// depends on the template around them.
			String message = SR.getString("InvalidPropertyValue").replace("{0}", "ApplicationIndicator").replace("{1}", "{a-z, A-Z, 00").replace("{2}", "99}");
			this.getGridBarcodeView().errorMessage(message);
			return;
		}

		this.getView().scheduleArrange();
	}

	@Override
	public double calculateAspectRatio()
	{
		// QR symbols are square, so width and height stay equal.
		return 1.000000;
	}
}// end XamQRCodeBarcodeImplementation
