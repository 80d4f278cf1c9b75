/*
 * Defines a callback type that creates a CustomRenderingContainer and can hold several handlers.
 * combineCore and removeCore each build an anonymous handler that invokes the entries of its
 * delegate list in order. That handler keeps only the container from the last entry. Both static
 * helpers cast their operands to this type first, so mixing delegate types fails with
 * ClassCastException.
 */
package com.lorvotor.controls;

abstract class CreateCustomRenderingContainerHandler extends FunctionDelegate
{
    public CreateCustomRenderingContainerHandler()
    {
        super();
    }

    public CreateCustomRenderingContainerHandler(Object caller, String methodName)
    {
        super(caller, methodName);
    }

    public abstract CustomRenderingContainer invoke();

    @Override
    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
    {
        return CreateCustomRenderingContainerHandler.staticCombineCore(a, b);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
    {
        final CreateCustomRenderingContainerHandler aDelegate = (CreateCustomRenderingContainerHandler)a;
        final CreateCustomRenderingContainerHandler bDelegate = (CreateCustomRenderingContainerHandler)b;

        CreateCustomRenderingContainerHandler newDelegate = new CreateCustomRenderingContainerHandler()
        {
            @Override
            public CustomRenderingContainer invoke()
            {
                // With no entries in the list, the loop body never runs and null is returned.
                CustomRenderingContainer result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    // The loop reassigns result on each pass. With two handlers, both containers
                    // are created but only the second is returned.
                    result = ((CreateCustomRenderingContainerHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        // FunctionDelegate supplies the list contents after the handler exists; invoke fetches the
        // list lazily, so the order is safe.
        FunctionDelegate.combineLists (newDelegate, aDelegate, bDelegate);

        return newDelegate;
    }

    @Override
    public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate match)
    {
        return CreateCustomRenderingContainerHandler.staticRemoveCore(source, match);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate match)
    {
        final CreateCustomRenderingContainerHandler aDelegate = (CreateCustomRenderingContainerHandler)source;
        final CreateCustomRenderingContainerHandler bDelegate = (CreateCustomRenderingContainerHandler)match;

        CreateCustomRenderingContainerHandler newDelegate = new CreateCustomRenderingContainerHandler()
        {
            @Override
            public CustomRenderingContainer invoke()
            {
                CustomRenderingContainer result = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    result = ((CreateCustomRenderingContainerHandler) getDelegateList().get(i)).invoke();
                }

                return result;
            }
        };

        FunctionDelegate.removeLists (newDelegate, aDelegate, bDelegate);

        // The size check reads the source's list, not the new handler's. When it is empty, removal
        // yields null instead of a handler.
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
