/*
 * Adds a ScaleMode property to a numeric axis, LINEAR by default. Its change callback raises a
 * property change, and propertyUpdatedOverride answers it by dropping the cached scaler, updating
 * the range and redrawing the axis. When no override scaler is given, getActualScaler builds a
 * linear scaler from the axis's actual minimum and maximum and caches it; the base class then
 * returns the cached scaler.
 */
package com.lorvotor.controls;

/**
 * A numeric axis along a straight line, linear or logarithmic by its scale mode.
 */
abstract class StraightNumericAxisBaseImplementation extends NumericAxisBaseImplementation
{
	public static final String ScaleModePropertyName = "ScaleMode";

	public static DependencyProperty scaleModeProperty = DependencyProperty.register(ScaleModePropertyName, NumericScaleMode.class, StraightNumericAxisBaseImplementation.class, new PropertyMetadata(NumericScaleMode.LINEAR, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((StraightNumericAxisBaseImplementation)d).raisePropertyChanged(ScaleModePropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public NumericScaleMode getScaleMode()
	{
		return (NumericScaleMode)getValue(scaleModeProperty);
	}

	protected abstract NumericScaler createLinearScaler();

	@Override
	public NumericScaler getActualScaler()
	{
		if (cachedActualScaler == null && createScalerOverride() == null)
		{
			cachedActualScaler = createLinearScaler();
			cachedActualScaler.setActualMinimumValue(getActualMinimumValue());
			cachedActualScaler.setActualMaximumValue(getActualMaximumValue());
		}
		return super.getActualScaler();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (ScaleModePropertyName.equals(propertyName))
		{
			// Cleared first, so the next getActualScaler call builds a new scaler instead of
			// returning the cached one.
			cachedActualScaler = null;
			updateRange();
			renderAxis(false);
		}
	}
}
