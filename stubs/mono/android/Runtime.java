package mono.android;

/**
 * Stand-in for the Mono runtime's mono.android.Runtime, which no registry serves; managed code is
 * not here. register binds each native method named in a peer's __md_methods, through the native
 * side in stubs/monoruntime.c, so that each call of it reaches call with the managed type, the
 * handler, the instance and the arguments; registrations and calls are kept for callers to read.
 */
public class Runtime
{
	/** What reached the runtime: a managed type, a handler (or methods, or signature), a Java object, arguments. */
	public record Entry (String type, String name, Object target, java.util.List<Object> args) {}

	public static final java.util.List<Entry> registered = new java.util.ArrayList<> ();
	public static final java.util.List<Entry> called = new java.util.ArrayList<> ();

	static {
		System.loadLibrary ("monoruntime");
	}

	/**
	 * Each line of methods is n_name:JNI signature:handler getter, with an optional :invoker type;
	 * a signature that no native method of the class has fails here.
	 */
	public static void register (String managedType, Class<?> type, String methods)
	{
		registered.add (new Entry (managedType, methods, type, java.util.List.of ()));
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] parts = line.split (":");
			bind (type, parts [0], parts [1], managedType, parts [2]);
		}
	}

	private static native void bind (Class<?> type, String name, String signature, String managedType, String handler);

	/** The native side's way in: every bound method calls this, its ints and floats boxed. */
	static void call (String managedType, String handler, Object target, Object[] args)
	{
		called.add (new Entry (managedType, handler, target, java.util.Arrays.asList (args)));
	}
}
