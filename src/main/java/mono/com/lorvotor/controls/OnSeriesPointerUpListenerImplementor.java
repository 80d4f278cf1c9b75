/*
 * Forwards pointer-up events on a series view, together with their DataChartPointerActionEvent, to
 * a managed handler. Class loading registers the native method table with mono.android.Runtime,
 * and the constructor activates the managed peer. onSeriesPointerUp calls n_onSeriesPointerUp with
 * both arguments.
 */
package mono.com.lorvotor.controls;

public class OnSeriesPointerUpListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesPointerUpListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSeriesPointerUp:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/DataChartPointerActionEvent;)V:GetOnSeriesPointerUp_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_DataChartPointerActionEvent_Handler:Com.Lorvotor.Controls.IOnSeriesPointerUpListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The first string names the managed implementor type and its assembly; it is the same
		// name the constructor passes to TypeManager.Activate.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesPointerUpListenerImplementor, LorvotorAndroidBindings", OnSeriesPointerUpListenerImplementor.class, __md_methods);
	}


	public OnSeriesPointerUpListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesPointerUpListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesPointerUpListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSeriesPointerUp (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerActionEvent p1)
	{
		n_onSeriesPointerUp (p0, p1);
	}

	private native void n_onSeriesPointerUp (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerActionEvent p1);

	/**
	 * Holds objects pinned to this instance; only monodroidClearReferences releases them, and no
	 * method removes a single entry.
	 */
	private java.util.ArrayList refList;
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
