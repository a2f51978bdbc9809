/*
 * Builds SchedulingTransport instances from five value sources in the shape of a
 * dependency-injection provider. get() reads each source at call time and passes the values to
 * newInstance, so every call constructs a new transport and re-reads each source. create is a
 * static equivalent of the constructor. newInstance builds directly from values that have already
 * been resolved.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import app.backend.BackendRegistry;
import app.di.Provider;
import app.inject.ValueSource;
import app.persistence.EventStore;
import app.sync.SyncGuard;
import app.upload.UploadScheduler;

public final class SchedulingTransportFactory implements Provider<SchedulingTransport> {
    /**
     * Only the sources are held, so no dependency is resolved until get() runs.
     */
    private final ValueSource<Executor> executorProvider;

    private final ValueSource<BackendRegistry> backendProvider;

    private final ValueSource<UploadScheduler> uploaderProvider;

    private final ValueSource<EventStore> storeProvider;

    private final ValueSource<SyncGuard> syncProvider;

    public SchedulingTransportFactory(ValueSource<Executor> executorProvider,
                                      ValueSource<BackendRegistry> backendProvider,
                                      ValueSource<UploadScheduler> uploaderProvider,
                                      ValueSource<EventStore> storeProvider,
                                      ValueSource<SyncGuard> syncProvider) {
        this.executorProvider = executorProvider;
        this.backendProvider = backendProvider;
        this.uploaderProvider = uploaderProvider;
        this.storeProvider = storeProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public SchedulingTransport get() {
        // Sources are read in the order executor, backend registry, uploader, store, sync guard;
        // an exception from any of them aborts construction.
        return newInstance(executorProvider.get(), backendProvider.get(), uploaderProvider.get(), storeProvider.get(), syncProvider.get());
    }

    public static SchedulingTransportFactory create(ValueSource<Executor> executorProvider,
                                                    ValueSource<BackendRegistry> backendProvider,
                                                    ValueSource<UploadScheduler> uploaderProvider,
                                                    ValueSource<EventStore> storeProvider,
                                                    ValueSource<SyncGuard> syncProvider) {
        return new SchedulingTransportFactory(executorProvider, backendProvider, uploaderProvider, storeProvider, syncProvider);
    }

    /**
     * Bypasses the value sources and wires the given objects straight into the constructor.
     */
    public static SchedulingTransport newInstance(Executor executor,
                                                  BackendRegistry backend, UploadScheduler uploader, EventStore store, SyncGuard sync) {
        return new SchedulingTransport(executor, backend, uploader, store, sync);
    }
}
