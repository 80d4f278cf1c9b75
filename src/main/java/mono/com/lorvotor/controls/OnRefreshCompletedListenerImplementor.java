/*
 * Notifies managed .NET code on Mono when a Java series viewer finishes a refresh. Loading the
 * class registers its native method, and construction activates the managed peer for exact
 * instances only. onRefreshCompleted forwards the view and RefreshCompletedEvent to native code
 * without any Java-side work.
 */
package mono.com.lorvotor.controls;

public class OnRefreshCompletedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnRefreshCompletedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRefreshCompleted:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/RefreshCompletedEvent;)V:GetOnRefreshCompleted_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_RefreshCompletedEvent_Handler:Com.Lorvotor.Controls.IOnRefreshCompletedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// Ties the managed type name to this Java class and its method table in a single call at
		// class load.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnRefreshCompletedListenerImplementor, LorvotorAndroidBindings", OnRefreshCompletedListenerImplementor.class, __md_methods);
	}


	public OnRefreshCompletedListenerImplementor ()
	{
		super ();
		if (getClass () == OnRefreshCompletedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnRefreshCompletedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onRefreshCompleted (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RefreshCompletedEvent event)
	{
		n_onRefreshCompleted (view, event);
	}

	private native void n_onRefreshCompleted (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RefreshCompletedEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation keeps the field null until the peer first asks to hold a reference.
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
