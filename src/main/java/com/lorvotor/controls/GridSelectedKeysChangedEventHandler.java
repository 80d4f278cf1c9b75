/*
 * Delegate type for handlers of selected-keys changes. Combining builds a new handler whose
 * delegate list FunctionDelegate.combineLists fills from both inputs; removing does the same
 * through removeLists. The new handler's invoke calls each listed handler in order with the same
 * sender and args. Subclasses implement invoke for one handler.
 */
package com.lorvotor.controls;

abstract class GridSelectedKeysChangedEventHandler extends FunctionDelegate {

    public GridSelectedKeysChangedEventHandler() {}

    public GridSelectedKeysChangedEventHandler(Object obj, String methodName) {
        super(obj, methodName);
    }

    public FunctionDelegate combineCore(FunctionDelegate methodA,FunctionDelegate methodB)
    {
        return staticCombineCore(methodA, methodB);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate methodA,FunctionDelegate methodB)
    {
        // The casts throw ClassCastException if either input is another delegate type.
        GridSelectedKeysChangedEventHandler a = (GridSelectedKeysChangedEventHandler)methodA;
        GridSelectedKeysChangedEventHandler b = (GridSelectedKeysChangedEventHandler)methodB;

        // The result's invoke reads its delegate list only when called, so it forwards to whatever
        // combineLists places in it.
        GridSelectedKeysChangedEventHandler result = new GridSelectedKeysChangedEventHandler() {
            @Override
            public void invoke(Object sender, GridSelectedKeysChangedEventArgs args) {
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    GridSelectedKeysChangedEventHandler delegate = (GridSelectedKeysChangedEventHandler)getDelegateList().get(i);
                    // All handlers share one args object, so changes made by an earlier handler
                    // are visible to later ones.
                    delegate.invoke(sender, args);
                }
            }
        };

        FunctionDelegate.combineLists(result, a, b);
            return result;
    }

    public FunctionDelegate removeCore(FunctionDelegate methodA,FunctionDelegate methodB)
    {
        return staticRemoveCore(methodA, methodB);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate methodA,FunctionDelegate methodB)
    {
        GridSelectedKeysChangedEventHandler a = (GridSelectedKeysChangedEventHandler)methodA;
        GridSelectedKeysChangedEventHandler b = (GridSelectedKeysChangedEventHandler)methodB;

        GridSelectedKeysChangedEventHandler result = new GridSelectedKeysChangedEventHandler() {
            @Override
            public void invoke(Object sender, GridSelectedKeysChangedEventArgs args) {
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    GridSelectedKeysChangedEventHandler delegate = (GridSelectedKeysChangedEventHandler)getDelegateList().get(i);
                    delegate.invoke(sender, args);
                }
            }
        };

        // The removed handlers are taken out by removeLists into the result.
        FunctionDelegate.removeLists(result, a, b);
        // If the first input's list is empty after removal the result is dropped and null is
        // returned.
        if (a.getDelegateList().size() < 1)
        {
            return null;
        }

        return result;
    }

    // Invokes the delegate using the signature of that delegate type.
    public abstract void invoke(Object sender, GridSelectedKeysChangedEventArgs args);

}
