/*
 * A multicast callback that passes a LegendSettings to each handler. Combining or removing
 * handlers returns a new handler whose invoke forwards the settings to each entry of its delegate
 * list in order. Unlike the other event handlers, the operands are handed to combineLists and
 * removeLists without a cast.
 */
package com.lorvotor.controls;

/**
 * Tells a legend item that its legend's settings (font, text size and colour, orientation) have
 * changed.
 */
abstract class NotifyLegendSettingsChanged extends FunctionDelegate
{
	public NotifyLegendSettingsChanged()
	{
		super();
	}

	public NotifyLegendSettingsChanged(Object target, String methodName)
	{
		super(target, methodName);
	}

	public abstract void invoke(LegendSettings settings);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NotifyLegendSettingsChanged returnDelegate = new NotifyLegendSettingsChanged()
		{
			public void invoke(LegendSettings settings)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NotifyLegendSettingsChanged)this.getDelegateList().get(j)).invoke(settings);
				}
			}
		};
		// The operands are not cast here, so the type check is left to whatever combineLists does.
		FunctionDelegate.combineLists(returnDelegate, baseDel, other);
		return returnDelegate;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate other)
	{
		NotifyLegendSettingsChanged returnDelegate = new NotifyLegendSettingsChanged()
		{
			public void invoke(LegendSettings settings)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((NotifyLegendSettingsChanged)this.getDelegateList().get(j)).invoke(settings);
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDel, other);
		// Null is returned when the new handler's own list is empty after removal, so removing the
		// last handler leaves no delegate.
		if (returnDelegate.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}
}
