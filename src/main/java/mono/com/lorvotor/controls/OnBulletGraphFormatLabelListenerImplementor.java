/*
 * Bullet graph label formatting listener forwarded to managed code. Loading the class registers
 * one native binding, n_onFormatLabel. The constructor activates the managed implementor for
 * direct instances, and onFormatLabel passes the view and LinearGraphFormatLabelEvent through
 * unchanged.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnBulletGraphFormatLabelListener;

import mono.android.IGCUserPeer;

public class OnBulletGraphFormatLabelListenerImplementor
	implements
		IGCUserPeer,
		OnBulletGraphFormatLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Same native name as the axis format listener but with a different JNI signature,
		// (BulletGraphView, LinearGraphFormatLabelEvent)V. The registration is per class, so the
		// two do not collide.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/BulletGraphView;Lcom/lorvotor/controls/LinearGraphFormatLabelEvent;)V:GetOnFormatLabel_Lcom_lorvotor_controls_BulletGraphView_Lcom_lorvotor_controls_LinearGraphFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnBulletGraphFormatLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnBulletGraphFormatLabelListenerImplementor, LorvotorAndroidBindings", OnBulletGraphFormatLabelListenerImplementor.class, __md_methods);
	}


	public OnBulletGraphFormatLabelListenerImplementor ()
	{
		super ();
		// Subclasses skip activation, so only an exact instance creates this managed peer.
		if (getClass () == OnBulletGraphFormatLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnBulletGraphFormatLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onFormatLabel (com.lorvotor.controls.BulletGraphView view, com.lorvotor.controls.LinearGraphFormatLabelEvent event)
	{
		// The formatted label has to come from the managed handler acting on the event.
		n_onFormatLabel (view, event);
	}

	private native void n_onFormatLabel (com.lorvotor.controls.BulletGraphView view, com.lorvotor.controls.LinearGraphFormatLabelEvent event);

	/**
	 * Holds references for the runtime; stays null until the first add, and clearing empties it
	 * without freeing the list.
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
