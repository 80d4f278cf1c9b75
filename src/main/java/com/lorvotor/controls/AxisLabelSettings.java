package com.lorvotor.controls;

/**
 * Settings for one axis's labels. Every public property setter raises PropertyChanged and
 * PropertyUpdated. The object listens to its own PropertyUpdated so that a change reaches the
 * registered axis.
 */
class AxisLabelSettings implements INotifyPropertyChanged
{
	/**
	* Initializes an instance of the AxisLabelSettings class.
	*/
	public AxisLabelSettings()
	{
		// Hooks propertyUpdatedOverride into this object's own PropertyUpdated before any setter
		// runs, so the margin set below already goes through it. setPropertyUpdated replaces the
		// handler, so any caller must combine with getPropertyUpdated() or this hook is lost and
		// the axis stops being invalidated.
		this.setPropertyUpdated(FunctionDelegate.<PropertyUpdatedEventHandler>combine(this.getPropertyUpdated(), new PropertyUpdatedEventHandler() { public void invoke(Object sender, com.lorvotor.controls.PropertyUpdatedEventArgs args) { AxisLabelSettings.this.propertyUpdatedOverride(sender, args.getPropertyName(), args.getOldValue(), args.getNewValue()); } }));

		// Overwrites the 2.0 field defaults of all four margins. No axis is registered yet, so
		// only the ActualLocation branch of the override can run here, and these margin names do
		// not reach it.
		this.setMargin(APIHelpers.toPixelUnits(android.util.TypedValue.COMPLEX_UNIT_DIP, 5.0));
	}

	public static final String TextStylePropertyName = "TextStyle";
	private FontInfo _textStyle;
	/**
	* Gets/sets the font information for the axis labels
	*/
	public FontInfo setTextStyle(FontInfo value)
	{
		// No setter compares the old and new values. Setting the same value again still raises
		// both events and, with an axis attached, re-renders it.
		FontInfo oldValue = this._textStyle;
		this._textStyle = value;
		this.raisePropertyChanged(TextStylePropertyName, oldValue, value);
		return value;
	}
	public FontInfo getTextStyle()
	{
		return this._textStyle;
	}


	public static final String TextColorPropertyName = "TextColor";
	private Brush _textColor = null;
	/**
	* Gets/sets the color.
	*/
	public Brush setTextColor(Brush value)
	{
		Brush oldValue = this._textColor;
		this._textColor = value;
		this.raisePropertyChanged(TextColorPropertyName, oldValue, value);
		return value;
	}
	public Brush getTextColor()
	{
		return this._textColor;
	}


	public static final String LocationPropertyName = "Location";
	private AxisLabelsLocation _location = AxisLabelsLocation.OUTSIDE_BOTTOM;
	/**
	* Gets/sets the location of the labels.
	*/
	public AxisLabelsLocation setLocation(AxisLabelsLocation value)
	{
		AxisLabelsLocation oldValue = this._location;
		this._location = value;
		this.raisePropertyChanged(LocationPropertyName, oldValue, value);
		return value;
	}
	public AxisLabelsLocation getLocation()
	{
		return this._location;
	}


	public static final String VisibilityPropertyName = "Visibility";
	private Visibility _visibility = Visibility.VISIBLE;
	/**
	* Gets/sets the visibility of the labels.
	*/
	public Visibility setVisibility(Visibility value)
	{
		Visibility oldValue = this._visibility;
		this._visibility = value;
		this.raisePropertyChanged(VisibilityPropertyName, oldValue, value);
		return value;
	}
	public Visibility getVisibility()
	{
		return this._visibility;
	}


	public static final String ShowFirstLabelPropertyName = "ShowFirstLabel";
	private boolean _showFirstLabel = true;
	/**
	* Gets/sets whether the first label is shown.
	*/
	public boolean setShowFirstLabel(boolean value)
	{
		boolean oldValue = this._showFirstLabel;
		this._showFirstLabel = value;
		this.raisePropertyChanged(ShowFirstLabelPropertyName, oldValue, value);
		return value;
	}
	public boolean getShowFirstLabel()
	{
		return this._showFirstLabel;
	}

	/**
	 * Not raised as a property. It is copied from Location only when Location changes, so it stays
	 * null until setLocation is first called.
	 */
	private AxisLabelsLocation _actualLocation;
	public AxisLabelsLocation setActualLocation(AxisLabelsLocation value)
	{
		this._actualLocation = value;
		return value;
	}
	public AxisLabelsLocation getActualLocation()
	{
		return this._actualLocation;
	}

	/**
	 * Assigning the axis raises no event. Changes made while it is null update the fields but
	 * trigger no rendering.
	 */
	private AxisImplementation _axis;
	public AxisImplementation setAxis(AxisImplementation value)
	{
		this._axis = value;
		return value;
	}
	public AxisImplementation getAxis()
	{
		return this._axis;
	}

	public void registerAxis(AxisImplementation axis)
	{
		this.setAxis(axis);
	}

	/**
	 * Ignores its argument and clears whatever axis is currently set.
	 */
	public void unregisterAxis(AxisImplementation axis)
	{
		this.setAxis(null);
	}


	public static final String AnglePropertyName = "Angle";
	/**
	 * hasUserAngle treats 0 as unset, so explicitly setting 0 cannot be told apart from never
	 * setting it.
	 */
	private double _angle = 0;
	/**
	* Gets/sets the fixed angle for rotation of labels.
	*/
	public double setAngle(double value)
	{
		double oldValue = this._angle;
		this._angle = value;
		this.raisePropertyChanged(AnglePropertyName, oldValue, value);
		return value;
	}
	public double getAngle()
	{
		return this._angle;
	}


	public static final String ExtentPropertyName = "Extent";
	public static final double ExtentPropertyDefault = 50;
	/**
	 * NaN marks the extent as not set by the user (see hasUserExtent). Setting NaN returns it to
	 * that state.
	 */
	private double _extent = Double.NaN;
	/**
	* Gets/sets the extent of the axis label further from the axis.
	*/
	public double setExtent(double value)
	{
		double oldValue = this._extent;
		this._extent = value;
		this.raisePropertyChanged(ExtentPropertyName, oldValue, value);
		return value;
	}
	public double getExtent()
	{
		return this._extent;
	}


	public static final String MarginPropertyName = "Margin";
	/**
	* Sets the left, bottom, right and top margins of the axis labels to the same value.
	*/
	public double setMargin(double value)
	{
		this.setLeftMargin(value);
		this.setBottomMargin(value);
		this.setRightMargin(value);
		this.setTopMargin(value);
		return value;
	}


	public static final String LeftMarginPropertyName = "LeftMargin";
	private double _leftMargin = 2.0;
	/**
	* Gets/sets the margin to the left of the axis labels.
	*/
	public double setLeftMargin(double value)
	{
		double oldValue = this._leftMargin;
		this._leftMargin = value;
		this.raisePropertyChanged(LeftMarginPropertyName, oldValue, value);
		return value;
	}
	public double getLeftMargin()
	{
		return this._leftMargin;
	}


	public static final String RightMarginPropertyName = "RightMargin";
	private double _rightMargin = 2.0;
	/**
	* Gets/sets the margin to the right of the axis labels.
	*/
	public double setRightMargin(double value)
	{
		double oldValue = this._rightMargin;
		this._rightMargin = value;
		this.raisePropertyChanged(RightMarginPropertyName, oldValue, value);
		return value;
	}
	public double getRightMargin()
	{
		return this._rightMargin;
	}


	public static final String TopMarginPropertyName = "TopMargin";
	private double _topMargin = 2.0;
	/**
	* Gets/sets the margin above of the axis labels.
	*/
	public double setTopMargin(double value)
	{
		double oldValue = this._topMargin;
		this._topMargin = value;
		this.raisePropertyChanged(TopMarginPropertyName, oldValue, value);
		return value;
	}
	public double getTopMargin()
	{
		return this._topMargin;
	}


	public static final String BottomMarginPropertyName = "BottomMargin";
	private double _bottomMargin = 2.0;
	/**
	* Gets/sets the margin below the axis labels.
	*/
	public double setBottomMargin(double value)
	{
		double oldValue = this._bottomMargin;
		this._bottomMargin = value;
		this.raisePropertyChanged(BottomMarginPropertyName, oldValue, value);
		return value;
	}
	public double getBottomMargin()
	{
		return this._bottomMargin;
	}


	public static final String HorizontalAlignmentPropertyName = "HorizontalAlignment";
	private HorizontalAlignment _horizontalAlignment = HorizontalAlignment.LEFT;
	/**
	* Gets/sets horizontal alignment of the labels within the panel they are rendered into.
	*/
	public HorizontalAlignment setHorizontalAlignment(HorizontalAlignment value)
	{
		HorizontalAlignment oldValue = this._horizontalAlignment;
		this._horizontalAlignment = value;
		this.raisePropertyChanged(HorizontalAlignmentPropertyName, oldValue, value);
		return value;
	}
	public HorizontalAlignment getHorizontalAlignment()
	{
		return this._horizontalAlignment;
	}


	public static final String VerticalAlignmentPropertyName = "VerticalAlignment";
	private VerticalAlignment _verticalAlignment = VerticalAlignment.CENTER;
	/**
	* Gets/sets vertical alignment of the labels within the panel they are rendered into.
	*/
	public VerticalAlignment setVerticalAlignment(VerticalAlignment value)
	{
		VerticalAlignment oldValue = this._verticalAlignment;
		this._verticalAlignment = value;
		this.raisePropertyChanged(VerticalAlignmentPropertyName, oldValue, value);
		return value;
	}
	public VerticalAlignment getVerticalAlignment()
	{
		return this._verticalAlignment;
	}

	/**
	*  Occurs when a property value changes.
	*/
	public PropertyChangedEventHandler propertyChanged = null;
	@Override
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		this.propertyChanged = value;
	}
	@Override
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return this.propertyChanged;
	}

	public PropertyUpdatedEventHandler propertyUpdated = null;
	public void setPropertyUpdated(PropertyUpdatedEventHandler value)
	{
		this.propertyUpdated = value;
	}
	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return this.propertyUpdated;
	}

	/**
	 * PropertyChanged fires first and carries only the name. PropertyUpdated follows with the old
	 * and new values, boxed when they are primitives.
	 */
	public void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
	}


	/**
	 * Syncing ActualLocation happens whether or not an axis is attached. Invalidation and
	 * rendering need both an axis and its chart.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		if (propertyName != null)
		{
			switch (propertyName)
			{
				case LocationPropertyName: this.setActualLocation(this.getLocation()); break;
			}
		}
		if (this.getAxis() != null && this.getAxis().getChart() != null && propertyName != null)
		{
			switch (propertyName)
			{
				case BottomMarginPropertyName:
				case ExtentPropertyName:
				case HorizontalAlignmentPropertyName:
				case LeftMarginPropertyName:
				case LocationPropertyName:
				case RightMarginPropertyName:
				case ShowFirstLabelPropertyName:
				case TextStylePropertyName:
				case TopMarginPropertyName:
				case VerticalAlignmentPropertyName:
				case AxisLabelSettings.VisibilityPropertyName:
					// The flag must be set before renderAxis so that the render rebuilds the
					// labels instead of reusing the old layout.
					this.getAxis().setMustInvalidateLabels(true);
					if (this.getAxis().getSeriesViewer() != null)
					{
						this.getAxis().getSeriesViewer().invalidatePanels();
					}
					this.getAxis().renderAxis();
					break;
				// Only repaints, since a colour change does not affect label layout.
				case TextColorPropertyName:
					this.getAxis().renderAxis();
					break;
				// Invalidates the labels but, unlike the layout properties above, does not
				// invalidate the series viewer's panels.
				case AxisLabelSettings.AnglePropertyName:
					this.getAxis().setMustInvalidateLabels(true);
					this.getAxis().renderAxis();
					break;
			}
		}
	}

	/**
	* Gets if the angle value is set by the user. Returns true if the Angle label property differs
	*  from the default value, or false otherwise. 
	* 
	* @return True if user defined; false if not explicitly set.
	*/
	public boolean hasUserAngle()
	{
		if (_angle != 0) return true;
		return false;
	}

	/**
	* Gets if the extent value is set by the user. Returns true if the Extent label property differs
	*  from the default value, or false otherwise. 
	* 
	* @return True if user defined; false if not explicitly set.
	*/
	public boolean hasUserExtent()
	{
		// NaN is the only "unset" value, so any number, including 50, counts as user-defined.
		if (!Double.isNaN(_extent)) return true;
		return false;
	}

	/**
	* Convenience method to get the font info.
	* 
	* @return FontInfo
	*/
	public FontInfo getFontInfo()
	{
		return this.getTextStyle();
	}
}
