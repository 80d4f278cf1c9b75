/*
 * Routes a linear gauge's align-label callback into a managed handler. The payload is a
 * LinearGraphAlignLabelEvent. When the class loads it registers with the Mono runtime, and exact
 * instances are activated as managed peers on construction. onAlignLabel just forwards to the
 * native method.
 */
package mono.com.lorvotor.controls;

public class OnLinearGaugeAlignLabelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnLinearGaugeAlignLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAlignLabel:(Lcom/lorvotor/controls/LinearGaugeView;Lcom/lorvotor/controls/LinearGraphAlignLabelEvent;)V:GetOnAlignLabel_Lcom_lorvotor_controls_LinearGaugeView_Lcom_lorvotor_controls_LinearGraphAlignLabelEvent_Handler:Com.Lorvotor.Controls.IOnLinearGaugeAlignLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// Registration happens once, during class initialization, before any instance or native
		// call exists.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnLinearGaugeAlignLabelListenerImplementor, LorvotorAndroidBindings", OnLinearGaugeAlignLabelListenerImplementor.class, __md_methods);
	}


	public OnLinearGaugeAlignLabelListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class gets a managed peer activated here.
		if (getClass () == OnLinearGaugeAlignLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnLinearGaugeAlignLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onAlignLabel (com.lorvotor.controls.LinearGaugeView view, com.lorvotor.controls.LinearGraphAlignLabelEvent event)
	{
		// Any label alignment is decided by the managed handler, not here.
		n_onAlignLabel (view, event);
	}

	private native void n_onAlignLabel (com.lorvotor.controls.LinearGaugeView p0, com.lorvotor.controls.LinearGraphAlignLabelEvent p1);

	/**
	 * Nothing is allocated until the first reference is added.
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
		// After clearing, the list stays allocated but empty.
		if (refList != null)
			refList.clear ();
	}
}
