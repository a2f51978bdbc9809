package app.scheduling;

import app.time.Clock;
import app.upload.SchedulerConfig;

public abstract class SchedulingModule {

    /**
     * The SchedulerConfig is built from the Clock.
     */
    static SchedulerConfig provideSchedulerConfig(Clock clock) {
        return SchedulerConfig.create(clock);
    }
}
