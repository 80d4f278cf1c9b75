/*
 * Lets managed code answer a scroll view's end-of-drag query. Class loading registers the native
 * method table with mono.android.Runtime, and the constructor activates the managed peer.
 * scrollViewWillEndDragging hands its six arguments to the native method and returns the Point
 * that method produces.
 */
package mono.com.lorvotor.controls;

public class OnScrollViewDraggingEndChangingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnScrollViewDraggingEndChangingListener
{
	public static final String __md_methods;
	static {
		// The JNI signature (IIIIFF)Landroid/graphics/Point; declares four ints and two floats in
		// and a Point out, matching the Java method.
		__md_methods = 
			"n_scrollViewWillEndDragging:(IIIIFF)Landroid/graphics/Point;:GetScrollViewWillEndDragging_IIIIFFHandler:Com.Lorvotor.Controls.IOnScrollViewDraggingEndChangingListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnScrollViewDraggingEndChangingListenerImplementor, LorvotorAndroidBindings", OnScrollViewDraggingEndChangingListenerImplementor.class, __md_methods);
	}


	public OnScrollViewDraggingEndChangingListenerImplementor ()
	{
		super ();
		// Create the managed peer only for this exact class
		if (getClass () == OnScrollViewDraggingEndChangingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnScrollViewDraggingEndChangingListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public android.graphics.Point scrollViewWillEndDragging (int p0, int p1, int p2, int p3, float p4, float p5)
	{
		return n_scrollViewWillEndDragging (p0, p1, p2, p3, p4, p5);
	}

	private native android.graphics.Point n_scrollViewWillEndDragging (int p0, int p1, int p2, int p3, float p4, float p5);

	/**
	 * Holds the references added through monodroidAddReference, so those objects stay reachable as
	 * long as this instance is reachable.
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
