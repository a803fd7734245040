/*
 * Holds one immutable action entry: a package name, timing values, a byte total, an integer code,
 * a PauseMode value and an optional note, all fixed at construction and read back only through
 * getters. Without an equals override, two records holding the same values still compare unequal.
 */
package entity;

import app.model2.PauseMode;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRecord {
    private final int actionCode;
    private final long elapsedMs;
    private final long id;
    private final String note;
    private final String packageName;
    private final PauseMode pausedAndFollowingAction;
    private final long startTime;
    private final long totalBytes;

    /**
     * The package name and the PauseMode argument must be non-null, or the Kotlin check throws
     * before any field is set. The note is left unchecked and may be null.
     */
    public ActionRecord(long id, String packageName, long startTime, PauseMode pausedAndFollowingAction, long elapsedMs, long totalBytes, int actionCode, String note) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(pausedAndFollowingAction, "pausedAndFollowingAction");
        this.id = id;
        this.packageName = packageName;
        this.startTime = startTime;
        this.pausedAndFollowingAction = pausedAndFollowingAction;
        this.elapsedMs = elapsedMs;
        this.totalBytes = totalBytes;
        this.actionCode = actionCode;
        this.note = note;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final PauseMode getPausedAndFollowingAction() {
        return this.pausedAndFollowingAction;
    }

    public final long getElapsedMs() {
        return this.elapsedMs;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final int getActionCode() {
        return this.actionCode;
    }

    /**
     * May return null, since the constructor does not check note.
     */
    public final String getNote() {
        return this.note;
    }
}
