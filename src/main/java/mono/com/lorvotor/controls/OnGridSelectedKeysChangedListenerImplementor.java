/*
 * Relays the grid's selected-keys-changed notification to managed code, with a
 * GridSelectedKeysChangedEvent as payload. Class loading registers the native method with the Mono
 * runtime, construction activates the managed peer for exact instances, and selectedKeysChanged
 * hands its arguments to the native method.
 */
package mono.com.lorvotor.controls;

public class OnGridSelectedKeysChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridSelectedKeysChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_selectedKeysChanged:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridSelectedKeysChangedEvent;)V:GetSelectedKeysChanged_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridSelectedKeysChangedEvent_Handler:Com.Lorvotor.Controls.IOnGridSelectedKeysChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The registration ties this Java class to the managed implementor type and to the method
		// table above.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridSelectedKeysChangedListenerImplementor, LorvotorAndroidBindings", OnGridSelectedKeysChangedListenerImplementor.class, __md_methods);
	}


	public OnGridSelectedKeysChangedListenerImplementor ()
	{
		super ();
		// A subclass is not activated under this type name here.
		if (getClass () == OnGridSelectedKeysChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridSelectedKeysChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void selectedKeysChanged (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridSelectedKeysChangedEvent event)
	{
		// Any work for the event is done on the managed side behind this native call.
		n_selectedKeysChanged (view, event);
	}

	private native void n_selectedKeysChanged (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridSelectedKeysChangedEvent p1);

	/**
	 * The list is only created when the first reference arrives.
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
		// The cleared list is kept and reused by later adds.
		if (refList != null)
			refList.clear ();
	}
}
