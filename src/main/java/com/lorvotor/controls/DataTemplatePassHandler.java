/*
 * Multicast handler for DataTemplatePassInfo events on top of FunctionDelegate. Concrete handlers
 * implement invoke. Combining or removing returns a new anonymous handler that forwards args to
 * each entry of its delegate list in order. That list is filled by FunctionDelegate.combineLists
 * or removeLists from the existing and given handlers.
 */
package com.lorvotor.controls;

//region EventHandler
abstract class DataTemplatePassHandler extends FunctionDelegate
{
    public DataTemplatePassHandler()
    {
    }

    public DataTemplatePassHandler(Object target, String method)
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
        // A ClassCastException results if either delegate is not a DataTemplatePassHandler.
        final DataTemplatePassHandler head = (DataTemplatePassHandler)existing;
        final DataTemplatePassHandler tail = (DataTemplatePassHandler)delegateToAdd;

        final DataTemplatePassHandler d
                = new DataTemplatePassHandler()
        {
            public void invoke(DataTemplatePassInfo args)
            {
                // Handlers run in list order with the same args object, so changes one handler
                // makes to args are seen by later ones.
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplatePassHandler foo = (DataTemplatePassHandler)getDelegateList().get(index);
                    foo.invoke(args);
                }
            }
        };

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
        final DataTemplatePassHandler head = (DataTemplatePassHandler)existing;
        final DataTemplatePassHandler tail = (DataTemplatePassHandler)target;

        final DataTemplatePassHandler d
                = new DataTemplatePassHandler()
        {
            public void invoke(DataTemplatePassInfo args)
            {
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplatePassHandler foo = (DataTemplatePassHandler)getDelegateList().get(index);
                    foo.invoke(args);
                }
            }
        };

        FunctionDelegate.removeLists(d, head, tail);

        // A null result signals that no handlers remain, judged by head's delegate list being
        // empty.
        if( head.getDelegateList().size() < 1)
            return null;

        return d;
    }

    public abstract void invoke(DataTemplatePassInfo args);
}
//endregion
