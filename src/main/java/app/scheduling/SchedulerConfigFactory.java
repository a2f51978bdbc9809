/*
 * A Provider that builds a SchedulerConfig on each get from the Clock source's current value
 * through SchedulingModule; create and the static provideSchedulerConfig let callers do the same
 * without holding an instance.
 */
package app.scheduling;

import app.di.Checks;
import app.di.Provider;
import app.inject.ValueSource;
import app.time.Clock;
import app.upload.SchedulerConfig;

/**
 * Supplies a SchedulerConfig built from the Clock source.
 */
public final class SchedulerConfigFactory implements Provider<SchedulerConfig> {
    private final ValueSource<Clock> provider;

    public SchedulerConfigFactory(ValueSource<Clock> provider) {
        this.provider = provider;
    }

    @Override
    public SchedulerConfig get() {
        // A new config is built on every call; nothing is cached here.
        return provideSchedulerConfig(provider.get());
    }

    public static SchedulerConfigFactory create(ValueSource<Clock> provider) {
        return new SchedulerConfigFactory(provider);
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        // A null from the module method fails here instead of at the consumer.
        return Checks.checkNotNull(SchedulingModule.provideSchedulerConfig(clock), "Cannot return null from a non-@Nullable @Provides method");
    }
}
