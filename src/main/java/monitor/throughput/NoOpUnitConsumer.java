/*
 * Kotlin one-argument function that ignores its Unit argument and returns Unit, used as the
 * success handler when subscribing to a Single.
 */
package monitor.throughput;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpUnitConsumer extends Lambda implements Function1 {
    public static final NoOpUnitConsumer INSTANCE = new NoOpUnitConsumer();

    NoOpUnitConsumer() {
        super(1);
    }

    public final void accept(Unit it) {
    }

    @Override
    public Object invoke(Object o) {
        this.accept((Unit)o);
        return Unit.INSTANCE;
    }
}
