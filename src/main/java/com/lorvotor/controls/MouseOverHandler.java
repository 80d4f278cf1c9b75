/*
 * Multicast callback taking a position and two boolean flags. Combining or removing two handlers
 * yields a new anonymous handler whose list is built by combineLists or removeLists. Its invoke
 * passes all three arguments unchanged to each listed delegate in order. Both arguments must be
 * MouseOverHandler instances, or the casts throw ClassCastException.
 */
package com.lorvotor.controls;

/*internal*/ abstract class MouseOverHandler extends com.lorvotor.controls.FunctionDelegate {

    public  MouseOverHandler()
    {
    }

    public MouseOverHandler(Object object, String method)
    {
        super(object, method);

    }

    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
        return staticCombineCore( a, b);
    }
    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
        MouseOverHandler sa = (MouseOverHandler) a;
        MouseOverHandler sb = (MouseOverHandler) b;
        
        MouseOverHandler ret = new MouseOverHandler() {
            

            // Each delegate is called in list order with the same position and flags; the list
            // size is re-read on every pass.
            public void invoke(Point arg1, boolean arg2, boolean arg3) {
                for (int i = 0; i < getDelegateList().size(); i++)
                    ((MouseOverHandler) getDelegateList().get(i)).invoke(arg1, arg2, arg3);
            }


        };
        combineLists(ret, sa, sb);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
        return staticRemoveCore( a, b);
    }
    private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
        FunctionDelegate sa = (MouseOverHandler) a;
        MouseOverHandler sb = (MouseOverHandler) b;
       
        MouseOverHandler ret = new MouseOverHandler() {
            

            public void invoke(Point arg1, boolean arg2, boolean arg3) {
                for (int i = 0; i < getDelegateList().size(); i++)
                    ((MouseOverHandler) getDelegateList().get(i)).invoke(arg1, arg2, arg3);
            }


        };
        
        removeLists(ret, sa, sb);
        // A null result, not an empty handler, signals that a's delegate list is empty.
        if (((MouseOverHandler)(sa)).getDelegateList().size() < 1) return null;
        return ret;
    }

    public abstract void invoke(Point position, boolean isMouseOverObject, boolean hasPreviouslyCapturedMouse);
}
