package app.random;

import java.util.Random;

/**
 * One Random per thread, made on the thread's first get().
 */
final class RandomStorage extends ThreadLocal<Random> {

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
