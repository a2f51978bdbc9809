/*
 * Records in the shared "apprate_prefs" preferences that the app crashed, which makes AppRater
 * stop prompting, then passes the exception on to the handler it wrapped.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashFlagHandler implements UncaughtExceptionHandler
{
    private final UncaughtExceptionHandler defaultHandler;
    final SharedPreferences prefs;

    public CrashFlagHandler(UncaughtExceptionHandler defaultHandler, Context ctx)
    {
        this.prefs = ctx.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        // Remember the crash, then let the previous handler do its work
        prefs.edit().putBoolean("pref_app_has_crashed", true).commit();

        // commit writes synchronously, so the flag is stored before the wrapped handler runs; that
        // handler may end the process.
        defaultHandler.uncaughtException(thread, ex);
    }
}
