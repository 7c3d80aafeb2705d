package mono.android.app;

/**
 * Registers the application peers with the runtime, which runs this while the application is
 * constructed, before Android calls its onCreate.
 */
public class ApplicationRegistration
{
	public static void registerApplications ()
	{
		// Binds the native methods listed in __md_methods to handlers of the named managed type.
		mono.android.Runtime.register ("dravenor.BaseAndroidApplication", dravenor.BaseAndroidApplication.class, dravenor.BaseAndroidApplication.__md_methods);
	}
}
