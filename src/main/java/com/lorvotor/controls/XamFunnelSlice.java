/*
 * Funnel slice control whose fill, outline, stroke thickness and label visibility are dependency
 * properties. ActualFill and ActualOutline are bound to Fill and Outline from construction.
 * Whenever Fill or Outline changes, the matching actual property is rebound, with this slice set
 * as the binding source only when the new value is not null. The owner view and the label control
 * are plain fields that are set from outside.
 */
package com.lorvotor.controls;

class XamFunnelSlice extends ContentControl{
  
    public static final String StrokeThicknessPropertyName = "StrokeThickness";
    /**
     * Registered with a default of 1.0 as a Double; getStrokeThickness casts the stored value back
     * to Double, so any value set through setValue must also be a Double.
     */
    public static DependencyProperty strokeThicknessProperty = DependencyProperty.register(StrokeThicknessPropertyName, Double.class, XamFunnelSlice.class, new PropertyMetadata(1.0, new PropertyChangedCallback() {
      @Override
      public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e) {
    }}));


    public static final String FillPropertyName = "Fill";
    /**
     * Fill and Outline forward each change, with the property name, to onPropertyChanged, which
     * rebuilds the binding that feeds the matching actual property.
     */
    public static DependencyProperty fillProperty = DependencyProperty.register(FillPropertyName, Brush.class, XamFunnelSlice.class, new PropertyMetadata(null, new PropertyChangedCallback() {
      @Override
      public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e) {
    	  ((XamFunnelSlice)dObj).onPropertyChanged(FillPropertyName, e.getOldValue(), e.getNewValue());
      }
    }));

    public static final String OutlinePropertyName = "Outline";
    public static DependencyProperty outlineProperty = DependencyProperty.register(OutlinePropertyName, Brush.class, XamFunnelSlice.class, new PropertyMetadata(null, new PropertyChangedCallback() {
      @Override
      public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e) {
    	  ((XamFunnelSlice)dObj).onPropertyChanged(OutlinePropertyName, e.getOldValue(), e.getNewValue());
      }
    }));

    public static final String ActualFillPropertyName = "ActualFill";
    /**
     * ActualFill and ActualOutline have no change callback; their values come from the bindings
     * set in the constructor and in onPropertyChanged.
     */
    public static DependencyProperty actualFillProperty = DependencyProperty.register(ActualFillPropertyName, Brush.class, XamFunnelSlice.class, new PropertyMetadata(null));

    public static final String ActualOutlinePropertyName = "ActualOutline";
    public static DependencyProperty actualOutlineProperty = DependencyProperty.register(ActualOutlinePropertyName, Brush.class, XamFunnelSlice.class, new PropertyMetadata(null));

    public static final String LabelVisibilityPropertyName = "LabelVisibility";
    public static DependencyProperty labelVisibilityProperty = DependencyProperty.register(LabelVisibilityPropertyName, Visibility.class, XamFunnelSlice.class, new PropertyMetadata(Visibility.VISIBLE, new PropertyChangedCallback() {
      @Override
      public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e) {
      }
    }));



    public XamFunnelSlice() {
    
        this.setDefaultStyleKey(XamFunnelSlice.class);

        // These bindings are created by property name with no explicit source; onPropertyChanged
        // replaces them the first time Fill or Outline changes.
        this.setBinding(XamFunnelSlice.actualFillProperty, new Binding(XamFunnelSlice.FillPropertyName));
        this.setBinding(XamFunnelSlice.actualOutlineProperty, new Binding(XamFunnelSlice.OutlinePropertyName));
    }

    private FrameworkElement _labelControl;
    protected FrameworkElement setLabelControl(FrameworkElement value) {
        this._labelControl = value;
        return value;
    }

    protected FrameworkElement getLabelControl() {
        return this._labelControl;
    }

    private XamFunnelView _owner;
    public XamFunnelView setOwner(XamFunnelView value) {
        this._owner = value;
        return value;
    }

    public XamFunnelView getOwner() {
        return this._owner;
    }

    public double setStrokeThickness(double value) {
        this.setValue(XamFunnelSlice.strokeThicknessProperty, value);
        return value;
    }

    public double getStrokeThickness() {
        return (Double) this.getValue(XamFunnelSlice.strokeThicknessProperty);
    }

    public Brush setFill(Brush value) {
        this.setValue(XamFunnelSlice.fillProperty, value);
        return value;
    }

    public Brush getFill() {
        return (Brush) this.getValue(XamFunnelSlice.fillProperty);
    }

    public Brush setOutline(Brush value) {
        this.setValue(XamFunnelSlice.outlineProperty, value);
        return value;
    }

    public Brush getOutline() {
        return (Brush) this.getValue(XamFunnelSlice.outlineProperty);
    }

    /**
     * ActualFill carries a binding to Fill, and the next change to Fill calls setBinding on it
     * again.
     */
    public Brush setActualFill(Brush value) {
        this.setValue(XamFunnelSlice.actualFillProperty, value);
        return value;
    }

    public Brush getActualFill() {
        return (Brush) this.getValue(XamFunnelSlice.actualFillProperty);
    }

    public Brush setActualOutline(Brush value) {
        this.setValue(XamFunnelSlice.actualOutlineProperty, value);
        return value;
    }

    public Brush getActualOutline() {
        return (Brush) this.getValue(XamFunnelSlice.actualOutlineProperty);
    }

    public Visibility setLabelVisibility(Visibility value) {
        this.setValue(XamFunnelSlice.labelVisibilityProperty, value);
        return value;
    }

    public Visibility getLabelVisibility() {
        return (Visibility) this.getValue(XamFunnelSlice.labelVisibilityProperty);
    }

    /**
     * Both cases build a new Binding to the property that just changed and install it on the
     * matching actual property. For example, setting Fill to a brush binds ActualFill to this
     * slice's Fill, while setting Fill to null leaves the new binding without an explicit source,
     * as in the constructor. Any other property name matches no case and changes nothing.
     */
    private void onPropertyChanged(String propName, Object oldValue, Object newValue) {
        Binding newBinding;
        switch (propName) {
            case FillPropertyName:
                newBinding = new Binding(FillPropertyName);
                if (newValue != null)
                    newBinding.setSource(this);

                this.setBinding(XamFunnelSlice.actualFillProperty, newBinding);
                break;
            case OutlinePropertyName:
                newBinding = new Binding(OutlinePropertyName);
                if (newValue != null)
                    newBinding.setSource(this);

                this.setBinding(XamFunnelSlice.actualOutlineProperty, newBinding);
                break;
        }
    }

}
