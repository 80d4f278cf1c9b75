// Stand-in for Xamarin's mono.android.IGCUserPeer: the interface every Java peer implements so
// the managed garbage collector can keep its references alive.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
