/*
 * Passes pointer-move events on a series view to a managed listener. Registration at class load
 * binds n_onSeriesPointerMove to the managed invoker, and constructing this exact class activates
 * its managed peer. onSeriesPointerMove forwards the view and event unchanged.
 */
package mono.com.lorvotor.controls;

public class OnSeriesPointerMoveListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesPointerMoveListener
{
	public static final String __md_methods;
	static {
		// The method table has a single entry; a second callback would need another
		// newline-terminated line in the same format.
		__md_methods = 
			"n_onSeriesPointerMove:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/DataChartPointerEvent;)V:GetOnSeriesPointerMove_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_DataChartPointerEvent_Handler:Com.Lorvotor.Controls.IOnSeriesPointerMoveListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesPointerMoveListenerImplementor, LorvotorAndroidBindings", OnSeriesPointerMoveListenerImplementor.class, __md_methods);
	}


	public OnSeriesPointerMoveListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesPointerMoveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesPointerMoveListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Adds no logic of its own; the managed handler decides what a move does.
	 */
	public void onSeriesPointerMove (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1)
	{
		n_onSeriesPointerMove (p0, p1);
	}

	private native void n_onSeriesPointerMove (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.DataChartPointerEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The lazy check means no list is allocated for instances that never receive references.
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
