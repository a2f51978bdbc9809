package app.scheduling;

import android.content.Context;

import app.di.Checks;
import app.di.Provider;
import app.inject.ValueSource;
import app.persistence.EventStore;
import app.time.Clock;
import app.upload.SchedulerConfig;
import app.upload.UploadScheduler;

/**
 * Builds a new UploadScheduler on every get(), reading each dependency from its ValueSource at
 * that moment.
 */
public final class UploaderFactory implements Provider<UploadScheduler> {
    private final ValueSource<Context> contextProvider2;

    /**
     * Despite its name, this holds the EventStore source. The Clock comes from
     * monitoringClientProvider2.
     */
    private final ValueSource<EventStore> clockProvider2;

    private final ValueSource<SchedulerConfig> clientProvider2;

    private final ValueSource<Clock> monitoringClientProvider2;

    public UploaderFactory(ValueSource<Context> contextProvider,
                           ValueSource<EventStore> clockProvider,
                           ValueSource<SchedulerConfig> clientProvider,
                           ValueSource<Clock> monitoringClientProvider) {
        this.contextProvider2 = contextProvider;
        this.clockProvider2 = clockProvider;
        this.clientProvider2 = clientProvider;
        this.monitoringClientProvider2 = monitoringClientProvider;
    }

    @Override
    public UploadScheduler get() {
        // The order context, store, config, clock must match RuntimeModule.createUploader.
        return provideUploader(contextProvider2.get(), clockProvider2.get(), clientProvider2.get(), monitoringClientProvider2.get());
    }

    public static UploaderFactory create(ValueSource<Context> contextProvider,
                                         ValueSource<EventStore> clockProvider,
                                         ValueSource<SchedulerConfig> clientProvider,
                                         ValueSource<Clock> monitoringClientProvider) {
        return new UploaderFactory(contextProvider, clockProvider, clientProvider, monitoringClientProvider);
    }

    public static UploadScheduler provideUploader(Context context, EventStore clock, SchedulerConfig client,
                                       Clock monitoringClient) {
        // A null scheduler fails here instead of at the consumer.
        return Checks.checkNotNull(RuntimeModule.createUploader(context, clock, client, monitoringClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
