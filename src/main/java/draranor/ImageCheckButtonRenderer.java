/*
 * Java-side peer for a managed image renderer. Loading the class registers it with
 * mono.android.Runtime. Each constructor passes its arguments to the matching ImageRenderer
 * constructor first, and then activates the managed counterpart. The reference list keeps Java
 * objects reachable for as long as that counterpart needs them.
 */
package draranor;

public class ImageCheckButtonRenderer
	extends crc643f46942d9dd1fff9.ImageRenderer
	implements
		mono.android.IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Empty because the class declares no native methods, so the registration call lists no
		// method bindings.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Lorvotor.XF.Controls.Android.ImageCheckButtonRenderer, LorvotorXF.Android", ImageCheckButtonRenderer.class, __md_methods);
	}


	public ImageCheckButtonRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The exact-class check makes activation run only for direct instances, not while a
		// subclass is being built. The second string lists the parameter types in the same order
		// as the Object array: context, attrs, defStyle.
		if (getClass () == ImageCheckButtonRenderer.class)
			mono.android.TypeManager.Activate ("Lorvotor.XF.Controls.Android.ImageCheckButtonRenderer, LorvotorXF.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public ImageCheckButtonRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Same pattern with two parameters; the signature string drops the Int32 entry to match
		// the shorter argument array.
		if (getClass () == ImageCheckButtonRenderer.class)
			mono.android.TypeManager.Activate ("Lorvotor.XF.Controls.Android.ImageCheckButtonRenderer, LorvotorXF.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ImageCheckButtonRenderer (android.content.Context context)
	{
		super (context);
		// Single-argument form; the signature string names only the Context type.
		if (getClass () == ImageCheckButtonRenderer.class)
			mono.android.TypeManager.Activate ("Lorvotor.XF.Controls.Android.ImageCheckButtonRenderer, LorvotorXF.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Created lazily on the first add. It holds strong references, so listed objects stay
	 * reachable from Java until cleared.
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
		// The null check lets a clear before any add do nothing.
		if (refList != null)
			refList.clear ();
	}
}
