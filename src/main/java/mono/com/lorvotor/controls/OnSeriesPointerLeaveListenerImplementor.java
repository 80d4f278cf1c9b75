/*
 * Routes pointer-leave events on a series view into managed code. The static block registers the
 * native method table with mono.android.Runtime, and the constructor activates the managed peer.
 * onSeriesPointerLeave forwards its view and event to n_onSeriesPointerLeave.
 */
package mono.com.lorvotor.controls;

public class OnSeriesPointerLeaveListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesPointerLeaveListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSeriesPointerLeave:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/DataChartPointerEvent;)V:GetOnSeriesPointerLeave_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_DataChartPointerEvent_Handler:Com.Lorvotor.Controls.IOnSeriesPointerLeaveListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesPointerLeaveListenerImplementor, LorvotorAndroidBindings", OnSeriesPointerLeaveListenerImplementor.class, __md_methods);
	}


	/**
	 * super() runs first, so the Java object is fully constructed before the managed peer is
	 * activated for it.
	 */
	public OnSeriesPointerLeaveListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesPointerLeaveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesPointerLeaveListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSeriesPointerLeave (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1)
	{
		n_onSeriesPointerLeave (p0, p1);
	}

	private native void n_onSeriesPointerLeave (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops the held references, so those objects can be collected unless something else
	 * refers to them; the list itself is kept for later adds.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
