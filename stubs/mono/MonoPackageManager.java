package mono;

/**
 * Stand-in for the Mono runtime's mono.MonoPackageManager: keeps the application's context and,
 * as the runtime does when it loads the app, has the program register its application peers.
 */
public class MonoPackageManager
{
	public static android.content.Context context;

	public static void setContext (android.content.Context context)
	{
		MonoPackageManager.context = context;
		mono.android.app.ApplicationRegistration.registerApplications ();
	}
}
