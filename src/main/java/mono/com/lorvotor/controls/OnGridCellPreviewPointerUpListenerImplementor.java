/*
 * Forwards the grid's preview pointer-up callback to a .NET handler. A static registration binds
 * the native method to its handler. The constructor activates a managed peer for exact instances
 * of this class. The interface method passes its arguments straight through.
 */
package mono.com.lorvotor.controls;

public class OnGridCellPreviewPointerUpListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridCellPreviewPointerUpListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_gridCellPreviewPointerUp:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridCellEvent;)V:GetGridCellPreviewPointerUp_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridCellEvent_Handler:Com.Lorvotor.Controls.IOnGridCellPreviewPointerUpListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// This runs during class initialization, which Java completes before any constructor or
		// method of the class runs, so the binding is in place before the first
		// n_gridCellPreviewPointerUp call.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridCellPreviewPointerUpListenerImplementor, LorvotorAndroidBindings", OnGridCellPreviewPointerUpListenerImplementor.class, __md_methods);
	}


	public OnGridCellPreviewPointerUpListenerImplementor ()
	{
		super ();
		// A subclass instance fails this test and is not activated as this managed type.
		if (getClass () == OnGridCellPreviewPointerUpListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridCellPreviewPointerUpListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void gridCellPreviewPointerUp (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event)
	{
		n_gridCellPreviewPointerUp (view, event);
	}

	/**
	 * This has no Java body and is resolved through the registration above.
	 */
	private native void n_gridCellPreviewPointerUp (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridCellEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated only on the first call, so a peer that never receives references
		// keeps no list.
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
