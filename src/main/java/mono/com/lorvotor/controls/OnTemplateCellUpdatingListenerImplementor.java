/*
 * Forwards each template-cell update, with the cell info and its ViewGroup, from Java to a managed
 * handler through a native method. Java runs the static initializer before the first constructor
 * call, so the native method is registered before any instance exists. The constructor then
 * activates the managed peer that receives the calls.
 */
package mono.com.lorvotor.controls;

public class OnTemplateCellUpdatingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnTemplateCellUpdatingListener
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"n_cellUpdating:(Lcom/lorvotor/controls/TemplateCellInfo;Landroid/view/ViewGroup;)V:GetCellUpdating_Lcom_lorvotor_controls_TemplateCellInfo_Landroid_view_ViewGroup_Handler:Com.Lorvotor.Controls.IOnTemplateCellUpdatingListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnTemplateCellUpdatingListenerImplementor, LorvotorAndroidBindings", OnTemplateCellUpdatingListenerImplementor.class, __md_methods);
	}


	public OnTemplateCellUpdatingListenerImplementor ()
	{
		super ();
		if (getClass () == OnTemplateCellUpdatingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnTemplateCellUpdatingListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void cellUpdating (com.lorvotor.controls.TemplateCellInfo p0, android.view.ViewGroup p1)
	{
		// Arguments pass through unchecked, so a null p0 or p1 reaches the managed handler as it
		// is.
		n_cellUpdating (p0, p1);
	}

	private native void n_cellUpdating (com.lorvotor.controls.TemplateCellInfo p0, android.view.ViewGroup p1);


	/**
	 * The list is created on first use, so a wrapper that never receives a reference allocates
	 * nothing; each added obj stays reachable for as long as this wrapper is.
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
	private java.util.ArrayList refList;
}
