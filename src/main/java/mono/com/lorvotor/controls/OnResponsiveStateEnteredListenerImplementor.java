/*
 * Forwards a ResponsiveState's entered notification from Java to a managed .NET peer on Mono.
 * Unlike the view-based listeners, its first argument is the state itself. The class registers its
 * native method on load, activates the peer for exact instances, and passes both arguments through
 * in onEntered.
 */
package mono.com.lorvotor.controls;

public class OnResponsiveStateEnteredListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnResponsiveStateEnteredListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Format: native name, JNI signature, handler getter name and invoker type, joined by
		// colons.
		__md_methods = 
			"n_onEntered:(Lcom/lorvotor/controls/ResponsiveState;Lcom/lorvotor/controls/ResponsiveStateEnteredEvent;)V:GetOnEntered_Lcom_lorvotor_controls_ResponsiveState_Lcom_lorvotor_controls_ResponsiveStateEnteredEvent_Handler:Com.Lorvotor.Controls.IOnResponsiveStateEnteredListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnResponsiveStateEnteredListenerImplementor, LorvotorAndroidBindings", OnResponsiveStateEnteredListenerImplementor.class, __md_methods);
	}


	public OnResponsiveStateEnteredListenerImplementor ()
	{
		super ();
		if (getClass () == OnResponsiveStateEnteredListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnResponsiveStateEnteredListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onEntered (com.lorvotor.controls.ResponsiveState state, com.lorvotor.controls.ResponsiveStateEnteredEvent event)
	{
		// Returns only after the native call returns, so the managed handler runs synchronously on
		// the calling thread.
		n_onEntered (state, event);
	}

	private native void n_onEntered (com.lorvotor.controls.ResponsiveState state, com.lorvotor.controls.ResponsiveStateEnteredEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object, so later adds reuse it instead of allocating again.
		if (refList != null)
			refList.clear ();
	}
}
