package mono.com.lorvotor.controls;

/**
 * Lets a FunnelChartView obtain outer-label text from a managed .NET object under the Mono
 * runtime. The static block registers the class and its method table, and the constructor binds
 * each instance to its managed peer. onFormatLabel passes the view and event to the native stub
 * and hands back its String.
 */
public class OnFunnelChartFormatOuterLabelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnFunnelChartFormatOuterLabelListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		// The method name and JNI signature are the same as the inner-label listener's. Only the
		// invoker type differs, so the two listeners stay bound to separate managed handlers.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/FunnelChartView;Lcom/lorvotor/controls/FunnelChartFormatLabelEvent;)Ljava/lang/String;:GetOnFormatLabel_Lcom_lorvotor_controls_FunnelChartView_Lcom_lorvotor_controls_FunnelChartFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnFunnelChartFormatOuterLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnFunnelChartFormatOuterLabelListenerImplementor, LorvotorAndroidBindings", OnFunnelChartFormatOuterLabelListenerImplementor.class, __md_methods);
	}	
	
	
	public OnFunnelChartFormatOuterLabelListenerImplementor ()
	{
		super ();
		// A subclass instance fails this equality test, so only direct instances trigger
		// activation here.
		if (getClass () == OnFunnelChartFormatOuterLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnFunnelChartFormatOuterLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public java.lang.String onFormatLabel (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelChartFormatLabelEvent event)
	{
		return n_onFormatLabel (view, event);
	}
	
	private native java.lang.String n_onFormatLabel (com.lorvotor.controls.FunnelChartView view, com.lorvotor.controls.FunnelChartFormatLabelEvent event);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Only the contents are dropped; the list object itself is kept.
		if (refList != null)
			refList.clear ();
	}
}
