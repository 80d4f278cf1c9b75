/*
 * Multicast handler for DataTemplateMeasureInfo events built on FunctionDelegate. Subclasses
 * supply invoke. combineCore and removeCore each build a fresh anonymous handler whose invoke
 * calls every handler in its delegate list in list order. FunctionDelegate.combineLists or
 * removeLists sets up that list from the existing handler and the given one.
 */
package com.lorvotor.controls;

//region EventHandler
abstract class DataTemplateMeasureHandler extends FunctionDelegate
{
    public DataTemplateMeasureHandler()
    {
    }

    public DataTemplateMeasureHandler(Object target, String method)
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
        // Both arguments must be DataTemplateMeasureHandler instances, otherwise these casts throw
        // ClassCastException.
        final DataTemplateMeasureHandler head = (DataTemplateMeasureHandler)existing;
        final DataTemplateMeasureHandler tail = (DataTemplateMeasureHandler)delegateToAdd;

        final DataTemplateMeasureHandler d
                = new DataTemplateMeasureHandler()
        {
            public void invoke(DataTemplateMeasureInfo args)
            {
                // The list size is read on each pass, so the loop walks the list as it stands
                // while the call runs.
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplateMeasureHandler foo = (DataTemplateMeasureHandler)getDelegateList().get(index);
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
        final DataTemplateMeasureHandler head = (DataTemplateMeasureHandler)existing;
        final DataTemplateMeasureHandler tail = (DataTemplateMeasureHandler)target;

        final DataTemplateMeasureHandler d
                = new DataTemplateMeasureHandler()
        {
            public void invoke(DataTemplateMeasureInfo args)
            {
                for (int index = 0; index < getDelegateList().size(); index++)
                {
                    DataTemplateMeasureHandler foo = (DataTemplateMeasureHandler)getDelegateList().get(index);
                    foo.invoke(args);
                }
            }
        };

        FunctionDelegate.removeLists(d, head, tail);

        // Returns null instead of an empty multicast when head's delegate list has no entries at
        // this point.
        if( head.getDelegateList().size() < 1)
            return null;

        return d;
    }

    public abstract void invoke(DataTemplateMeasureInfo args);
}
//endregion
