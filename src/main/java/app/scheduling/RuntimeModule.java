/*
 * Picks the upload scheduler by platform level: on Lollipop (API 21) or newer a
 * ModernUploadScheduler built without the clock, otherwise a LegacyUploadScheduler that also
 * receives the clock.
 */
package app.scheduling;

import android.content.Context;
import android.os.Build;

import app.persistence.EventStore;
import app.time.Clock;
import app.upload.LegacyUploadScheduler;
import app.upload.ModernUploadScheduler;
import app.upload.SchedulerConfig;
import app.upload.UploadScheduler;

public abstract class RuntimeModule {

    static UploadScheduler createUploader(Context context, EventStore store, SchedulerConfig config,
                               Clock clock) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ModernUploadScheduler(context, store, config);
        }
        return new LegacyUploadScheduler(context, store, clock, config);
    }
}
