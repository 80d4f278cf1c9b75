/*
 * Parameterless delegate built on FunctionDelegate, where subclasses supply invoke. Combining or
 * removing builds a new Callback whose invoke walks its delegate list in order and calls each
 * entry. FunctionDelegate.combineLists or removeLists fills that list from the two inputs. Both
 * inputs are cast to Callback, so passing any other FunctionDelegate throws ClassCastException.
 */
package com.lorvotor.controls;

abstract class Callback extends FunctionDelegate {
    public Callback() {
    }

    public Callback(Object target, String method) {
        super(target, method);
    }

    public abstract void invoke();

    public FunctionDelegate combineCore(FunctionDelegate first,
            FunctionDelegate second) {
        return staticCombineCore(first, second);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate first,
            FunctionDelegate second) {
        final Callback firstCallback = (Callback) first;
        final Callback secondCallback = (Callback) second;
        
        Callback result = new Callback() {
            @Override
            public void invoke() {
                // Entries run in list order, each once per call, so callbacks combined earlier
                // fire before those combined later.
                for (int i = 0; i < getDelegateList().size(); i++) {
                    Callback current = (Callback) getDelegateList().get(i);
                    current.invoke();
                }
            }
        };
        
        FunctionDelegate.combineLists(result, firstCallback, secondCallback);
        
        return result;
    }

    public FunctionDelegate removeCore(FunctionDelegate first,
            FunctionDelegate second) {
        return staticRemoveCore(first, second);
    }

    private static FunctionDelegate staticRemoveCore(FunctionDelegate first,
            FunctionDelegate second) {
        final Callback firstCallback = (Callback) first;
        final Callback secondCallback = (Callback) second;
        
        Callback result = new Callback() {
            @Override
            public void invoke() {
                for (int i = 0; i < getDelegateList().size(); i++) {
                    Callback current = (Callback) getDelegateList().get(i);
                    current.invoke();
                }
            }
        };
        
        // The result's list is filled from the two inputs before the emptiness check below.
        FunctionDelegate.removeLists(result, firstCallback, secondCallback);
        
        // Returns null when the first callback's delegate list is empty; otherwise the newly built
        // result is returned.
        if (firstCallback.getDelegateList().size() < 1){
            return null;
        } else {
            return result;
        }
    }
}
