package mono.android;

/**
 * Stand-in for the Mono runtime's mono.android.TypeManager: Activate would create the managed peer
 * of a new Java instance; here it records the type, the constructor signature, the instance and
 * the arguments.
 */
public class TypeManager
{
	public static final java.util.List<Runtime.Entry> activated = new java.util.ArrayList<> ();

	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		activated.add (new Runtime.Entry (typeName, signature, instance, java.util.Arrays.asList (args)));
	}
}
