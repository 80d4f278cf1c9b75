package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnAssigningCategoryItemMarkerStyleListener;

import mono.android.IGCUserPeer;

/**
 * Listener adapter for category item marker styling. Registration in the static block ties the
 * class to its managed implementor and to the one native method. Construction activates that
 * implementor, and each onAssigningCategoryItemMarkerStyle call forwards the series and event to
 * the native side unchanged. The refList methods let the runtime pin objects to this listener and
 * release them later.
 */
public class OnAssigningCategoryItemMarkerStyleListenerImplementor
	implements
		IGCUserPeer,
		OnAssigningCategoryItemMarkerStyleListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature (Series, SeriesCategoryMarkerStyleEvent)V must match the native method
		// declared below. Otherwise the registered binding would not line up with
		// n_onAssigningCategoryItemMarkerStyle.
		__md_methods = 
			"n_onAssigningCategoryItemMarkerStyle:(Lcom/lorvotor/controls/Series;Lcom/lorvotor/controls/SeriesCategoryMarkerStyleEvent;)V:GetOnAssigningCategoryItemMarkerStyle_Lcom_lorvotor_controls_Series_Lcom_lorvotor_controls_SeriesCategoryMarkerStyleEvent_Handler:Com.Lorvotor.Controls.IOnAssigningCategoryItemMarkerStyleListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnAssigningCategoryItemMarkerStyleListenerImplementor, LorvotorAndroidBindings", OnAssigningCategoryItemMarkerStyleListenerImplementor.class, __md_methods);
	}


	public OnAssigningCategoryItemMarkerStyleListenerImplementor ()
	{
		super ();
		// Subclasses skip this call, so only an exact instance of this class activates the named
		// managed type with no arguments.
		if (getClass () == OnAssigningCategoryItemMarkerStyleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnAssigningCategoryItemMarkerStyleListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onAssigningCategoryItemMarkerStyle (com.lorvotor.controls.Series series, com.lorvotor.controls.SeriesCategoryMarkerStyleEvent event)
	{
		// Any style change has to be applied by the managed handler through the event object,
		// since Java adds nothing here.
		n_onAssigningCategoryItemMarkerStyle (series, event);
	}

	private native void n_onAssigningCategoryItemMarkerStyle (com.lorvotor.controls.Series series, com.lorvotor.controls.SeriesCategoryMarkerStyleEvent event);

	/**
	 * Null until the first monodroidAddReference call; clearing empties the list but keeps it
	 * allocated.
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
