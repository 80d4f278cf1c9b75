/*
 * Reports a completed grid animation effect for a Column to a managed .NET object under the Mono
 * runtime. Once the static block has registered the class and its method entry, the constructor
 * activates the managed peer. animationCompleted then passes the column straight to the native
 * stub.
 */
package mono.com.lorvotor.controls;

public class OnGridAnimationEffectCompletedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridAnimationEffectCompletedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_animationCompleted:(Lcom/lorvotor/controls/Column;)V:GetAnimationCompleted_Lcom_lorvotor_controls_Column_Handler:Com.Lorvotor.Controls.IOnGridAnimationEffectCompletedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The implementor type named here must match the managed type that the runtime maps to
		// this class.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridAnimationEffectCompletedListenerImplementor, LorvotorAndroidBindings", OnGridAnimationEffectCompletedListenerImplementor.class, __md_methods);
	}	
	
	
	public OnGridAnimationEffectCompletedListenerImplementor ()
	{
		super ();
		if (getClass () == OnGridAnimationEffectCompletedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridAnimationEffectCompletedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void animationCompleted (com.lorvotor.controls.Column column)
	{
		// The column is forwarded without checks, so a null column reaches the managed side as
		// null.
		n_animationCompleted (column);
	}
	
	private native void n_animationCompleted (com.lorvotor.controls.Column column);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// The call does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
