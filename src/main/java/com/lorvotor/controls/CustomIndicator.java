/*
 * Public indicator whose values come from user listeners: each setter wraps the listener in a
 * FinancialEventHandler and installs it on the CustomIndicatorImplementation, which invokes it
 * with FinancialEventArgs. The wrapper passes this public indicator, not the implementation, as
 * the source, and wraps the args in a FinancialEvent.
 */
package com.lorvotor.controls;

/**
 * An indicator whose values its listeners work out.
 */
public class CustomIndicator extends StrategyBasedIndicator
{
	/**
	 * The same object passed to super, kept with its narrower type so getImplementation can return
	 * it without a cast.
	 */
	private CustomIndicatorImplementation __CustomIndicatorImplementation;
	private OnIndicatorListener _onIndicatorListener;
	private OnBasedOnColumnsListener _onBasedOnColumnsListener;

	public CustomIndicator()
	{
		this(new CustomIndicatorImplementation());
	}

	CustomIndicator(CustomIndicatorImplementation implementation)
	{
		super(implementation);
		__CustomIndicatorImplementation = implementation;
	}

	@Override
	CustomIndicatorImplementation getImplementation()
	{
		return __CustomIndicatorImplementation;
	}

	public OnIndicatorListener getOnIndicatorListener()
	{
		return _onIndicatorListener;
	}

	/**
	 * Setting a listener works the indicator out again; null leaves it without values.
	 */
	public void setOnIndicatorListener(OnIndicatorListener listener)
	{
		_onIndicatorListener = listener;
		// Null clears the implementation's handler instead of wrapping it, so no callback is left
		// pointing at an earlier listener.
		if (listener == null)
		{
			__CustomIndicatorImplementation.setIndicator(null);
			return;
		}
		final OnIndicatorListener target = listener;
		__CustomIndicatorImplementation.setIndicator(new FinancialEventHandler()
		{
			@Override
			public void invoke(Object sender, FinancialEventArgs args)
			{
				target.onIndicator(CustomIndicator.this, new FinancialEvent(args));
			}
		});
	}

	public OnBasedOnColumnsListener getOnBasedOnColumnsListener()
	{
		return _onBasedOnColumnsListener;
	}

	public void setOnBasedOnColumnsListener(OnBasedOnColumnsListener listener)
	{
		// Same wrapping as setOnIndicatorListener, installed as the implementation's
		// based-on-columns handler.
		_onBasedOnColumnsListener = listener;
		if (listener == null)
		{
			__CustomIndicatorImplementation.setBasedOnColumns(null);
			return;
		}
		final OnBasedOnColumnsListener target = listener;
		__CustomIndicatorImplementation.setBasedOnColumns(new FinancialEventHandler()
		{
			@Override
			public void invoke(Object sender, FinancialEventArgs args)
			{
				target.onBasedOnColumns(CustomIndicator.this, new FinancialEvent(args));
			}
		});
	}
}
