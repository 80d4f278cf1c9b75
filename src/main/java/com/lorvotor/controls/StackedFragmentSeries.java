package com.lorvotor.controls;

/**
* Provides the contents of each section of the Stacked Series.
* 
*/
public class StackedFragmentSeries {
	private StackedFragmentSeriesImplementation implementation;
	StackedFragmentSeriesImplementation getImplementation() {
		return this.implementation;
	}

	/**
	 * Links the implementation back to this wrapper, so the implementation side can reach the
	 * public object.
	 */
	StackedFragmentSeries(StackedFragmentSeriesImplementation resolution)
	{
		this.implementation = resolution;
		resolution.setExternalObject(this);
	}
	
	/**
	* Instantiates an instance of StackedFragmentSeries.
	* 
	*/
	public StackedFragmentSeries() 
	{
		this(new StackedFragmentSeriesImplementation());
	}
	
	/**
	* Gets the object used for the tooltip.
	* 
	*/
	public ChartToolTipAdapter getTooltip() 
	{
		// A missing tooltip returns null. Otherwise the adapter is unwrapped from the stored
		// content.
		ChartToolTipContent content = (ChartToolTipContent)this.getImplementation().getToolTip();
		if (content == null)
		{
			return null;
		}
		ChartToolTipAdapter apiVal = content.getAdapter();
		return apiVal;
	}
	/**
	* Sets the object used for the tooltip.
	* 
	* Object used for tooltip.
	*/
	public void setToolTip(ChartToolTipAdapter value) 
	{
		// Null clears the tooltip. Any other adapter is wrapped together with its own context.
		if(value == null)
		{
			this.getImplementation().setToolTip(null);
		}
		else
		{
			this.getImplementation().setToolTip(new ChartToolTipContent(value, value.getContext()));
		}
		
	}

	/**
	* Gets the Thickness of the stacked column or area series.
	* 
	* 
	*/
	public double getThickness()
	{
		return this.getImplementation().getThickness();
	}
	
	/**
	* Sets the Thickness of the stacked column or area series.
	* 
	* 
	*/
	public void setThickness(double value)
	{
		// Uses unit mode 1. See the two-argument overload for the conversion.
		this.setThickness(1, value);
	}

	/**
	* Sets the Thickness of the column or area series with the reference unit type.
	* 
	* The unit type.
	* The marginal value.
	*/
	public void setThickness(int mode, double value)
	{
		// The value is converted to pixel units according to mode before it is stored.
		double val = APIHelpers.toMarginPixelUnits(mode, value);
		this.getImplementation().setThickness(val);
	}

	/**
	* If true, this series gets an entry in any legends for this chart.
	* 
	* If true, this series gets an entry in any legends for this chart.
	*/
	public boolean getIsLegendItemVisible() 
	{
		// Only VISIBLE maps to true. Any other visibility reads as false.
		boolean apiVal = 			(this.getImplementation().getLegendItemVisibility() == Visibility.VISIBLE);
		return apiVal;
	}
	/**
	* If true, this series gets an entry in any legends for this chart.
	* 
	* If true, this series gets an entry in any legends for this chart.
	*/
	public void setIsLegendItemVisible(boolean value) 
	{
		// False maps to COLLAPSED, so a hidden fragment takes no legend space.
		this.getImplementation().setLegendItemVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}
	
	/**
	* Provides the actual resolved value for whether this item gets a legend item.
	* 
	* 
	*/
	public boolean getActualIsLegendItemVisible()
	{
		// Reads the resolved value rather than the locally set one, so it can differ from
		// getIsLegendItemVisible.
		return this.getImplementation().getActualLegendItemVisibility() == Visibility.VISIBLE;
	}
	
	/**
	* Specifies if the Series is visible.
	* 
	* If true, the Series is visible.
	*/
	public boolean getIsVisible() 
	{
		// Only VISIBLE maps to true.
		boolean apiVal = 			(this.getImplementation().getVisibility() == Visibility.VISIBLE);
		return apiVal;
	}
	/**
	* Specifies if the Series is visible.
	* 
	* If true, the Series is visible.
	*/
	public void setIsVisible(boolean value) 
	{
		// False maps to COLLAPSED.
		this.getImplementation().setVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}
	
	/**
	* Determines actual visibility for the series.
	* 
	* 
	*/
	public boolean getActualIsVisible()
	{
		// Resolved visibility, which can differ from the locally set value read by getIsVisible.
		return this.getImplementation().getActualVisibility() == Visibility.VISIBLE;
	}
	
	/**
	* Specifies color of the fill of the series.
	* 
	* Color of the fill of the series.
	*/
	public com.lorvotor.graphics.Brush getBrush() 
	{
		// The internal brush is converted to the public brush type on the way out. The setter
		// converts the other way.
		com.lorvotor.graphics.Brush apiVal = 
			APIConverters.convertBrush(
			this.getImplementation().getBrush());
		return apiVal;
	}
	/**
	* Specifies color of the fill of the series.
	* 
	* Color of the fill of the series.
	*/
	public void setBrush(com.lorvotor.graphics.Brush value) 
	{
		this.getImplementation().setBrush(
			APIConverters.convertBrush(value));
	}
	
	/**
	 * The brush actually in use after resolution, which may come from the parent rather than this
	 * fragment.
	 */
	public com.lorvotor.graphics.Brush getActualBrush()
	{
		return APIConverters.convertBrush(this.getImplementation().getActualBrush());
	}
	
	/**
	* Gets the value of the DashCap property, which represents the cap at the end of a dash-dot line.
	* 
	* 
	*/
	public LineCapType getDashCap()
	{
		return this.getImplementation().getDashCap();
	}
	
	public void setDashCap(LineCapType value)
	{
		this.getImplementation().setDashCap(value);
	}
	
	/**
	 * The resolved cap, which can differ from the locally set DashCap.
	 */
	public LineCapType getActualDashCap()
	{
		return this.getImplementation().getActualDashCap();
	}

	/// <summary>
	/// Gets the actual value of the IsDropShadowEnabled property.
	/// </summary>
	public boolean getActualIsDropShadowEnabled()
	{
		return this.getImplementation().getActualIsDropShadowEnabled();
	}

	/// <summary>
	/// Gets the actual value of the ShadowBlur property.
	/// </summary>
	public double getActualShadowBlur()
	{
		return this.getImplementation().getActualShadowBlur();
	}

	/// <summary>
	/// Gets the actual value of the UseSingleShadow property.
	/// </summary>
	public boolean getActualUseSingleShadow()
	{
		return this.getImplementation().getActualUseSingleShadow();
	}

	/// <summary>
	/// Gets the actual value of the ShadowOffsetX property.
	/// </summary>
	public double getActualShadowOffsetX()
	{
		return this.getImplementation().getActualShadowOffsetX();
	}

	/// <summary>
	/// Gets the actual value of the ShadowOffsetY property.
	/// </summary>
	public double getActualShadowOffsetY()
	{
		return this.getImplementation().getActualShadowOffsetY();
	}

	/**
	* Gets the value of the EndCap property, which represents the ending geometry of the stroke of the SeriesView element.
	* 
	* 
	*/
	public LineCapType getEndCap()
	{
		return this.getImplementation().getEndCap();
	}
	
	public void setEndCap(LineCapType value)
	{
		this.getImplementation().setEndCap(value);
	}
	
	public LineCapType getActualEndCap()
	{
		return this.getImplementation().getActualEndCap();
	}

	/**
	* Gets the value of the LegendItemBadgeTemplate property, which applies a custom template to use for a series badge inside a legend.
	* 
	* 
	*/
	public CustomRenderTemplate getLegendItemBadgeTemplate()
	{
		// Templates are converted between the public and internal template types in both
		// directions.
		return DVAPIConverters.convertDataTemplate(this.getImplementation().getLegendItemBadgeTemplate());
	}
	
	public void setLegendItemBadgeTemplate(CustomRenderTemplate value)
	{
		this.getImplementation().setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(value));
	}

	public com.lorvotor.graphics.Brush getMarkerBrush() 
	{
		com.lorvotor.graphics.Brush apiVal = 
			APIConverters.convertBrush(
			this.getImplementation().getMarkerBrush());
		return apiVal;
	}
	public void setMarkerBrush(com.lorvotor.graphics.Brush value) 
	{
		this.getImplementation().setMarkerBrush(
			APIConverters.convertBrush(value));
	}

	/**
	 * Resolved marker brush, which can differ from the locally set MarkerBrush.
	 */
	public com.lorvotor.graphics.Brush getActualMarkerBrush()
	{
		return APIConverters.convertBrush(this.getImplementation().getActualMarkerBrush());
	}

	public com.lorvotor.graphics.Brush getMarkerOutline() 
	{
		com.lorvotor.graphics.Brush apiVal = 
			APIConverters.convertBrush(
			this.getImplementation().getMarkerOutline());
		return apiVal;
	}
	public void setMarkerOutline(com.lorvotor.graphics.Brush value) 
	{
		this.getImplementation().setMarkerOutline(
			APIConverters.convertBrush(value));
	}

	/**
	 * Resolved marker outline, which can differ from the locally set MarkerOutline.
	 */
	public com.lorvotor.graphics.Brush getActualMarkerOutline()
	{
		return APIConverters.convertBrush(this.getImplementation().getActualMarkerOutline());
	}

	public CustomRenderTemplate getMarkerTemplate()
	{
		return DVAPIConverters.convertDataTemplate(this.getImplementation().getMarkerTemplate());
	}
	
	public void setMarkerTemplate(CustomRenderTemplate value)
	{
		this.getImplementation().setMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
	}

	/**
	* Gets the type of marker used by the series.
	* 
	*/
	public MarkerType getMarkerType()
	{
		return this.getImplementation().getMarkerType();
	}
	
	/**
	* Sets the type of marker used by the series.
	* 
	*/
	public void setMarkerType(MarkerType value)
	{
		this.getImplementation().setMarkerType(value);
	}

	/**
	 * Resolved marker type, which can differ from the locally set MarkerType.
	 */
	public MarkerType getActualMarkerType()
	{
		return this.getImplementation().getActualMarkerType();
	}

	/**
	* Gets the name of the Series.
	* 
	* Name of the Series.
	*/
	public String getName() 
	{
		String apiVal = 			(this.getImplementation().getName());
		return apiVal;
	}
	/**
	* Sets the name of the Series.
	* 
	* Name of the Series.
	*/
	public void setName(String value) 
	{
		this.getImplementation().setName(value);
	}

	/**
	* The Opacity of the Series.
	* 
	* Stored opacity.
	*/
	public double getOpacity() 
	{
		double apiVal = 			(this.getImplementation().getOpacity());
		return apiVal;
	}
	/**
	* The Opacity of the Series.
	* 
	* Stored opacity.
	*/
	public void setOpacity(double value) 
	{
		this.getImplementation().setOpacity(value);
	}

	/**
	 * Resolved opacity, which can differ from the locally set Opacity.
	 */
	public double getActualOpacity()
	{
		return this.getImplementation().getActualOpacity();
	}

	/**
	* Specifies the color of the outline of the series bars.
	* 
	* 
	*/
	public com.lorvotor.graphics.Brush getOutline() 
	{
		com.lorvotor.graphics.Brush apiVal = 
			APIConverters.convertBrush(
			this.getImplementation().getOutline());
		return apiVal;
	}
	/**
	* Specifies the color of the outline of the series bars.
	* 
	* 
	*/
	public void setOutline(com.lorvotor.graphics.Brush value) 
	{
		this.getImplementation().setOutline(
			APIConverters.convertBrush(value));
	}

	/**
	 * Resolved outline, which can differ from the locally set Outline.
	 */
	public com.lorvotor.graphics.Brush getActualOutline()
	{
		return APIConverters.convertBrush(this.getImplementation().getActualOutline());
	}

	/**
	* Specifies the opacity of the fill of the series bars.
	* 
	* 
	*/
	public double getAreaFillOpacity()
	{
		return this.getImplementation().getAreaFillOpacity();
	}
	
	/**
	* Specifies the opacity of the fill of the series bars.
	* 
	* 
	*/
	public void setAreaFillOpacity(double value)
	{
		this.getImplementation().setAreaFillOpacity(value);
	}
	
	/**
	 * Resolved fill opacity, which can differ from the locally set AreaFillOpacity.
	 */
	public double getActualAreaFillOpacity()
	{
		return this.getImplementation().getActualAreaFillOpacity();
	}

	/**
	* Gets the x radius of the column corners.
	* 
	* 
	*/
	public double getRadiusX()
	{
		return this.getImplementation().getRadiusX();
	}
	
	/**
	* Sets the x radius of the column corners.
	* 
	* 
	*/
	public void setRadiusX(double value)
	{
		this.getImplementation().setRadiusX(value);
	}
	
	/**
	 * Resolved X radius, which can differ from the locally set RadiusX.
	 */
	public double getActualRadiusX()
	{
		return this.getImplementation().getActualRadiusX();
	}

	/**
	* Gets the y radius of the column corners.
	* 
	* 
	*/
	public double getRadiusY()
	{
		return this.getImplementation().getRadiusY();
	}
	
	/**
	* Sets the y radius of the column corners.
	* 
	* 
	*/
	public void setRadiusY(double value)
	{
		this.getImplementation().setRadiusY(value);
	}
	
	/**
	 * Resolved Y radius, which can differ from the locally set RadiusY.
	 */
	public double getActualRadiusY()
	{
		return this.getImplementation().getActualRadiusY();
	}

	/**
	* Gets the value of the StartCap property, which represents the starting geometry of the stroke of the SeriesView element.
	* 
	* 
	*/
	public LineCapType getStartCap()
	{
		return this.getImplementation().getStartCap();
	}
	
	public void setStartCap(LineCapType value)
	{
		this.getImplementation().setStartCap(value);
	}
	
	public LineCapType getActualStartCap()
	{
		return this.getImplementation().getActualStartCap();
	}

	/// <summary>
	/// Gets the actual value of the Thickness property.
	/// </summary>
	public double getActualThickness()
	{
		// The thickness in use after resolution, in the pixel units stored by setThickness.
		return this.getImplementation().getActualThickness();
	}

	/**
	* Gets the title of the series as an object.
	* 
	*/
	public Object getTitle() 
	{
		Object apiVal = 			(this.getImplementation().getTitle());
		return apiVal;
	}
	/**
	* Sets the title of the series as an object.
	* 
	*/
	public void setTitle(Object value) 
	{
		this.getImplementation().setTitle(value);
	}

	/**
	* Specifies the ValueMemberPath for this series.
	* .
	* Sets the ValueMemberPath for the series.
	*/
	public String getValueMemberPath()
	{
		return this.getImplementation().getValueMemberPath();
	}
	
	/**
	* Specifies the ValueMemberPath for this series.
	* .
	* Sets the ValueMemberPath for the series.
	*/
	public void setValueMemberPath(String value)
	{
		this.getImplementation().setValueMemberPath(value);
	}

	/**
	* Returns the brush used for this series in the legend.
	* 
	* 
	*/
	public com.lorvotor.graphics.Brush getParentOrLocalBrush() 
	{
		// Returns the parent brush or this fragment's own brush, converted to the public brush
		// type.
		com.lorvotor.graphics.Brush apiVal = 
			APIConverters.convertBrush(
			this.getImplementation().getParentOrLocalBrush());
		return apiVal;
	}
}
