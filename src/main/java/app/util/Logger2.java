/*
 * Supplies per-class loggers from one lazily chosen factory instance. getLogger triggers
 * initInstance on first use. initInstance picks the class named by the logger system property or
 * else LoggerDefaults.loggerClass, instantiates it reflectively, and falls back to DefaultLogger
 * on the listed failures. Each getLogger call then returns what the factory's createLogger builds
 * for the given class.
 */
package app.util;

import java.security.AccessControlException;

import app.logger.DefaultLogger;
import app.logger.LoggerDefaults;

public abstract class Logger2 {
    private static Logger2 instance;

    public static final Logger2 getLogger(Class cls) {
        // The unsynchronized null check is repeated inside the synchronized initInstance, so only
        // one instance is ever stored.
        if (instance == null) {
            initInstance();
        }
        return instance.createLogger(cls);
    }

    protected Logger2() {
    }

    protected abstract Logger2 createLogger(Class cls);

    public abstract void log(final Object message);

    public abstract void logError(final Object message, final Throwable throwable);

    /**
     * A no-op by default; subclasses may override it.
     */
    public void setEnabled(final boolean isEnabled) {
    }

    private static synchronized void initInstance() {
        if (instance != null) {
            return;
        }
        String loggerName = LoggerDefaults.loggerClass;
        try {
            String loggerNameFromSystem = System.getProperty("logger");
            if (loggerNameFromSystem != null) {
                loggerName = loggerNameFromSystem;
            }
            instance = (Logger2) Class.forName(loggerName).newInstance();
        } catch (IllegalAccessException
                | InstantiationException
                | AccessControlException
                | ClassNotFoundException e) {
            instance = new DefaultLogger();
            // The fallback logger itself records which configured name failed.
            instance.log("Could not instantiate logger " + loggerName + " using default");
        }
    }
}
