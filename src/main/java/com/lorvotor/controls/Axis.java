package com.lorvotor.controls;

/**
 * Public face of an AxisImplementation, kept as the implementation's external object so the
 * axis can be handed back to listeners.
 */
public abstract class Axis
{
	private AxisImplementation __AxisImplementation;
	private OnAxisFormatLabelListener _onFormatLabelListener = null;
	private OnAxisRangeChangedListener _onRangeChangedListener = null;

	Axis(AxisImplementation implementation)
	{
		this.__AxisImplementation = implementation;
		implementation.setExternalObject(this);
	}

	AxisImplementation getImplementation()
	{
		return this.__AxisImplementation;
	}

	/**
	 * The chart view the axis was added to, or null before that.
	 */
	public SeriesViewerBaseView getSeriesViewer()
	{
		SeriesViewerImplementation viewer = this.__AxisImplementation.getSeriesViewer();
		if (viewer == null)
		{
			return null;
		}
		return (SeriesViewerBaseView)viewer.getExternalObject();
	}

	public boolean getIsVertical()
	{
		return this.__AxisImplementation.getIsVertical();
	}

	public boolean getIsSorting()
	{
		return this.__AxisImplementation.getIsSorting();
	}

	public boolean getIsDateTime()
	{
		return this.__AxisImplementation.getIsDateTime();
	}

	/**
	 * The listener gives the text of each label: it receives the label's item (a data item of a
	 * category axis, a Double of a numeric one) and sets the label. A null listener restores the
	 * default text.
	 */
	public void setOnFormatLabelListener(final OnAxisFormatLabelListener listener)
	{
		_onFormatLabelListener = listener;
		if (listener == null)
		{
			this.__AxisImplementation.setFormatLabel(null);
		}
		else
		{
			this.__AxisImplementation.setFormatLabel(new AxisFormatLabelEventHandler(this, "Lorvotor.Controls.Charts.Axis.FormatLabel")
			{
				public String invoke(Object sender, Object item)
				{
					AxisFormatLabelEvent event = new AxisFormatLabelEvent();
					event.setItem(item);
					event.setLabel(item == null ? "" : item.toString());
					listener.onFormatLabel(Axis.this, event);
					return event.getLabel();
				}
			});
		}
		this.__AxisImplementation.setMustInvalidateLabels(true);
		this.__AxisImplementation.renderAxis();
	}

	public OnAxisFormatLabelListener getOnFormatLabelListener()
	{
		return _onFormatLabelListener;
	}

	/**
	 * The listener hears each change of the axis's actual range, with the old and new bounds.
	 */
	public void setOnRangeChangedListener(final OnAxisRangeChangedListener listener)
	{
		_onRangeChangedListener = listener;
		if (listener == null)
		{
			this.__AxisImplementation.setRangeChanged(null);
			return;
		}
		this.__AxisImplementation.setRangeChanged(new AxisRangeChangedEventHandler(this, "Lorvotor.Controls.Charts.Axis.RangeChanged")
		{
			public void invoke(Object sender, AxisRangeChangedEventArgs args)
			{
				AxisRangeChangedEvent event = new AxisRangeChangedEvent();
				event.setOldMinimumValue(args.getOldMinimumValue());
				event.setMinimumValue(args.getMinimumValue());
				event.setOldMaximumValue(args.getOldMaximumValue());
				event.setMaximumValue(args.getMaximumValue());
				listener.onRangeChanged(Axis.this, event);
			}
		});
	}

	public OnAxisRangeChangedListener getOnRangeChangedListener()
	{
		return _onRangeChangedListener;
	}
}
