/*
 * Multicast callback taking a position and a wheel delta and returning a boolean. Combining or
 * removing two handlers produces a new anonymous handler whose list comes from combineLists or
 * removeLists. Its invoke calls every listed delegate in order with the same arguments. Both
 * arguments must be MouseWheelHandler instances, or the casts throw.
 */
package com.lorvotor.controls;

/*internal*/ abstract class MouseWheelHandler extends com.lorvotor.controls.FunctionDelegate {

    public  MouseWheelHandler()
    {
    }

    public MouseWheelHandler(Object object, String method)
    {
        super(object, method);

    }

    public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
        return staticCombineCore( a, b);
    }
    private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) {
        MouseWheelHandler sa = (MouseWheelHandler) a;
        MouseWheelHandler sb = (MouseWheelHandler) b;
        
        MouseWheelHandler ret = new MouseWheelHandler() {
            

            public boolean invoke(Point arg1, double arg2) {
            	boolean toReturn = false;
                // Every delegate runs, but only the last one's result is returned. With delegates
                // answering true then false, the combined answer is false, and an empty list gives
                // false.
                for (int i = 0; i < getDelegateList().size(); i++)
                    toReturn = ((MouseWheelHandler) getDelegateList().get(i)).invoke(arg1, arg2);
                return toReturn;
            }


        };
        combineLists(ret, sa, sb);
        return ret;
    }

    public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
        return staticRemoveCore( a, b);
    }
    private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) {
        FunctionDelegate sa = (MouseWheelHandler) a;
        MouseWheelHandler sb = (MouseWheelHandler) b;
       
        MouseWheelHandler ret = new MouseWheelHandler() {
            

            public boolean invoke(Point arg1, double arg2) {
            	boolean toReturn = false;
                for (int i = 0; i < getDelegateList().size(); i++)
                    toReturn = ((MouseWheelHandler) getDelegateList().get(i)).invoke(arg1, arg2);
                return toReturn;
            }


        };
        
        removeLists(ret, sa, sb);
        // Returns null when a's delegate list is empty.
        if (((MouseWheelHandler)(sa)).getDelegateList().size() < 1) return null;
        return ret;
    }

    public abstract boolean invoke(Point position, double delta);
}
