/*
 * Relays pointer-down events on a series view to a managed handler. Registering the native method
 * table at class load ties n_onSeriesPointerDown to the managed invoker, and the constructor
 * creates the managed peer. onSeriesPointerDown forwards its two arguments to that native method.
 */
package mono.com.lorvotor.controls;

public class OnSeriesPointerDownListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesPointerDownListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSeriesPointerDown:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/DataChartPointerActionEvent;)V:GetOnSeriesPointerDown_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_DataChartPointerActionEvent_Handler:Com.Lorvotor.Controls.IOnSeriesPointerDownListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesPointerDownListenerImplementor, LorvotorAndroidBindings", OnSeriesPointerDownListenerImplementor.class, __md_methods);
	}


	/**
	 * Activation passes an empty signature string and an empty argument array, which matches this
	 * no-argument constructor.
	 */
	public OnSeriesPointerDownListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesPointerDownListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesPointerDownListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSeriesPointerDown (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerActionEvent p1)
	{
		n_onSeriesPointerDown (p0, p1);
	}

	private native void n_onSeriesPointerDown (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerActionEvent p1);

	private java.util.ArrayList refList;
	/**
	 * Appends without any checks, so the same object may be held more than once; the list grows
	 * until monodroidClearReferences empties it.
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
