/*
 * Reports a canceled grid animation effect, identified by its Column, to a managed .NET object
 * under the Mono runtime. The static block registers the class and method table, and the
 * constructor activates the managed peer. animationCanceled forwards the column to the bound
 * native method.
 */
package mono.com.lorvotor.controls;

public class OnGridAnimationEffectCanceledListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnGridAnimationEffectCanceledListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature (Lcom/lorvotor/controls/Column;)V declares one Column argument and a
		// void result.
		__md_methods = 
			"n_animationCanceled:(Lcom/lorvotor/controls/Column;)V:GetAnimationCanceled_Lcom_lorvotor_controls_Column_Handler:Com.Lorvotor.Controls.IOnGridAnimationEffectCanceledListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnGridAnimationEffectCanceledListenerImplementor, LorvotorAndroidBindings", OnGridAnimationEffectCanceledListenerImplementor.class, __md_methods);
	}	
	
	
	public OnGridAnimationEffectCanceledListenerImplementor ()
	{
		super ();
		// Activation uses an empty argument list because the constructor takes no parameters.
		if (getClass () == OnGridAnimationEffectCanceledListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnGridAnimationEffectCanceledListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void animationCanceled (com.lorvotor.controls.Column column)
	{
		n_animationCanceled (column);
	}
	
	private native void n_animationCanceled (com.lorvotor.controls.Column column);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The null check makes the first add create the list.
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
