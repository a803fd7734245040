/*
 * Initializer for TimedJobService's lazy timer. It returns the injected WorkTimer, or, when that
 * is null, builds a new one tagged with the service's tag on first access, after the service's
 * constructor has set the tag.
 */
package app.work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyTimerProvider extends Lambda<WorkTimer>
implements Function0<WorkTimer> {
    final WorkTimer timer;
    final TimedJobService service;

    LazyTimerProvider(WorkTimer workTimer, TimedJobService timedJobService) {
        super(0);
        this.timer = workTimer;
        this.service = timedJobService;
    }

    @Override
    public final WorkTimer invoke() {
        WorkTimer workTimer = this.timer;
        return workTimer == null ? new WorkTimer(this.service.getTag()) : workTimer;
    }
}
