package com.lorvotor.controls;

/// <summary>
/// Represents the Code 128 barcode.
/// </summary>
class XamCode128BarcodeImplementation extends XamGridBarcodeImplementation {
    /// <summary>
    /// Identifies the ShowText dependency property.
    /// </summary>
    /// <value>The identifier for the ShowText dependency property.</value>
    /// <seealso cref="P:Lorvotor.Controls.Barcodes.XamCode128Barcode.ShowText" />
    public static DependencyProperty showTextProperty = DependencyProperty.register(
        "ShowText",
        Boolean.class,
        XamCode128BarcodeImplementation.class,
        new PropertyMetadata(
                true, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamCode128Barcode.OnShowTextChanged") {
            public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                XamCode128BarcodeImplementation.onShowTextChanged(d, e);
            }
        }));
    /// <summary>
    /// Identifies the CodeType dependency property.
    /// </summary>
    /// <value>The identifier for the CodeType dependency property.</value>
    /// <seealso cref="P:Lorvotor.Controls.Barcodes.XamCode128Barcode.CodeType" />
    public static DependencyProperty codeTypeProperty = DependencyProperty.register(
        "CodeType",
        Code128CodeType.class,
        XamCode128BarcodeImplementation.class,
        new PropertyMetadata(
                Code128CodeType.STANDARD, (new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamCode128Barcode.OnCodeTypeChanged") {
            public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
                XamCode128BarcodeImplementation.onCodeTypeChanged(d, e);
            }
        }

            )));
    /// <summary>
    /// Holds the value of the <see cref="P:Lorvotor.Controls.Barcodes.XamCode128Barcode.Code128Algorithm" /> property.
    /// </summary>      
    private Code128Algorithm _code128Algorithm;

    private Code128Algorithm setCode128Algorithm(Code128Algorithm value) {
        return _code128Algorithm = value;
    }

    private Code128Algorithm getCode128Algorithm() {
        return _code128Algorithm;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="Lorvotor.Controls.Barcodes.XamCode128Barcode"/> class.
    /// </summary>
    public XamCode128BarcodeImplementation() {
        // Quiet zones are 10 columns each. The width-to-height value 30 becomes the star height of
        // the bar row in drawBarcode.
        this.setCode128Algorithm(new Code128Algorithm());
        this.setDefaultStyleKey(XamCode128BarcodeImplementation.class);
        this.setLeftQuietZoneWidth(10);
        this.setRightQuietZoneWidth(10);
        this.setXDimension(1.016d);

        // hard-coded ratio for width to height
        this.setWidthToHeightRatio(30d);
    }

    /// <summary>
    /// Validates the input data.
    /// </summary>
    /// <param name="value">The new data value based on which the appropriate error messages will be set.</param>
    /// <returns>
    /// <c>true</c> if the input is valid; otherwise, <c>false</c>.
    /// </returns>
    protected boolean validateData(String value) {
        // Valid only if the base check passes, every char is at most 0x7F, and the data has at
        // most 48 chars. For UCC, verifyUccValue must also return a non-empty result.
        boolean isValid = false;

        if (super.validateData(value) && areAllAscii(value)) {
            if (this.getCodeType() == Code128CodeType.UCC && Code128Encoder.verifyUccValue(value, this.getCodeType()).length() == 0) {
                isValid = false;
            }
            else if (value.length() > 48) {
                isValid = false;
            }
            else {
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Accepts the chars from 0 to 0x7F and the FNC1 marker, as Code128Encoder does.
     */
    private static boolean areAllAscii(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);

            if (c < 0 || (c > 0x7F && c != '\u00ca')) {
                return false;
            }
        }

        return true;
    }

    /// <summary>
    /// Draws the barcode symbol.
    /// </summary>
    protected void drawBarcode() {
        // Row 0 holds the bars with star height. Row 1 holds the text at 2 × XDimension + 12, e.g.
        // 2 × 1.016 + 12 = 14.032.
        this.addRow(this.getWidthToHeightRatio(), GridUnitType.STAR);
        this.addRow((2 * this.getXDimension()) + 12, GridUnitType.AUTO);

        // verify UCC code
        String ai = Code128Encoder.verifyUccValue(this.getData(), this.getCodeType());
        // An empty verification result shows the error and clears the grid before any columns are
        // added.
        if (StringHelper.isNullOrEmpty(ai)) {
            errorMessage(SR.getString("InvalidAI"));
            clearBarcodeGrid();
            return;
        }

        // the human readable text
        String humanReadableEan = this.getCodeType() == Code128CodeType.UCC
                ? Code128Encoder.getHumanReadableUccEan(ai)
                : Code128Encoder.removeFnc1(ai);

        // now generate the bar code characters using the appropriate Code Set.
        ai = Code128Encoder.convertCode(ai, this.getCodeType() == Code128CodeType.UCC);

        // If conversion yields nothing, the barcode is marked invalid and only the two rows
        // remain.
        if (ai.length() == 0) {
            this.setIsValid(false);
            return;
        }

        // The check digit becomes the last char. Chars 0 and 1 are drawn first, then the middle,
        // then the check digit, and the stop char is drawn separately.
        ai += Code128Algorithm.generateCheckDigit(ai);

        int firstBarColumn = 0;

        // add the left quiet zone
        this.addHorizontalQuietZone(this.getLeftQuietZoneWidth());

        // The column count is taken before adding so fillBars starts at this character's first
        // column.
        firstBarColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
        // add the start char
        this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) ai.charAt(0)));
        this.fillBars(Code128Algorithm.code128Chars.getItem((int) ai.charAt(0)), true, 0, 1, firstBarColumn);

        firstBarColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
        this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) ai.charAt(1)));
        this.fillBars(Code128Algorithm.code128Chars.getItem((int) ai.charAt(1)), true, 0, 1, firstBarColumn);

        // add the characters that make up the bar code
        for (int i = 2; i < ai.length() - 1; i++) {
            char c = ai.charAt(i);
            firstBarColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
            this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) c));
            this.fillBars(Code128Algorithm.code128Chars.getItem((int) c), true, 0, 1, firstBarColumn);
        }

        firstBarColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
        this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) ai.charAt(ai.length() - 1)));
        this.fillBars(Code128Algorithm.code128Chars.getItem((int) ai.charAt(ai.length() - 1)), true, 0, 1, firstBarColumn);

        firstBarColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
        // add the stop char and right quit zone
        this.addBarsColumns(Code128Algorithm.stopChar);
        this.fillBars(Code128Algorithm.stopChar, true, 0, 1, firstBarColumn);
        this.addHorizontalQuietZone(this.getRightQuietZoneWidth());

        // the width of the grid minus the left and right quiet zone units
        int rowAddress = this.getBarcodeGrid().getColumnsDefinition().getCount() - this.getLeftQuietZoneWidth() - this.getRightQuietZoneWidth();

        // row for text
        this.setTextBlock(this.addText(humanReadableEan, this.getLeftQuietZoneWidth(), rowAddress, 1, 1));
    }

    /// <summary>
    /// Gets or sets a value indicating whether to show the text.
    /// </summary>    
    /// <value>
    /// A value indicating whether to show the text. The default value is <c>true</c>.
    /// </value>
    /// <seealso cref="F:Lorvotor.Controls.Barcodes.XamCode128Barcode.ShowTextProperty" />    
    public boolean setShowText(boolean value) {
        this.setValue(XamCode128BarcodeImplementation.showTextProperty, value);

        return value;
    }

    public boolean getShowText() {
        return (boolean)this.getValue(showTextProperty);
    }

    private static void onShowTextChanged(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
        (((XamCode128BarcodeImplementation)(sender))).getView().scheduleArrange();
    }

    @Override
    protected boolean shouldShowText() {
        return this.getShowText();
    }

    /// <summary>
    /// Gets or sets the code type of the bar code.
    /// </summary>
    /// <value>
    /// The code type of the bar code. The default value is
    /// <b>CodeType.Standard</b>.
    /// </value>
	/// <seealso cref="F:Lorvotor.Controls.Barcodes.XamCode128Barcode.CodeTypeProperty" />
    public Code128CodeType setCodeType(Code128CodeType value) {
        this.setValue(XamCode128BarcodeImplementation.codeTypeProperty, value);

        return value;
    }

    public Code128CodeType getCodeType() {
        return (Code128CodeType)this.getValue(codeTypeProperty);
    }

    /**
     * Any code type change triggers an immediate rearrange.
     */
    private static void onCodeTypeChanged(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
        XamCode128BarcodeImplementation control = (XamCode128BarcodeImplementation)sender;
        Code128CodeType oldValue = Code128CodeType.class.cast(e.getOldValue());
        Code128CodeType newValue = Code128CodeType.class.cast(e.getNewValue());

        control.onCodeTypeChanged(oldValue, newValue);
    }

    /// <summary>
    /// Called when the code type changed.
    /// </summary>
    /// <param name="oldValue">The old value.</param>
    /// <param name="newValue">The new value.</param>
    private void onCodeTypeChanged(Code128CodeType oldValue, Code128CodeType newValue) {
        this.arrangeBarcode();
    }

}
