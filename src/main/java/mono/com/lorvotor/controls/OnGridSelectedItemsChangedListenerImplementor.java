/*
 * Sends the grid's selected-items-changed notification to a managed handler. Unlike the cell
 * listeners, the event argument is a GridSelectedItemsChangedEvent. The static block registers the
 * native method, and the constructor creates a peer for exact instances. selectedItemsChanged just
 * calls the native method.
 */
package mono.com.lorvotor.controls;

public class OnGridSelectedItemsChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridSelectedItemsChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature takes a DataGridView and a GridSelectedItemsChangedEvent and returns
		// void, and it must match the native declaration below.
		__md_methods = 
			"n_selectedItemsChanged:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridSelectedItemsChangedEvent;)V:GetSelectedItemsChanged_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridSelectedItemsChangedEvent_Handler:Com.Lorvotor.Controls.IOnGridSelectedItemsChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridSelectedItemsChangedListenerImplementor, LorvotorAndroidBindings", OnGridSelectedItemsChangedListenerImplementor.class, __md_methods);
	}


	public OnGridSelectedItemsChangedListenerImplementor ()
	{
		super ();
		// The exact-class test keeps subclasses from being activated here.
		if (getClass () == OnGridSelectedItemsChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridSelectedItemsChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void selectedItemsChanged (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridSelectedItemsChangedEvent event)
	{
		// Both arguments pass through as received.
		n_selectedItemsChanged (view, event);
	}

	private native void n_selectedItemsChanged (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridSelectedItemsChangedEvent p1);

	/**
	 * References added here are kept alive by this object until monodroidClearReferences runs.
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
		// If no reference was ever added, the list is still null and clearing is skipped.
		if (refList != null)
			refList.clear ();
	}
}
