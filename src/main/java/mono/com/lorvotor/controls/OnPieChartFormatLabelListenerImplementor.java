/*
 * Lets managed .NET code on Mono supply pie chart label text through a Java listener interface.
 * The class registers its native method on load and pairs each exact instance with a managed peer
 * in the constructor. onFormatLabel returns whatever String the native n_onFormatLabel produces,
 * including null, without checking it.
 */
package mono.com.lorvotor.controls;

public class OnPieChartFormatLabelListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnPieChartFormatLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature ends in Ljava/lang/String;, which matches the String result handed back to
		// the caller.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/BasePieChartView;Lcom/lorvotor/controls/PieChartFormatLabelEvent;)Ljava/lang/String;:GetOnFormatLabel_Lcom_lorvotor_controls_BasePieChartView_Lcom_lorvotor_controls_PieChartFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnPieChartFormatLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnPieChartFormatLabelListenerImplementor, LorvotorAndroidBindings", OnPieChartFormatLabelListenerImplementor.class, __md_methods);
	}


	public OnPieChartFormatLabelListenerImplementor ()
	{
		super ();
		if (getClass () == OnPieChartFormatLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnPieChartFormatLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public java.lang.String onFormatLabel (com.lorvotor.controls.BasePieChartView view, com.lorvotor.controls.PieChartFormatLabelEvent event)
	{
		return n_onFormatLabel (view, event);
	}

	private native java.lang.String n_onFormatLabel (com.lorvotor.controls.BasePieChartView view, com.lorvotor.controls.PieChartFormatLabelEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated; before any add the field is null, so nothing
	 * happens.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
