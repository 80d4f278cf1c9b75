/*
 * Axis label formatting listener bridged to managed code. The static block registers one native
 * binding. Construction activates the managed implementor, and onFormatLabel passes the axis and
 * event to n_onFormatLabel for the managed side to act on.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnAxisFormatLabelListener;

import mono.android.IGCUserPeer;

public class OnAxisFormatLabelListenerImplementor
	implements
		IGCUserPeer,
		OnAxisFormatLabelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Connects n_onFormatLabel with signature (Axis, AxisFormatLabelEvent)V to its managed
		// handler and invoker.
		__md_methods = 
			"n_onFormatLabel:(Lcom/lorvotor/controls/Axis;Lcom/lorvotor/controls/AxisFormatLabelEvent;)V:GetOnFormatLabel_Lcom_lorvotor_controls_Axis_Lcom_lorvotor_controls_AxisFormatLabelEvent_Handler:Com.Lorvotor.Controls.IOnAxisFormatLabelListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnAxisFormatLabelListenerImplementor, LorvotorAndroidBindings", OnAxisFormatLabelListenerImplementor.class, __md_methods);
	}


	public OnAxisFormatLabelListenerImplementor ()
	{
		super ();
		// Activation is skipped for subclasses, and the empty argument array matches the empty
		// signature string.
		if (getClass () == OnAxisFormatLabelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnAxisFormatLabelListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onFormatLabel (com.lorvotor.controls.Axis axis, com.lorvotor.controls.AxisFormatLabelEvent event)
	{
		// The label text is left to the managed handler, which works through the event argument.
		n_onFormatLabel (axis, event);
	}

	private native void n_onFormatLabel (com.lorvotor.controls.Axis axis, com.lorvotor.controls.AxisFormatLabelEvent event);

	/**
	 * Holds runtime-added references; created on first add, emptied on clear.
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
