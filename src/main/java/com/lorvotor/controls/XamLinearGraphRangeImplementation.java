/*
 * Stores one range's settings as dependency properties. Each property is registered once for the
 * class with a default value and a change callback. That callback passes the property's name
 * constant to raisePropertyChanged. Setters write through setValue and return their argument, and
 * getters read through getValue and unbox the result. One listener field holds the
 * PropertyChangedEventHandler: assigning it replaces any earlier listener, and while it is null,
 * changes go unreported.
 */
package com.lorvotor.controls;

/**
 * One coloured band of a linear scale, from StartValue to EndValue. A NaN extent means the
 * gauge-wide RangeInnerExtent or RangeOuterExtent is used, and a null brush or outline means the
 * gauge's RangeBrushes or RangeOutlines are. Every property change is raised through
 * PropertyChanged, so the gauge redraws.
 */
class XamLinearGraphRangeImplementation extends DependencyObject implements INotifyPropertyChanged
{
	/**
	 * The same constant is used both to register the property and to name it in the change event,
	 * so a listener can compare against the constant instead of a literal.
	 */
	public final static String StartValuePropertyName = "StartValue";
	/**
	 * The default is written as 0.0, which autoboxes to a Double and so matches the registered
	 * Double.class type. The callback casts its DependencyObject to this class, so the property
	 * belongs only to instances of it.
	 */
	public static DependencyProperty startValueProperty = DependencyProperty.register(StartValuePropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(StartValuePropertyName);
		}
	}));

	/**
	 * Returns the argument as given, not a value read back from the property store.
	 */
	public double setStartValue(double value)
	{
		this.setValue(startValueProperty, value);
		return value;
	}

	public double getStartValue()
	{
		// Unboxes the stored Double, so callers get a primitive double.
		return (double)this.getValue(startValueProperty);
	}

	public final static String EndValuePropertyName = "EndValue";
	public static DependencyProperty endValueProperty = DependencyProperty.register(EndValuePropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(0.0, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(EndValuePropertyName);
		}
	}));

	public double setEndValue(double value)
	{
		this.setValue(endValueProperty, value);
		return value;
	}

	public double getEndValue()
	{
		return (double)this.getValue(endValueProperty);
	}

	public final static String BrushPropertyName = "Brush";
	/**
	 * A null default means a new range has no brush of its own until one is set.
	 */
	public static DependencyProperty brushProperty = DependencyProperty.register(BrushPropertyName, Brush.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(BrushPropertyName);
		}
	}));

	public Brush setBrush(Brush value)
	{
		this.setValue(brushProperty, value);
		return value;
	}

	public Brush getBrush()
	{
		return (Brush)this.getValue(brushProperty);
	}

	public final static String OutlinePropertyName = "Outline";
	public static DependencyProperty outlineProperty = DependencyProperty.register(OutlinePropertyName, Brush.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(OutlinePropertyName);
		}
	}));

	public Brush setOutline(Brush value)
	{
		this.setValue(outlineProperty, value);
		return value;
	}

	public Brush getOutline()
	{
		return (Brush)this.getValue(outlineProperty);
	}

	public final static String StrokeThicknessPropertyName = "StrokeThickness";
	/**
	 * The default is computed once, when the class initialises: one unit passed through
	 * DeviceUtils.toPixelUnits, not the literal 1.0 the radial range uses.
	 */
	public static DependencyProperty strokeThicknessProperty = DependencyProperty.register(StrokeThicknessPropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(DeviceUtils.toPixelUnits(1.0), new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(StrokeThicknessPropertyName);
		}
	}));

	public double setStrokeThickness(double value)
	{
		this.setValue(strokeThicknessProperty, value);
		return value;
	}

	public double getStrokeThickness()
	{
		return (double)this.getValue(strokeThicknessProperty);
	}

	public final static String InnerStartExtentPropertyName = "InnerStartExtent";
	/**
	 * The default is NaN, and NaN never equals itself, so code that checks for an unset extent
	 * must use Double.isNaN rather than ==.
	 */
	public static DependencyProperty innerStartExtentProperty = DependencyProperty.register(InnerStartExtentPropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(InnerStartExtentPropertyName);
		}
	}));

	public double setInnerStartExtent(double value)
	{
		this.setValue(innerStartExtentProperty, value);
		return value;
	}

	public double getInnerStartExtent()
	{
		return (double)this.getValue(innerStartExtentProperty);
	}

	public final static String InnerEndExtentPropertyName = "InnerEndExtent";
	public static DependencyProperty innerEndExtentProperty = DependencyProperty.register(InnerEndExtentPropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(InnerEndExtentPropertyName);
		}
	}));

	public double setInnerEndExtent(double value)
	{
		this.setValue(innerEndExtentProperty, value);
		return value;
	}

	public double getInnerEndExtent()
	{
		return (double)this.getValue(innerEndExtentProperty);
	}

	public final static String OuterStartExtentPropertyName = "OuterStartExtent";
	public static DependencyProperty outerStartExtentProperty = DependencyProperty.register(OuterStartExtentPropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(OuterStartExtentPropertyName);
		}
	}));

	public double setOuterStartExtent(double value)
	{
		this.setValue(outerStartExtentProperty, value);
		return value;
	}

	public double getOuterStartExtent()
	{
		return (double)this.getValue(outerStartExtentProperty);
	}

	public final static String OuterEndExtentPropertyName = "OuterEndExtent";
	public static DependencyProperty outerEndExtentProperty = DependencyProperty.register(OuterEndExtentPropertyName, Double.class, XamLinearGraphRangeImplementation.class, new PropertyMetadata(Double.NaN, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
		{
			((XamLinearGraphRangeImplementation)o).raisePropertyChanged(OuterEndExtentPropertyName);
		}
	}));

	public double setOuterEndExtent(double value)
	{
		this.setValue(outerEndExtentProperty, value);
		return value;
	}

	public double getOuterEndExtent()
	{
		return (double)this.getValue(outerEndExtentProperty);
	}

	/**
	 * This is a single handler slot rather than a list, and it is public, so it can be assigned
	 * directly as well as through setPropertyChanged.
	 */
	public PropertyChangedEventHandler propertyChanged = null;
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		propertyChanged = value;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return propertyChanged;
	}

	/**
	 * The name passed in is one of the PropertyName constants above, such as "InnerEndExtent".
	 */
	protected void raisePropertyChanged(String name)
	{
		// With no handler set, the change is dropped without any error.
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}
	}
}
