/*
 * Common stop hook; AbstractWorkImpl implements it by releasing its monitor and subscriptions.
 */
package app.sendlog;

public interface Work {
    void stop();
}
