/*
 * Declares a single no-argument, no-result callback for code to invoke.
 */
package app.launcher2;

public interface Callback {
    void invoke();
}
