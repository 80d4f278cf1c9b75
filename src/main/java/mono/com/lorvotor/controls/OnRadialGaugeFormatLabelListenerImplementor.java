package mono.com.lorvotor.controls;

/**
 * Routes radial gauge label-formatting events from Java into managed .NET code on Mono. The static
 * block registers the one native method before any use. The constructor activates a managed peer
 * unless a subclass is being built, and onFormatLabel passes both arguments through unchanged.
 */
public class OnRadialGaugeFormatLabelListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnRadialGaugeFormatLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry ends with a newline, and the trailing empty string closes a list that holds
		// only this one method.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/RadialGaugeView;Lcom/lorvotor/controls/RadialGaugeFormatLabelEvent;)V:GetOnFormatLabel_Lcom_lorvotor_controls_RadialGaugeView_Lcom_lorvotor_controls_RadialGaugeFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnRadialGaugeFormatLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnRadialGaugeFormatLabelListenerImplementor, LorvotorAndroidBindings", OnRadialGaugeFormatLabelListenerImplementor.class, __md_methods);
	}


	public OnRadialGaugeFormatLabelListenerImplementor ()
	{
		super ();
		if (getClass () == OnRadialGaugeFormatLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnRadialGaugeFormatLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onFormatLabel (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.RadialGaugeFormatLabelEvent event)
	{
		n_onFormatLabel (view, event);
	}

	private native void n_onFormatLabel (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.RadialGaugeFormatLabelEvent event);

	private java.util.ArrayList refList;
	/**
	 * Part of IGCUserPeer: entries here keep objects reachable from this Java instance until
	 * monodroidClearReferences runs.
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
}
