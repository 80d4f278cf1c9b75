/*
 * Relays slice clicks from a FunnelChartView to a managed .NET object running under the Mono
 * runtime. Class initialization registers the type and its one native method. The constructor
 * links each instance to its managed peer, and onSliceClicked forwards the view and click event to
 * that peer through the native stub.
 */
package mono.com.lorvotor.controls;

public class OnFunnelSliceClickedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnFunnelSliceClickedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSliceClicked:(Lcom/lorvotor/controls/FunnelChartView;Lcom/lorvotor/controls/FunnelSliceClickedEvent;)V:GetOnSliceClicked_Lcom_lorvotor_controls_FunnelChartView_Lcom_lorvotor_controls_FunnelSliceClickedEvent_Handler:Com.Lorvotor.Controls.IOnFunnelSliceClickedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// Registration runs in the static initializer, so it is complete before the constructor or
		// any callback can run.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnFunnelSliceClickedListenerImplementor, LorvotorAndroidBindings", OnFunnelSliceClickedListenerImplementor.class, __md_methods);
	}	
	
	
	public OnFunnelSliceClickedListenerImplementor ()
	{
		super ();
		if (getClass () == OnFunnelSliceClickedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnFunnelSliceClickedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onSliceClicked (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelSliceClickedEvent event)
	{
		// No return value and no handling here; any outcome depends on the managed handler.
		n_onSliceClicked (view, event);
	}
	
	private native void n_onSliceClicked (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelSliceClickedEvent event);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so instances that never receive a reference allocate
		// nothing.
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
