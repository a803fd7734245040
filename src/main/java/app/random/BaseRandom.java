package app.random;

import java.util.Random;

/**
 * A provider backed by a java.util.Random that the subclass supplies.
 */
public abstract class BaseRandom extends RandomProvider {

    public abstract Random getRandom();

    @Override
    public int nextBits() {
        return getRandom().nextInt();
    }
}
