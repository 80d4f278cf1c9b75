/*
 * Passes window-rectangle changes, given as a SeriesViewerBaseView and a RectChangedEvent, from
 * Java to a managed handler. The native method is bound through the table and registration in the
 * static block. Construction activates the managed peer, and refList holds Java objects that the
 * managed side attaches through monodroidAddReference until monodroidClearReferences drops them.
 */
package mono.com.lorvotor.controls;

public class OnWindowRectChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnWindowRectChangedListener
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onWindowRectChanged:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/RectChangedEvent;)V:GetOnWindowRectChanged_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_RectChangedEvent_Handler:Com.Lorvotor.Controls.IOnWindowRectChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The registered name is the implementor type, while the table points at the invoker type
		// for the handler getter.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnWindowRectChangedListenerImplementor, LorvotorAndroidBindings", OnWindowRectChangedListenerImplementor.class, __md_methods);
	}


	public OnWindowRectChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnWindowRectChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnWindowRectChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onWindowRectChanged (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.RectChangedEvent p1)
	{
		// Both arguments are passed on unchanged and in the same order.
		n_onWindowRectChanged (p0, p1);
	}

	private native void n_onWindowRectChanged (com.lorvotor.controls.SeriesViewerBaseView p0, com.lorvotor.controls.RectChangedEvent p1);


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
	/**
	 * Null until the first monodroidAddReference call, and it holds strong references.
	 */
	private java.util.ArrayList refList;
}
