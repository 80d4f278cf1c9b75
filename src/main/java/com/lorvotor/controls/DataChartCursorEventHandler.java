/*
 * Multicast delegate for chart cursor events. It combines and removes handlers by filling a new
 * anonymous instance's delegate list through combineLists or removeLists. That instance's invoke
 * forwards sender and args to each entry in list order.
 */
package com.lorvotor.controls;

abstract class DataChartCursorEventHandler extends FunctionDelegate
{
	public DataChartCursorEventHandler() { }
	public DataChartCursorEventHandler(Object target, String method) {
		super(target, method);
	}

	/**
	 * Single handlers implement this directly; the combined instances below override it to fan
	 * out.
	 */
	public abstract void invoke(Object sender, ChartCursorEventArgs args);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		return DataChartCursorEventHandler.staticCombineCore(delegate1, delegate2);
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		return DataChartCursorEventHandler.staticRemoveCore(delegate1, delegate2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		DataChartCursorEventHandler f1 = (DataChartCursorEventHandler) delegate1;
		DataChartCursorEventHandler f2 = (DataChartCursorEventHandler) delegate2;
		DataChartCursorEventHandler result =
			new DataChartCursorEventHandler() {
				@Override
				public void invoke(Object sender, ChartCursorEventArgs args) {
					// Entries are cast back to this type, so every delegate in the list must be a
					// DataChartCursorEventHandler.
					for (int i = 0; i < getDelegateList().size(); i++) {
						((DataChartCursorEventHandler)getDelegateList().get(i)).invoke(sender, args);
					}
				}
			};
		combineLists(result, f1, f2);
		return result;
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate delegate1, FunctionDelegate delegate2) {
		DataChartCursorEventHandler f1 = (DataChartCursorEventHandler) delegate1;
		DataChartCursorEventHandler f2 = (DataChartCursorEventHandler) delegate2;
		DataChartCursorEventHandler result =
			new DataChartCursorEventHandler() {
				@Override
				public void invoke(Object sender, ChartCursorEventArgs args) {
					for (int i = 0; i < getDelegateList().size(); i++) {
						((DataChartCursorEventHandler)getDelegateList().get(i)).invoke(sender, args);
					}
				}
			};
		removeLists(result, f1, f2);
		// When f1's list has no entries left, removal yields null rather than the new instance.
		if (f1.getDelegateList().size() < 1) {
			return  null;
		}
		return result;
	}
}
