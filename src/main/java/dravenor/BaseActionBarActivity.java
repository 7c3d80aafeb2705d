/*
 * An AppCompat activity whose permission-result callback is passed to a managed counterpart
 * through the Mono runtime. The static block registers the class and its method table when the
 * class loads. Each constructor activates the matching managed peer, but only for an instance of
 * this exact class. refList keeps objects added by the managed side reachable from Java.
 */
package dravenor;

public class BaseActionBarActivity
	extends androidx.appcompat.app.AppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method name, its JNI signature and a managed handler name,
		// separated by colons; the empty string only closes the concatenation.
		__md_methods = 
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"";
		mono.android.Runtime.register ("QCPR.Droid.Common.BaseActionBarActivity, QCPR.Droid.Common", BaseActionBarActivity.class, __md_methods);
	}


	public BaseActionBarActivity ()
	{
		super ();
		// An instance of a subclass skips activation here.
		if (getClass () == BaseActionBarActivity.class) {
			mono.android.TypeManager.Activate ("QCPR.Droid.Common.BaseActionBarActivity, QCPR.Droid.Common", "", this, new java.lang.Object[] {  });
		}
	}

	public BaseActionBarActivity (int p0)
	{
		super (p0);
		if (getClass () == BaseActionBarActivity.class) {
			// The int argument goes along with its managed type name so the managed constructor
			// taking one Int32 can be chosen.
			mono.android.TypeManager.Activate ("QCPR.Droid.Common.BaseActionBarActivity, QCPR.Droid.Common", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
		}
	}


	public void onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2)
	{
		n_onRequestPermissionsResult (p0, p1, p2);
	}

	private native void n_onRequestPermissionsResult (int p0, java.lang.String[] p1, int[] p2);

	/**
	 * Created on the first add; holds strong references until cleared.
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
