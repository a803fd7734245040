/*
 * Lazy initializer for a service's timer. It returns the injected WorkTimer if one was given,
 * otherwise it builds a new one tagged with the owning service's tag.
 */
package work;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LazyTimer extends Lambda<WorkTimer> implements Function0<WorkTimer> {

    final WorkJobService owner;
    final WorkTimer timer;

    LazyTimer(WorkTimer timer, WorkJobService owner) {
        super(0);
        this.timer = timer;
        this.owner = owner;
    }

    @Override
    public final WorkTimer invoke() {
        WorkTimer workTimer = this.timer;
        return (workTimer == null)? new WorkTimer(this.owner.getTag()) : workTimer;
    }
}
