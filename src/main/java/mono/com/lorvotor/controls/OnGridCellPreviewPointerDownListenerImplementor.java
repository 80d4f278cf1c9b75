/*
 * Routes the grid's preview pointer-down callback into managed code. Loading the class registers
 * it and its native method with the Mono runtime, and each instance is paired with a managed peer
 * on construction. gridCellPreviewPointerDown is a plain pass-through to the native method, which
 * the registration binds to the handler named in the method table.
 */
package mono.com.lorvotor.controls;

public class OnGridCellPreviewPointerDownListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridCellPreviewPointerDownListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table pairs n_gridCellPreviewPointerDown and its JNI signature with a handler on the
		// managed side.
		__md_methods = 
			"n_gridCellPreviewPointerDown:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridCellEvent;)V:GetGridCellPreviewPointerDown_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridCellEvent_Handler:Com.Lorvotor.Controls.IOnGridCellPreviewPointerDownListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridCellPreviewPointerDownListenerImplementor, LorvotorAndroidBindings", OnGridCellPreviewPointerDownListenerImplementor.class, __md_methods);
	}


	public OnGridCellPreviewPointerDownListenerImplementor ()
	{
		super ();
		// The check is on the exact runtime class, so a subclass skips this activation.
		if (getClass () == OnGridCellPreviewPointerDownListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridCellPreviewPointerDownListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void gridCellPreviewPointerDown (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event)
	{
		// No Java logic runs here; the view and event go unchanged to the managed handler.
		n_gridCellPreviewPointerDown (view, event);
	}

	private native void n_gridCellPreviewPointerDown (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridCellEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for later adds, and does nothing if no reference was ever
		// added.
		if (refList != null)
			refList.clear ();
	}
}
