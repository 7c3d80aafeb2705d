/*
 * Implements the DFU library's log listener by forwarding each onLogEvent call, with its arguments
 * unchanged, to a native method whose body is managed code. The static initializer registers the
 * class and its one-entry method table with the Mono runtime when the class loads. The constructor
 * then activates the managed peer for an instance of this exact class.
 */
package mono.no.nordicsemi.android.dfu;

public class DfuLogListenerImplementor
	implements
		mono.android.IGCUserPeer,
		no.nordicsemi.android.dfu.DfuLogListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// After the handler name, the entry also names the managed invoker type that supplies that
		// handler.
		__md_methods = 
			"n_onLogEvent:(Ljava/lang/String;ILjava/lang/String;)V:GetOnLogEvent_Ljava_lang_String_ILjava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuLogListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"";
		mono.android.Runtime.register ("Laerdal.Xamarin.Dfu.Android.IDfuLogListenerImplementor, Laerdal.Xamarin.Dfu.Android", DfuLogListenerImplementor.class, __md_methods);
	}


	public DfuLogListenerImplementor ()
	{
		super ();
		// Activation is skipped when a subclass is constructed.
		if (getClass () == DfuLogListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Laerdal.Xamarin.Dfu.Android.IDfuLogListenerImplementor, Laerdal.Xamarin.Dfu.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public void onLogEvent (java.lang.String p0, int p1, java.lang.String p2)
	{
		n_onLogEvent (p0, p1, p2);
	}

	private native void n_onLogEvent (java.lang.String p0, int p1, java.lang.String p2);

	/**
	 * Stays null until the first monodroidAddReference call, so clearing before any add does
	 * nothing.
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
