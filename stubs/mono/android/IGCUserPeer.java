package mono.android;

/**
 * Stand-in for the Mono runtime's mono.android.IGCUserPeer, the interface of every Java peer: the
 * runtime adds and clears through it the objects that the peer keeps reachable for managed code.
 */
public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
