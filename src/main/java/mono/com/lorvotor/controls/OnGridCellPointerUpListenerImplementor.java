/*
 * Passes the grid's pointer-up callback from Java to a .NET handler. The static block registers
 * the class and its single native method with the Mono runtime. The constructor creates the
 * matching managed peer. gridCellPointerUp hands each call straight to that native method.
 */
package mono.com.lorvotor.controls;

public class OnGridCellPointerUpListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridCellPointerUpListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry names the native method, its JNI signature, the handler that backs it and the
		// invoker type with its assembly; the trailing empty string closes the one-entry list.
		__md_methods = 
			"n_gridCellPointerUp:(Lcom/lorvotor/controls/DataGridView;Lcom/lorvotor/controls/GridCellEvent;)V:GetGridCellPointerUp_Lcom_lorvotor_controls_DataGridView_Lcom_lorvotor_controls_GridCellEvent_Handler:Com.Lorvotor.Controls.IOnGridCellPointerUpListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridCellPointerUpListenerImplementor, LorvotorAndroidBindings", OnGridCellPointerUpListenerImplementor.class, __md_methods);
	}


	public OnGridCellPointerUpListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass does not get a
		// peer of this managed type here.
		if (getClass () == OnGridCellPointerUpListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridCellPointerUpListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void gridCellPointerUp (com.lorvotor.controls.DataGridView view, com.lorvotor.controls.GridCellEvent event)
	{
		n_gridCellPointerUp (view, event);
	}

	private native void n_gridCellPointerUp (com.lorvotor.controls.DataGridView p0, com.lorvotor.controls.GridCellEvent p1);

	/**
	 * Created on first add and kept until cleared, so objects added here stay reachable from this
	 * Java object; adding the same object twice stores it twice.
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
		if (refList != null)
			refList.clear ();
	}
}
