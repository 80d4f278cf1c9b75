/*
 * Connects a Java listener for radial gauge label alignment to a managed .NET peer on Mono. Static
 * registration runs once per class load, and the constructor activates the peer for exact
 * instances. onAlignLabel forwards the view and event to the native method and returns nothing.
 */
package mono.com.lorvotor.controls;

public class OnRadialGaugeAlignLabelListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnRadialGaugeAlignLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAlignLabel:(Lcom/lorvotor/controls/RadialGaugeView;Lcom/lorvotor/controls/RadialGaugeAlignLabelEvent;)V:GetOnAlignLabel_Lcom_lorvotor_controls_RadialGaugeView_Lcom_lorvotor_controls_RadialGaugeAlignLabelEvent_Handler:Com.Lorvotor.Controls.IOnRadialGaugeAlignLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnRadialGaugeAlignLabelListenerImplementor, LorvotorAndroidBindings", OnRadialGaugeAlignLabelListenerImplementor.class, __md_methods);
	}


	public OnRadialGaugeAlignLabelListenerImplementor ()
	{
		super ();
		// The empty signature string and empty argument array match this constructor, which takes
		// no parameters.
		if (getClass () == OnRadialGaugeAlignLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnRadialGaugeAlignLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onAlignLabel (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.RadialGaugeAlignLabelEvent event)
	{
		// No Java-side logic runs here; the call returns once the native method returns.
		n_onAlignLabel (view, event);
	}

	private native void n_onAlignLabel (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.RadialGaugeAlignLabelEvent event);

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
