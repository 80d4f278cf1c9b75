/*
 * Public Android chart view that forwards almost every property to a XamDataChartImplementation
 * shared with its SeriesViewerBaseView base. It keeps its own list of public Axis objects and
 * mirrors each add, insert, remove and clear onto the implementation's axis collection, using each
 * axis's implementation object. Positions in both lists line up as long as all changes go through
 * these methods. Brush and palette values are translated between the public com.lorvotor.graphics
 * types and the internal types on every get and set. The legend is mapped between its public view
 * and its implementation object.
 */
package com.lorvotor.controls;

import android.content.Context;

import com.lorvotor.graphics.BrushPalette;

import java.util.ArrayList;
import java.util.List;

public class DataChartView extends SeriesViewerBaseView
{
	/**
	 * Public axis wrappers, kept index for index with the implementation's axes collection.
	 */
	private List<Axis> _axes;
	/**
	 * The same implementation instance that was handed to the base constructor, kept here with its
	 * concrete type.
	 */
	private XamDataChartImplementation __XamDataChartImplementation;
	
	public DataChartView(final android.content.Context context)
	{
		// Each public constructor creates a fresh implementation; here the usage defaults to
		// ViewerSurfaceUsage.NORMAL.
		this(context, new XamDataChartImplementation(), ViewerSurfaceUsage.NORMAL);
	}
	
	public DataChartView(final android.content.Context context, final ViewerSurfaceUsage usage)
	{
		this(context, new XamDataChartImplementation(), usage);
	}
	
	/**
	 * This constructor is only for initializing a new instance of the DataChartView class inheriting from this class. Do not call it directly.
	 * @param dataChartImplementation The concrete implementation that is used to create the DataChartView.
	 * @param context Context of the caller.
	 */
	DataChartView(final android.content.Context context, final XamDataChartImplementation dataChartImplementation, final ViewerSurfaceUsage usage)
	{
		// The base class receives the implementation first. The axis list and typed field are set
		// only after super returns, since the super call must come first in Java.
		super(context, dataChartImplementation, usage);
		this._axes = new ArrayList<Axis>();
		this.__XamDataChartImplementation = dataChartImplementation;
	}
	
	public void addAxis(final com.lorvotor.controls.Axis item)
	{
		// Appends to the end of both lists, so the new axis takes index getAxisCount() - 1 in
		// each.
		_axes.add(item);
		com.lorvotor.controls.AxisImplementation internalItem = item.getImplementation();
		this.__XamDataChartImplementation.getAxes().add(internalItem);
	}
	
	public void removeAxis(final com.lorvotor.controls.Axis item)
	{
		// Removes by equality from the public list and by the axis's implementation object from
		// the internal collection; an axis that is not present leaves _axes unchanged.
		_axes.remove(item);
		com.lorvotor.controls.AxisImplementation internalItem = item.getImplementation();
		this.__XamDataChartImplementation.getAxes().remove(internalItem);
	}
	
	public void insertAxis(final int index, final com.lorvotor.controls.Axis item)
	{
		// ArrayList accepts an index from 0 to size inclusive. With two axes, index 2 appends, and
		// index 3 throws IndexOutOfBoundsException before the implementation is touched.
		_axes.add(index, item);
		com.lorvotor.controls.AxisImplementation internalItem = item.getImplementation();
		this.__XamDataChartImplementation.getAxes().insert(index, internalItem);
	}
	
	public int getAxisCount()
	{
		return _axes.size();
	}
	
	public com.lorvotor.controls.Axis getAxisAt(int index)
	{
		// Valid indexes run from 0 to getAxisCount() - 1; any other index throws
		// IndexOutOfBoundsException.
		return _axes.get(index);
	}
	
	public void clearAxes()
	{
		_axes.clear();
		this.__XamDataChartImplementation.getAxes().clear();
	}
	
	public void removeAxisAt(int index)
	{
		// Because index is a primitive int, List.remove(int) removes by position rather than by
		// value. A bad index throws here before the implementation is changed.
		_axes.remove(index);
		this.__XamDataChartImplementation.getAxes().removeAt(index);
	}
	
	public LegendViewBase getLegend()
	{
		LegendBaseImplementation internalValue = this.__XamDataChartImplementation.getLegend();
		// With no legend set on the implementation this returns null. Otherwise the
		// implementation's external object is cast back to the public view type.
		if ( internalValue == null )
		{
			return null;
		}
		return (LegendViewBase)internalValue.getExternalObject();
	}
	
	public void setLegend(final LegendViewBase value)
	{
		if ( value == null )
		{
			// Null clears the legend on the implementation; any other value is attached through
			// its implementation object.
			this.__XamDataChartImplementation.setLegend(null);
			return;
		}
		LegendBaseImplementation externalImpl = value.getImplementation();
		this.__XamDataChartImplementation.setLegend(externalImpl);
	}
	
	/**
	 * <p>
	 * Returns the series viewer's visual data as serialized format as specified by the class which corresponds to the type of the current implementation,
	 * after performing the following operations to the visual elements: Scales the visual data by current viewport, and so that it is scaled from device pixels.
	 * </p>
	 */
	public String exportSerializedAndNormalizedVisualData()
	{
		ChartVisualData data = this.__XamDataChartImplementation.exportVisualData();
		// Viewport scaling runs before device-pixel scaling, and serialization comes last, so the
		// string reflects both adjustments. Default VisualDataPixelScalingOptions are used.
		data.scaleByViewport();
		VisualDataPixelScalingOptions options = new VisualDataPixelScalingOptions();
		data.scaleFromDevicePixels(options);
		String result = data.serialize();
		return result;
	}
	
	public boolean getIsSquare()
	{
		return this.__XamDataChartImplementation.getIsSquare();
	}
	
	public void setIsSquare(final boolean value)
	{
		// The window, zoom, grid and plot-area properties below hold no state here; each one reads
		// or writes the implementation directly.
		this.__XamDataChartImplementation.setIsSquare(value);
	}
	
	public double getWindowScaleHorizontal()
	{
		return this.__XamDataChartImplementation.getWindowScaleHorizontal();
	}
	
	public void setWindowScaleHorizontal(final double value)
	{
		this.__XamDataChartImplementation.setWindowScaleHorizontal(value);
	}
	
	public double getWindowScaleVertical()
	{
		return this.__XamDataChartImplementation.getWindowScaleVertical();
	}
	
	public void setWindowScaleVertical(final double value)
	{
		this.__XamDataChartImplementation.setWindowScaleVertical(value);
	}
	
	/**
	 * Read-only: the actual scale has no setter, unlike the requested scale above.
	 */
	public double getActualWindowScaleHorizontal()
	{
		return this.__XamDataChartImplementation.getActualWindowScaleHorizontal();
	}
	
	public double getActualWindowScaleVertical()
	{
		return this.__XamDataChartImplementation.getActualWindowScaleVertical();
	}
	
	public boolean getHorizontalZoomable()
	{
		return this.__XamDataChartImplementation.getHorizontalZoomable();
	}
	
	public void setHorizontalZoomable(final boolean value)
	{
		this.__XamDataChartImplementation.setHorizontalZoomable(value);
	}
	
	public boolean getVerticalZoomable()
	{
		return this.__XamDataChartImplementation.getVerticalZoomable();
	}
	
	public void setVerticalZoomable(final boolean value)
	{
		this.__XamDataChartImplementation.setVerticalZoomable(value);
	}
	
	public GridMode getGridMode()
	{
		return this.__XamDataChartImplementation.getGridMode();
	}
	
	public void setGridMode(final GridMode value)
	{
		this.__XamDataChartImplementation.setGridMode(value);
	}
	
	public boolean getAlignsGridLinesToPixels()
	{
		return this.__XamDataChartImplementation.getAlignsGridLinesToPixels();
	}
	
	public void setAlignsGridLinesToPixels(final boolean value)
	{
		this.__XamDataChartImplementation.setAlignsGridLinesToPixels(value);
	}
	
	public com.lorvotor.graphics.BrushPalette getBrushes()
	{
		// Each get converts the implementation's BrushCollection into a public BrushPalette again.
		// To change the palette, pass one to setBrushes, which converts the other way.
		BrushPalette publicItem = DVAPIConverters.convertBrushCollection(this.__XamDataChartImplementation.getBrushes());
		return publicItem;
	}
	
	public void setBrushes(final com.lorvotor.graphics.BrushPalette value)
	{
		BrushCollection internalItem = DVAPIConverters.convertBrushCollection(value);
		this.__XamDataChartImplementation.setBrushes(internalItem);
	}
	
	public com.lorvotor.graphics.BrushPalette getMarkerBrushes()
	{
		BrushPalette publicItem = DVAPIConverters.convertBrushCollection(this.__XamDataChartImplementation.getMarkerBrushes());
		return publicItem;
	}
	
	public void setMarkerBrushes(final com.lorvotor.graphics.BrushPalette value)
	{
		BrushCollection internalItem = DVAPIConverters.convertBrushCollection(value);
		this.__XamDataChartImplementation.setMarkerBrushes(internalItem);
	}
	
	public com.lorvotor.graphics.BrushPalette getOutlines()
	{
		BrushPalette publicItem = DVAPIConverters.convertBrushCollection(this.__XamDataChartImplementation.getOutlines());
		return publicItem;
	}
	
	public void setOutlines(final com.lorvotor.graphics.BrushPalette value)
	{
		BrushCollection internalItem = DVAPIConverters.convertBrushCollection(value);
		this.__XamDataChartImplementation.setOutlines(internalItem);
	}
	
	public com.lorvotor.graphics.BrushPalette getMarkerOutlines()
	{
		BrushPalette publicItem = DVAPIConverters.convertBrushCollection(this.__XamDataChartImplementation.getMarkerOutlines());
		return publicItem;
	}
	
	public void setMarkerOutlines(final com.lorvotor.graphics.BrushPalette value)
	{
		BrushCollection internalItem = DVAPIConverters.convertBrushCollection(value);
		this.__XamDataChartImplementation.setMarkerOutlines(internalItem);
	}
	
	public com.lorvotor.graphics.Brush getDefaultAxisStroke()
	{
		// The unqualified Brush in this class is the package's internal type; APIConverters maps
		// it to and from com.lorvotor.graphics.Brush.
		com.lorvotor.graphics.Brush publicItem = APIConverters.convertBrush(this.__XamDataChartImplementation.getDefaultAxisStroke());
		return publicItem;
	}
	
	public void setDefaultAxisStroke(final com.lorvotor.graphics.Brush value)
	{
		Brush internalItem = APIConverters.convertBrush(value);
		this.__XamDataChartImplementation.setDefaultAxisStroke(internalItem);
	}
	
	public com.lorvotor.graphics.Brush getDefaultAxisMajorStroke()
	{
		com.lorvotor.graphics.Brush publicItem = APIConverters.convertBrush(this.__XamDataChartImplementation.getDefaultAxisMajorStroke());
		return publicItem;
	}
	
	public void setDefaultAxisMajorStroke(final com.lorvotor.graphics.Brush value)
	{
		Brush internalItem = APIConverters.convertBrush(value);
		this.__XamDataChartImplementation.setDefaultAxisMajorStroke(internalItem);
	}
	
	public com.lorvotor.graphics.Brush getDefaultAxisMinorStroke()
	{
		com.lorvotor.graphics.Brush publicItem = APIConverters.convertBrush(this.__XamDataChartImplementation.getDefaultAxisMinorStroke());
		return publicItem;
	}
	
	public void setDefaultAxisMinorStroke(final com.lorvotor.graphics.Brush value)
	{
		Brush internalItem = APIConverters.convertBrush(value);
		this.__XamDataChartImplementation.setDefaultAxisMinorStroke(internalItem);
	}
	
	/**
	 * Margin values pass through as given, with no range check in this class.
	 */
	public double getPlotAreaMarginLeft()
	{
		return this.__XamDataChartImplementation.getPlotAreaMarginLeft();
	}
	
	public void setPlotAreaMarginLeft(final double value)
	{
		this.__XamDataChartImplementation.setPlotAreaMarginLeft(value);
	}
	
	public double getPlotAreaMarginTop()
	{
		return this.__XamDataChartImplementation.getPlotAreaMarginTop();
	}
	
	public void setPlotAreaMarginTop(final double value)
	{
		this.__XamDataChartImplementation.setPlotAreaMarginTop(value);
	}
	
	public double getPlotAreaMarginRight()
	{
		return this.__XamDataChartImplementation.getPlotAreaMarginRight();
	}
	
	public void setPlotAreaMarginRight(final double value)
	{
		this.__XamDataChartImplementation.setPlotAreaMarginRight(value);
	}
	
	public double getPlotAreaMarginBottom()
	{
		return this.__XamDataChartImplementation.getPlotAreaMarginBottom();
	}
	
	public void setPlotAreaMarginBottom(final double value)
	{
		this.__XamDataChartImplementation.setPlotAreaMarginBottom(value);
	}
	
	/**
	 * A read-only query answered by the implementation, separate from the HorizontalZoomable
	 * property.
	 */
	public boolean isZoomingHorizontallyEnabled()
	{
		return this.__XamDataChartImplementation.isZoomingHorizontallyEnabled();
	}
	
	public boolean isZoomingVerticallyEnabled()
	{
		return this.__XamDataChartImplementation.isZoomingVerticallyEnabled();
	}
	
	public com.lorvotor.graphics.Brush getMarkerBrushByIndex(int itemIndex)
	{
		// The index goes to the implementation unchanged, and the internal brush it returns is
		// converted to the public type.
		Brush internalValue = this.__XamDataChartImplementation.getMarkerBrushByIndex(itemIndex);
		return APIConverters.convertBrush(internalValue);
	}
	
	public com.lorvotor.graphics.Brush getMarkerOutlineByIndex(int itemIndex)
	{
		Brush internalValue = this.__XamDataChartImplementation.getMarkerOutlineByIndex(itemIndex);
		return APIConverters.convertBrush(internalValue);
	}
	
	/**
	 * Returns the series viewer's visual data as serialized format as specified by the class which corresponds to the type of the current implementation.
	 */
	public String exportSerializedVisualData()
	{
		// Unlike exportSerializedAndNormalizedVisualData, this applies no viewport or device-pixel
		// scaling before serializing.
		return this.__XamDataChartImplementation.exportSerializedVisualData();
	}
	
}
