package com.lorvotor.controls;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Android view showing a value against coloured ranges on a horizontal scale with tick marks and
 * labels. It draws through the linear gauge's implementation, whose needle marks the value.
 */
public class BulletGraphView extends android.view.View
{
	private XamLinearGaugeImplementation __XamLinearGaugeImplementation;

	private ComponentProxy _proxy;

	/**
	 * The public ranges, kept in the same order as the implementation's range collection.
	 */
	private List<LinearGraphRange> _ranges = new ArrayList<LinearGraphRange>();

	private OnBulletGraphFormatLabelListener _onFormatLabelListener = null;

	private OnBulletGraphAlignLabelListener _onAlignLabelListener = null;

	public BulletGraphView(Context context)
	{
		super(context);

		__XamLinearGaugeImplementation = new XamLinearGaugeImplementation();

		_proxy = new ComponentProxy(this);
		_proxy.setWidth(getWidth());
		_proxy.setHeight(getHeight());
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
			public void invoke() {
				invalidate();
			}
		};

		__XamLinearGaugeImplementation.provideContainer(_proxy);
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);

		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);

		_proxy.doSizeChanged(w, h);
	}

	/**
	 * Detaches the graph and releases the drawing surfaces. The owner has to call this; it is not
	 * an Android lifecycle callback.
	 */
	public void destroy()
	{
		this.__XamLinearGaugeImplementation.destroy();
		_proxy.destroy();
	}

	/**
	 * Draws any pending change at once.
	 */
	public void flush()
	{
		this.__XamLinearGaugeImplementation.flush();
	}

	/**
	 * Returns the serialized visual data of the graph as last drawn, scaled by its viewport and
	 * from device pixels.
	 */
	public String exportSerializedVisualData()
	{
		return this.__XamLinearGaugeImplementation.exportSerializedVisualData();
	}

	public void addRange(LinearGraphRange range)
	{
		_ranges.add(range);
		this.__XamLinearGaugeImplementation.getRanges().add(range.getImplementation());
	}

	public void removeRange(LinearGraphRange range)
	{
		_ranges.remove(range);
		this.__XamLinearGaugeImplementation.getRanges().remove(range.getImplementation());
	}

	public int getRangeCount()
	{
		return _ranges.size();
	}

	public LinearGraphRange getRangeAt(int index)
	{
		return _ranges.get(index);
	}

	public void clearRanges()
	{
		_ranges.clear();
		this.__XamLinearGaugeImplementation.getRanges().clear();
	}

	/**
	 * The labels are formatted again with the new listener; a null listener brings back the
	 * default text.
	 */
	public void setOnFormatLabelListener(final OnBulletGraphFormatLabelListener listener)
	{
		_onFormatLabelListener = listener;
		final BulletGraphView graph = this;
		if (listener == null)
		{
			this.__XamLinearGaugeImplementation.setFormatLabel(null);
		}
		else
		{
			this.__XamLinearGaugeImplementation.setFormatLabel(new FormatLinearGraphLabelHandler() {
				public void invoke(Object sender, FormatLinearGraphLabelEventArgs e) {
					_onFormatLabelListener.onFormatLabel(graph, new LinearGraphFormatLabelEvent(e));
				}
			});
		}
		this.__XamLinearGaugeImplementation.refresh();
	}

	/**
	 * The labels are placed again with the new listener; a null listener brings back the default
	 * placement, centred under each label's value.
	 */
	public void setOnAlignLabelListener(final OnBulletGraphAlignLabelListener listener)
	{
		_onAlignLabelListener = listener;
		final BulletGraphView graph = this;
		if (listener == null)
		{
			this.__XamLinearGaugeImplementation.setAlignLabel(null);
		}
		else
		{
			this.__XamLinearGaugeImplementation.setAlignLabel(new AlignLinearGraphLabelHandler() {
				public void invoke(Object sender, AlignLinearGraphLabelEventArgs e) {
					_onAlignLabelListener.onAlignLabel(graph, new LinearGraphAlignLabelEvent(e));
				}
			});
		}
		this.__XamLinearGaugeImplementation.refresh();
	}

	/**
	 * The value marked on the scale. NaN, the default, marks none.
	 */
	public double getValue()
	{
		return this.__XamLinearGaugeImplementation.getValue();
	}

	public void setValue(double value)
	{
		this.__XamLinearGaugeImplementation.setValue(value);
	}

	public double getMinimumValue()
	{
		return this.__XamLinearGaugeImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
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
}
