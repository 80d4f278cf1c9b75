/*
 * Defines a callback type that receives a width and a height and can hold several handlers at
 * once. Combining or removing handlers builds a new anonymous handler. That handler's invoke
 * passes the same size to each entry in its delegate list, in list order. FunctionDelegate calls
 * the combineCore and removeCore overrides, and each hands off to a static helper. The helper
 * casts both operands, builds the forwarding handler and lets FunctionDelegate fill its list.
 */
package com.lorvotor.controls;

abstract class ContainerSizeChangedEventHandler extends FunctionDelegate
{
    public ContainerSizeChangedEventHandler()
    {
        super();
    }

    public ContainerSizeChangedEventHandler(Object caller, String methodName)
    {
        super(caller, methodName);
    }

    public abstract void invoke(double width, double height);

    @Override
    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
    {
        return ContainerSizeChangedEventHandler.staticCombineCore(a, b);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
    {
        // Both casts throw ClassCastException if either argument is a different FunctionDelegate
        // subtype, so only handlers of this type can be combined.
        final ContainerSizeChangedEventHandler aDelegate = (ContainerSizeChangedEventHandler)a;
        final ContainerSizeChangedEventHandler bDelegate = (ContainerSizeChangedEventHandler)b;

        ContainerSizeChangedEventHandler newDelegate = new ContainerSizeChangedEventHandler()
        {
            @Override
            public void invoke(double width, double height)
            {
                // The list and its size are read again each time invoke runs, so the handler
                // forwards to whatever the list holds at call time, not at construction.
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    ((ContainerSizeChangedEventHandler) getDelegateList().get(i)).invoke(width, height);
                }
            }
        };

        // The list is filled after the anonymous handler is created, which is harmless because its
        // invoke reads the list only when called.
        FunctionDelegate.combineLists (newDelegate, aDelegate, bDelegate);

        return newDelegate;
    }

    @Override
    public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate match)
    {
        return ContainerSizeChangedEventHandler.staticRemoveCore(source, match);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate match)
    {
        final ContainerSizeChangedEventHandler aDelegate = (ContainerSizeChangedEventHandler)source;
        final ContainerSizeChangedEventHandler bDelegate = (ContainerSizeChangedEventHandler)match;

        ContainerSizeChangedEventHandler newDelegate = new ContainerSizeChangedEventHandler()
        {
            @Override
            public void invoke(double width, double height)
            {
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    ((ContainerSizeChangedEventHandler) getDelegateList().get(i)).invoke(width, height);
                }
            }
        };

        FunctionDelegate.removeLists (newDelegate, aDelegate, bDelegate);

        // When the source's delegate list is empty after removeLists, callers get null instead of
        // a handler with nothing to call.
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
