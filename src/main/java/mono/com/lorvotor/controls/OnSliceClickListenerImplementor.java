/*
 * Delivers pie chart slice clicks to a managed listener. Class loading registers n_onSliceClick
 * with mono.android.Runtime, and construction activates the managed peer. onSliceClick passes the
 * PieChartView and SliceClickEvent unchanged to the native method.
 */
package mono.com.lorvotor.controls;

public class OnSliceClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnSliceClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSliceClick:(Lcom/lorvotor/controls/PieChartView;Lcom/lorvotor/controls/SliceClickEvent;)V:GetOnSliceClick_Lcom_lorvotor_controls_PieChartView_Lcom_lorvotor_controls_SliceClickEvent_Handler:Com.Lorvotor.Controls.IOnSliceClickListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnSliceClickListenerImplementor, LorvotorAndroidBindings", OnSliceClickListenerImplementor.class, __md_methods);
	}


	/**
	 * For a subclass the exact-class check fails, so this constructor skips activation under this
	 * type name.
	 */
	public OnSliceClickListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnSliceClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnSliceClickListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onSliceClick (com.lorvotor.controls.PieChartView p0, com.lorvotor.controls.SliceClickEvent p1)
	{
		n_onSliceClick (p0, p1);
	}

	private native void n_onSliceClick (com.lorvotor.controls.PieChartView p0, com.lorvotor.controls.SliceClickEvent p1);

	/**
	 * Starts as null and is created on the first monodroidAddReference, so it exists only once
	 * something has been added.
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
