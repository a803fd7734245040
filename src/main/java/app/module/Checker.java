/*
 * Decides whether a given package name is allowed.
 */
package app.module;

public interface Checker {
    boolean isAllowed(String packageName);
}
