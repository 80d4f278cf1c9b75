package mono.com.lorvotor.controls;

/**
 * Lets a FunnelChartView ask a managed .NET object for the text of an inner label. Registration in
 * the static block binds n_onFormatLabel to the managed handler before first use. Each instance is
 * tied to its managed peer in the constructor. onFormatLabel returns whatever String the managed
 * side produces to the chart that called it.
 */
public class OnFunnelChartFormatInnerLabelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnFunnelChartFormatInnerLabelListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		// The signature ends in Ljava/lang/String;, so the bound native method must return a
		// String reference rather than void.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/FunnelChartView;Lcom/lorvotor/controls/FunnelChartFormatLabelEvent;)Ljava/lang/String;:GetOnFormatLabel_Lcom_lorvotor_controls_FunnelChartView_Lcom_lorvotor_controls_FunnelChartFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnFunnelChartFormatInnerLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnFunnelChartFormatInnerLabelListenerImplementor, LorvotorAndroidBindings", OnFunnelChartFormatInnerLabelListenerImplementor.class, __md_methods);
	}	
	
	
	public OnFunnelChartFormatInnerLabelListenerImplementor ()
	{
		super ();
		if (getClass () == OnFunnelChartFormatInnerLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnFunnelChartFormatInnerLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public java.lang.String onFormatLabel (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelChartFormatLabelEvent event)
	{
		// The result is returned as is, with no fallback; a null from the managed side reaches the
		// caller as null.
		return n_onFormatLabel (view, event);
	}
	
	private native java.lang.String n_onFormatLabel (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelChartFormatLabelEvent event);
	
	private java.util.ArrayList refList;
	/**
	 * Holding objects in this list keeps them alive from the Java side while this listener is
	 * alive.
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
