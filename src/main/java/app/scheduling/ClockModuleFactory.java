package app.scheduling;

import app.di.Checks;
import app.di.Provider;
import app.inject.ValueSource;
import app.time.Clock;
import app.upload.SchedulerConfig;

/**
 * Supplies a SchedulerConfig built from the Clock source.
 */
public final class ClockModuleFactory implements Provider<SchedulerConfig> {
    private final ValueSource<Clock> provider;

    public ClockModuleFactory(ValueSource<Clock> provider) {
        this.provider = provider;
    }

    @Override
    public SchedulerConfig get() {
        return provideClock(provider.get());
    }

    public static ClockModuleFactory create(ValueSource<Clock> provider) {
        return new ClockModuleFactory(provider);
    }

    public static SchedulerConfig provideClock(Clock config) {
        // A null from the module method fails here instead of at the consumer.
        return Checks.checkNotNull(SchedulingModule.provideUploaderClient(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
