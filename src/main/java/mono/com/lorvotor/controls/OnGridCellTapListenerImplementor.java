/*
 * Delivers grid cell tap callbacks to a managed .NET handler. The class registers with the Mono
 * runtime when loaded, each exact instance is activated as a managed peer, and gridCellTap
 * forwards the view and event to the native method bound to that handler.
 */
package mono.com.lorvotor.controls;

public class OnGridCellTapListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridCellTapListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_gridCellTap:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridCellEvent;)V:GetGridCellTap_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridCellEvent_Handler:Com.Lorvotor.Controls.IOnGridCellTapListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// Registration links the Java class to the managed implementor type named in the first
		// argument.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridCellTapListenerImplementor, LorvotorAndroidBindings", OnGridCellTapListenerImplementor.class, __md_methods);
	}


	public OnGridCellTapListenerImplementor ()
	{
		super ();
		// Only the exact class activates here; subclasses bypass this call.
		if (getClass () == OnGridCellTapListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridCellTapListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void gridCellTap (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event)
	{
		// Forwards the tap with no checks, so null arguments reach the managed side as given.
		n_gridCellTap (view, event);
	}

	private native void n_gridCellTap (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridCellEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list starts empty on demand and grows with every add.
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
