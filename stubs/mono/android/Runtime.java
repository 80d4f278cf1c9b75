// Stand-in for Xamarin's mono.android.Runtime, which a Xamarin app's runtime provides on a device.
// Here it only records which managed type each Java peer registered, so the peers load.
package mono.android;

import java.util.HashMap;
import java.util.Map;

public final class Runtime
{
	private static final Map<Class<?>, String> registered = new HashMap<Class<?>, String>();

	private Runtime()
	{
	}

	public static synchronized void register(String managedType, Class<?> javaType, String methods)
	{
		registered.put(javaType, managedType);
	}
}
