/*
 * Success callback for a Single that emits an Integer: it unboxes the value and passes it to
 * onCount, whose empty body drops it.
 */
package app.viewmodel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreCountCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

    public static final IgnoreCountCallback INSTANCE = new IgnoreCountCallback();

    IgnoreCountCallback() {

        super(1);
    }

    @Override
    public Unit invoke(Integer count) {

        onCount(count.intValue());
        return Unit.INSTANCE;
    }

    // 件数は使用しません。
    public final void onCount(int count) {
    }
}
