/*
 * Immutable holder of the two long values of one status row, set once in the constructor and only
 * read through the getters.
 */
package entity;

/**
 * Row of RecorderLibraryStatus read by observeInfo: elapsedTime, then remainTime.
 */
public final class ElapsedRemainTime {
    private final long elapsedTime;
    private final long remainTime;

    public ElapsedRemainTime(long elapsedTime, long remainTime) {
        this.elapsedTime = elapsedTime;
        this.remainTime = remainTime;
    }

    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    public final long getRemainTime() {
        return this.remainTime;
    }
}
