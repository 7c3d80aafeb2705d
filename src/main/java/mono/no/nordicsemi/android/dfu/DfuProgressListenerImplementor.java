/*
 * Implements the DFU library's progress listener by passing each of its twelve callbacks to a
 * private native method whose body is managed code. When the class loads, the static initializer
 * registers the class with the Mono runtime. The registration uses the table in __md_methods,
 * which binds each native name to a handler on the managed invoker type. The constructor then
 * activates the managed peer. Each public method is a one-line pass-through that keeps its
 * arguments unchanged, so null strings or odd numbers reach the managed side as they are. refList
 * keeps objects that the managed code adds reachable.
 */
package mono.no.nordicsemi.android.dfu;

public class DfuProgressListenerImplementor
	implements
		mono.android.IGCUserPeer,
		no.nordicsemi.android.dfu.DfuProgressListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line binds one native method, and its JNI signature must match the declaration it
		// binds. For example, (Ljava/lang/String;IILjava/lang/String;)V is onError's String, int,
		// int, String returning void, and (Ljava/lang/String;IFFII)V is onProgressChanged's
		// String, int, two floats and two ints.
		__md_methods = 
			"n_onDeviceConnected:(Ljava/lang/String;)V:GetOnDeviceConnected_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDeviceConnecting:(Ljava/lang/String;)V:GetOnDeviceConnecting_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDeviceDisconnected:(Ljava/lang/String;)V:GetOnDeviceDisconnected_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDeviceDisconnecting:(Ljava/lang/String;)V:GetOnDeviceDisconnecting_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDfuAborted:(Ljava/lang/String;)V:GetOnDfuAborted_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDfuCompleted:(Ljava/lang/String;)V:GetOnDfuCompleted_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDfuProcessStarted:(Ljava/lang/String;)V:GetOnDfuProcessStarted_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onDfuProcessStarting:(Ljava/lang/String;)V:GetOnDfuProcessStarting_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onEnablingDfuMode:(Ljava/lang/String;)V:GetOnEnablingDfuMode_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onError:(Ljava/lang/String;IILjava/lang/String;)V:GetOnError_Ljava_lang_String_IILjava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onFirmwareValidating:(Ljava/lang/String;)V:GetOnFirmwareValidating_Ljava_lang_String_Handler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"n_onProgressChanged:(Ljava/lang/String;IFFII)V:GetOnProgressChanged_Ljava_lang_String_IFFIIHandler:Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerInvoker, Laerdal.Xamarin.Dfu.Android\n" +
			"";
		// This runs once, at class loading, so every callback must already be in the table above.
		mono.android.Runtime.register ("Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerImplementor, Laerdal.Xamarin.Dfu.Android", DfuProgressListenerImplementor.class, __md_methods);
	}


	public DfuProgressListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates the managed peer here; a subclass
		// instance skips it.
		if (getClass () == DfuProgressListenerImplementor.class) {
			mono.android.TypeManager.Activate ("Laerdal.Xamarin.Dfu.Android.IDfuProgressListenerImplementor, Laerdal.Xamarin.Dfu.Android", "", this, new java.lang.Object[] {  });
		}
	}


	/**
	 * Like the single-String callbacks after it, this passes the String unchanged to its native
	 * counterpart.
	 */
	public void onDeviceConnected (java.lang.String p0)
	{
		n_onDeviceConnected (p0);
	}

	private native void n_onDeviceConnected (java.lang.String p0);


	public void onDeviceConnecting (java.lang.String p0)
	{
		n_onDeviceConnecting (p0);
	}

	private native void n_onDeviceConnecting (java.lang.String p0);


	public void onDeviceDisconnected (java.lang.String p0)
	{
		n_onDeviceDisconnected (p0);
	}

	private native void n_onDeviceDisconnected (java.lang.String p0);


	public void onDeviceDisconnecting (java.lang.String p0)
	{
		n_onDeviceDisconnecting (p0);
	}

	private native void n_onDeviceDisconnecting (java.lang.String p0);


	public void onDfuAborted (java.lang.String p0)
	{
		n_onDfuAborted (p0);
	}

	private native void n_onDfuAborted (java.lang.String p0);


	public void onDfuCompleted (java.lang.String p0)
	{
		n_onDfuCompleted (p0);
	}

	private native void n_onDfuCompleted (java.lang.String p0);


	public void onDfuProcessStarted (java.lang.String p0)
	{
		n_onDfuProcessStarted (p0);
	}

	private native void n_onDfuProcessStarted (java.lang.String p0);


	public void onDfuProcessStarting (java.lang.String p0)
	{
		n_onDfuProcessStarting (p0);
	}

	private native void n_onDfuProcessStarting (java.lang.String p0);


	public void onEnablingDfuMode (java.lang.String p0)
	{
		n_onEnablingDfuMode (p0);
	}

	private native void n_onEnablingDfuMode (java.lang.String p0);


	/**
	 * The two ints sit between the two String arguments, and the order must stay as the registered
	 * signature lists it.
	 */
	public void onError (java.lang.String p0, int p1, int p2, java.lang.String p3)
	{
		n_onError (p0, p1, p2, p3);
	}

	private native void n_onError (java.lang.String p0, int p1, int p2, java.lang.String p3);


	public void onFirmwareValidating (java.lang.String p0)
	{
		n_onFirmwareValidating (p0);
	}

	private native void n_onFirmwareValidating (java.lang.String p0);


	/**
	 * The six values are forwarded in their declared order: a String, an int, two floats, then two
	 * ints.
	 */
	public void onProgressChanged (java.lang.String p0, int p1, float p2, float p3, int p4, int p5)
	{
		n_onProgressChanged (p0, p1, p2, p3, p4, p5);
	}

	private native void n_onProgressChanged (java.lang.String p0, int p1, float p2, float p3, int p4, int p5);

	/**
	 * Created lazily by the first add, so it stays null while nothing has been added.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, because an ArrayList does not check whether an object is already
		// present.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// With no list yet there is nothing to release. Clearing keeps the list object, and later
		// adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
