/*
 * Holds a boxed Long last time, so null can be stored and returned.
 */
package app.presenter;

public interface TimeTracker {

    Long getLastTime();

    void setLastTime(Long value);
}
