/*
 * Lets a DataSourceDataProvider notify a managed .NET object, run by the Mono runtime, of schema
 * changes through this Java listener. The static block registers the class and its method table
 * once, when the class is initialized. The constructor then binds each new instance to its managed
 * peer. onSchemaChanged passes both arguments unchanged to a native method that the runtime links
 * to the managed handler.
 */
package mono.com.lorvotor.controls;

public class OnDataSourceDataProviderSchemaChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.lorvotor.controls.OnDataSourceDataProviderSchemaChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry has four colon-separated parts: the native method name, its JNI
		// signature, the managed connector method, and the managed invoker type with its assembly.
		__md_methods = 
			"n_onSchemaChanged:(Lcom/lorvotor/controls/DataSourceDataProvider;Lcom/lorvotor/controls/DataSourceDataProviderSchemaChangedEvent;)V:GetOnSchemaChanged_Lcom_lorvotor_controls_DataSourceDataProvider_Lcom_lorvotor_controls_DataSourceDataProviderSchemaChangedEvent_Handler:Com.Lorvotor.Controls.IOnDataSourceDataProviderSchemaChangedListenerInvoker, LorvotorAndroidBindings\n" +
			"";
		mono.android.Runtime.register ("Com.Lorvotor.Controls.IOnDataSourceDataProviderSchemaChangedListenerImplementor, LorvotorAndroidBindings", OnDataSourceDataProviderSchemaChangedListenerImplementor.class, __md_methods);
	}	
	
	
	public OnDataSourceDataProviderSchemaChangedListenerImplementor ()
	{
		super ();
		// The type check means activation runs only when this exact class is instantiated; a Java
		// subclass skips this call.
		if (getClass () == OnDataSourceDataProviderSchemaChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Lorvotor.Controls.IOnDataSourceDataProviderSchemaChangedListenerImplementor, LorvotorAndroidBindings", "", this, new java.lang.Object[] {  });
	}
	
	
	public void onSchemaChanged (com.lorvotor.controls.DataSourceDataProvider provider, com.lorvotor.controls.DataSourceDataProviderSchemaChangedEvent event)
	{
		n_onSchemaChanged (provider, event);
	}
	
	private native void n_onSchemaChanged (com.lorvotor.controls.DataSourceDataProvider provider, com.lorvotor.controls.DataSourceDataProviderSchemaChangedEvent event);
	
	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add only. Each added object stays reachable from this
	 * instance until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// A null list means nothing was ever added, so there is nothing to clear. Clearing keeps
		// the list allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
