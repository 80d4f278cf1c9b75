/*
 * Bridges the Java style-key callback to managed code: resolveStyleKey passes its string, object
 * and int arguments to a native method and returns that method's string unchanged. The static
 * block registers the class and its native method table with the Mono runtime, and the constructor
 * creates the paired managed object.
 */
package mono.com.lorvotor.controls;

public class OnStyleKeyResolvingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnStyleKeyResolvingListener
{

	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature, the managed handler getter
		// and the managed type holding it, and ends with a newline.
		__md_methods = 
			"n_resolveStyleKey:(Ljava/lang/String;Ljava/lang/Object;I)Ljava/lang/String;:GetResolveStyleKey_Ljava_lang_String_Ljava_lang_Object_IHandler:Com.Lorvotor.Controls.IOnStyleKeyResolvingListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnStyleKeyResolvingListenerImplementor, LorvotorAndroidBindings", OnStyleKeyResolvingListenerImplementor.class, __md_methods);
	}


	public OnStyleKeyResolvingListenerImplementor ()
	{
		super ();
		// The exact-class check leaves activation to a subclass's own constructor.
		if (getClass () == OnStyleKeyResolvingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnStyleKeyResolvingListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public java.lang.String resolveStyleKey (java.lang.String p0, java.lang.Object p1, int p2)
	{
		return n_resolveStyleKey (p0, p1, p2);
	}

	private native java.lang.String n_resolveStyleKey (java.lang.String p0, java.lang.Object p1, int p2);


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
	private java.util.ArrayList refList;
}
