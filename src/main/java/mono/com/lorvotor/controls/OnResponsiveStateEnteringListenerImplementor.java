/*
 * Passes a ResponsiveState's entering notification from Java to managed .NET code on Mono,
 * carrying a ResponsiveStateEnteringEvent. The static block registers the native method, and the
 * constructor activates a managed peer for this exact class. onEntering then forwards the state
 * and event unchanged.
 */
package mono.com.lorvotor.controls;

public class OnResponsiveStateEnteringListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnResponsiveStateEnteringListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onEntering:(Lcom/lorvotor/controls/ResponsiveState;Lcom/lorvotor/controls/ResponsiveStateEnteringEvent;)V:GetOnEntering_Lcom_lorvotor_controls_ResponsiveState_Lcom_lorvotor_controls_ResponsiveStateEnteringEvent_Handler:Com.Lorvotor.Controls.IOnResponsiveStateEnteringListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnResponsiveStateEnteringListenerImplementor, LorvotorAndroidBindings", OnResponsiveStateEnteringListenerImplementor.class, __md_methods);
	}


	public OnResponsiveStateEnteringListenerImplementor ()
	{
		super ();
		// Skipped for subclasses, since getClass then differs from this class literal.
		if (getClass () == OnResponsiveStateEnteringListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnResponsiveStateEnteringListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onEntering (com.lorvotor.controls.ResponsiveState state, com.lorvotor.controls.ResponsiveStateEnteringEvent event)
	{
		n_onEntering (state, event);
	}

	private native void n_onEntering (com.lorvotor.controls.ResponsiveState state, com.lorvotor.controls.ResponsiveStateEnteringEvent event);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first add creates the list; later adds append to it, and duplicates stay as separate
		// entries.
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
