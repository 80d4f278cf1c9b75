/*
 * Relays header-cell updates from Java to managed code, passing the header cell info and the
 * ViewGroup to a native method. The static block registers this class with the Mono runtime under
 * its managed implementor name, and the constructor activates the managed peer. The two reference
 * methods let the managed side pin Java objects to this wrapper.
 */
package mono.com.lorvotor.controls;

public class OnTemplateHeaderCellUpdatingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnTemplateHeaderCellUpdatingListener
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"n_cellUpdating:(Lcom/lorvotor/controls/TemplateHeaderCellInfo;Landroid/view/ViewGroup;)V:GetCellUpdating_Lcom_lorvotor_controls_TemplateHeaderCellInfo_Landroid_view_ViewGroup_Handler:Com.Lorvotor.Controls.IOnTemplateHeaderCellUpdatingListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnTemplateHeaderCellUpdatingListenerImplementor, LorvotorAndroidBindings", OnTemplateHeaderCellUpdatingListenerImplementor.class, __md_methods);
	}


	public OnTemplateHeaderCellUpdatingListenerImplementor ()
	{
		super ();
		// Activation runs only when the instance is exactly this class, not a subclass.
		if (getClass () == OnTemplateHeaderCellUpdatingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnTemplateHeaderCellUpdatingListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void cellUpdating (com.lorvotor.controls.TemplateHeaderCellInfo p0, android.view.ViewGroup p1)
	{
		n_cellUpdating (p0, p1);
	}

	private native void n_cellUpdating (com.lorvotor.controls.TemplateHeaderCellInfo p0, android.view.ViewGroup p1);


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list accepts duplicates, so an obj added twice is held twice until the next clear.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means nothing was ever added, so there is nothing to clear; clearing keeps
		// the list allocated for reuse.
		if (refList != null)
			refList.clear ();
	}
	private java.util.ArrayList refList;
}
