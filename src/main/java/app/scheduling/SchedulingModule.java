package app.scheduling;

import app.time.Clock;
import app.upload.SchedulerConfig;

public abstract class SchedulingModule {

    /**
     * The parameter named config is a Clock, and the SchedulerConfig is built from it.
     */
    static SchedulerConfig provideUploaderClient(Clock config) {
        return SchedulerConfig.create(config);
    }
}
