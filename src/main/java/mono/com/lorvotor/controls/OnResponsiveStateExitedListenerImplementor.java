/*
 * Bridges a Java listener callback to a managed implementation. Loading the class registers its
 * native method table with mono.android.Runtime, and construction activates the managed peer.
 * onExited then passes both of its arguments unchanged to the native n_onExited.
 */
package mono.com.lorvotor.controls;

public class OnResponsiveStateExitedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnResponsiveStateExitedListener
{
	public static final String __md_methods;
	static {
		// Each table line holds four colon-separated fields and ends in a newline: the native
		// method name, its JNI signature (two objects in, void out), the handler getter and the
		// managed invoker type.
		__md_methods = 
			"n_onExited:(Lcom/lorvotor/controls/ResponsiveState;Lcom/lorvotor/controls/ResponsiveStateExitedEvent;)V:GetOnExited_Lcom_lorvotor_controls_ResponsiveState_Lcom_lorvotor_controls_ResponsiveStateExitedEvent_Handler:Com.Lorvotor.Controls.IOnResponsiveStateExitedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnResponsiveStateExitedListenerImplementor, LorvotorAndroidBindings", OnResponsiveStateExitedListenerImplementor.class, __md_methods);
	}


	public OnResponsiveStateExitedListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnResponsiveStateExitedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnResponsiveStateExitedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onExited (com.lorvotor.controls.ResponsiveState p0, com.lorvotor.controls.ResponsiveStateExitedEvent p1)
	{
		n_onExited (p0, p1);
	}

	private native void n_onExited (com.lorvotor.controls.ResponsiveState p0, com.lorvotor.controls.ResponsiveStateExitedEvent p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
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
