/*
 * Axis range change listener backed by managed code. Class loading registers one native binding,
 * the constructor activates the managed implementor, and every onRangeChanged call forwards the
 * Axis and AxisRangeChangedEvent directly to n_onRangeChanged.
 */
package mono.com.lorvotor.controls;

import com.lorvotor.controls.OnAxisRangeChangedListener;

import mono.android.IGCUserPeer;

public class OnAxisRangeChangedListenerImplementor
	implements
		IGCUserPeer,
		OnAxisRangeChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The single entry's signature (Axis, AxisRangeChangedEvent)V matches the native
		// declaration below; the trailing newline ends the entry.
		__md_methods = 
			"n_onRangeChanged:(Lcom/lorvotor/controls/Axis;Lcom/lorvotor/controls/AxisRangeChangedEvent;)V:GetOnRangeChanged_Lcom_lorvotor_controls_Axis_Lcom_lorvotor_controls_AxisRangeChangedEvent_Handler:Com.Lorvotor.Controls.IOnAxisRangeChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnAxisRangeChangedListenerImplementor, LorvotorAndroidBindings", OnAxisRangeChangedListenerImplementor.class, __md_methods);
	}


	public OnAxisRangeChangedListenerImplementor ()
	{
		super ();
		// Only an exact instance activates this managed type, with no constructor arguments.
		if (getClass () == OnAxisRangeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnAxisRangeChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}


	public void onRangeChanged (com.lorvotor.controls.Axis axis, com.lorvotor.controls.AxisRangeChangedEvent event)
	{
		// The Java side only delegates; any reaction to the new range happens in managed code.
		n_onRangeChanged (axis, event);
	}

	private native void n_onRangeChanged (com.lorvotor.controls.Axis axis, com.lorvotor.controls.AxisRangeChangedEvent event);

	/**
	 * List of objects kept reachable for the runtime; allocated only when the first one is added.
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
