/*
 * Keeps one stacked layer's settings as dependency properties and resolves each against the parent
 * series through its Actual getters. Every property's change callback calls propertyUpdated with
 * that property's name, which pushes the resolved value for the changed setting onto the visual
 * series link and then asks the parent to render again. Until a visual series link is set, changes
 * are only stored; until a parent is set, the Actual getters fall back to fixed defaults and
 * nothing is re-rendered. The low and high lists live here and are read by the spline fragment,
 * through its logical series link, to place the layer.
 */
package com.lorvotor.controls;

/**
 * One layer of a stacked series as the user sets it up: the member its values come from and its
 * look. Each look setting left unset (null or NaN) takes the stacked series' own, as the actual
 * value; the layer is drawn by a fragment series (its visual series link) that is given the
 * actual values. The low and high values are where each item's part of the stack starts: the sum
 * of the negative or positive values of the layers before it.
 */
class StackedFragmentSeriesImplementation extends DependencyObject
{
	/**
	 * Each name is both the registered property name and a case label in propertyUpdated, so
	 * renaming one without the other stops that setting from reaching the visual series.
	 */
	public static final String BrushPropertyName = "Brush";
	public static final String OutlinePropertyName = "Outline";
	public static final String ThicknessPropertyName = "Thickness";
	public static final String AreaFillOpacityPropertyName = "AreaFillOpacity";
	public static final String OpacityPropertyName = "Opacity";
	public static final String VisibilityPropertyName = "Visibility";
	public static final String LegendItemVisibilityPropertyName = "LegendItemVisibility";
	public static final String LegendItemTemplatePropertyName = "LegendItemTemplate";
	public static final String LegendItemBadgeTemplatePropertyName = "LegendItemBadgeTemplate";
	public static final String DashArrayPropertyName = "DashArray";
	public static final String DashCapPropertyName = "DashCap";
	public static final String StartCapPropertyName = "StartCap";
	public static final String EndCapPropertyName = "EndCap";
	public static final String MarkerBrushPropertyName = "MarkerBrush";
	public static final String MarkerOutlinePropertyName = "MarkerOutline";
	public static final String MarkerStylePropertyName = "MarkerStyle";
	public static final String MarkerTemplatePropertyName = "MarkerTemplate";
	public static final String MarkerTypePropertyName = "MarkerType";
	public static final String RadiusXPropertyName = "RadiusX";
	public static final String RadiusYPropertyName = "RadiusY";
	public static final String IsDropShadowEnabledPropertyName = "IsDropShadowEnabled";
	public static final String UseSingleShadowPropertyName = "UseSingleShadow";
	public static final String ShadowBlurPropertyName = "ShadowBlur";
	public static final String ShadowColorPropertyName = "ShadowColor";
	public static final String ShadowOffsetXPropertyName = "ShadowOffsetX";
	public static final String ShadowOffsetYPropertyName = "ShadowOffsetY";
	public static final String UseLightweightMarkersPropertyName = "UseLightweightMarkers";
	public static final String TitlePropertyName = "Title";
	public static final String ToolTipPropertyName = "ToolTip";
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";

	/**
	 * The final name parameter is captured by the callback, so each registered property reports
	 * its own name to propertyUpdated when its value changes.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, StackedFragmentSeriesImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((StackedFragmentSeriesImplementation)d).propertyUpdated(name);
			}
		}));
	}

	/**
	 * Defaults mark a setting as unset: null for references and Booleans, NaN for doubles, UNSET
	 * for the marker type. Visibility defaults to VISIBLE, which the Actual getters never treat as
	 * unset.
	 */
	public static DependencyProperty brushProperty = register(BrushPropertyName, Brush.class, null);
	public static DependencyProperty outlineProperty = register(OutlinePropertyName, Brush.class, null);
	public static DependencyProperty thicknessProperty = register(ThicknessPropertyName, Double.class, Double.NaN);
	public static DependencyProperty areaFillOpacityProperty = register(AreaFillOpacityPropertyName, Double.class, Double.NaN);
	public static DependencyProperty opacityProperty = register(OpacityPropertyName, Double.class, Double.NaN);
	public static DependencyProperty visibilityProperty = register(VisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	public static DependencyProperty legendItemVisibilityProperty = register(LegendItemVisibilityPropertyName, Visibility.class, Visibility.VISIBLE);
	public static DependencyProperty legendItemTemplateProperty = register(LegendItemTemplatePropertyName, DataTemplate.class, null);
	public static DependencyProperty legendItemBadgeTemplateProperty = register(LegendItemBadgeTemplatePropertyName, DataTemplate.class, null);
	public static DependencyProperty dashArrayProperty = register(DashArrayPropertyName, DoubleCollection.class, null);
	public static DependencyProperty dashCapProperty = register(DashCapPropertyName, LineCapType.class, null);
	public static DependencyProperty startCapProperty = register(StartCapPropertyName, LineCapType.class, null);
	public static DependencyProperty endCapProperty = register(EndCapPropertyName, LineCapType.class, null);
	public static DependencyProperty markerBrushProperty = register(MarkerBrushPropertyName, Brush.class, null);
	public static DependencyProperty markerOutlineProperty = register(MarkerOutlinePropertyName, Brush.class, null);
	public static DependencyProperty markerStyleProperty = register(MarkerStylePropertyName, Style.class, null);
	public static DependencyProperty markerTemplateProperty = register(MarkerTemplatePropertyName, DataTemplate.class, null);
	public static DependencyProperty markerTypeProperty = register(MarkerTypePropertyName, MarkerType.class, MarkerType.UNSET);
	public static DependencyProperty radiusXProperty = register(RadiusXPropertyName, Double.class, Double.NaN);
	public static DependencyProperty radiusYProperty = register(RadiusYPropertyName, Double.class, Double.NaN);
	public static DependencyProperty isDropShadowEnabledProperty = register(IsDropShadowEnabledPropertyName, Boolean.class, null);
	public static DependencyProperty useSingleShadowProperty = register(UseSingleShadowPropertyName, Boolean.class, null);
	public static DependencyProperty shadowBlurProperty = register(ShadowBlurPropertyName, Double.class, Double.NaN);
	public static DependencyProperty shadowColorProperty = register(ShadowColorPropertyName, Color.class, null);
	public static DependencyProperty shadowOffsetXProperty = register(ShadowOffsetXPropertyName, Double.class, Double.NaN);
	public static DependencyProperty shadowOffsetYProperty = register(ShadowOffsetYPropertyName, Double.class, Double.NaN);
	public static DependencyProperty useLightweightMarkersProperty = register(UseLightweightMarkersPropertyName, Boolean.class, null);
	public static DependencyProperty titleProperty = register(TitlePropertyName, Object.class, null);
	public static DependencyProperty toolTipProperty = register(ToolTipPropertyName, Object.class, null);
	public static DependencyProperty valueMemberPathProperty = register(ValueMemberPathPropertyName, String.class, null);

	/**
	 * Assigned from outside; every Actual getter and the final re-render in propertyUpdated check
	 * it for null before use.
	 */
	private StackedSeriesBaseImplementation _parentSeries;
	/**
	 * The series that draws this layer; propertyUpdated and the update methods write resolved
	 * settings onto it and skip the work when it is null.
	 */
	private AnchoredCategorySeriesImplementation _visualSeriesLink;
	/**
	 * Null until the fragment reports a brush; while null, getActualBrush works the brush out from
	 * the settings instead.
	 */
	private Brush _actualBrush;
	/**
	 * Created once and never replaced in this class, so callers fill and read the same lists;
	 * SplineFragmentBaseImplementation picks low or high by the sign of each item's value.
	 */
	private DoubleList _lowValues = new DoubleList();
	private DoubleList _highValues = new DoubleList();
	/**
	 * Starts true, so a layer counts as stacking upwards until something sets it otherwise.
	 */
	private boolean _positive = true;
	private Object _externalObject;
	private String _name;
	private CreateCustomContentHandler _createLegendItemContent;

	public Brush setBrush(Brush value)
	{
		// A changed value fires the registered callback and so reaches propertyUpdated under the
		// Brush name.
		setValue(brushProperty, value);
		return value;
	}
	public Brush getBrush()
	{
		return (Brush)getValue(brushProperty);
	}

	public Brush setOutline(Brush value)
	{
		setValue(outlineProperty, value);
		return value;
	}
	public Brush getOutline()
	{
		return (Brush)getValue(outlineProperty);
	}

	/**
	 * With no own outline, asks the parent for one chosen for this fragment rather than a single
	 * shared outline; with neither, the result is null.
	 */
	public Brush getActualOutline()
	{
		return getOutline() == null ? getParentSeries() == null ? null : getParentSeries().getOutlineForFragment(this) : getOutline();
	}

	public double setThickness(double value)
	{
		setValue(thicknessProperty, value);
		return value;
	}
	public double getThickness()
	{
		return (Double)getValue(thicknessProperty);
	}

	/**
	 * NaN means unset and takes the parent's stored thickness, not a resolved one; with no parent
	 * the layer gets 1.5.
	 */
	public double getActualThickness()
	{
		return Double.isNaN(getThickness()) ? getParentSeries() == null ? 1.5 : getParentSeries().getThickness() : getThickness();
	}

	public double setAreaFillOpacity(double value)
	{
		setValue(areaFillOpacityProperty, value);
		return value;
	}
	public double getAreaFillOpacity()
	{
		return (Double)getValue(areaFillOpacityProperty);
	}

	/**
	 * Unlike thickness and opacity, this falls back to the parent's resolved area fill opacity,
	 * and to fully opaque 1.0 when there is no parent.
	 */
	public double getActualAreaFillOpacity()
	{
		return Double.isNaN(getAreaFillOpacity()) ? getParentSeries() == null ? 1.0 : getParentSeries().getActualAreaFillOpacity() : getAreaFillOpacity();
	}

	public double setOpacity(double value)
	{
		setValue(opacityProperty, value);
		return value;
	}
	public double getOpacity()
	{
		return (Double)getValue(opacityProperty);
	}

	/**
	 * An unset opacity takes the parent's stored opacity; with no parent it is 1.0.
	 */
	public double getActualOpacity()
	{
		return Double.isNaN(getOpacity()) ? getParentSeries() == null ? 1.0 : getParentSeries().getOpacity() : getOpacity();
	}

	public Visibility setVisibility(Visibility value)
	{
		setValue(visibilityProperty, value);
		return value;
	}
	public Visibility getVisibility()
	{
		return (Visibility)getValue(visibilityProperty);
	}

	/**
	 * The layer's own visibility applies only while the parent is VISIBLE; any other parent value
	 * collapses it. For example, a COLLAPSED layer under a VISIBLE parent stays COLLAPSED, and a
	 * VISIBLE layer under a COLLAPSED parent becomes COLLAPSED.
	 */
	public Visibility getActualVisibility()
	{
		return getParentSeries() == null ? getVisibility() : (getParentSeries().getVisibility() == Visibility.VISIBLE ? getVisibility() : Visibility.COLLAPSED);
	}

	public Visibility setLegendItemVisibility(Visibility value)
	{
		setValue(legendItemVisibilityProperty, value);
		return value;
	}
	public Visibility getLegendItemVisibility()
	{
		return (Visibility)getValue(legendItemVisibilityProperty);
	}

	/**
	 * The parent's legend item visibility gates the layer's own in the same way, so a parent row
	 * that is not VISIBLE hides this layer's row whatever it is set to.
	 */
	public Visibility getActualLegendItemVisibility()
	{
		return getParentSeries() == null ? getLegendItemVisibility() : (getParentSeries().getLegendItemVisibility() == Visibility.VISIBLE ? getLegendItemVisibility() : Visibility.COLLAPSED);
	}

	public DataTemplate getLegendItemTemplate()
	{
		return (DataTemplate)getValue(legendItemTemplateProperty);
	}

	public DataTemplate getActualLegendItemTemplate()
	{
		return getLegendItemTemplate() == null ? getParentSeries() == null ? null : getParentSeries().getLegendItemTemplate() : getLegendItemTemplate();
	}

	public DataTemplate setLegendItemBadgeTemplate(DataTemplate value)
	{
		setValue(legendItemBadgeTemplateProperty, value);
		return value;
	}
	public DataTemplate getLegendItemBadgeTemplate()
	{
		return (DataTemplate)getValue(legendItemBadgeTemplateProperty);
	}

	public DoubleCollection getDashArray()
	{
		return (DoubleCollection)getValue(dashArrayProperty);
	}

	public DoubleCollection getActualDashArray()
	{
		return getDashArray() == null ? getParentSeries() == null ? null : getParentSeries().getDashArray() : getDashArray();
	}

	public LineCapType setDashCap(LineCapType value)
	{
		setValue(dashCapProperty, value);
		return value;
	}
	public LineCapType getDashCap()
	{
		return (LineCapType)getValue(dashCapProperty);
	}

	public LineCapType getActualDashCap()
	{
		return getDashCap() == null ? getParentSeries() == null ? null : getParentSeries().getDashCap() : getDashCap();
	}

	public LineCapType setStartCap(LineCapType value)
	{
		setValue(startCapProperty, value);
		return value;
	}
	public LineCapType getStartCap()
	{
		return (LineCapType)getValue(startCapProperty);
	}

	public LineCapType getActualStartCap()
	{
		return getStartCap() == null ? getParentSeries() == null ? null : getParentSeries().getStartCap() : getStartCap();
	}

	public LineCapType setEndCap(LineCapType value)
	{
		setValue(endCapProperty, value);
		return value;
	}
	public LineCapType getEndCap()
	{
		return (LineCapType)getValue(endCapProperty);
	}

	public LineCapType getActualEndCap()
	{
		return getEndCap() == null ? getParentSeries() == null ? null : getParentSeries().getEndCap() : getEndCap();
	}

	public Brush setMarkerBrush(Brush value)
	{
		setValue(markerBrushProperty, value);
		return value;
	}
	public Brush getMarkerBrush()
	{
		return (Brush)getValue(markerBrushProperty);
	}

	public Brush getActualMarkerBrush()
	{
		return getMarkerBrush() == null ? getParentSeries() == null ? null : getParentSeries().getMarkerBrush() : getMarkerBrush();
	}

	public Brush setMarkerOutline(Brush value)
	{
		setValue(markerOutlineProperty, value);
		return value;
	}
	public Brush getMarkerOutline()
	{
		return (Brush)getValue(markerOutlineProperty);
	}

	public Brush getActualMarkerOutline()
	{
		return getMarkerOutline() == null ? getParentSeries() == null ? null : getParentSeries().getMarkerOutline() : getMarkerOutline();
	}

	public Style getMarkerStyle()
	{
		return (Style)getValue(markerStyleProperty);
	}

	public Style getActualMarkerStyle()
	{
		return getMarkerStyle() == null ? getParentSeries() == null ? null : getParentSeries().getMarkerStyle() : getMarkerStyle();
	}

	public DataTemplate setMarkerTemplate(DataTemplate value)
	{
		setValue(markerTemplateProperty, value);
		return value;
	}
	public DataTemplate getMarkerTemplate()
	{
		return (DataTemplate)getValue(markerTemplateProperty);
	}

	public DataTemplate getActualMarkerTemplate()
	{
		return getMarkerTemplate() == null ? getParentSeries() == null ? null : getParentSeries().getMarkerTemplate() : getMarkerTemplate();
	}

	public MarkerType setMarkerType(MarkerType value)
	{
		setValue(markerTypeProperty, value);
		return value;
	}
	public MarkerType getMarkerType()
	{
		return (MarkerType)getValue(markerTypeProperty);
	}

	/**
	 * UNSET, not null, marks an unset marker type; an unset layer with no parent resolves to NONE
	 * rather than UNSET.
	 */
	public MarkerType getActualMarkerType()
	{
		return getMarkerType() != MarkerType.UNSET ? getMarkerType() : (getParentSeries() == null ? MarkerType.NONE : getParentSeries().getMarkerType());
	}

	public double setRadiusX(double value)
	{
		setValue(radiusXProperty, value);
		return value;
	}
	public double getRadiusX()
	{
		return (Double)getValue(radiusXProperty);
	}

	/**
	 * The parent supplies this through a method made for fragments rather than its own radius
	 * property; with no parent the radius is 0.0.
	 */
	public double getActualRadiusX()
	{
		return Double.isNaN(getRadiusX()) ? getParentSeries() == null ? 0.0 : getParentSeries().getRadiusXForFragment() : getRadiusX();
	}

	public double setRadiusY(double value)
	{
		setValue(radiusYProperty, value);
		return value;
	}
	public double getRadiusY()
	{
		return (Double)getValue(radiusYProperty);
	}

	public double getActualRadiusY()
	{
		return Double.isNaN(getRadiusY()) ? getParentSeries() == null ? 0.0 : getParentSeries().getRadiusYForFragment() : getRadiusY();
	}

	public Boolean getIsDropShadowEnabled()
	{
		return (Boolean)getValue(isDropShadowEnabledProperty);
	}

	/**
	 * Boolean settings use null for unset; with no parent, drop shadows resolve to off.
	 */
	public Boolean getActualIsDropShadowEnabled()
	{
		return getIsDropShadowEnabled() == null ? getParentSeries() == null ? false : getParentSeries().getIsDropShadowEnabled() : getIsDropShadowEnabled();
	}

	public Boolean getUseSingleShadow()
	{
		return (Boolean)getValue(useSingleShadowProperty);
	}

	/**
	 * With no parent, a single shadow resolves to true, unlike the drop shadow and lightweight
	 * marker fallbacks, which resolve to false.
	 */
	public Boolean getActualUseSingleShadow()
	{
		return getUseSingleShadow() == null ? getParentSeries() == null ? true : getParentSeries().getUseSingleShadow() : getUseSingleShadow();
	}

	public double getShadowBlur()
	{
		return (Double)getValue(shadowBlurProperty);
	}

	public double getActualShadowBlur()
	{
		return Double.isNaN(getShadowBlur()) ? getParentSeries() == null ? 0.0 : getParentSeries().getShadowBlur() : getShadowBlur();
	}

	public Color getShadowColor()
	{
		return (Color)getValue(shadowColorProperty);
	}

	public Color getActualShadowColor()
	{
		return getShadowColor() == null ? getParentSeries() == null ? null : getParentSeries().getShadowColor() : getShadowColor();
	}

	public double getShadowOffsetX()
	{
		return (Double)getValue(shadowOffsetXProperty);
	}

	public double getActualShadowOffsetX()
	{
		return Double.isNaN(getShadowOffsetX()) ? getParentSeries() == null ? 0.0 : getParentSeries().getShadowOffsetX() : getShadowOffsetX();
	}

	public double getShadowOffsetY()
	{
		return (Double)getValue(shadowOffsetYProperty);
	}

	public double getActualShadowOffsetY()
	{
		return Double.isNaN(getShadowOffsetY()) ? getParentSeries() == null ? 0.0 : getParentSeries().getShadowOffsetY() : getShadowOffsetY();
	}

	public Boolean getUseLightweightMarkers()
	{
		return (Boolean)getValue(useLightweightMarkersProperty);
	}

	public Boolean getActualUseLightweightMarkers()
	{
		return getUseLightweightMarkers() == null ? getParentSeries() == null ? false : getParentSeries().getUseLightweightMarkers() : getUseLightweightMarkers();
	}

	public Object setTitle(Object value)
	{
		setValue(titleProperty, value);
		return value;
	}
	public Object getTitle()
	{
		return getValue(titleProperty);
	}

	public Object setToolTip(Object value)
	{
		setValue(toolTipProperty, value);
		return value;
	}
	public Object getToolTip()
	{
		return getValue(toolTipProperty);
	}

	public String setValueMemberPath(String value)
	{
		setValue(valueMemberPathProperty, value);
		return value;
	}
	public String getValueMemberPath()
	{
		return (String)getValue(valueMemberPathProperty);
	}

	/**
	 * Changing the parent pushes no new actual values to the visual series; they reach it only as
	 * settings change or the update methods run.
	 */
	public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value)
	{
		return _parentSeries = value;
	}
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return _parentSeries;
	}

	/**
	 * Setting the link copies no settings onto it; only later changes, or calls to the update
	 * methods, reach it.
	 */
	public AnchoredCategorySeriesImplementation setVisualSeriesLink(AnchoredCategorySeriesImplementation value)
	{
		return _visualSeriesLink = value;
	}
	public AnchoredCategorySeriesImplementation getVisualSeriesLink()
	{
		return _visualSeriesLink;
	}

	/**
	 * Kept for callers only; nothing in this class reads the external object or the name.
	 */
	public Object setExternalObject(Object value)
	{
		return _externalObject = value;
	}
	public Object getExternalObject()
	{
		return _externalObject;
	}

	public String setName(String value)
	{
		return _name = value;
	}
	public String getName()
	{
		return _name;
	}

	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		// The visual series shows the fragment's legend row.
		if (getVisualSeriesLink() != null)
		{
			// Forwarded only when a link exists at call time; setVisualSeriesLink does not pass
			// the stored handler on, so a link set later does not receive it from here.
			getVisualSeriesLink().setCreateLegendItemContent(value);
		}
		return _createLegendItemContent = value;
	}
	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	/**
	 * The brush the layer is drawn with, as its fragment reports it.
	 */
	public Brush setActualBrush(Brush value)
	{
		return _actualBrush = value;
	}
	public Brush getActualBrush()
	{
		// A brush reported by the fragment wins over the settings; for example, with no reported
		// brush and no own brush, the parent's palette brush for this layer is returned.
		return _actualBrush != null ? _actualBrush : getParentOrLocalBrush();
	}

	/**
	 * The layer's own brush, else the stacked series' palette brush for the layer.
	 */
	public Brush getParentOrLocalBrush()
	{
		// With no parent, the own brush is returned even when it is null.
		if (getBrush() != null || getParentSeries() == null)
		{
			return getBrush();
		}
		return getParentSeries().getBrushForFragment(this);
	}

	/**
	 * Returns the list itself, so changes made by one caller show up to every reader.
	 */
	public DoubleList getLowValues()
	{
		return _lowValues;
	}

	public DoubleList getHighValues()
	{
		return _highValues;
	}

	/**
	 * Stored as given; nothing in this class works the direction out from the values.
	 */
	public boolean setPositive(boolean value)
	{
		return _positive = value;
	}

	/**
	 * Whether the layer stacks upwards: it has at least as many values of zero or above as below.
	 */
	public boolean getPositive()
	{
		return _positive;
	}

	/**
	 * A setting changed: the fragment takes the new actual values and the stack is drawn again.
	 */
	private void propertyUpdated(String propertyName)
	{
		// Read once, so every case below writes to the same link.
		AnchoredCategorySeriesImplementation visual = getVisualSeriesLink();
		if (visual != null)
		{
			// A String switch compares with equals, so the names must match the registered
			// constants exactly.
			switch (propertyName)
			{
				// Uses the settings-based brush, not getActualBrush: once the fragment has
				// reported a brush, getActualBrush would return that old one and the new setting
				// would not reach the visual series.
				case BrushPropertyName:
					visual.setBrush(getParentOrLocalBrush());
					break;
				case OutlinePropertyName:
					visual.setOutline(getActualOutline());
					break;
				case ThicknessPropertyName:
					visual.setThickness(getActualThickness());
					break;
				// Sends the gated visibility, so a layer under a parent that is not VISIBLE is
				// collapsed even if its own setting is VISIBLE.
				case VisibilityPropertyName:
					visual.setVisibility(getActualVisibility());
					break;
				case LegendItemVisibilityPropertyName:
					visual.setLegendItemVisibility(getActualLegendItemVisibility());
					break;
				case MarkerTypePropertyName:
					visual.setMarkerType(getActualMarkerType());
					break;
				case MarkerBrushPropertyName:
					visual.setMarkerBrush(getActualMarkerBrush());
					break;
				case MarkerOutlinePropertyName:
					visual.setMarkerOutline(getActualMarkerOutline());
					break;
				case MarkerTemplatePropertyName:
					visual.setMarkerTemplate(getActualMarkerTemplate());
					break;
				// Title, tooltip and value member path have no parent fallback and are copied
				// exactly as set, null included.
				case TitlePropertyName:
					visual.setTitle(getTitle());
					break;
				case ToolTipPropertyName:
					visual.setToolTip(getToolTip());
					break;
				case ValueMemberPathPropertyName:
					visual.setValueMemberPath(getValueMemberPath());
					break;
				case OpacityPropertyName:
					visual.setOpacity(getActualOpacity());
					break;
				// These settings go through public update methods that check the link themselves,
				// so they can also be reapplied without a property change.
				case AreaFillOpacityPropertyName:
					updateAreaFillOpacity();
					break;
				case RadiusXPropertyName:
					updateRadiusX();
					break;
				case RadiusYPropertyName:
					updateRadiusY();
					break;
				case ShadowBlurPropertyName:
					updateShadowBlur();
					break;
				case ShadowColorPropertyName:
					updateShadowColor();
					break;
				case ShadowOffsetXPropertyName:
					updateShadowOffsetX();
					break;
				case ShadowOffsetYPropertyName:
					updateShadowOffsetY();
					break;
				// Of the line-style settings only DashArray and DashCap are forwarded; StartCap,
				// EndCap, MarkerStyle, the legend templates and the shadow and lightweight-marker
				// Booleans have no case, so changing them leaves the visual series as it is and
				// only triggers the re-render below.
				case DashArrayPropertyName:
					visual.setDashArray(getActualDashArray());
					break;
				case DashCapPropertyName:
					visual.setDashCap(getActualDashCap());
					break;
			}
		}
		// Runs for every setting whether or not a link exists, so the parent redraws even before
		// the layer has a visual series.
		if (getParentSeries() != null)
		{
			getParentSeries().renderSeries(false);
		}
	}

	public void updateAreaFillOpacity()
	{
		if (getVisualSeriesLink() != null)
		{
			getVisualSeriesLink().setActualAreaFillOpacity(getActualAreaFillOpacity());
		}
	}

	public void updateRadiusX()
	{
		// Radii apply only when the layer is drawn by a column fragment; for any other fragment
		// type this does nothing.
		ColumnFragmentImplementation column = Caster.dynamicCast(getVisualSeriesLink(), ColumnFragmentImplementation.class);
		if (column != null)
		{
			column.setRadiusX(getActualRadiusX());
		}
	}

	public void updateRadiusY()
	{
		// Same column-only rule as for the X radius.
		ColumnFragmentImplementation column = Caster.dynamicCast(getVisualSeriesLink(), ColumnFragmentImplementation.class);
		if (column != null)
		{
			column.setRadiusY(getActualRadiusY());
		}
	}

	public void updateShadowBlur()
	{
		// Each shadow update writes the resolved value, so an unset shadow setting with no parent
		// writes 0.0, or null for the colour.
		if (getVisualSeriesLink() != null)
		{
			getVisualSeriesLink().setShadowBlur(getActualShadowBlur());
		}
	}

	public void updateShadowColor()
	{
		if (getVisualSeriesLink() != null)
		{
			getVisualSeriesLink().setShadowColor(getActualShadowColor());
		}
	}

	public void updateShadowOffsetX()
	{
		if (getVisualSeriesLink() != null)
		{
			getVisualSeriesLink().setShadowOffsetX(getActualShadowOffsetX());
		}
	}

	public void updateShadowOffsetY()
	{
		if (getVisualSeriesLink() != null)
		{
			getVisualSeriesLink().setShadowOffsetY(getActualShadowOffsetY());
		}
	}
}
