/*
 * Forwards series cursor-move callbacks from a chart view to a managed listener. The static block
 * registers n_onSeriesCursorMove with mono.android.Runtime once per class load, and the
 * constructor activates the managed peer. onSeriesCursorMove calls the native method with the view
 * and the cursor event.
 */
package mono.com.lorvotor.controls;

public class OnSeriesCursorMoveListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSeriesCursorMoveListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSeriesCursorMove:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/ChartCursorEvent;)V:GetOnSeriesCursorMove_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_ChartCursorEvent_Handler:Com.Lorvotor.Controls.IOnSeriesCursorMoveListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// Registration has to happen before any instance calls n_onSeriesCursorMove; the static
		// initializer guarantees this because it runs before the first constructor.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSeriesCursorMoveListenerImplementor, LorvotorAndroidBindings", OnSeriesCursorMoveListenerImplementor.class, __md_methods);
	}


	public OnSeriesCursorMoveListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSeriesCursorMoveListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSeriesCursorMoveListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSeriesCursorMove (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.ChartCursorEvent p1)
	{
		n_onSeriesCursorMove (p0, p1);
	}

	private native void n_onSeriesCursorMove (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.ChartCursorEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, so later adds reuse it; if no list exists yet, it
	 * does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
