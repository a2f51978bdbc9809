package core;

import android.app.Application;

/**
 * The application base that BaseApplication builds on.
 */
public abstract class CoreApplication extends Application {
}
