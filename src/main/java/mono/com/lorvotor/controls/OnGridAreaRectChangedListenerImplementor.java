/*
 * Passes grid-area rectangle changes from a SeriesViewerBaseView to a managed .NET object under
 * the Mono runtime. The static block registers the class and its native method. The constructor
 * binds each instance to its managed peer, and onGridAreaRectChanged relays the view and its
 * RectChangedEvent through the native stub.
 */
package mono.com.lorvotor.controls;

public class OnGridAreaRectChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridAreaRectChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		// The connector name encodes the method name and both parameter types, so it must change
		// whenever the signature changes.
		__md_methods = 
			"n_onGridAreaRectChanged:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/RectChangedEvent;)V:GetOnGridAreaRectChanged_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_RectChangedEvent_Handler:Com.Lorvotor.Controls.IOnGridAreaRectChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridAreaRectChangedListenerImplementor, LorvotorAndroidBindings", OnGridAreaRectChangedListenerImplementor.class, __md_methods);
	}	
	
	
	public OnGridAreaRectChangedListenerImplementor ()
	{
		super ();
		// The exact-class comparison keeps subclass instances from activating through this
		// constructor.
		if (getClass () == OnGridAreaRectChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridAreaRectChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onGridAreaRectChanged (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RectChangedEvent event)
	{
		n_onGridAreaRectChanged (view, event);
	}
	
	private native void n_onGridAreaRectChanged (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RectChangedEvent event);
	
	private java.util.ArrayList refList;
	/**
	 * Objects added here stay reachable from this listener until the list is cleared.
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
