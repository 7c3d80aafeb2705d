package dravenor;

import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: Robolectric creates the application from the manifest, the
 * activity opens, and what reached the runtime is printed. Run by mvn test -Dtest=AppStart.
 */
@RunWith (RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start ()
	{
		// setup runs create, start and resume, so the application and activity peers exist before
		// printing.
		Robolectric.buildActivity (BaseActionBarActivity.class).setup ();
		print ("registered", Runtime.registered);
		print ("activated", TypeManager.activated);
		print ("called", Runtime.called);
	}

	static void print (String what, java.util.List<Runtime.Entry> entries)
	{
		for (Runtime.Entry entry : entries)
			System.out.println (what + ": " + entry.type () + " " + entry.name ().trim () + " " + entry.target () + " " + entry.args ());
	}
}
