/*
 * Accepts events and hands the work to the injected executor. There it resolves the backend named
 * in the context, lets that backend decorate the event, and then persists the event and asks the
 * uploader to schedule, all inside the guard's critical section. schedule returns at once, and the
 * outcome arrives through the callback. The callback gets null on success, an
 * IllegalArgumentException for an unregistered backend, or whatever exception was thrown.
 */
package app.scheduling;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.backend.BackendRegistry;
import app.backend.TransportBackend;
import app.callback.ScheduleCallback;
import app.persistence.EventStore;
import app.sync.SyncGuard;
import app.transport.TransportContext;
import app.transport.TransportEvent;
import app.transport.TransportRuntime;
import app.upload.UploadScheduler;

public class SchedulingTransport implements Scheduler {
    /**
     * The logger is named after TransportRuntime rather than this class, so messages appear under
     * that logger's name.
     */
    private static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final SyncGuard sync;
    private final UploadScheduler uploader;
    private final EventStore store;
    private final BackendRegistry backend;
    public SchedulingTransport(Executor executor, BackendRegistry backend, UploadScheduler uploader,
                        EventStore store, SyncGuard sync) {
        this.executor = executor;
        this.backend = backend;
        this.uploader = uploader;
        this.store = store;
        this.sync = sync;
    }

    @Override
    public void schedule(final TransportContext transportContext, final TransportEvent event, final ScheduleCallback callback) {
        // Callers cannot assume the event is stored when this returns; only the callback signals
        // completion.
        executor.execute(() -> scheduleEvent(transportContext, callback, event));
    }

    private void scheduleEvent(final TransportContext transportContext, final ScheduleCallback callback, final TransportEvent event) {
        try {
            TransportBackend transportBackend = backend.get(transportContext.getBackendName());
            if (transportBackend == null) {
                String message =
                        String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                LOGGER.warning(message);
                callback.onComplete(new IllegalArgumentException(message));
            } else {

                final TransportEvent finalEvent = transportBackend.decorate(event);
                // The store write and the upload request run as one guarded step; the callable
                // returns null because no value is needed.
                sync.runCriticalSection(
                        () -> {
                            store.persist(transportContext, finalEvent);
                            uploader.schedule(transportContext, 1);
                            return null;
                        });
                // Success is reported only after the critical section returns without throwing.
                callback.onComplete(null);
            }
        } catch (Exception exception) {
            LOGGER.warning("Error scheduling event " + exception.getMessage());
            callback.onComplete(exception);
        }
    }
}
