/*
 * Sends collection-change notifications from Java to managed code: onChanged passes its single
 * object argument to a native method. The static initializer registers a one-entry method table
 * for that native method, and the constructor activates the managed peer of the same managed type.
 */
package mono.com.lorvotor.controls;

public class SyncableObservableCollectionChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.SyncableObservableCollectionChangedListener
{

	public static final String __md_methods;
	static {
		// The table has a single entry because the listener declares only onChanged.
		__md_methods = 
			"n_onChanged:(Ljava/lang/Object;)V:GetOnChanged_Ljava_lang_Object_Handler:Com.Lorvotor.Controls.ISyncableObservableCollectionChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.ISyncableObservableCollectionChangedListenerImplementor, LorvotorAndroidBindings", SyncableObservableCollectionChangedListenerImplementor.class, __md_methods);
	}


	public SyncableObservableCollectionChangedListenerImplementor ()
	{
		super ();
		if (getClass () == SyncableObservableCollectionChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.ISyncableObservableCollectionChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onChanged (java.lang.Object p0)
	{
		// Whatever p0 is, including null, goes straight to the managed handler.
		n_onChanged (p0);
	}

	private native void n_onChanged (java.lang.Object p0);


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops every reference added so far in one step.
		if (refList != null)
			refList.clear ();
	}
	private java.util.ArrayList refList;
}
