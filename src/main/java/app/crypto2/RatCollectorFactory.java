/*
 * Holds a Context and builds a new RatCollectorImpl per call, tagging its listeners with the given
 * caller name.
 */
package app.crypto2;

import android.content.Context;

public final class RatCollectorFactory {
    private final Context context;

    public RatCollectorFactory(Context context) {
        this.context = context;
    }

    public final ItemProvider createCollector(String caller) {
        return new RatCollectorImpl(context, caller);
    }
}
