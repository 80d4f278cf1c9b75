/*
 * Forwards category item style callbacks to managed code. Loading the class registers the managed
 * implementor name with one native binding, n_onAssigningCategoryItemStyle. The constructor then
 * activates the managed peer for direct instances, and each listener call passes its Series and
 * SeriesCategoryStyleEvent through unchanged. A lazily built list holds references the runtime
 * adds.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnAssigningCategoryItemStyleListener;

import mono.android.IGCUserPeer;

public class OnAssigningCategoryItemStyleListenerImplementor
	implements
		IGCUserPeer,
		OnAssigningCategoryItemStyleListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The binding's signature takes Series and SeriesCategoryStyleEvent. It differs from the
		// marker-style listener only in the event type, so the two must not be swapped.
		__md_methods = 
			"n_onAssigningCategoryItemStyle:(Lcom/lorvotor/controls/Series;Lcom/lorvotor/controls/SeriesCategoryStyleEvent;)V:GetOnAssigningCategoryItemStyle_Lcom_lorvotor_controls_Series_Lcom_lorvotor_controls_SeriesCategoryStyleEvent_Handler:Com.Lorvotor.Controls.IOnAssigningCategoryItemStyleListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnAssigningCategoryItemStyleListenerImplementor, LorvotorAndroidBindings", OnAssigningCategoryItemStyleListenerImplementor.class, __md_methods);
	}


	public OnAssigningCategoryItemStyleListenerImplementor ()
	{
		super ();
		// The getClass comparison keeps a subclass from activating this managed type.
		if (getClass () == OnAssigningCategoryItemStyleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnAssigningCategoryItemStyleListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onAssigningCategoryItemStyle (com.lorvotor.controls.Series series, com.lorvotor.controls.SeriesCategoryStyleEvent event)
	{
		// Pure pass-through of both arguments to native code.
		n_onAssigningCategoryItemStyle (series, event);
	}

	private native void n_onAssigningCategoryItemStyle (com.lorvotor.controls.Series series, com.lorvotor.controls.SeriesCategoryStyleEvent event);

	/**
	 * Strong references live here until cleared, so the objects outlive any other Java references
	 * to them.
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
