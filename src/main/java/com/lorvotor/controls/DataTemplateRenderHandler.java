/*
 * Multicast handler for DataTemplateRenderInfo events using FunctionDelegate. Subclasses implement
 * invoke. combineCore and removeCore return a new anonymous handler that loops over its delegate
 * list and calls each entry with the same args. The list comes from FunctionDelegate.combineLists
 * or removeLists applied to the existing and given handlers.
 */
package com.lorvotor.controls;

//region EventHandler
abstract class DataTemplateRenderHandler extends FunctionDelegate
{
    public DataTemplateRenderHandler()
    {
    }

    public DataTemplateRenderHandler(Object target, String method)
    {
        super(target, method);
    }


    @Override
    public FunctionDelegate combineCore(
            FunctionDelegate existing,
            FunctionDelegate delegateToAdd)
    {
        return staticCombineCore(existing, delegateToAdd);
    }
    private static FunctionDelegate staticCombineCore(FunctionDelegate existing, FunctionDelegate delegateToAdd)
    {
        // Casting requires both delegates to be DataTemplateRenderHandler, otherwise
        // ClassCastException is thrown.
        final DataTemplateRenderHandler head = (DataTemplateRenderHandler)existing;
        final DataTemplateRenderHandler tail = (DataTemplateRenderHandler)delegateToAdd;

        final DataTemplateRenderHandler d
                = new DataTemplateRenderHandler()
        {
            public void invoke(DataTemplateRenderInfo args)
            {
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplateRenderHandler foo = (DataTemplateRenderHandler)getDelegateList().get(index);
                    foo.invoke(args);
                }
            }
        };

        // d has no target of its own; it dispatches only through the list populated here.
        FunctionDelegate.combineLists(d, head, tail);

        return d;
    }



    @Override
    public FunctionDelegate removeCore(
            FunctionDelegate existing,
            FunctionDelegate target)
    {
        return staticRemoveCore(existing, target);

    }
    private static FunctionDelegate staticRemoveCore(FunctionDelegate existing, FunctionDelegate target)
    {
        final DataTemplateRenderHandler head = (DataTemplateRenderHandler)existing;
        final DataTemplateRenderHandler tail = (DataTemplateRenderHandler)target;

        final DataTemplateRenderHandler d
                = new DataTemplateRenderHandler()
        {
            public void invoke(DataTemplateRenderInfo args)
            {
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplateRenderHandler foo = (DataTemplateRenderHandler)getDelegateList().get(index);
                    foo.invoke(args);
                }
            }
        };

        FunctionDelegate.removeLists(d, head, tail);

        // When head's delegate list is empty the caller gets null rather than a handler with
        // nothing to call.
        if( head.getDelegateList().size() < 1)
            return null;

        return d;
    }

    public abstract void invoke(DataTemplateRenderInfo args);
}
//endregion
