/*
 * Forwards an indicator callback from a Series to a .NET handler, carrying a FinancialEvent. The
 * static block registers the class and the native method, construction activates a managed peer
 * for exact instances, and onIndicator passes its arguments to the native method unchanged.
 */
package mono.com.lorvotor.controls;

public class OnIndicatorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnIndicatorListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Unlike the grid listeners, the signature takes a Series and a FinancialEvent.
		__md_methods = 
			"n_onIndicator:(Lcom/lorvotor/controls/Series;Lcom/lorvotor/controls/FinancialEvent;)V:GetOnIndicator_Lcom_lorvotor_controls_Series_Lcom_lorvotor_controls_FinancialEvent_Handler:Com.Lorvotor.Controls.IOnIndicatorListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnIndicatorListenerImplementor, LorvotorAndroidBindings", OnIndicatorListenerImplementor.class, __md_methods);
	}


	public OnIndicatorListenerImplementor ()
	{
		super ();
		// Subclasses skip this activation because the runtime class must match exactly.
		if (getClass () == OnIndicatorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnIndicatorListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onIndicator (com.lorvotor.controls.Series series, com.lorvotor.controls.FinancialEvent event)
	{
		// No filtering happens in Java, so every call reaches the managed handler.
		n_onIndicator (series, event);
	}

	private native void n_onIndicator (com.lorvotor.controls.Series p0, com.lorvotor.controls.FinancialEvent p1);

	/**
	 * The lazily created list holds objects added here until it is cleared.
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
