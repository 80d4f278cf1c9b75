package com.lorvotor.controls;

/**
 * One coloured band on a radial gauge's scale, between a start and an end value. Extents are
 * fractions of the gauge radius. Every property change is raised through PropertyChanged, which
 * the gauge listens to.
 */
class XamRadialGaugeRangeImplementation extends DependencyObject implements INotifyPropertyChanged
{
	/**
	 * Gets or sets the value where the range starts.
	 */
	public static DependencyProperty startValueProperty = DependencyProperty.register("StartValue", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("StartValue"); } }));
	public double setStartValue(double value)
	{
		this.setValue(startValueProperty, value);
		return value;
	}

	public double getStartValue()
	{
		return (Double)this.getValue(startValueProperty);
	}

	/**
	 * Gets or sets the value where the range ends.
	 */
	public static DependencyProperty endValueProperty = DependencyProperty.register("EndValue", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("EndValue"); } }));
	public double setEndValue(double value)
	{
		this.setValue(endValueProperty, value);
		return value;
	}

	public double getEndValue()
	{
		return (Double)this.getValue(endValueProperty);
	}

	/**
	 * Gets or sets the brush that fills the range; null takes the gauge's RangeBrushes.
	 */
	public static DependencyProperty brushProperty = DependencyProperty.register("Brush", Brush.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("Brush"); } }));
	public Brush setBrush(Brush value)
	{
		this.setValue(brushProperty, value);
		return value;
	}

	public Brush getBrush()
	{
		return (Brush)this.getValue(brushProperty);
	}

	/**
	 * Gets or sets the brush that outlines the range; null takes the gauge's RangeOutlines.
	 */
	public static DependencyProperty outlineProperty = DependencyProperty.register("Outline", Brush.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("Outline"); } }));
	public Brush setOutline(Brush value)
	{
		this.setValue(outlineProperty, value);
		return value;
	}

	public Brush getOutline()
	{
		return (Brush)this.getValue(outlineProperty);
	}

	/**
	 * Gets or sets the thickness of the range outline.
	 */
	public static DependencyProperty strokeThicknessProperty = DependencyProperty.register("StrokeThickness", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(1.0, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("StrokeThickness"); } }));
	public double setStrokeThickness(double value)
	{
		this.setValue(strokeThicknessProperty, value);
		return value;
	}

	public double getStrokeThickness()
	{
		return (Double)this.getValue(strokeThicknessProperty);
	}

	/**
	 * Gets or sets the inner extent at the start value; NaN takes the scale start extent.
	 */
	public static DependencyProperty innerStartExtentProperty = DependencyProperty.register("InnerStartExtent", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("InnerStartExtent"); } }));
	public double setInnerStartExtent(double value)
	{
		this.setValue(innerStartExtentProperty, value);
		return value;
	}

	public double getInnerStartExtent()
	{
		return (Double)this.getValue(innerStartExtentProperty);
	}

	/**
	 * Gets or sets the inner extent at the end value; NaN takes the scale start extent.
	 */
	public static DependencyProperty innerEndExtentProperty = DependencyProperty.register("InnerEndExtent", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("InnerEndExtent"); } }));
	public double setInnerEndExtent(double value)
	{
		this.setValue(innerEndExtentProperty, value);
		return value;
	}

	public double getInnerEndExtent()
	{
		return (Double)this.getValue(innerEndExtentProperty);
	}

	/**
	 * Gets or sets the outer extent at the start value; NaN takes the scale end extent.
	 */
	public static DependencyProperty outerStartExtentProperty = DependencyProperty.register("OuterStartExtent", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("OuterStartExtent"); } }));
	public double setOuterStartExtent(double value)
	{
		this.setValue(outerStartExtentProperty, value);
		return value;
	}

	public double getOuterStartExtent()
	{
		return (Double)this.getValue(outerStartExtentProperty);
	}

	/**
	 * Gets or sets the outer extent at the end value; NaN takes the scale end extent.
	 */
	public static DependencyProperty outerEndExtentProperty = DependencyProperty.register("OuterEndExtent", Double.class, XamRadialGaugeRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((XamRadialGaugeRangeImplementation)o).raisePropertyChanged("OuterEndExtent"); } }));
	public double setOuterEndExtent(double value)
	{
		this.setValue(outerEndExtentProperty, value);
		return value;
	}

	public double getOuterEndExtent()
	{
		return (Double)this.getValue(outerEndExtentProperty);
	}

	public PropertyChangedEventHandler propertyChanged = null;
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		this.propertyChanged = value;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return this.propertyChanged;
	}

	protected void raisePropertyChanged(String propertyName)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
	}
}
