/*
 * Carries value-change notifications from a Java radial gauge to a managed .NET peer on Mono. It
 * shares GaugeValueChangedEvent with the linear listener but takes a RadialGaugeView.
 * Registration, peer activation and the pass-through in onValueChanged follow the same order as
 * the other listeners.
 */
package mono.com.lorvotor.controls;

public class OnRadialGaugeValueChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnRadialGaugeValueChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature in this entry must match the native n_onValueChanged declared below.
		__md_methods = 
			"n_onValueChanged:(Lcom/lorvotor/controls/RadialGaugeView;Lcom/lorvotor/controls/GaugeValueChangedEvent;)V:GetOnValueChanged_Lcom_lorvotor_controls_RadialGaugeView_Lcom_lorvotor_controls_GaugeValueChangedEvent_Handler:Com.Lorvotor.Controls.IOnRadialGaugeValueChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnRadialGaugeValueChangedListenerImplementor, LorvotorAndroidBindings", OnRadialGaugeValueChangedListenerImplementor.class, __md_methods);
	}


	public OnRadialGaugeValueChangedListenerImplementor ()
	{
		super ();
		// getClass compares runtime classes, so a subclass instance is not activated as this type.
		if (getClass () == OnRadialGaugeValueChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnRadialGaugeValueChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onValueChanged (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.GaugeValueChangedEvent event)
	{
		n_onValueChanged (view, event);
	}

	private native void n_onValueChanged (com.lorvotor.controls.RadialGaugeView view, com.lorvotor.controls.GaugeValueChangedEvent event);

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
