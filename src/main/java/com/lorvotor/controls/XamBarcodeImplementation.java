package com.lorvotor.controls;

/**
 * Base for the barcode controls. It owns the Data, error-message and styling properties and hands
 * all rendering and layout to a XamBarcodeView. Property changes only schedule an arrange, and
 * arrangeBarcode decides whether the error text or the barcode is shown.
 */
abstract class XamBarcodeImplementation extends Control {
	private boolean layoutUpdated = false;

	/**
	* Set when the Data property value has changed.
	*/
	private boolean isDataChanged = false;

	public EventHandler__1<ErrorMessageDisplayingEventArgs> errorMessageDisplaying = null;
	public EventHandler__1<DataChangedEventArgs> dataChanged = null;
	/**
	* The default name of the top-level XamBarcode Grid in the Template for the XamBarcode Control.
	*/
	private static final String RootGridName = "RootGrid";

	/**
	* The default name of the ErrorMessage TextBlock in the Template for the XamBarcode Control.
	*/
	private static final String ErrorTextBlockName = "ErrorTextBlock";

	// the _viewport is the render size and location of the actual content area of the barcode,
	// not including any padding and background shape
	private Rect _viewport = Rect.getEmpty();

	public XamBarcodeView createView() {
		
		return new XamBarcodeView(this);
	}
	public void onViewCreated(XamBarcodeView view) {
		
		setView(view);
	}
	/**
	* The XamBarcode render and data objects.
	*/
	private XamBarcodeView _view;
	/**
	* Provides the render and data objects.
	*/
	public XamBarcodeView setView(XamBarcodeView value) {
		return _view = value;
	}
	public XamBarcodeView getView() {
		return _view;
	}

	/**
	* Initializes an instance of the XamBarcode Control.
	*/
	protected XamBarcodeImplementation() {
		// The view is attached through onViewCreated before onInit, because the view and later
		// calls reach this control through getView(). Both methods are overridable and run from
		// this constructor, before a subclass's own field initializers.
		XamBarcodeView view = createView();
		onViewCreated(view);
		view.onInit();
		// Set after the view exists. The default Data is "", so the control starts out failing
		// validateData until Data is assigned.
		this.setErrorMessageText(SR.getString("ErrorMessageText"));
	}

	private boolean _suspendDataUpdates;
	private boolean setSuspendDataUpdates(boolean value)
	{
		_suspendDataUpdates = value;
		return value;
	}
	private boolean getSuspendDataUpdates() { 
		return _suspendDataUpdates; 
	}

	/**
	* Flag indicating whether the current data is fake to replace real data.
	*/
	private boolean _isDataFake;
	private boolean setIsDataFake(boolean value)
	{
		_isDataFake = value;
		return value;
	}
	private boolean getIsDataFake() { 
		return _isDataFake; 
	}

	/**
	* Exception message to be collected.
	*/
	private String _propertyExceptionString;
	public String setPropertyExceptionString(String value)
	{
		_propertyExceptionString = value;
		return value;
	}
	public String getPropertyExceptionString() { 
		return _propertyExceptionString; 
	}

	/**
	* Flag indicating whether barcode is in valid state or not.
	*/
	private boolean _isValid;
	/**
	 * Always returns the argument, whether or not the stored flag changed.
	 */
	public boolean setIsValid(boolean value)
	{
		if (value != _isValid)
		{
			_isValid = value;
		}
		return value;
	}
	public boolean getIsValid() { 
		return _isValid; 
	}

	public Rect setViewport(Rect value)
	{
		// The new viewport is stored before the callback, so getViewport() already returns it
		// there. An arrange is scheduled only when the value actually differs.
		Rect oldValue = _viewport;
		_viewport = value;
		if (!oldValue.equals(value)) {
			onViewportChanged(oldValue, _viewport);
		}
		return value;
	}
	public Rect getViewport() { 
		return _viewport; 
	}
	/**
	* Method that is invoked when the ViewPort property value changes.
	*/
	private void onViewportChanged(Rect oldValue, Rect newValue) {
		// Only the layout is redone here. Validation and the error text follow from
		// arrangeBarcode.
		getView().scheduleArrange();
	}

	public static DependencyProperty backingBrushProperty = DependencyProperty.register("BackingBrush", Brush.class, XamBarcodeImplementation.class, new PropertyMetadata(
		null, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("BackingBrush", e.getOldValue(), e.getNewValue()); } }));
	public Brush setBackingBrush(Brush value) {
		setValue(backingBrushProperty, value);
		return value;
	}
	public Brush getBackingBrush() {
		return (Brush)getValue(backingBrushProperty);
	}
	public static DependencyProperty backingOutlineProperty = DependencyProperty.register("BackingOutline", Brush.class, XamBarcodeImplementation.class, new PropertyMetadata(
		null, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("BackingOutline", e.getOldValue(), e.getNewValue()); } }));
	public Brush setBackingOutline(Brush value) {
		setValue(backingOutlineProperty, value);
		return value;
	}
	public Brush getBackingOutline() {
		return (Brush)getValue(backingOutlineProperty);
	}
	public static DependencyProperty backingStrokeThicknessProperty = DependencyProperty.register("BackingStrokeThickness", Double.class, XamBarcodeImplementation.class, new PropertyMetadata(
		0.0, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("BackingStrokeThickness", e.getOldValue(), e.getNewValue()); } }));
	public double setBackingStrokeThickness(double value) {
		setValue(backingStrokeThicknessProperty, value);
		return value;
	}
	public double getBackingStrokeThickness() {
		return (Double)getValue(backingStrokeThicknessProperty);
	}
	public static DependencyProperty barBrushProperty = DependencyProperty.register("BarBrush", Brush.class, XamBarcodeImplementation.class, new PropertyMetadata(
		null, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("BarBrush", e.getOldValue(), e.getNewValue()); } }));
	public Brush setBarBrush(Brush value) {
		setValue(barBrushProperty, value);
		return value;
	}
	public Brush getBarBrush() {
		return (Brush)getValue(barBrushProperty);
	}
	public static DependencyProperty fontBrushProperty = DependencyProperty.register("FontBrush", Brush.class, XamBarcodeImplementation.class, new PropertyMetadata(
		null, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("FontBrush", e.getOldValue(), e.getNewValue()); } }));
	public Brush setFontBrush(Brush value) {
		setValue(fontBrushProperty, value);
		return value;
	}
	public Brush getFontBrush() {
		return (Brush)getValue(fontBrushProperty);
	}
	public static DependencyProperty fontProperty = DependencyProperty.register("Font", FontInfo.class, XamBarcodeImplementation.class, new PropertyMetadata(
		null, new PropertyChangedCallback(){ public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { ((XamBarcodeImplementation)d).onPropertyChanged("Font", e.getOldValue(), e.getNewValue()); } }));
	public FontInfo setFont(FontInfo value) {
		setValue(fontProperty, value);
		return value;
	}
	public FontInfo getFont() {
		return (FontInfo)getValue(fontProperty);
	}

	//#region Constants
	
	public static final String BackingBrushPropertyName = "BackingBrush";
	public static final String BackingOutlinePropertyName = "BackingOutline";
	public static final String BackingStrokeThicknessPropertyName = "BackingStrokeThickness";
	public static final String BarBrushPropertyName = "BarBrush";
	public static final String FontBrushPropertyName = "FontBrush";
	public static final String FontPropertyName = "Font";
	//#endregion Constants
	

	private void onPropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		// Brush properties are first handed to the view. The second switch then schedules the
		// arrange for every styling property.
		switch (propertyName)
		{
			case "BackingBrush":
			case "BackingOutline":
			case "BarBrush":
				getView().onBrushChanged(propertyName, oldValue, newValue);
				break;
		}
		
		switch (propertyName)
		{
			case "BackingBrush":
			case "BackingOutline":
			case "BackingStrokeThickness":
			case "BarBrush":
				getView().scheduleArrange();
				break;
			case "FontBrush":
			// Font changes need the style refreshed before the arrange so text measurement uses
			// the new font.
			case "Font":
				getView().updateStyle();
				getView().scheduleArrange();
				break;
		}
	}

	//#region Data

	public static DependencyProperty dataProperty = DependencyProperty.register("Data", String.class, XamBarcodeImplementation.class, new PropertyMetadata(
		"", new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamBarcode.OnDataChanged"){
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { 
				XamBarcodeImplementation.onDataChanged(d, e);
				}
			}));
	public String setData(String value) {
		setValue(dataProperty, value);
		return value;
	}
	public String getData() {
		return (String)getValue(dataProperty);
	}
	private static void onDataChanged(DependencyObject d, DependencyPropertyChangedEventArgs e) {
		XamBarcodeImplementation xamBarcode = (XamBarcodeImplementation)d;
		xamBarcode.onDataChanged((String)e.getOldValue(), (String)e.getNewValue());
	}

	private void onDataChanged(String oldValue, String newValue) {
		// The fake-data flag is cleared before the suspend check, so real data clears it even
		// while updates are suspended.
		if (!StringHelper.isNullOrEmpty(newValue)) {
			setIsDataFake(false );
		}

		// While updates are suspended, no arrange is scheduled, no DataChanged is raised and
		// isDataChanged stays unchanged.
		if (getSuspendDataUpdates() == true ) {
			return ;
		}

		getView().scheduleArrange();

		if (getDataChanged() != null) {
			getDataChanged().invoke(this, new DataChangedEventArgs(newValue));
		}

		// Set only after the DataChanged handler has run.
		isDataChanged = true;
	}

	//#endregion

	//#region Error Message Text
	public static DependencyProperty errorMessageTextProperty = DependencyProperty.register("ErrorMessageText", String.class, XamBarcodeImplementation.class, new PropertyMetadata(
		"", new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamBarcode.OnErrorMessageTextChanged"){
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { 
				XamBarcodeImplementation.onErrorMessageTextChanged(d, e);
				}
			}));
	public String setErrorMessageText(String value) {
		setValue(errorMessageTextProperty, value);
		return value;
	}
	public String getErrorMessageText() {
		return (String)getValue(errorMessageTextProperty);
	}

	private static void onErrorMessageTextChanged(DependencyObject d, DependencyPropertyChangedEventArgs e) {
		XamBarcodeImplementation xamBarcode = (XamBarcodeImplementation)d;
		xamBarcode.onErrorMessageTextChanged((String)e.getOldValue(), (String)e.getNewValue());
	}

	private void onErrorMessageTextChanged(String oldValue, String newValue){};
	//#endregion

	//#region Stretch Property
	public static DependencyProperty stretchProperty = DependencyProperty.register("Stretch", Stretch.class, XamBarcodeImplementation.class, new PropertyMetadata(
		Stretch.UNIFORM, new PropertyChangedCallback(null, "Lorvotor.Controls.Barcodes.XamBarcode.OnStretchChanged"){
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) { 
				XamBarcodeImplementation.onStretchChanged(d, e);
				}
			}));
	public Stretch setStretch(Stretch value) {
		setValue(stretchProperty, value);
		return value;
	}
	public Stretch getStretch() {
		return (Stretch)getValue(stretchProperty);
	}

  private static void onStretchChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
  {
    XamBarcodeImplementation xamBarcode = (XamBarcodeImplementation)d;
		xamBarcode.onStretchChanged((Stretch)e.getOldValue(), (Stretch)e.getNewValue());
  }

	protected void onStretchChanged(Stretch oldValue, Stretch newValue) {
		// Stretch defaults to UNIFORM. Any change only reschedules layout.
		getView().scheduleArrange();
	}
	//#endregion

	//#region Arrange
	/**
	* Validates the parameters and either shows the error message or clears the warnings.
	*/
	public void arrangeBarcode() {
		if (!validateParameters())
		{
			RuntimeException exception;
			// A message stored by errorMessage(String), when there was no error TextBlock, takes
			// precedence over the generic ErrorMessageText.
			if (StringHelper.isNullOrEmpty(getPropertyExceptionString()))
			{
				exception = new RuntimeException(getErrorMessageText());
			}
			else
			{
				exception = new ExtendedIllegalArgumentException(getPropertyExceptionString());
				// Cleared after use, so a stored message is reported by only one failing arrange.
				setPropertyExceptionString("");
			}
			errorMessage(exception);
		}
		else
		{
			clearWarnings();
		}
	}
	//#endregion

	//#region errorMessage
	/**
	* Sets the Text property of the error TextBlock, or stores the message as the
	* property exception string when the TextBlock is not present in the control template.
	*/
	public void errorMessage(String message){
		setIsValid(false);
		final TextBlock errorTextBlock = getView().getErrorTextBlock();
		if (errorTextBlock != null)
		{
			errorTextBlock.setText(message);
			errorTextBlock.setVisibility(Visibility.VISIBLE);
		}
		else
		{
			// With no error TextBlock in the template, the message is kept and the next failing
			// arrangeBarcode raises it as an ExtendedIllegalArgumentException.
			setPropertyExceptionString(message);
		}
	}
	//#endregion

	//#region clearWarnings
	/**
	* Marks the barcode as valid and hides the error TextBlock.
	*
	*/
	public void clearWarnings()
	{
		setIsValid(true);
		final TextBlock errorTextBlock = getView().getErrorTextBlock();
		if (errorTextBlock != null)
		{
			errorTextBlock.setVisibility(Visibility.COLLAPSED);
		}
	}
	//#endregion clearWarnings

	//#region Parameter Validation

	/**
	* Validates the input data parameter.
	*
	* @param data Input text to be checked.
	* @return Whether data is valid or not.
	*
	* This method checks the input data for 'null' or an empty string. Symbology specific validation
	*	should be done in the code specific to a symbology.
	*/
	protected boolean validateData(String data)
	{
		// Null and "" are both invalid. Symbology subclasses override this to add their own rules.
		return !StringHelper.isNullOrEmpty(data);
	}

	/**
	* Validates the input common parameters, such as input 'Data'.
	*
	* @return Whether input parameters are valid or not.
	*
	* This method checks the common input parameters: 'Data'. 
	*	Symbology specific validation should be done in the code specific to a symbology.
	*/
	protected boolean validateParameters()
	{
		// Subclasses override this to check their own properties as well as Data.
		return validateData(getData());
	}
	//#endregion validateParameters

	//#region BarcodeEvents

	//#region ErrorMessageDisplaying
	/**
	* Event which is raised when the control is about to display an error message.
	 * Event for XamBarcode.
	 *
	 * RAISED-BY:
	 * XamBarcode
	*/
	public void setErrorMessageDisplaying(EventHandler__1<ErrorMessageDisplayingEventArgs> value) {
		// Only one handler is kept, so assigning replaces any earlier handler.
		this.errorMessageDisplaying = value;
	}
	public EventHandler__1<ErrorMessageDisplayingEventArgs> getErrorMessageDisplaying() {
		return this.errorMessageDisplaying;
	}
	//#endregion

	//#region DataChanged
	/**
	* Event which is raised when the Data property value changes.
	 * Event for XamBarcode.
	 *
	 * RAISED-BY:
	 * XamBarcode
	*/
	public void setDataChanged(EventHandler__1<DataChangedEventArgs> value) {
		// Only one handler is kept, so assigning replaces any earlier handler.
		this.dataChanged = value;
	}
	public EventHandler__1<DataChangedEventArgs> getDataChanged() {
		return this.dataChanged;
	}
	//#endregion

	//#endregion

	/**
	* Method to be called when the ErrorMessageDisplaying event is raised.
	*
	*/
	protected void onErrorMessageDisplaying(ErrorMessageDisplayingEventArgs e) {
		// Nothing happens when no handler is set, and errorMessage then shows the unchanged
		// warning.
		if (getErrorMessageDisplaying() != null) {
			getErrorMessageDisplaying().invoke(this, e);
		}
	}

	//#region DataExportMethods
	//#region exportVisualDataInternal
	/**
	* Populates the given <see cref="BarcodeVisualData"/> object with the viewport.
	*
	* @param data <see cref="BarcodeVisualData"/> which properties have to be initialized.
	*/
	public void exportVisualDataInternal(BarcodeVisualData data)
	{
		// The exported viewport excludes padding and the background shape.
		data.setViewport(this.getViewport());
	}
	//#endregion exportVisualDataInternal
	//#endregion

	

	public void errorMessage(RuntimeException exception){
		// Handlers of ErrorMessageDisplaying may replace the message on the event args. The text
		// shown is whatever the args hold after they return, not the original warning.
		String warning = StringHelper.add(SR.getString("WarningString"), exception.getMessage());
		ErrorMessageDisplayingEventArgs e2 = new ErrorMessageDisplayingEventArgs(warning);
		onErrorMessageDisplaying(e2);
		errorMessage(e2.getErrorMessage());
	}

	/**
	 * Centers the barcode in the container and snaps the offset down to a whole pixel. Since
	 * Math.round(v - 0.5) equals floor(v), a container of 101 and a barcode of 50 give 25.5, then
	 * 25. A container of 100 and a barcode of 50 give 25, which stays 25. A barcode larger than
	 * its container gives a negative offset, for example -2.5 becomes -3.
	 */
	public Point calculateOffset(Size container, Size barcode)
	{
		Point offset = new Point(0, 0);
		offset.setX((container.getWidth() - barcode.getWidth()) / 2);
		offset.setY((container.getHeight() - barcode.getHeight()) / 2);
		// Subtracting 0.5 makes halves round down instead of up, so an odd leftover pixel goes to
		// the right and bottom side.
		offset.setX(Math.round(offset.getX() - 0.5));
		offset.setY(Math.round(offset.getY() - 0.5));
		return offset;
	}

	// passes the container from the caller on to the view
	public void provideContainer(Object container) {
		getView().onContainerProvided(container);
	}
	
	public void containerResized() {
		getView().onContainerResized();
	}
	
	public void flush(){
		getView().flush();
	}

	public FontInfo getFontInfo(){
		return getFont();
	}
}
