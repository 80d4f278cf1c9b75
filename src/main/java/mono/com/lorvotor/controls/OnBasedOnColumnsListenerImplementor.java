/*
 * Connects the financial-series "based on columns" callback to managed code. The static block
 * registers one binding for n_onBasedOnColumns. The constructor activates the managed implementor,
 * and onBasedOnColumns passes its series and FinancialEvent to native code unchanged.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnBasedOnColumnsListener;

import mono.android.IGCUserPeer;

public class OnBasedOnColumnsListenerImplementor
	implements
		IGCUserPeer,
		OnBasedOnColumnsListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (Series, FinancialEvent)V must stay in step with the native method
		// declared below.
		__md_methods = 
			"n_onBasedOnColumns:(Lcom/lorvotor/controls/Series;Lcom/lorvotor/controls/FinancialEvent;)V:GetOnBasedOnColumns_Lcom_lorvotor_controls_Series_Lcom_lorvotor_controls_FinancialEvent_Handler:Com.Lorvotor.Controls.IOnBasedOnColumnsListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnBasedOnColumnsListenerImplementor, LorvotorAndroidBindings", OnBasedOnColumnsListenerImplementor.class, __md_methods);
	}


	public OnBasedOnColumnsListenerImplementor ()
	{
		super ();
		// The exact-class test prevents a subclass from triggering activation of this managed
		// type.
		if (getClass () == OnBasedOnColumnsListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnBasedOnColumnsListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onBasedOnColumns (com.lorvotor.controls.Series series, com.lorvotor.controls.FinancialEvent event)
	{
		// Straight delegation; no Java logic runs around the native call.
		n_onBasedOnColumns (series, event);
	}

	private native void n_onBasedOnColumns (com.lorvotor.controls.Series series, com.lorvotor.controls.FinancialEvent event);

	/**
	 * Strong references added by the runtime stay here until monodroidClearReferences empties the
	 * list.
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
