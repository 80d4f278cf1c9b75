// Stand-in for Xamarin's mono.android.TypeManager. On a device it creates the managed peer of a
// Java object; there is no managed runtime here, so activation does nothing.
package mono.android;

public final class TypeManager
{
	private TypeManager()
	{
	}

	public static void Activate(String typeName, String signature, Object instance, Object[] parameters)
	{
	}
}
