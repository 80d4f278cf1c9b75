/*
 * Wraps a gauge model in an Android view: every property getter and setter forwards to the
 * XamLinearGaugeImplementation, converting brushes, brush palettes and fonts between the public
 * types and the model's types where they differ. Drawing runs through the ComponentProxy: its
 * NeedsInvalidate handler calls invalidate(), Android then calls onDraw, and onDraw hands the
 * canvas back to the proxy to paint. Size reaches the proxy the same way, from onSizeChanged.
 * Ranges are held twice, as public objects in a local list and as their implementations in the
 * model, and addRange, removeRange and clearRanges change both together. The listener setters wrap
 * each public listener in a model handler that reports this view, not the model, as the sender.
 */
package com.lorvotor.controls;

import android.content.Context;

import com.lorvotor.graphics.BrushPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Android view showing a value as a needle on a horizontal or vertical scale, with coloured
 * ranges, tick marks and labels. Extents are fractions of the scale breadth, measured from the
 * bottom of a horizontal scale and from the left of a vertical one. Properties forward to a
 * XamLinearGaugeImplementation, which draws through a ComponentProxy onto this view's canvas.
 */
public class LinearGaugeView extends android.view.View
{
	/**
	 * Assigned only in the constructor and never reassigned, so every getter, setter, listener and
	 * range call in this class reaches the same model instance.
	 */
	private XamLinearGaugeImplementation __XamLinearGaugeImplementation;

	/**
	 * Sits between this view and the model: it receives the canvas in onDraw and the size in
	 * onSizeChanged, and its NeedsInvalidate handler is how a redraw is requested.
	 */
	private ComponentProxy _proxy;

	/**
	 * The public ranges, kept in the same order as the implementation's range collection.
	 */
	private List<LinearGraphRange> _ranges = new ArrayList<LinearGraphRange>();

	/**
	 * The anonymous handler installed by setOnValueChangedListener reads this field when an event
	 * fires, not the parameter it was built from, so the field must hold the current listener.
	 */
	private OnLinearGaugeValueChangedListener _onValueChangedListener = null;

	/**
	 * Read by the format handler at call time, the same way as the value-changed listener field.
	 */
	private OnLinearGaugeFormatLabelListener _onFormatLabelListener = null;

	/**
	 * Read by the align handler at call time, the same way as the value-changed listener field.
	 */
	private OnLinearGaugeAlignLabelListener _onAlignLabelListener = null;

	/**
	 * Builds a fresh model and hands it to the package constructor, so both constructors set the
	 * view up the same way.
	 */
	public LinearGaugeView(Context context)
	{
		this(context, new XamLinearGaugeImplementation());
	}

	/**
	 * Takes an existing model instead of creating one; everything after super() wires that model
	 * to this view.
	 */
	LinearGaugeView(Context context, XamLinearGaugeImplementation impl)
	{
		super(context);

		__XamLinearGaugeImplementation = impl;

		_proxy = new ComponentProxy(this);
		// Before the view has been laid out, getWidth() and getHeight() return 0, so the proxy
		// starts at 0 by 0 and gets its real size later through onSizeChanged.
		_proxy.setWidth(getWidth());
		_proxy.setHeight(getHeight());
		// The gauge asks for a redraw through this handler; invalidate() leads to onDraw, which
		// paints through the proxy.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
			public void invoke() {
				// invalidate() only schedules a redraw; the painting itself happens afterwards in
				// onDraw, not inside this handler.
				invalidate();
			}
		};

		// The gauge's view takes touches from the proxy's event proxy from here on.
		impl.provideContainer(_proxy);
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);

		// Passes the canvas Android supplies for this draw to the proxy, which paints the gauge
		// onto it; Android's canvas is valid only during this onDraw call.
		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);

		// Keeps the proxy's size in step with the view; this is the first place the real size
		// arrives, since the constructor could only pass 0 by 0.
		_proxy.doSizeChanged(w, h);
	}

	/**
	 * Detaches the gauge and releases the drawing surfaces. The owner has to call this; it is not
	 * an Android lifecycle callback.
	 */
	public void destroy()
	{
		// The model is released first, then the proxy; neither field is reassigned, so later calls
		// on this view still reach these same released objects.
		this.__XamLinearGaugeImplementation.destroy();
		_proxy.destroy();
	}

	/**
	 * Draws any pending change at once.
	 */
	public void flush()
	{
		// Forwards straight to the model; the view itself keeps no pending changes of its own to
		// push.
		this.__XamLinearGaugeImplementation.flush();
	}

	/**
	 * Returns the serialized visual data of the gauge as last drawn, scaled by its viewport and
	 * from device pixels.
	 */
	public String exportSerializedVisualData()
	{
		return this.__XamLinearGaugeImplementation.exportSerializedVisualData();
	}

	public void addRange(LinearGraphRange range)
	{
		// Both sides append, so as long as ranges change only through these methods the local list
		// and the model's collection hold matching ranges at the same positions, and getRangeAt(i)
		// answers for the model's i-th range.
		_ranges.add(range);
		this.__XamLinearGaugeImplementation.getRanges().add(range.getImplementation());
	}

	public void removeRange(LinearGraphRange range)
	{
		// ArrayList.remove drops only the first equal element and does nothing when the range is
		// absent; the model's collection is asked to remove the matching implementation in the
		// same step.
		_ranges.remove(range);
		this.__XamLinearGaugeImplementation.getRanges().remove(range.getImplementation());
	}

	public int getRangeCount()
	{
		// Counted from the local list, so a range put into the model's collection directly,
		// without addRange, is not included.
		return _ranges.size();
	}

	public LinearGraphRange getRangeAt(int index)
	{
		// Reads the local list; an index outside 0 to getRangeCount() - 1 makes ArrayList.get
		// throw IndexOutOfBoundsException.
		return _ranges.get(index);
	}

	public void clearRanges()
	{
		// Both sides are cleared together so the local list and the model's collection stay the
		// same length.
		_ranges.clear();
		this.__XamLinearGaugeImplementation.getRanges().clear();
	}

	/**
	 * A null listener removes the handler. Otherwise every change of Value, also one made by
	 * dragging the needle, reaches the listener with the old and new value.
	 */
	public void setOnValueChangedListener(final OnLinearGaugeValueChangedListener listener)
	{
		// Stored before the null check, so a null listener also clears the field and a non-null
		// one is what the new handler will call.
		_onValueChangedListener = listener;
		// Captured so the anonymous handler can pass this view, rather than the model's own
		// sender, to the listener.
		final LinearGaugeView gauge = this;
		if (listener == null)
		{
			// Removes the model's handler so no wrapper is left behind to call a field that is now
			// null.
			this.__XamLinearGaugeImplementation.setValueChanged(null);
			return;
		}
		// Each model event becomes a new GaugeValueChangedEvent carrying the old and new values;
		// the sender argument from the model is dropped in favour of the captured view.
		this.__XamLinearGaugeImplementation.setValueChanged(new DoubleValueChangedEventHandler() {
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
	public void setOnFormatLabelListener(final OnLinearGaugeFormatLabelListener listener)
	{
		_onFormatLabelListener = listener;
		// Captured for the same reason as in setOnValueChangedListener: the listener is given this
		// view as its sender.
		final LinearGaugeView gauge = this;
		if (listener == null)
		{
			this.__XamLinearGaugeImplementation.setFormatLabel(null);
		}
		else
		{
			// The model's event args are wrapped in a LinearGraphFormatLabelEvent, so the listener
			// only ever sees the public event type.
			this.__XamLinearGaugeImplementation.setFormatLabel(new FormatLinearGraphLabelHandler() {
				public void invoke(Object sender, FormatLinearGraphLabelEventArgs e) {
					_onFormatLabelListener.onFormatLabel(gauge, new LinearGraphFormatLabelEvent(e));
				}
			});
		}
		// Placed after the if/else so the refresh runs both when a listener is set and when it is
		// removed.
		this.__XamLinearGaugeImplementation.refresh();
	}

	/**
	 * The labels are placed again with the new listener; a null listener brings back the default
	 * placement.
	 */
	public void setOnAlignLabelListener(final OnLinearGaugeAlignLabelListener listener)
	{
		_onAlignLabelListener = listener;
		final LinearGaugeView gauge = this;
		if (listener == null)
		{
			this.__XamLinearGaugeImplementation.setAlignLabel(null);
		}
		else
		{
			// The model's event args are wrapped in a LinearGraphAlignLabelEvent, so the listener
			// only ever sees the public event type.
			this.__XamLinearGaugeImplementation.setAlignLabel(new AlignLinearGraphLabelHandler() {
				public void invoke(Object sender, AlignLinearGraphLabelEventArgs e) {
					_onAlignLabelListener.onAlignLabel(gauge, new LinearGraphAlignLabelEvent(e));
				}
			});
		}
		// Placed after the if/else so the refresh runs both when a listener is set and when it is
		// removed.
		this.__XamLinearGaugeImplementation.refresh();
	}

	/**
	 * The smaller of MinimumValue and MaximumValue.
	 */
	public double getActualMinimumValue()
	{
		return this.__XamLinearGaugeImplementation.getActualMinimumValue();
	}

	/**
	 * The larger of MinimumValue and MaximumValue.
	 */
	public double getActualMaximumValue()
	{
		return this.__XamLinearGaugeImplementation.getActualMaximumValue();
	}

	public double getValue()
	{
		return this.__XamLinearGaugeImplementation.getValue();
	}

	/**
	 * The value the needle shows. NaN, the default, hides the needle.
	 */
	public void setValue(double value)
	{
		// No clamping or NaN check happens here; whatever range check applies is left to the
		// model.
		this.__XamLinearGaugeImplementation.setValue(value);
	}

	public double getMinimumValue()
	{
		return this.__XamLinearGaugeImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		// Nothing is rejected on this side: with MinimumValue 100 and MaximumValue 0,
		// getActualMinimumValue returns 0 and getActualMaximumValue returns 100.
		this.__XamLinearGaugeImplementation.setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return this.__XamLinearGaugeImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		this.__XamLinearGaugeImplementation.setMaximumValue(value);
	}

	public LinearScaleOrientation getOrientation()
	{
		return this.__XamLinearGaugeImplementation.getOrientation();
	}

	public void setOrientation(LinearScaleOrientation value)
	{
		// Only chooses horizontal or vertical layout; the extent values need no change when
		// switching, since they are measured across the scale breadth in either orientation.
		this.__XamLinearGaugeImplementation.setOrientation(value);
	}

	public boolean getIsScaleInverted()
	{
		return this.__XamLinearGaugeImplementation.getIsScaleInverted();
	}

	public void setIsScaleInverted(boolean value)
	{
		this.__XamLinearGaugeImplementation.setIsScaleInverted(value);
	}

	public double getInterval()
	{
		return this.__XamLinearGaugeImplementation.getInterval();
	}

	/**
	 * The distance between major ticks. NaN, the default, is a tenth of the range.
	 */
	public void setInterval(double value)
	{
		// Worked example: with MinimumValue 0 and MaximumValue 50, a NaN interval puts major ticks
		// every 5.
		this.__XamLinearGaugeImplementation.setInterval(value);
	}

	public double getLabelInterval()
	{
		return this.__XamLinearGaugeImplementation.getLabelInterval();
	}

	/**
	 * The distance between labels. NaN, the default, follows Interval.
	 */
	public void setLabelInterval(double value)
	{
		// Worked example: with Interval 5 and LabelInterval 10, labels fall at 0, 10, 20 and so
		// on, which is every second major tick.
		this.__XamLinearGaugeImplementation.setLabelInterval(value);
	}

	public double getLabelExtent()
	{
		return this.__XamLinearGaugeImplementation.getLabelExtent();
	}

	public void setLabelExtent(double value)
	{
		// Like the other extents, a fraction of the scale breadth: 0.5 places labels halfway
		// across it.
		this.__XamLinearGaugeImplementation.setLabelExtent(value);
	}

	public double getLabelsPostInitial()
	{
		return this.__XamLinearGaugeImplementation.getLabelsPostInitial();
	}

	public void setLabelsPostInitial(double value)
	{
		this.__XamLinearGaugeImplementation.setLabelsPostInitial(value);
	}

	public double getLabelsPreTerminal()
	{
		return this.__XamLinearGaugeImplementation.getLabelsPreTerminal();
	}

	public void setLabelsPreTerminal(double value)
	{
		this.__XamLinearGaugeImplementation.setLabelsPreTerminal(value);
	}

	public double getTicksPostInitial()
	{
		return this.__XamLinearGaugeImplementation.getTicksPostInitial();
	}

	public void setTicksPostInitial(double value)
	{
		this.__XamLinearGaugeImplementation.setTicksPostInitial(value);
	}

	public double getTicksPreTerminal()
	{
		return this.__XamLinearGaugeImplementation.getTicksPreTerminal();
	}

	public void setTicksPreTerminal(double value)
	{
		this.__XamLinearGaugeImplementation.setTicksPreTerminal(value);
	}

	public double getMinorTickCount()
	{
		return this.__XamLinearGaugeImplementation.getMinorTickCount();
	}

	public void setMinorTickCount(double value)
	{
		this.__XamLinearGaugeImplementation.setMinorTickCount(value);
	}

	public LinearGraphNeedleShape getNeedleShape()
	{
		return this.__XamLinearGaugeImplementation.getNeedleShape();
	}

	public void setNeedleShape(LinearGraphNeedleShape value)
	{
		this.__XamLinearGaugeImplementation.setNeedleShape(value);
	}

	public String getNeedleName()
	{
		return this.__XamLinearGaugeImplementation.getNeedleName();
	}

	public void setNeedleName(String value)
	{
		this.__XamLinearGaugeImplementation.setNeedleName(value);
	}

	public com.lorvotor.graphics.Brush getNeedleBrush()
	{
		// The model's brush is converted on every read; the setters pass the model only brushes
		// converted from the public type.
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getNeedleBrush());
	}

	public void setNeedleBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setNeedleBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getNeedleOutline()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getNeedleOutline());
	}

	public void setNeedleOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setNeedleOutline(APIConverters.convertBrush(value));
	}

	public double getNeedleStrokeThickness()
	{
		return this.__XamLinearGaugeImplementation.getNeedleStrokeThickness();
	}

	public void setNeedleStrokeThickness(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleStrokeThickness(value);
	}

	public double getNeedleBreadth()
	{
		return this.__XamLinearGaugeImplementation.getNeedleBreadth();
	}

	/**
	 * The needle's width along the scale, in pixels.
	 */
	public void setNeedleBreadth(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleBreadth(value);
	}

	public double getNeedleInnerExtent()
	{
		return this.__XamLinearGaugeImplementation.getNeedleInnerExtent();
	}

	public void setNeedleInnerExtent(double value)
	{
		// Needle extents are fractions too: inner 0.2 and outer 0.8 give a needle across the
		// middle 60 percent of the breadth.
		this.__XamLinearGaugeImplementation.setNeedleInnerExtent(value);
	}

	public double getNeedleOuterExtent()
	{
		return this.__XamLinearGaugeImplementation.getNeedleOuterExtent();
	}

	public void setNeedleOuterExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleOuterExtent(value);
	}

	public double getNeedleInnerBaseWidth()
	{
		return this.__XamLinearGaugeImplementation.getNeedleInnerBaseWidth();
	}

	public void setNeedleInnerBaseWidth(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleInnerBaseWidth(value);
	}

	public double getNeedleOuterBaseWidth()
	{
		return this.__XamLinearGaugeImplementation.getNeedleOuterBaseWidth();
	}

	public void setNeedleOuterBaseWidth(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleOuterBaseWidth(value);
	}

	public double getNeedleInnerPointWidth()
	{
		return this.__XamLinearGaugeImplementation.getNeedleInnerPointWidth();
	}

	public void setNeedleInnerPointWidth(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleInnerPointWidth(value);
	}

	public double getNeedleOuterPointWidth()
	{
		return this.__XamLinearGaugeImplementation.getNeedleOuterPointWidth();
	}

	public void setNeedleOuterPointWidth(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleOuterPointWidth(value);
	}

	public double getNeedleInnerPointExtent()
	{
		return this.__XamLinearGaugeImplementation.getNeedleInnerPointExtent();
	}

	public void setNeedleInnerPointExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleInnerPointExtent(value);
	}

	public double getNeedleOuterPointExtent()
	{
		return this.__XamLinearGaugeImplementation.getNeedleOuterPointExtent();
	}

	public void setNeedleOuterPointExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setNeedleOuterPointExtent(value);
	}

	public double getRangeInnerExtent()
	{
		return this.__XamLinearGaugeImplementation.getRangeInnerExtent();
	}

	public void setRangeInnerExtent(double value)
	{
		// A single value set on the model for the whole gauge, not on any one LinearGraphRange.
		this.__XamLinearGaugeImplementation.setRangeInnerExtent(value);
	}

	public double getRangeOuterExtent()
	{
		return this.__XamLinearGaugeImplementation.getRangeOuterExtent();
	}

	public void setRangeOuterExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setRangeOuterExtent(value);
	}

	public BrushPalette getRangeBrushes()
	{
		// The model keeps its own collection type, and DVAPIConverters converts in both
		// directions, both when reading here and when writing in setRangeBrushes.
		return DVAPIConverters.convertBrushCollection(this.__XamLinearGaugeImplementation.getRangeBrushes());
	}

	public void setRangeBrushes(BrushPalette value)
	{
		this.__XamLinearGaugeImplementation.setRangeBrushes(DVAPIConverters.convertBrushCollection(value));
	}

	public BrushPalette getRangeOutlines()
	{
		// Converted the same way as the range brushes.
		return DVAPIConverters.convertBrushCollection(this.__XamLinearGaugeImplementation.getRangeOutlines());
	}

	public void setRangeOutlines(BrushPalette value)
	{
		this.__XamLinearGaugeImplementation.setRangeOutlines(DVAPIConverters.convertBrushCollection(value));
	}

	public double getScaleInnerExtent()
	{
		return this.__XamLinearGaugeImplementation.getScaleInnerExtent();
	}

	/**
	 * The scale bar is drawn only when its inner and outer extents are both set.
	 */
	public void setScaleInnerExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setScaleInnerExtent(value);
	}

	public double getScaleOuterExtent()
	{
		return this.__XamLinearGaugeImplementation.getScaleOuterExtent();
	}

	public void setScaleOuterExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setScaleOuterExtent(value);
	}

	public double getScaleStartExtent()
	{
		return this.__XamLinearGaugeImplementation.getScaleStartExtent();
	}

	public void setScaleStartExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setScaleStartExtent(value);
	}

	public double getScaleEndExtent()
	{
		return this.__XamLinearGaugeImplementation.getScaleEndExtent();
	}

	public void setScaleEndExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setScaleEndExtent(value);
	}

	public com.lorvotor.graphics.Brush getScaleBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getScaleBrush());
	}

	public void setScaleBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setScaleBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getScaleOutline()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getScaleOutline());
	}

	public void setScaleOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setScaleOutline(APIConverters.convertBrush(value));
	}

	public double getScaleStrokeThickness()
	{
		return this.__XamLinearGaugeImplementation.getScaleStrokeThickness();
	}

	public void setScaleStrokeThickness(double value)
	{
		this.__XamLinearGaugeImplementation.setScaleStrokeThickness(value);
	}

	public com.lorvotor.graphics.Brush getTickBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getTickBrush());
	}

	public void setTickBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setTickBrush(APIConverters.convertBrush(value));
	}

	public double getTickStrokeThickness()
	{
		return this.__XamLinearGaugeImplementation.getTickStrokeThickness();
	}

	public void setTickStrokeThickness(double value)
	{
		this.__XamLinearGaugeImplementation.setTickStrokeThickness(value);
	}

	public double getTickStartExtent()
	{
		return this.__XamLinearGaugeImplementation.getTickStartExtent();
	}

	public void setTickStartExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setTickStartExtent(value);
	}

	public double getTickEndExtent()
	{
		return this.__XamLinearGaugeImplementation.getTickEndExtent();
	}

	public void setTickEndExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setTickEndExtent(value);
	}

	public com.lorvotor.graphics.Brush getMinorTickBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getMinorTickBrush());
	}

	public void setMinorTickBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setMinorTickBrush(APIConverters.convertBrush(value));
	}

	public double getMinorTickStrokeThickness()
	{
		return this.__XamLinearGaugeImplementation.getMinorTickStrokeThickness();
	}

	public void setMinorTickStrokeThickness(double value)
	{
		this.__XamLinearGaugeImplementation.setMinorTickStrokeThickness(value);
	}

	public double getMinorTickStartExtent()
	{
		return this.__XamLinearGaugeImplementation.getMinorTickStartExtent();
	}

	public void setMinorTickStartExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setMinorTickStartExtent(value);
	}

	public double getMinorTickEndExtent()
	{
		return this.__XamLinearGaugeImplementation.getMinorTickEndExtent();
	}

	public void setMinorTickEndExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setMinorTickEndExtent(value);
	}

	public com.lorvotor.graphics.Brush getBackingBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getBackingBrush());
	}

	public void setBackingBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setBackingBrush(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getBackingOutline()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getBackingOutline());
	}

	public void setBackingOutline(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setBackingOutline(APIConverters.convertBrush(value));
	}

	public double getBackingStrokeThickness()
	{
		return this.__XamLinearGaugeImplementation.getBackingStrokeThickness();
	}

	public void setBackingStrokeThickness(double value)
	{
		this.__XamLinearGaugeImplementation.setBackingStrokeThickness(value);
	}

	public double getBackingInnerExtent()
	{
		return this.__XamLinearGaugeImplementation.getBackingInnerExtent();
	}

	public void setBackingInnerExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setBackingInnerExtent(value);
	}

	public double getBackingOuterExtent()
	{
		return this.__XamLinearGaugeImplementation.getBackingOuterExtent();
	}

	public void setBackingOuterExtent(double value)
	{
		this.__XamLinearGaugeImplementation.setBackingOuterExtent(value);
	}

	public com.lorvotor.graphics.Brush getFontBrush()
	{
		return APIConverters.convertBrush(this.__XamLinearGaugeImplementation.getFontBrush());
	}

	public void setFontBrush(com.lorvotor.graphics.Brush value)
	{
		this.__XamLinearGaugeImplementation.setFontBrush(APIConverters.convertBrush(value));
	}

	public boolean getIsNeedleDraggingEnabled()
	{
		return this.__XamLinearGaugeImplementation.getIsNeedleDraggingEnabled();
	}

	public void setIsNeedleDraggingEnabled(boolean value)
	{
		this.__XamLinearGaugeImplementation.setIsNeedleDraggingEnabled(value);
	}

	public int getTransitionDuration()
	{
		return this.__XamLinearGaugeImplementation.getTransitionDuration();
	}

	public void setTransitionDuration(int value)
	{
		this.__XamLinearGaugeImplementation.setTransitionDuration(value);
	}

	public boolean getShowToolTip()
	{
		return this.__XamLinearGaugeImplementation.getShowToolTip();
	}

	/**
	 * When true, touching the needle or a range shows ToolTip there.
	 */
	public void setShowToolTip(boolean value)
	{
		this.__XamLinearGaugeImplementation.setShowToolTip(value);
	}

	public int getShowToolTipTimeout()
	{
		return this.__XamLinearGaugeImplementation.getShowToolTipTimeout();
	}

	public void setShowToolTipTimeout(int value)
	{
		this.__XamLinearGaugeImplementation.setShowToolTipTimeout(value);
	}

	public Object getToolTip()
	{
		return this.__XamLinearGaugeImplementation.getToolTip();
	}

	public void setToolTip(Object value)
	{
		this.__XamLinearGaugeImplementation.setToolTip(value);
	}

	public String getFontFamily()
	{
		// Reads from the default font when the model has none, so this getter never reads a null
		// font.
		return this.getFontOrDefault().getFontFamily();
	}

	/**
	 * Each font setter changes one field and keeps the others from the current font, or from the
	 * default font when none is set.
	 */
	public void setFontFamily(String value)
	{
		// The setter takes the current or default font, changes only its family, and passes
		// FontUtil.copyFontInfo of it to the model's setFont; the font is always set through
		// setFont rather than left as an edited object.
		FontInfo font = this.getFontOrDefault();
		font.setFontFamily(value);
		this.__XamLinearGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public double getTextSize()
	{
		return this.getFontOrDefault().getFontSize();
	}

	/**
	 * Sets the text size in scaled pixels.
	 */
	public void setTextSize(double value)
	{
		// Scaled pixels follow the user's font-size setting, so the same value gives larger text
		// when that setting is raised.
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
		// What is stored is the value returned by APIHelpers.toPixelUnits, not the number passed
		// in, so getTextSize reads back the converted size rather than the value and unit given
		// here.
		font.setFontSize(APIHelpers.toPixelUnits(unit, value));
		this.__XamLinearGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public android.graphics.Typeface getTypeface()
	{
		// The stored typeface object is cast back to an Android Typeface; a null typeface comes
		// back as null.
		return (android.graphics.Typeface)this.getFontOrDefault().getTypeFace();
	}

	public void setTypeface(android.graphics.Typeface value)
	{
		FontInfo font = this.getFontOrDefault();
		font.setTypeFace(value);
		this.__XamLinearGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	public int getFontStyle()
	{
		// Style is an int that DVAPIConverters reads from and writes into the FontInfo fields;
		// setFontStyle changes only the style and keeps the other fields.
		return DVAPIConverters.getFontStyle(this.getFontOrDefault());
	}

	public void setFontStyle(int value)
	{
		FontInfo font = this.getFontOrDefault();
		DVAPIConverters.setFontStyle(value, font);
		this.__XamLinearGaugeImplementation.setFont(FontUtil.copyFontInfo(font));
	}

	/**
	 * Used by every font getter and setter, so a gauge with no font still has one to read or edit.
	 */
	private FontInfo getFontOrDefault()
	{
		FontInfo font = this.__XamLinearGaugeImplementation.getFont();
		if (font == null)
		{
			// The default is used only for this call and is not stored in the model unless a
			// setter later passes it to setFont.
			font = FontUtil.getDefaultFont();
		}
		return font;
	}
}
