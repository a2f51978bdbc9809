/*
 * Supplies an UploadScheduler by reading the context, store, config and clock from value sources.
 * RuntimeModule.createUploader then chooses the implementation. get() resolves the sources and
 * builds a fresh scheduler on every call. provideUploader wraps the result in Checks.checkNotNull
 * with a fixed message.
 */
package app.scheduling;

import android.content.Context;

import app.di.Checks;
import app.di.Provider;
import app.inject.ValueSource;
import app.persistence.EventStore;
import app.time.Clock;
import app.upload.SchedulerConfig;
import app.upload.UploadScheduler;

public final class UploaderFactory implements Provider<UploadScheduler> {
    private final ValueSource<Context> contextProvider;

    private final ValueSource<EventStore> storeProvider;

    private final ValueSource<SchedulerConfig> configProvider;

    private final ValueSource<Clock> clockProvider;

    public UploaderFactory(ValueSource<Context> contextProvider,
                           ValueSource<EventStore> storeProvider,
                           ValueSource<SchedulerConfig> configProvider,
                           ValueSource<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public UploadScheduler get() {
        // Sources are read as context, store, config, clock; the clock is resolved even though
        // only the legacy branch of createUploader uses it.
        return provideUploader(contextProvider.get(), storeProvider.get(), configProvider.get(), clockProvider.get());
    }

    public static UploaderFactory create(ValueSource<Context> contextProvider,
                                         ValueSource<EventStore> storeProvider,
                                         ValueSource<SchedulerConfig> configProvider,
                                         ValueSource<Clock> clockProvider) {
        return new UploaderFactory(contextProvider, storeProvider, configProvider, clockProvider);
    }

    public static UploadScheduler provideUploader(Context context, EventStore store, SchedulerConfig config,
                                       Clock clock) {
        // Both branches of createUploader construct a new object, so with the shown code this
        // check does not trip.
        return Checks.checkNotNull(RuntimeModule.createUploader(context, store, config, clock), "Cannot return null from a non-@Nullable @Provides method");
    }
}
