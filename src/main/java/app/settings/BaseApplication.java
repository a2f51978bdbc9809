/*
 * Application base whose static pendingRestart starts true, so the first password-protected screen
 * asks for the password.
 */
package app.settings;

public abstract class BaseApplication extends core.CoreApplication {

    public static boolean pendingRestart = true;
    private static BaseApplication instance;

    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
    }
}
