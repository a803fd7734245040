/*
 * Supplies pseudo-random int values through the abstract nextBits, and getDefault returns one
 * shared ThreadLocalRandomSource created when the class loads. SerializedDefault holds no state
 * and forwards every call to that shared provider, so a deserialized copy still draws from the
 * live default.
 */
package app.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RandomProvider {
    public static final SerializedDefault defaultInstance = new SerializedDefault(null);
    private static final RandomProvider defaultProvider = new ThreadLocalRandomSource();

    public static final RandomProvider getDefault() {
        return defaultProvider;
    }

    public abstract int nextBits();

    public static final class SerializedDefault extends RandomProvider implements Serializable {
        private SerializedDefault() {
            super();
        }

        public SerializedDefault(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public int nextBits() {
            return RandomProvider.getDefault().nextBits();
        }
    }
}
