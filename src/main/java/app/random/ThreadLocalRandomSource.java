/*
 * Hands out the Random held in its RandomStorage. The not-null check throws before the cast if the
 * storage yields null.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends BaseRandom {
    private final RandomStorage randomStorage = new RandomStorage();

    @Override
    public Random getRandom() {
        Object random = this.randomStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }
}
