/*
 * Multicast delegate type for axis range change notifications. combineCore and removeCore each
 * build a fresh anonymous handler. combineLists or removeLists fills its delegate list from the
 * two operands. Invoking it calls every listed delegate in order with the same sender and args.
 */
package com.lorvotor.controls;

abstract class DataChartAxisRangeChangedEventHandler extends FunctionDelegate
{
	public DataChartAxisRangeChangedEventHandler() { }
	public DataChartAxisRangeChangedEventHandler(Object target, String method) {
		super(target, method);
	}

	/**
	 * Concrete handlers put their body here; combined handlers instead loop over their delegate
	 * list.
	 */
	public abstract void invoke(Object sender, ChartAxisRangeChangedEventArgs args);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		return DataChartAxisRangeChangedEventHandler.staticCombineCore(delegate1, delegate2);
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		return DataChartAxisRangeChangedEventHandler.staticRemoveCore(delegate1, delegate2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		DataChartAxisRangeChangedEventHandler f1 = (DataChartAxisRangeChangedEventHandler) delegate1;
		DataChartAxisRangeChangedEventHandler f2 = (DataChartAxisRangeChangedEventHandler) delegate2;
		DataChartAxisRangeChangedEventHandler result =
			new DataChartAxisRangeChangedEventHandler() {
				@Override
				public void invoke(Object sender, ChartAxisRangeChangedEventArgs args) {
					// The list is read on each call and not copied, so the handler runs whatever
					// combineLists stored.
					for (int i = 0; i < getDelegateList().size(); i++) {
						((DataChartAxisRangeChangedEventHandler)getDelegateList().get(i)).invoke(sender, args);
					}
				}
			};
		combineLists(result, f1, f2);
		return result;
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		DataChartAxisRangeChangedEventHandler f1 = (DataChartAxisRangeChangedEventHandler) delegate1;
		DataChartAxisRangeChangedEventHandler f2 = (DataChartAxisRangeChangedEventHandler) delegate2;
		DataChartAxisRangeChangedEventHandler result =
			new DataChartAxisRangeChangedEventHandler() {
				@Override
				public void invoke(Object sender, ChartAxisRangeChangedEventArgs args) {
					for (int i = 0; i < getDelegateList().size(); i++) {
						((DataChartAxisRangeChangedEventHandler)getDelegateList().get(i)).invoke(sender, args);
					}
				}
			};
		removeLists(result, f1, f2);
		// Returns null instead of the built handler when f1's delegate list is empty after
		// removeLists. Callers then hold null rather than a handler with nothing to call.
		if (f1.getDelegateList().size() < 1) {
			return  null;
		}
		return result;
	}
}
