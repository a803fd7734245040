/*
 * Result type telling what a job should do next. None means nothing, JobBackOff means schedule
 * again after an interval, and JobBackOffWithAccessor adds an accessor name to that. NextMethod
 * hands over to a named method with a Bundle. The private constructor restricts subclasses to
 * these four nested classes, so callers can branch over them exhaustively. Equality is by value
 * for the interval and name variants, and by identity for the single None instance.
 */
package app.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DebugKt;
import app.util.TimeUtils;

import lombok.Getter;

import kotlin.jvm.internal.Intrinsics;

/**
 * ジョブの次の動作を表すモデルのクラス
 */
public abstract sealed class WorkerNext
{
    private WorkerNext() {}


    /**
     * 次の動作を行わないモデル
     */
    public static final class None extends WorkerNext
    {
        /**
         * Shared singleton: with the constructor private this is the only None, so a reference
         * comparison against it is enough.
         */
        public static final None instance = new None();

        private None() {super(); }

        @NonNull
        @Override
        public String toString()
        {
            return "WorkerNext.None()";
        }
    }


    /**
     * 次のジョブを登録するモデル
     *
     * @param interval 登録する間隔(ms)
     */
    public static final class JobBackOff extends WorkerNext
    {
        private long interval;

        /**
         * The no-arg form sets the interval to Long.MIN_VALUE.
         */
        public JobBackOff() {this(Long.MIN_VALUE); }

        public JobBackOff(long interval)
        {
            super();
            this.interval = interval;
        }

        @NonNull
        @Override
        public String toString()
        {
            // The interval is printed both raw and through TimeUtils.formatMillis, in
            // milliseconds.
            return "WorkerNext.JobBackOff(interval=" + interval + "(" + TimeUtils.formatMillis(interval) + "))";
        }

        @Override
        public int hashCode()
        {
            return Long.hashCode(interval);
        }

        @Override
        public boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            if(!(other instanceof JobBackOff)) { return false; }

            return interval == ((JobBackOff) other).interval;
        }
    }

    /**
     * 次のジョブを登録するモデル
     *
     * @param interval 登録する間隔(ms)
     */
    public static final class JobBackOffWithAccessor extends WorkerNext
    {
        private long interval;
        @Getter @NonNull private String accessorName;

        public JobBackOffWithAccessor() {this(Long.MIN_VALUE, ""); }

        public JobBackOffWithAccessor(long interval, @NonNull String accessorName)
        {
            super();
            this.interval = interval;
            this.accessorName = accessorName;
        }

        public final long getInterval()
        {
            return interval;
        }

        public final void setInterval(long value)
        {
            interval = value;
        }

        @NonNull
        @Override
        public String toString()
        {
            return new StringBuilder().append("WorkerNext.JobBackOff(interval=").append(interval)
                    .append("(").append(TimeUtils.formatMillis(interval)).append("), ")
                    .append("accessorName=").append(accessorName)
                    .append(")")
                    .toString();
        }

        @Override
        public int hashCode()
        {
            // The hash is the interval hash times 31 plus the name hash. Because equals and
            // hashCode read the mutable interval, calling setInterval on an instance stored in a
            // hash collection loses it there.
            return Long.hashCode(interval) * 31 + accessorName.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            if(!(other instanceof JobBackOffWithAccessor)) { return false; }

            JobBackOffWithAccessor that = (JobBackOffWithAccessor) other;
            return interval == that.interval && Intrinsics.areEqual(accessorName, that.accessorName);
        }
    }

    /**
     * Bundleで渡すことを伝える
     *
     * @param name それが渡すべきメソッド名
     */
    public static final class NextMethod extends WorkerNext
    {
        @NonNull private final String name;
        @Getter @NonNull private Bundle bundle = new Bundle();

        public NextMethod(@NonNull String name)
        {
            super();
            this.name = name;
        }

        @NonNull
        @Override
        public String toString()
        {
            return new StringBuilder().append("WorkerNext.NextMethod(name=").append(name)
                    .append(", ").append("bundle=").append(DebugKt.bundleToString(bundle))
                    .append(")").toString();
        }

        @Override
        public int hashCode()
        {
            // Only the name takes part in hashing and equality, so two NextMethod values naming
            // the same method are equal whatever their bundles contain.
            return name.hashCode();
        }

        @Override
        public boolean equals(@Nullable Object other)
        {
            if(this == other) { return true; }
            if(!(other instanceof NextMethod)) { return false; }

            return Intrinsics.areEqual(name, ((NextMethod) other).name);
        }
    }
}
