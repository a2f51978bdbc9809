package app.scheduling;

import java.util.concurrent.Executor;

import app.backend.BackendRegistry;
import app.di.Provider;
import app.inject.ValueSource;
import app.persistence.EventStore;
import app.sync.SyncGuard;
import app.upload.UploadScheduler;

/**
 * Builds a new SchedulingTransport on every get(), reading each dependency from its ValueSource at
 * that moment.
 */
public final class SchedulingTransportFactory implements Provider<SchedulingTransport> {
    private final ValueSource<Executor> executorProvider;

    /**
     * The fields ending in 2 hold the constructor's sources one-to-one.
     */
    private final ValueSource<BackendRegistry> backendProvider2;

    private final ValueSource<UploadScheduler> uploaderProvider2;

    private final ValueSource<EventStore> storeProvider2;

    private final ValueSource<SyncGuard> syncProvider2;

    public SchedulingTransportFactory(ValueSource<Executor> executorProvider,
                                      ValueSource<BackendRegistry> backendProvider,
                                      ValueSource<UploadScheduler> uploaderProvider,
                                      ValueSource<EventStore> storeProvider,
                                      ValueSource<SyncGuard> syncProvider) {
        this.executorProvider = executorProvider;
        this.backendProvider2 = backendProvider;
        this.uploaderProvider2 = uploaderProvider;
        this.storeProvider2 = storeProvider;
        this.syncProvider2 = syncProvider;
    }

    @Override
    public SchedulingTransport get() {
        // The arguments must follow the constructor order: executor, backend, uploader, store,
        // sync.
        return newInstance(executorProvider.get(), backendProvider2.get(), uploaderProvider2.get(), storeProvider2.get(), syncProvider2.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static SchedulingTransportFactory create(ValueSource<Executor> executorProvider,
                                                    ValueSource<BackendRegistry> backendProvider,
                                                    ValueSource<UploadScheduler> uploaderProvider,
                                                    ValueSource<EventStore> storeProvider,
                                                    ValueSource<SyncGuard> syncProvider) {
        return new SchedulingTransportFactory(executorProvider, backendProvider, uploaderProvider, storeProvider, syncProvider);
    }

    /**
     * Builds directly from ready values, bypassing the sources.
     */
    public static SchedulingTransport newInstance(Executor executor,
                                                  BackendRegistry backend, UploadScheduler uploader, EventStore store, SyncGuard sync) {
        return new SchedulingTransport(executor, backend, uploader, store, sync);
    }
}
