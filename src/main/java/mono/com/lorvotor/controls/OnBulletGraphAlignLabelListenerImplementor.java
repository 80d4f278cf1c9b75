/*
 * Bullet graph label alignment listener bridged to managed code. The static block registers one
 * native binding. Construction activates the managed implementor, and each onAlignLabel call hands
 * the BulletGraphView and LinearGraphAlignLabelEvent straight to n_onAlignLabel.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnBulletGraphAlignLabelListener;

import mono.android.IGCUserPeer;

public class OnBulletGraphAlignLabelListenerImplementor
	implements
		IGCUserPeer,
		OnBulletGraphAlignLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Binds n_onAlignLabel with signature (BulletGraphView, LinearGraphAlignLabelEvent)V to
		// its handler getter and invoker type.
		__md_methods = 
			"n_onAlignLabel:(Lcom/lorvotor/controls/BulletGraphView;Lcom/lorvotor/controls/LinearGraphAlignLabelEvent;)V:GetOnAlignLabel_Lcom_lorvotor_controls_BulletGraphView_Lcom_lorvotor_controls_LinearGraphAlignLabelEvent_Handler:Com.Lorvotor.Controls.IOnBulletGraphAlignLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnBulletGraphAlignLabelListenerImplementor, LorvotorAndroidBindings", OnBulletGraphAlignLabelListenerImplementor.class, __md_methods);
	}


	public OnBulletGraphAlignLabelListenerImplementor ()
	{
		super ();
		// Runs only when this exact class is instantiated, using the empty no-argument signature.
		if (getClass () == OnBulletGraphAlignLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnBulletGraphAlignLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onAlignLabel (com.lorvotor.controls.BulletGraphView view, com.lorvotor.controls.LinearGraphAlignLabelEvent event)
	{
		// Any alignment change is made by the managed handler through the event object.
		n_onAlignLabel (view, event);
	}

	private native void n_onAlignLabel (com.lorvotor.controls.BulletGraphView view, com.lorvotor.controls.LinearGraphAlignLabelEvent event);

	/**
	 * Lazily allocated list that keeps runtime-added objects strongly reachable until cleared.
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
