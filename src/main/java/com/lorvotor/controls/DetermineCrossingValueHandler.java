/*
 * A delegate type for callbacks that take AxisRenderingParametersBase and return nothing.
 * Combining or removing delegates builds a new anonymous instance whose invoke calls each entry of
 * its delegate list in order, with that list filled by the base class's combineLists or
 * removeLists.
 */
package com.lorvotor.controls;

abstract class DetermineCrossingValueHandler extends FunctionDelegate {
	public DetermineCrossingValueHandler () { super(); }
	public DetermineCrossingValueHandler (Object target, String method) { super(target, method); }
	public abstract void invoke (AxisRenderingParametersBase p);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate d1, FunctionDelegate d2){
		return staticCombineCore(d1, d2);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate d1, FunctionDelegate d2){
		final DetermineCrossingValueHandler __dCast1 = (DetermineCrossingValueHandler)d1, __dCast2 = (DetermineCrossingValueHandler)d2;
		DetermineCrossingValueHandler __returnValue = new DetermineCrossingValueHandler(){
			public void invoke(AxisRenderingParametersBase p) 
			{
				// The list is read on every pass, so the loop walks whatever getDelegateList holds
				// when invoke runs.
				for(int i = 0; i < getDelegateList().size(); i++){
					((DetermineCrossingValueHandler)getDelegateList().get(i)).invoke(p);
				}
			}
		};
		DetermineCrossingValueHandler.combineLists(__returnValue, __dCast1, __dCast2);
		return __returnValue;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate d1, FunctionDelegate d2){
		return staticRemoveCore(d1, d2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate d1, FunctionDelegate d2){
		final DetermineCrossingValueHandler __dCast1 = (DetermineCrossingValueHandler)d1;
		DetermineCrossingValueHandler __dCast2 = (DetermineCrossingValueHandler)d2;
		DetermineCrossingValueHandler __returnValue = new DetermineCrossingValueHandler(){
			public void invoke(AxisRenderingParametersBase p) 
			{
				for(int i = 0; i < getDelegateList().size(); i++){
					((DetermineCrossingValueHandler)getDelegateList().get(i)).invoke(p);
				}
			}
		};
		DetermineCrossingValueHandler.removeLists(__returnValue, __dCast1, __dCast2);
		// The result becomes null when the first operand's delegate list has no entries after the
		// removal step.
		if (__dCast1.getDelegateList().size() < 1)
			__returnValue = null;
		return __returnValue;
	}
}
