package com.lorvotor.controls;

/**
 * Multicast handler for radial gauge label alignment. Combine and remove return a new handler
 * whose invoke calls every entry of its delegate list in order.
 */
abstract class AlignRadialGaugeLabelHangler extends FunctionDelegate
{
	public AlignRadialGaugeLabelHangler()
	{}

	public AlignRadialGaugeLabelHangler(Object context, String methodName)
	{
		super(context, methodName);
	}

	public abstract void invoke(Object sender, AlignRadialGaugeLabelEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate source, FunctionDelegate val)
	{
		return staticCombineCore(source, val);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate source, FunctionDelegate val)
	{
		AlignRadialGaugeLabelHangler retval = (AlignRadialGaugeLabelHangler)source;
		AlignRadialGaugeLabelHangler input = (AlignRadialGaugeLabelHangler)val;
		AlignRadialGaugeLabelHangler result = new AlignRadialGaugeLabelHangler(){
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++) {
					((AlignRadialGaugeLabelHangler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		combineLists(result, retval, input);
		return result;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate val)
	{
		return staticRemoveCore(source, val);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate val)
	{
		AlignRadialGaugeLabelHangler d = (AlignRadialGaugeLabelHangler)source;
		AlignRadialGaugeLabelHangler r = (AlignRadialGaugeLabelHangler)val;
		AlignRadialGaugeLabelHangler result = new AlignRadialGaugeLabelHangler(){
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++) {
					((AlignRadialGaugeLabelHangler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		removeLists(result, d, r);
		if (d.getDelegateList().size() < 1)
			return null;

		return result;
	}
}
