/*
 * Multicast callback taking a Point. Combining or removing two handlers builds a fresh anonymous
 * handler. Its delegate list is filled by combineLists or removeLists from FunctionDelegate, and
 * its invoke forwards the point to each listed delegate in order. Both arguments must be
 * MouseHandler instances, or the casts throw ClassCastException.
 */
package com.lorvotor.controls;

/*internal*/ abstract class MouseHandler extends com.lorvotor.controls.FunctionDelegate {

    public  MouseHandler()
    {
    }

    public MouseHandler(Object object, String method)
    {
        super(object, method);

    }

    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
        return staticCombineCore( a, b);
    }
    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
        MouseHandler sa = (MouseHandler) a;
        MouseHandler sb = (MouseHandler) b;
        
        MouseHandler ret = new MouseHandler() {
            

            // The list size is read on each pass, and delegates are called in list order with the
            // same point.
            public void invoke(Point arg1) {
                for (int i = 0; i < getDelegateList().size(); i++)
                    ((MouseHandler) getDelegateList().get(i)).invoke(arg1);
            }


        };
        combineLists(ret, sa, sb);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
        return staticRemoveCore( a, b);
    }
    private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
        FunctionDelegate sa = (MouseHandler) a;
        MouseHandler sb = (MouseHandler) b;
       
        MouseHandler ret = new MouseHandler() {
            

            public void invoke(Point arg1) {
                for (int i = 0; i < getDelegateList().size(); i++)
                    ((MouseHandler) getDelegateList().get(i)).invoke(arg1);
            }


        };
        
        removeLists(ret, sa, sb);
        // Returns null instead of an empty handler when a's delegate list has no entries.
        if (((MouseHandler)(sa)).getDelegateList().size() < 1) return null;
        return ret;
    }

    public abstract void invoke(Point position);
}
