/*
 * Defines a callback type that builds and returns CompositeCustomContent and can hold several
 * handlers. Combining or removing handlers produces an anonymous handler that calls each handler
 * in its delegate list in order. It returns the last handler's result and discards earlier ones.
 * The static helpers cast both operands, build that handler and let FunctionDelegate fill its
 * list.
 */
package com.lorvotor.controls;

abstract class CreateCompositeContentHandler extends FunctionDelegate
{
    public CreateCompositeContentHandler()
    {
        super();
    }

    public CreateCompositeContentHandler(Object caller, String methodName)
    {
        super(caller, methodName);
    }

    public abstract CompositeCustomContent invoke();

    @Override
    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
    {
        return CreateCompositeContentHandler.staticCombineCore(a, b);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
    {
        // The casts throw ClassCastException if a handler of another delegate type is supplied.
        final CreateCompositeContentHandler aDelegate = (CreateCompositeContentHandler)a;
        final CreateCompositeContentHandler bDelegate = (CreateCompositeContentHandler)b;

        CreateCompositeContentHandler newDelegate = new CreateCompositeContentHandler()
        {
            @Override
            public CompositeCustomContent invoke()
            {
                // Starting from null means a handler with an empty list returns null without
                // calling anything.
                CompositeCustomContent result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    // Each call overwrites result. If the handlers return X and then Y, the
                    // combined handler returns Y, although X's factory still ran.
                    result = ((CreateCompositeContentHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        // The list is filled after construction; invoke reads it only when called, so this order
        // works.
        FunctionDelegate.combineLists (newDelegate, aDelegate, bDelegate);

        return newDelegate;
    }

    @Override
    public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate match)
    {
        return CreateCompositeContentHandler.staticRemoveCore(source, match);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate match)
    {
        final CreateCompositeContentHandler aDelegate = (CreateCompositeContentHandler)source;
        final CreateCompositeContentHandler bDelegate = (CreateCompositeContentHandler)match;

        CreateCompositeContentHandler newDelegate = new CreateCompositeContentHandler()
        {
            @Override
            public CompositeCustomContent invoke()
            {
                CompositeCustomContent result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    result = ((CreateCompositeContentHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        FunctionDelegate.removeLists (newDelegate, aDelegate, bDelegate);

        // Returns null once the source's list is empty after removal, so callers get null instead
        // of a handler with nothing to call.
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
