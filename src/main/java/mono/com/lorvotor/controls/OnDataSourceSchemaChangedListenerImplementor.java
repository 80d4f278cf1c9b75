/*
 * Lets a DataSource report schema changes to a managed .NET object under the Mono runtime. The
 * static block registers the class and its single method entry before any instance is used. The
 * constructor activates the managed peer, and onSchemaChanged forwards its source and event
 * arguments to the native stub bound to the managed handler.
 */
package mono.com.lorvotor.controls;

public class OnDataSourceSchemaChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnDataSourceSchemaChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSchemaChanged:(Lcom/lorvotor/controls/DataSource;Lcom/lorvotor/controls/DataSourceSchemaChangedEvent;)V:GetOnSchemaChanged_Lcom_lorvotor_controls_DataSource_Lcom_lorvotor_controls_DataSourceSchemaChangedEvent_Handler:Com.Lorvotor.Controls.IOnDataSourceSchemaChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		// The first argument names the managed implementor type and assembly that this Java class
		// stands for. The method table tells the runtime which native method to bind to which
		// managed connector.
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnDataSourceSchemaChangedListenerImplementor, LorvotorAndroidBindings", OnDataSourceSchemaChangedListenerImplementor.class, __md_methods);
	}	
	
	
	public OnDataSourceSchemaChangedListenerImplementor ()
	{
		super ();
		// Activation is passed an empty signature and an empty argument array, matching this
		// no-argument constructor.
		if (getClass () == OnDataSourceSchemaChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnDataSourceSchemaChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onSchemaChanged (com.lorvotor.controls.DataSource source, com.lorvotor.controls.DataSourceSchemaChangedEvent event)
	{
		n_onSchemaChanged (source, event);
	}
	
	private native void n_onSchemaChanged (com.lorvotor.controls.DataSource source, com.lorvotor.controls.DataSourceSchemaChangedEvent event);
	
	private java.util.ArrayList refList;
	/**
	 * Each call appends, so adding the same object twice stores it twice.
	 */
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
