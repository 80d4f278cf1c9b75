/*
 * Forwards linear gauge label-formatting callbacks from Java to a managed .NET peer on the Mono
 * runtime. Loading the class registers its single native method, and construction activates the
 * peer. Each onFormatLabel call then hands the view and event straight to native code.
 */
package mono.com.lorvotor.controls;

public class OnLinearGaugeFormatLabelListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnLinearGaugeFormatLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Colon-separated entry: the native method name, its JNI signature, the managed handler
		// getter, then the invoker type.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/LinearGaugeView;Lcom/lorvotor/controls/LinearGraphFormatLabelEvent;)V:GetOnFormatLabel_Lcom_lorvotor_controls_LinearGaugeView_Lcom_lorvotor_controls_LinearGraphFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnLinearGaugeFormatLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnLinearGaugeFormatLabelListenerImplementor, LorvotorAndroidBindings", OnLinearGaugeFormatLabelListenerImplementor.class, __md_methods);
	}


	public OnLinearGaugeFormatLabelListenerImplementor ()
	{
		super ();
		// Subclasses skip this, so only an exact instance is activated as this managed type.
		if (getClass () == OnLinearGaugeFormatLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnLinearGaugeFormatLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onFormatLabel (com.lorvotor.controls.LinearGaugeView view, com.lorvotor.controls.LinearGraphFormatLabelEvent event)
	{
		n_onFormatLabel (view, event);
	}

	private native void n_onFormatLabel (com.lorvotor.controls.LinearGaugeView view, com.lorvotor.controls.LinearGraphFormatLabelEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is built on the first add, so instances that never hold references allocate no
		// list.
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
