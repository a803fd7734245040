/*
 * Kotlin one-argument function object that turns a boxed number into its decimal text; its shared
 * INSTANCE renders band numbers when they are joined.
 */
package app.crypto2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class IndexFormatter extends Lambda implements Function1 {
    public static final IndexFormatter INSTANCE = new IndexFormatter();

    IndexFormatter() {
        super(1);
    }

    public final CharSequence format(int i) {
        return String.valueOf(i);
    }

    @Override
    public Object invoke(Object o) {
        return format(((Number) o).intValue());
    }
}
