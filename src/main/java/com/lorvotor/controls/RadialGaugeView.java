/*
 * Wraps a gauge implementation object in an Android view: the constructor binds a ComponentProxy
 * to the view, routes the proxy's redraw requests to invalidate(), and hands the proxy to the
 * implementation, after which onDraw and onSizeChanged forward the canvas and the new size to the
 * proxy. Nearly every property is a pass-through getter and setter on the implementation, with
 * brushes converted by APIConverters and brush palettes by DVAPIConverters on each call. The view
 * keeps state of its own only for the range list, the easing function and the three listeners,
 * each mirrored into the implementation when set. Font properties share one read, change and
 * write-back path through getFontOrDefault.
 */
package com.lorvotor.controls;

import android.content.Context;

import com.lorvotor.graphics.BrushPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Android view showing a value as a needle on a radial scale, with coloured ranges, tick marks
 * and labels. Angles are in degrees, measured clockwise from the 3 o'clock position; extents and
 * widths are fractions of the gauge radius. Properties forward to a XamRadialGaugeImplementation,
 * which draws through a ComponentProxy onto this view's canvas.
 */
public class RadialGaugeView extends android.view.View
{
	/**
	 * Holds every gauge property and does the drawing; it is assigned only in the package-private
	 * constructor, from the public constructor's fresh object or from the caller's, and is not
	 * replaced afterwards.
	 */
	private XamRadialGaugeImplementation __XamRadialGaugeImplementation;

	/**
	 * Created once in the constructor and given to the implementation through provideContainer;
	 * onDraw, onSizeChanged and destroy all act on this same proxy.
	 */
	private ComponentProxy _proxy;

	/**
	 * The public ranges, kept in the same order as the implementation's range collection.
	 */
	private List<RadialGaugeRange> _ranges = new ArrayList<RadialGaugeRange>();

	/**
	 * Keeps the caller's own easing function so the getter can return it; the implementation is
	 * given an EasingFunctionAdapter around it instead, or null.
	 */
	private EasingFunction _transitionEasingFunction = null;

	/**
	 * The value-changed handler given to the implementation reads this field each time an event
	 * arrives, rather than the listener captured when it was registered.
	 */
	private OnRadialGaugeValueChangedListener _onValueChangedListener = null;

	/**
	 * Read by the format-label handler each time it runs.
	 */
	private OnRadialGaugeFormatLabelListener _onFormatLabelListener = null;

	/**
	 * Read by the align-label handler each time it runs.
	 */
	private OnRadialGaugeAlignLabelListener _onAlignLabelListener = null;

	public RadialGaugeView(Context context)
	{
		// The public constructor always builds a fresh implementation; the package-private one
		// lets code in this package supply its own.
		this(context, new XamRadialGaugeImplementation());
	}

	RadialGaugeView(Context context, XamRadialGaugeImplementation impl)
	{
		super(context);

		__XamRadialGaugeImplementation = impl;

		_proxy = new ComponentProxy(this);
		// An Android view that has not been laid out yet reports a width and height of 0, so the
		// proxy starts at zero size here and gets its real size later through onSizeChanged.
		_proxy.setWidth(getWidth());
		_proxy.setHeight(getHeight());
		// The gauge asks for a redraw through this handler; invalidate() leads to onDraw, which
		// paints through the proxy.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
			public void invoke() {
				invalidate();
			}
		};

		// The proxy already has its size and its redraw handler when the implementation receives
		// it, so the implementation is attached to a proxy that is fully wired to this view.
		impl.provideContainer(_proxy);
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);

		// Painting happens only here, on the canvas Android passes in; the proxy draws the gauge
		// onto it after the base view's own onDraw.
		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);

		// Hands the new pixel size to the proxy; this is where the gauge first gets a non-zero
		// size, since the constructor could only pass zero.
		_proxy.doSizeChanged(w, h);
	}

	/**
	 * Releases the drawing surfaces. The owner has to call this; it is not an Android lifecycle
	 * callback.
	 */
	public void destroy()
	{
		_proxy.destroy();
	}

	/**
	 * Draws any pending change at once.
	 */
	public void flush()
	{
		this.__XamRadialGaugeImplementation.flush();
	}

	/**
	 * Returns the serialized visual data of the gauge as last drawn, scaled by its viewport and
	 * from device pixels.
	 */
	public String exportSerializedVisualData()
	{
		return this.__XamRadialGaugeImplementation.exportSerializedVisualData();
	}

	public void addRange(RadialGaugeRange range)
	{
		// Both lists receive the range in the same call and order, so index i of getRangeAt
		// matches position i of the implementation's collection as long as ranges change only
		// through these methods. Adding the same range twice adds it twice to the local list.
		_ranges.add(range);
		this.__XamRadialGaugeImplementation.getRanges().add(range.getImplementation());
	}

	public void removeRange(RadialGaugeRange range)
	{
		// ArrayList.remove drops only the first element equal to the range and leaves the list
		// unchanged if it is absent; the implementation's collection is asked to remove the
		// range's implementation object.
		_ranges.remove(range);
		this.__XamRadialGaugeImplementation.getRanges().remove(range.getImplementation());
	}

	public int getRangeCount()
	{
		// Counted from the local list, so only ranges added through addRange are included.
		return _ranges.size();
	}

	public RadialGaugeRange getRangeAt(int index)
	{
		// Indexes the local list; an index below 0 or at or above getRangeCount throws
		// IndexOutOfBoundsException.
		return _ranges.get(index);
	}

	public void clearRanges()
	{
		_ranges.clear();
		// Both lists are emptied together so they stay aligned for later adds.
		this.__XamRadialGaugeImplementation.getRanges().clear();
	}

	/**
	 * A null listener removes the handler. Otherwise every change of Value reaches the listener
	 * with the old and new value.
	 */
	public void setOnValueChangedListener(final OnRadialGaugeValueChangedListener listener)
	{
		// Stored before the null check so the field and the implementation's handler agree in both
		// branches.
		_onValueChangedListener = listener;
		final RadialGaugeView gauge = this;
		if (listener == null)
		{
			this.__XamRadialGaugeImplementation.setValueChanged(null);
			return;
		}
		// The handler is registered once per call; each event builds a fresh
		// GaugeValueChangedEvent from the implementation's arguments and passes this view, not the
		// implementation's sender, to the listener. For example a change from 20 to 35 reaches the
		// listener with old value 20 and new value 35.
		this.__XamRadialGaugeImplementation.setValueChanged(new DoubleValueChangedEventHandler() {
			public void invoke(Object sender, DoubleValueChangedEventArgs e) {
				GaugeValueChangedEvent event = new GaugeValueChangedEvent();
				event.setOldValue(e.getOldValue());
				event.setNewValue(e.getNewValue());
				_onValueChangedListener.onValueChanged(gauge, event);
			}
		});
	}

	/**
	 * The labels are formatted again with the new listener; a null listener brings back the
	 * default text.
	 */
	public void setOnFormatLabelListener(final OnRadialGaugeFormatLabelListener listener)
	{
		_onFormatLabelListener = listener;
		final RadialGaugeView gauge = this;
		if (listener == null)
		{
			this.__XamRadialGaugeImplementation.setFormatLabel(null);
		}
		else
		{
			this.__XamRadialGaugeImplementation.setFormatLabel(new FormatRadialGaugeLabelHandler() {
				public void invoke(Object sender, FormatRadialGaugeLabelEventArgs e) {
					// Each call wraps the implementation's arguments in a
					// RadialGaugeFormatLabelEvent and passes this view as the sender.
					_onFormatLabelListener.onFormatLabel(gauge, new RadialGaugeFormatLabelEvent(e));
				}
			});
		}
		// Runs after either branch, so clearing the listener also makes the implementation redo
		// its labels.
		this.__XamRadialGaugeImplementation.refresh();
	}

	/**
	 * The labels are placed again with the new listener; a null listener brings back the default
	 * placement, centred on the label circle.
	 */
	public void setOnAlignLabelListener(final OnRadialGaugeAlignLabelListener listener)
	{
		_onAlignLabelListener = listener;
		final RadialGaugeView gauge = this;
		if (listener == null)
		{
			this.__XamRadialGaugeImplementation.setAlignLabel(null);
		}
		else
		{
			this.__XamRadialGaugeImplementation.setAlignLabel(new AlignRadialGaugeLabelHandler() {
				public void invoke(Object sender, AlignRadialGaugeLabelEventArgs e) {
					// Wraps the implementation's arguments in a RadialGaugeAlignLabelEvent, with
					// this view as the sender, as the format handler does.
					_onAlignLabelListener.onAlignLabel(gauge, new RadialGaugeAlignLabelEvent(e));
				}
			});
		}
		// Runs after either branch, as in setOnFormatLabelListener.
		this.__XamRadialGaugeImplementation.refresh();
	}

	public EasingFunction getTransitionEasingFunction()
	{
		return this._transitionEasingFunction;
	}

	public void setTransitionEasingFunction(EasingFunction value)
	{
		// Stored as given so getTransitionEasingFunction returns the same object; null reaches the
		// implementation as null rather than as an adapter around null.
		this._transitionEasingFunction = value;
		if (value == null)
		{
			this.__XamRadialGaugeImplementation.setTransitionEasingFunction(null);
			return;
		}
		// A new adapter is built on every call, even when the same function is set again.
		this.__XamRadialGaugeImplementation.setTransitionEasingFunction(new EasingFunctionAdapter(value));
	}

	public double getValue()
	{
		return this.__XamRadialGaugeImplementation.getValue();
	}

	public void setValue(double value)
	{
		// This method does not call any listener itself; a value-changed listener hears of the
		// change only through the handler installed by setOnValueChangedListener.
		this.__XamRadialGaugeImplementation.setValue(value);
	}

	public double getMinimumValue()
	{
		return this.__XamRadialGaugeImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		this.__XamRadialGaugeImplementation.setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return this.__XamRadialGaugeImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		this.__XamRadialGaugeImplementation.setMaximumValue(value);
	}

	public double getInterval()
	{
		return this.__XamRadialGaugeImplementation.getInterval();
	}

	public void setInterval(double value)
	{
		this.__XamRadialGaugeImplementation.setInterval(value);
	}

	public double getLabelInterval()
	{
		return this.__XamRadialGaugeImplementation.getLabelInterval();
	}

	public void setLabelInterval(double value)
	{
		this.__XamRadialGaugeImplementation.setLabelInterval(value);
	}

	public double getMinorTickCount()
	{
		return this.__XamRadialGaugeImplementation.getMinorTickCount();
	}

	public void setMinorTickCount(double value)
	{
		this.__XamRadialGaugeImplementation.setMinorTickCount(value);
	}

	public double getScaleStartAngle()
	{
		return this.__XamRadialGaugeImplementation.getScaleStartAngle();
	}

	public void setScaleStartAngle(double value)
	{
		this.__XamRadialGaugeImplementation.setScaleStartAngle(value);
	}

	public double getScaleEndAngle()
	{
		return this.__XamRadialGaugeImplementation.getScaleEndAngle();
	}

	public void setScaleEndAngle(double value)
	{
		this.__XamRadialGaugeImplementation.setScaleEndAngle(value);
	}

	public SweepDirection getScaleSweepDirection()
	{
		return this.__XamRadialGaugeImplementation.getScaleSweepDirection();
	}

	public void setScaleSweepDirection(SweepDirection value)
	{
		this.__XamRadialGaugeImplementation.setScaleSweepDirection(value);
	}

	public double getCenterX()
	{
		return this.__XamRadialGaugeImplementation.getCenterX();
	}

	public void setCenterX(double value)
	{
		this.__XamRadialGaugeImplementation.setCenterX(value);
	}

	public double getCenterY()
	{
		return this.__XamRadialGaugeImplementation.getCenterY();
	}

	public void setCenterY(double value)
	{
		this.__XamRadialGaugeImplementation.setCenterY(value);
	}

	public double getRadiusMultiplier()
	{
		return this.__XamRadialGaugeImplementation.getRadiusMultiplier();
	}

	public void setRadiusMultiplier(double value)
	{
		this.__XamRadialGaugeImplementation.setRadiusMultiplier(value);
	}

	public RadialGaugeNeedleShape getNeedleShape()
	{
		return this.__XamRadialGaugeImplementation.getNeedleShape();
	}

	public void setNeedleShape(RadialGaugeNeedleShape value)
	{
		this.__XamRadialGaugeImplementation.setNeedleShape(value);
	}

	/**
	 * Every brush property follows this pattern: APIConverters converts between the public Brush
	 * type and the implementation's brush type on each get and set, and the view keeps no brush of
	 * its own.
	 */
	public com.lorvotor.graphics.Brush getNeedleBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getNeedleBrush());
	}

	public void setNeedleBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setNeedleBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getNeedleOutline()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getNeedleOutline());
	}

	public void setNeedleOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setNeedleOutline(APIConverters.convertBrush(value));
	}

	public double getNeedleStrokeThickness()
	{
		return this.__XamRadialGaugeImplementation.getNeedleStrokeThickness();
	}

	public void setNeedleStrokeThickness(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleStrokeThickness(value);
	}

	public double getNeedleStartExtent()
	{
		return this.__XamRadialGaugeImplementation.getNeedleStartExtent();
	}

	public void setNeedleStartExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleStartExtent(value);
	}

	public double getNeedleEndExtent()
	{
		return this.__XamRadialGaugeImplementation.getNeedleEndExtent();
	}

	public void setNeedleEndExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleEndExtent(value);
	}

	public double getNeedleStartWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedleStartWidthRatio();
	}

	public void setNeedleStartWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleStartWidthRatio(value);
	}

	public double getNeedleEndWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedleEndWidthRatio();
	}

	public void setNeedleEndWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleEndWidthRatio(value);
	}

	public double getNeedleBaseFeatureExtent()
	{
		return this.__XamRadialGaugeImplementation.getNeedleBaseFeatureExtent();
	}

	public void setNeedleBaseFeatureExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleBaseFeatureExtent(value);
	}

	public double getNeedleBaseFeatureWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedleBaseFeatureWidthRatio();
	}

	public void setNeedleBaseFeatureWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedleBaseFeatureWidthRatio(value);
	}

	public double getNeedlePointFeatureExtent()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePointFeatureExtent();
	}

	public void setNeedlePointFeatureExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePointFeatureExtent(value);
	}

	public double getNeedlePointFeatureWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePointFeatureWidthRatio();
	}

	public void setNeedlePointFeatureWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePointFeatureWidthRatio(value);
	}

	public RadialGaugePivotShape getNeedlePivotShape()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePivotShape();
	}

	public void setNeedlePivotShape(RadialGaugePivotShape value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotShape(value);
	}

	public com.lorvotor.graphics.Brush getNeedlePivotBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getNeedlePivotBrush());
	}

	public void setNeedlePivotBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getNeedlePivotOutline()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getNeedlePivotOutline());
	}

	public void setNeedlePivotOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotOutline(APIConverters.convertBrush(value));
	}

	public double getNeedlePivotStrokeThickness()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePivotStrokeThickness();
	}

	public void setNeedlePivotStrokeThickness(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotStrokeThickness(value);
	}

	public double getNeedlePivotWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePivotWidthRatio();
	}

	public void setNeedlePivotWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotWidthRatio(value);
	}

	public double getNeedlePivotInnerWidthRatio()
	{
		return this.__XamRadialGaugeImplementation.getNeedlePivotInnerWidthRatio();
	}

	public void setNeedlePivotInnerWidthRatio(double value)
	{
		this.__XamRadialGaugeImplementation.setNeedlePivotInnerWidthRatio(value);
	}

	public com.lorvotor.graphics.Brush getScaleBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getScaleBrush());
	}

	public void setScaleBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setScaleBrush(APIConverters.convertBrush(value));
	}

	public double getScaleStartExtent()
	{
		return this.__XamRadialGaugeImplementation.getScaleStartExtent();
	}

	public void setScaleStartExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setScaleStartExtent(value);
	}

	public double getScaleEndExtent()
	{
		return this.__XamRadialGaugeImplementation.getScaleEndExtent();
	}

	public void setScaleEndExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setScaleEndExtent(value);
	}

	public double getScaleOversweep()
	{
		return this.__XamRadialGaugeImplementation.getScaleOversweep();
	}

	public void setScaleOversweep(double value)
	{
		this.__XamRadialGaugeImplementation.setScaleOversweep(value);
	}

	public RadialGaugeScaleOversweepShape getScaleOversweepShape()
	{
		return this.__XamRadialGaugeImplementation.getScaleOversweepShape();
	}

	public void setScaleOversweepShape(RadialGaugeScaleOversweepShape value)
	{
		this.__XamRadialGaugeImplementation.setScaleOversweepShape(value);
	}

	public com.lorvotor.graphics.Brush getTickBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getTickBrush());
	}

	public void setTickBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setTickBrush(APIConverters.convertBrush(value));
	}

	public double getTickStrokeThickness()
	{
		return this.__XamRadialGaugeImplementation.getTickStrokeThickness();
	}

	public void setTickStrokeThickness(double value)
	{
		this.__XamRadialGaugeImplementation.setTickStrokeThickness(value);
	}

	public double getTickStartExtent()
	{
		return this.__XamRadialGaugeImplementation.getTickStartExtent();
	}

	public void setTickStartExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setTickStartExtent(value);
	}

	public double getTickEndExtent()
	{
		return this.__XamRadialGaugeImplementation.getTickEndExtent();
	}

	public void setTickEndExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setTickEndExtent(value);
	}

	public com.lorvotor.graphics.Brush getMinorTickBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getMinorTickBrush());
	}

	public void setMinorTickBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setMinorTickBrush(APIConverters.convertBrush(value));
	}

	public double getMinorTickStrokeThickness()
	{
		return this.__XamRadialGaugeImplementation.getMinorTickStrokeThickness();
	}

	public void setMinorTickStrokeThickness(double value)
	{
		this.__XamRadialGaugeImplementation.setMinorTickStrokeThickness(value);
	}

	public double getMinorTickStartExtent()
	{
		return this.__XamRadialGaugeImplementation.getMinorTickStartExtent();
	}

	public void setMinorTickStartExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setMinorTickStartExtent(value);
	}

	public double getMinorTickEndExtent()
	{
		return this.__XamRadialGaugeImplementation.getMinorTickEndExtent();
	}

	public void setMinorTickEndExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setMinorTickEndExtent(value);
	}

	public RadialGaugeBackingShape getBackingShape()
	{
		return this.__XamRadialGaugeImplementation.getBackingShape();
	}

	public void setBackingShape(RadialGaugeBackingShape value)
	{
		this.__XamRadialGaugeImplementation.setBackingShape(value);
	}

	public com.lorvotor.graphics.Brush getBackingBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getBackingBrush());
	}

	public void setBackingBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setBackingBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getBackingOutline()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getBackingOutline());
	}

	public void setBackingOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setBackingOutline(APIConverters.convertBrush(value));
	}

	public double getBackingStrokeThickness()
	{
		return this.__XamRadialGaugeImplementation.getBackingStrokeThickness();
	}

	public void setBackingStrokeThickness(double value)
	{
		this.__XamRadialGaugeImplementation.setBackingStrokeThickness(value);
	}

	public double getBackingInnerExtent()
	{
		return this.__XamRadialGaugeImplementation.getBackingInnerExtent();
	}

	public void setBackingInnerExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setBackingInnerExtent(value);
	}

	public double getBackingOuterExtent()
	{
		return this.__XamRadialGaugeImplementation.getBackingOuterExtent();
	}

	public void setBackingOuterExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setBackingOuterExtent(value);
	}

	public double getBackingOversweep()
	{
		return this.__XamRadialGaugeImplementation.getBackingOversweep();
	}

	public void setBackingOversweep(double value)
	{
		this.__XamRadialGaugeImplementation.setBackingOversweep(value);
	}

	public double getBackingCornerRadius()
	{
		return this.__XamRadialGaugeImplementation.getBackingCornerRadius();
	}

	public void setBackingCornerRadius(double value)
	{
		this.__XamRadialGaugeImplementation.setBackingCornerRadius(value);
	}

	public com.lorvotor.graphics.Brush getFontBrush()
	{
		return APIConverters.convertBrush(this.__XamRadialGaugeImplementation.getFontBrush());
	}

	public void setFontBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamRadialGaugeImplementation.setFontBrush(APIConverters.convertBrush(value));
	}

	public double getLabelExtent()
	{
		return this.__XamRadialGaugeImplementation.getLabelExtent();
	}

	public void setLabelExtent(double value)
	{
		this.__XamRadialGaugeImplementation.setLabelExtent(value);
	}

	public RadialGaugeDuplicateLabelOmissionStrategy getDuplicateLabelOmissionStrategy()
	{
		return this.__XamRadialGaugeImplementation.getDuplicateLabelOmissionStrategy();
	}

	public void setDuplicateLabelOmissionStrategy(RadialGaugeDuplicateLabelOmissionStrategy value)
	{
		this.__XamRadialGaugeImplementation.setDuplicateLabelOmissionStrategy(value);
	}

	/**
	 * Range brushes and outlines are palettes, converted in both directions by DVAPIConverters on
	 * every call rather than by APIConverters.
	 */
	public BrushPalette getRangeBrushes()
	{
		return DVAPIConverters.convertBrushCollection(this.__XamRadialGaugeImplementation.getRangeBrushes());
	}

	public void setRangeBrushes(BrushPalette value)
	{
		this.__XamRadialGaugeImplementation.setRangeBrushes(DVAPIConverters.convertBrushCollection(value));
	}

	public BrushPalette getRangeOutlines()
	{
		return DVAPIConverters.convertBrushCollection(this.__XamRadialGaugeImplementation.getRangeOutlines());
	}

	public void setRangeOutlines(BrushPalette value)
	{
		this.__XamRadialGaugeImplementation.setRangeOutlines(DVAPIConverters.convertBrushCollection(value));
	}

	public boolean getIsNeedleDraggingEnabled()
	{
		return this.__XamRadialGaugeImplementation.getIsNeedleDraggingEnabled();
	}

	public void setIsNeedleDraggingEnabled(boolean value)
	{
		this.__XamRadialGaugeImplementation.setIsNeedleDraggingEnabled(value);
	}

	public boolean getIsNeedleDraggingConstrained()
	{
		return this.__XamRadialGaugeImplementation.getIsNeedleDraggingConstrained();
	}

	public void setIsNeedleDraggingConstrained(boolean value)
	{
		this.__XamRadialGaugeImplementation.setIsNeedleDraggingConstrained(value);
	}

	public int getTransitionDuration()
	{
		return this.__XamRadialGaugeImplementation.getTransitionDuration();
	}

	public void setTransitionDuration(int value)
	{
		this.__XamRadialGaugeImplementation.setTransitionDuration(value);
	}

	public String getFontFamily()
	{
		// Reads from the default font when the implementation has none, so the font getters give a
		// value before any font is set.
		return this.getFontOrDefault().getFontFamily();
	}

	/**
	 * Each font setter changes one field and keeps the others from the current font, or from the
	 * default font when none is set.
	 */
	public void setFontFamily(String value)
	{
		// The font from getFontOrDefault is changed in one field here and then passed through
		// FontUtil.copyFontInfo to setFont; every font setter below uses these same three steps.
		FontInfo font = this.getFontOrDefault();
		font.setFontFamily(value);
		this.__XamRadialGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public double getTextSize()
	{
		// Returns the stored size, which setTextSize put there in pixels after unit conversion, so
		// it can differ from the number passed in.
		return this.getFontOrDefault().getFontSize();
	}

	/**
	 * Sets the text size in scaled pixels.
	 */
	public void setTextSize(double value)
	{
		// Uses TypedValue.COMPLEX_UNIT_SP as the unit and delegates to the two-argument overload.
		setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, value);
	}

	/**
	 * Sets the text size for a given unit.
	 * @param unit Desired unit of input. One of android.util.TypedValue.COMPLEX_UNIT_*.
	 * @param value Desired text size.
	 */
	public void setTextSize(int unit, double value)
	{
		FontInfo font = this.getFontOrDefault();
		// APIHelpers.toPixelUnits turns the value in the given unit into pixels before it is
		// stored; for example setTextSize(COMPLEX_UNIT_SP, 14) stores the pixel result of
		// converting 14 sp, and a later getTextSize returns that pixel figure rather than 14
		// whenever the conversion changes the number.
		font.setFontSize(APIHelpers.toPixelUnits(unit, value));
		this.__XamRadialGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public android.graphics.Typeface getTypeface()
	{
		// The stored typeface is cast to android.graphics.Typeface; a typeface of another type
		// makes this throw ClassCastException, and a null typeface returns null.
		return (android.graphics.Typeface)this.getFontOrDefault().getTypeFace();
	}

	public void setTypeface(android.graphics.Typeface value)
	{
		FontInfo font = this.getFontOrDefault();
		font.setTypeFace(value);
		this.__XamRadialGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public int getFontStyle()
	{
		// DVAPIConverters decides how the style int is read from the FontInfo and how it is
		// written back in setFontStyle.
		return DVAPIConverters.getFontStyle(this.getFontOrDefault());
	}

	public void setFontStyle(int value)
	{
		FontInfo font = this.getFontOrDefault();
		// The style is applied to the current or default font by DVAPIConverters, and the result
		// goes to setFont as in the other font setters.
		DVAPIConverters.setFontStyle(value, font);
		this.__XamRadialGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	private FontInfo getFontOrDefault()
	{
		// When getFont gives null, FontUtil.getDefaultFont supplies the starting point; getters
		// never store that default, and it reaches the implementation only when a setter passes it
		// to setFont.
		FontInfo font = this.__XamRadialGaugeImplementation.getFont();
		if (font == null)
		{
			font = FontUtil.getDefaultFont();
		}
		return font;
	}
}
