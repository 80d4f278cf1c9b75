/*
 * Forwards pointer-down events on DataGridView cells to a managed .NET object under the Mono
 * runtime. The class registers its method table in a static block. Each instance is linked to its
 * managed peer at construction, and gridCellPointerDown hands the view and cell event to the
 * native method bound to the managed handler.
 */
package mono.com.lorvotor.controls;

public class OnGridCellPointerDownListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridCellPointerDownListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_gridCellPointerDown:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridCellEvent;)V:GetGridCellPointerDown_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridCellEvent_Handler:Com.Lorvotor.Controls.IOnGridCellPointerDownListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The class must be registered before any callback, because n_gridCellPointerDown has no
		// Java body and resolves only through this registration.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridCellPointerDownListenerImplementor, LorvotorAndroidBindings", OnGridCellPointerDownListenerImplementor.class, __md_methods);
	}	
	
	
	public OnGridCellPointerDownListenerImplementor ()
	{
		super ();
		if (getClass () == OnGridCellPointerDownListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridCellPointerDownListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void gridCellPointerDown (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event)
	{
		// Both arguments pass through unchanged, and nothing is returned.
		n_gridCellPointerDown (view, event);
	}
	
	private native void n_gridCellPointerDown (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Clearing empties the list without setting it to null, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
