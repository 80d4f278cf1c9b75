/*
 * Carries pointer-enter events from a series view to a managed listener. Class loading registers
 * the native method with mono.android.Runtime under the managed implementor type name, and
 * construction activates that peer. onSeriesPointerEnter calls n_onSeriesPointerEnter with the
 * same view and event.
 */
package mono.com.lorvotor.controls;

public class OnSeriesPointerEnterListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesPointerEnterListener
{
	public static final String __md_methods;
	static {
		// The event type in this descriptor is DataChartPointerEvent, while the down and up
		// listeners take DataChartPointerActionEvent; the signature has to match the Java
		// parameters for the native method to bind.
		__md_methods = 
			"n_onSeriesPointerEnter:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/DataChartPointerEvent;)V:GetOnSeriesPointerEnter_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_DataChartPointerEvent_Handler:Com.Lorvotor.Controls.IOnSeriesPointerEnterListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesPointerEnterListenerImplementor, LorvotorAndroidBindings", OnSeriesPointerEnterListenerImplementor.class, __md_methods);
	}


	public OnSeriesPointerEnterListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesPointerEnterListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesPointerEnterListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSeriesPointerEnter (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1)
	{
		n_onSeriesPointerEnter (p0, p1);
	}

	private native void n_onSeriesPointerEnter (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1);

	private java.util.ArrayList refList;
	/**
	 * Each added object stays strongly referenced by this instance, so it cannot be collected
	 * while this listener is reachable.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
