package com.lorvotor.controls;

/**
 * Lets a public EasingFunction serve where the implementation takes an EasingFunctionHandler.
 */
class EasingFunctionAdapter extends EasingFunctionHandler
{
	private EasingFunction _function;

	public EasingFunctionAdapter(EasingFunction function)
	{
		super();
		_function = function;
	}

	@Override
	public double invoke(double x)
	{
		return _function.ease(x);
	}
}
