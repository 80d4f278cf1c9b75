/*
 * Relays value-change notifications from a Java linear gauge to managed .NET code running on Mono.
 * Registration happens once, when the class loads. Each constructed instance of this exact class
 * gets a managed peer, and onValueChanged calls the native n_onValueChanged with the same
 * arguments.
 */
package mono.com.lorvotor.controls;

public class OnLinearGaugeValueChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnLinearGaugeValueChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onValueChanged:(Lcom/lorvotor/controls/LinearGaugeView;Lcom/lorvotor/controls/GaugeValueChangedEvent;)V:GetOnValueChanged_Lcom_lorvotor_controls_LinearGaugeView_Lcom_lorvotor_controls_GaugeValueChangedEvent_Handler:Com.Lorvotor.Controls.IOnLinearGaugeValueChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// This must run before any instance calls a native method, and it does, because the static
		// initializer runs when the class loads.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnLinearGaugeValueChangedListenerImplementor, LorvotorAndroidBindings", OnLinearGaugeValueChangedListenerImplementor.class, __md_methods);
	}


	public OnLinearGaugeValueChangedListenerImplementor ()
	{
		super ();
		if (getClass () == OnLinearGaugeValueChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnLinearGaugeValueChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onValueChanged (com.lorvotor.controls.LinearGaugeView view, com.lorvotor.controls.GaugeValueChangedEvent event)
	{
		n_onValueChanged (view, event);
	}

	private native void n_onValueChanged (com.lorvotor.controls.LinearGaugeView view, com.lorvotor.controls.GaugeValueChangedEvent event);

	private java.util.ArrayList refList;
	/**
	 * Holds strong references for the managed peer so the objects stay reachable from Java; a
	 * duplicate add is kept as a separate entry.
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
