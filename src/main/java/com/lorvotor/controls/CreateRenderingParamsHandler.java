/*
 * Defines a callback type that builds AxisRenderingParametersBase from four rectangles: plot area,
 * outer axis, inner axis and measure. Combining or removing handlers creates an anonymous handler
 * that passes the same four rectangles to each listed handler in order. It returns the parameters
 * produced by the last one. The static helpers cast both operands and leave list building to
 * FunctionDelegate.combineLists or removeLists.
 */
package com.lorvotor.controls;

abstract class CreateRenderingParamsHandler extends FunctionDelegate
{
    public CreateRenderingParamsHandler()
    {
        super();
    }

    public CreateRenderingParamsHandler(Object caller, String methodName)
    {
        super(caller, methodName);
    }

    public abstract AxisRenderingParametersBase invoke(Rect plotAreaRect, Rect outerAxisRect, Rect innerAxisRect, Rect measureRect);

    @Override
    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
    {
        return CreateRenderingParamsHandler.staticCombineCore(a, b);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
    {
        // ClassCastException results if either operand is not a CreateRenderingParamsHandler.
        final CreateRenderingParamsHandler aDelegate = (CreateRenderingParamsHandler)a;
        final CreateRenderingParamsHandler bDelegate = (CreateRenderingParamsHandler)b;

        CreateRenderingParamsHandler newDelegate = new CreateRenderingParamsHandler()
        {
            @Override
            public AxisRenderingParametersBase invoke(Rect plotAreaRect, Rect outerAxisRect, Rect innerAxisRect, Rect measureRect)
            {
                // A combined handler with an empty list returns null parameters.
                AxisRenderingParametersBase result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    // Every handler receives the same rectangle objects. Each assignment replaces
                    // the previous result, so only the final handler's parameters reach the
                    // caller.
                    result = ((CreateRenderingParamsHandler) getDelegateList().get(i)).invoke(plotAreaRect, outerAxisRect, innerAxisRect, measureRect);
                }

                return result;
            }
        };

        // The list is populated after construction, which works because invoke fetches it only
        // when called.
        FunctionDelegate.combineLists (newDelegate, aDelegate, bDelegate);

        return newDelegate;
    }

    @Override
    public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate match)
    {
        return CreateRenderingParamsHandler.staticRemoveCore(source, match);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate match)
    {
        final CreateRenderingParamsHandler aDelegate = (CreateRenderingParamsHandler)source;
        final CreateRenderingParamsHandler bDelegate = (CreateRenderingParamsHandler)match;

        CreateRenderingParamsHandler newDelegate = new CreateRenderingParamsHandler()
        {
            @Override
            public AxisRenderingParametersBase invoke(Rect plotAreaRect, Rect outerAxisRect, Rect innerAxisRect, Rect measureRect)
            {
                AxisRenderingParametersBase result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    result = ((CreateRenderingParamsHandler) getDelegateList().get(i)).invoke(plotAreaRect, outerAxisRect, innerAxisRect, measureRect);
                }

                return result;
            }
        };

        FunctionDelegate.removeLists (newDelegate, aDelegate, bDelegate);

        // When no entries remain in the source's list, null is returned in place of an empty
        // combined handler.
        if (aDelegate.getDelegateList().size() < 1)
        {
            return null;
        }
        else
        {
            return newDelegate;
        }
    }    
}
