/*
 * Bridges a Java listener interface to managed code. The static block registers the class together
 * with its one native method binding, and the constructor activates the managed implementor. Each
 * onActualWindowRectChanged call then hands its view and event straight to
 * n_onActualWindowRectChanged.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnActualWindowRectChangedListener;

import mono.android.IGCUserPeer;

public class OnActualWindowRectChangedListenerImplementor
	implements
		IGCUserPeer,
		OnActualWindowRectChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-terminated entry per native method. Each entry gives the native name, a JNI
		// signature taking SeriesViewerBaseView and RectChangedEvent and returning void, the
		// handler getter, and the invoker type.
		__md_methods = 
			"n_onActualWindowRectChanged:(Lcom/lorvotor/controls/SeriesViewerBaseView;Lcom/lorvotor/controls/RectChangedEvent;)V:GetOnActualWindowRectChanged_Lcom_lorvotor_controls_SeriesViewerBaseView_Lcom_lorvotor_controls_RectChangedEvent_Handler:Com.Lorvotor.Controls.IOnActualWindowRectChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnActualWindowRectChangedListenerImplementor, LorvotorAndroidBindings", OnActualWindowRectChangedListenerImplementor.class, __md_methods);
	}


	public OnActualWindowRectChangedListenerImplementor ()
	{
		super ();
		// Runs only for direct instances. The empty signature string matches the no-argument
		// constructor and its empty argument array.
		if (getClass () == OnActualWindowRectChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnActualWindowRectChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onActualWindowRectChanged (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RectChangedEvent event)
	{
		// Nothing is done in Java; the whole callback is handled by the native method.
		n_onActualWindowRectChanged (view, event);
	}

	private native void n_onActualWindowRectChanged (com.lorvotor.controls.SeriesViewerBaseView view, com.lorvotor.controls.RectChangedEvent event);

	/**
	 * Lazily created store that keeps added objects strongly reachable until
	 * monodroidClearReferences runs.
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
