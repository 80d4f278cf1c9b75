/*
 * A multicast delegate whose handlers take a sender and an argument and return a label string.
 * Combining or removing handlers builds a new delegate; its invoke calls each handler in its
 * delegate list in order and returns only the last result, or null if the list is empty.
 * FunctionDelegate.combineLists and removeLists fill that list from the two operands. The instance
 * hooks combineCore and removeCore forward to static versions that cast both operands to this
 * type.
 */
package com.lorvotor.controls;

/**
 * Event handler for the AxisFormatLabel event
 */
abstract class AxisFormatLabelEventHandler extends FunctionDelegate
{
	public abstract String invoke (Object sender, Object e);
	public AxisFormatLabelEventHandler ()
	{
	}

	public AxisFormatLabelEventHandler (Object object, String methodPointer)
	{
		super (object, methodPointer);
	}


	public FunctionDelegate combineCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		return staticCombineCore (d1, d2);
	}

	private static FunctionDelegate staticCombineCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		AxisFormatLabelEventHandler a = (AxisFormatLabelEventHandler )d1;
		AxisFormatLabelEventHandler b = (AxisFormatLabelEventHandler )d2;
		AxisFormatLabelEventHandler c = new AxisFormatLabelEventHandler ()
		{

			public String invoke (Object sender, Object e)
			{
				String __return_value;
				__return_value = null;
				// Every handler runs, but each result overwrites the one before; if the handlers
				// return "a" and then "b", the caller gets "b".
				for (int i = 0; i < this.getDelegateList ().size (); i++)
				{
					__return_value = ((AxisFormatLabelEventHandler )this.getDelegateList ().get (i))
						.invoke (sender, e);
				}

				return __return_value;
			}

		};

		FunctionDelegate.combineLists (c, a, b);
		return c;
	}



	public FunctionDelegate removeCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		return staticRemoveCore (d1, d2);
	}

	private static FunctionDelegate staticRemoveCore (FunctionDelegate d1, FunctionDelegate d2)
	{
		AxisFormatLabelEventHandler a = (AxisFormatLabelEventHandler )d1;
		AxisFormatLabelEventHandler b = (AxisFormatLabelEventHandler )d2;
		AxisFormatLabelEventHandler c = new AxisFormatLabelEventHandler ()
		{

			public String invoke (Object sender, Object e)
			{
				String __return_value;
				__return_value = null;
				for (int i = 0; i < this.getDelegateList ().size (); i++)
				{
					__return_value = ((AxisFormatLabelEventHandler )this.getDelegateList ().get (i))
						.invoke (sender, e);
				}

				return __return_value;
			}

		};

		FunctionDelegate.removeLists (c, a, b);
		// The size check looks at the first operand, a, rather than at c. When a's list is empty
		// the result is null; otherwise the new delegate c is returned.
		if (a.getDelegateList ().size () < 1)
		{
			return null;
		}

		return c;
	}




}
