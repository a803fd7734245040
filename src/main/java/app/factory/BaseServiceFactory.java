package app.factory;

import app.random.RandomProvider;
import app.random.ThreadLocalRandomSource;

/**
 * Hands out the random source; a subclass may supply another one.
 */
public class BaseServiceFactory {
    public RandomProvider createDelegate() {
        return new ThreadLocalRandomSource();
    }
}
