/*
 * Robolectric tests of how the app's Java peers reach the runtime: creating the application,
 * activating activities through TypeManager, forwarding permission results, and keeping objects
 * reachable for managed code. The helpers at the end read the lists Runtime.registered,
 * Runtime.called and TypeManager.activated. They keep only entries whose target is the very object
 * under test, so each assertion sees just the calls and activations of that object.
 */
package dravenor;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import java.lang.ref.WeakReference;
import java.util.List;
import mono.MonoPackageManager;
import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.Runtime.Entry;
import mono.android.TypeManager;
import mono.no.nordicsemi.android.dfu.DfuLogListenerImplementor;
import mono.no.nordicsemi.android.dfu.DfuProgressListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith (RobolectricTestRunner.class)
public class AppTest
{
	@Test
	public void applicationStartReachesOnCreateHandler ()
	{
		Application application = RuntimeEnvironment.getApplication ();

		assertTrue (application instanceof BaseAndroidApplication);
		// The application must have handed itself to MonoPackageManager, and its onCreate must
		// produce exactly one call, to GetOnCreateHandler with no arguments.
		assertSame (application, MonoPackageManager.context);
		assertEquals (List.of (new Entry ("dravenor.BaseAndroidApplication", "GetOnCreateHandler", application, List.of ())), calls (application));
	}

	@Test
	public void activityActivatesItsManagedPeerByConstructor ()
	{
		String type = registeredType (BaseActionBarActivity.class);
		BaseActionBarActivity activity = Robolectric.buildActivity (BaseActionBarActivity.class).setup ().get ();
		// The no-argument constructor activates with an empty signature and no arguments.
		assertEquals (List.of (new Entry (type, "", activity, List.of ())), activations (activity));

		int layout = androidx.appcompat.R.layout.support_simple_spinner_dropdown_item;
		BaseActionBarActivity withLayout = ActivityController.of (new BaseActionBarActivity (layout)).setup ().get ();
		// The int constructor activates with its managed signature, and the layout id is boxed as
		// the only argument.
		assertEquals (List.of (new Entry (type, "System.Int32, mscorlib", withLayout, List.of (layout))), activations (withLayout));
		// The given layout was really inflated, since its text view can be found.
		assertNotNull (withLayout.findViewById (android.R.id.text1));

		BaseActionBarActivity subclass = new BaseActionBarActivity (layout) {};
		// An anonymous subclass runs the same constructor but must record no activation.
		assertEquals (List.of (), activations (subclass));
	}

	@Test
	public void permissionResultsReachTheirHandlerUnchanged ()
	{
		BaseActionBarActivity activity = Robolectric.buildActivity (BaseActionBarActivity.class).setup ().get ();
		String[] permissions = { "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA" };
		int[] grants = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED };

		activity.onRequestPermissionsResult (42, permissions, grants);

		// List equality compares the arrays by identity, so the handler must receive the very
		// arrays that were passed in.
		assertEquals (List.of (new Entry (registeredType (BaseActionBarActivity.class), "GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler",
			activity, List.of (42, permissions, grants))), calls (activity));
	}

	@Test
	public void peersKeepAddedObjectsReachableUntilCleared ()
	{
		IGCUserPeer[] peers = {
			(IGCUserPeer) RuntimeEnvironment.getApplication (),
			Robolectric.buildActivity (BaseActionBarActivity.class).setup ().get (),
			new DfuLogListenerImplementor (),
			new DfuProgressListenerImplementor (),
		};
		for (IGCUserPeer peer : peers) {
			// Clearing first starts from an empty set, so only the object added next is tested.
			peer.monodroidClearReferences ();
			WeakReference<Object> added = add (peer);
			// While the peer still holds it, the object must survive garbage collection.
			assertFalse (peer.toString (), collected (added));
			peer.monodroidClearReferences ();
			assertTrue (peer.toString (), collected (added));
		}
	}

	static WeakReference<Object> add (IGCUserPeer peer)
	{
		// Once this method returns, only the peer holds the object strongly; the weak reference
		// does not keep it alive.
		Object obj = new Object ();
		peer.monodroidAddReference (obj);
		return new WeakReference<> (obj);
	}

	static boolean collected (WeakReference<Object> reference)
	{
		// System.gc is only a request, so it is tried up to five times; the result is false if the
		// object is still reachable after that.
		for (int i = 0; i < 5 && reference.get () != null; i++)
			System.gc ();
		return reference.get () == null;
	}

	public static String registeredType (Class<?> type)
	{
		// Class objects are compared by identity, and get throws NoSuchElementException if the
		// class was never registered.
		return Runtime.registered.stream ().filter (e -> e.target () == type).findFirst ().get ().type ();
	}

	public static List<Entry> calls (Object target)
	{
		// The comparison uses identity rather than equals, and the list keeps the order in which
		// the calls were made.
		return Runtime.called.stream ().filter (e -> e.target () == target).toList ();
	}

	public static List<Entry> activations (Object target)
	{
		return TypeManager.activated.stream ().filter (e -> e.target () == target).toList ();
	}
}
