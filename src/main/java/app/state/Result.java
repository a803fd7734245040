/*
 * Represents an outcome as one of three final nested subclasses. Success carries a value plus an
 * optional method name and message, Failure carries a required Throwable and a method name, and
 * Progress carries only a method name. The base constructors are private, so only these nested
 * classes can extend Result. Each subclass constructor fills a private Parameter builder that
 * records the id of the constructing thread, and the base constructor copies the builder into its
 * fields, so every result carries the thread it was created on. Factory methods wrap the three
 * subclass constructors.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * 結果を表す class
 */
public class Result<T> {
    private final long threadId;
    private final String method;
    private final String message;
    private final Throwable throwable;
    private final T obj;

    private Result(long threadId, String method, String message, Throwable throwable, T obj) {
        this.threadId = threadId;
        this.method = method;
        this.message = message;
        this.throwable = throwable;
        this.obj = obj;
    }

    /**
     * Unpacks the builder into threadId, method, message, throwable and obj. Anything the subclass
     * did not set stays null.
     */
    private Result(Parameter<T> parameter) {
        this(parameter.getThreadId(), parameter.getMethod(), parameter.getMessage(), parameter.getThrowable(), parameter.getObj());
    }

    public final T getObj() {
        return this.obj;
    }

    public final Throwable getThrowable() {
        return this.throwable;
    }

    /**
     * Picks the status word from the runtime type.
     */
    public String toString() {
        return "status=" + (this instanceof Success ? "success" : this instanceof Failure ? "failure" : this instanceof Progress ? "onProgress" : "") + ", threadId=" + this.threadId + ", method=" + this.method + ", message=" + this.message + ", throwable=" + this.throwable + ", obj=" + this.obj;
    }

    /**
     * onProgress
     */
    public static final class Progress<T> extends Result<T> {
        private final String method3;

        /**
         * Stores method3 both in the base method field and in its own field. The Parameter carries
         * no object or throwable, so getObj and getThrowable return null.
         */
        public Progress(String method3) {
            super(new Parameter().withMethod(method3));
            this.method3 = method3;
        }

        @Override
        public String toString() {
            return "OnProgress(mth=" + this.method3 + ")";
        }

        /**
         * Equality ignores every field. Any two Progress results are equal whatever their method
         * name, and Failure behaves the same way.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            Class other2 = (other == null ? null : other.getClass());
            if (!Intrinsics.areEqual(Progress.class, other2)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Progress.class.hashCode();
        }
    }

    /**
     * 成功を表す class
     */
    public static final class Success<T> extends Result<T> {
        private final T input;
        private final String method4;
        private final String message2;

        public Success(T input, String method4, String message2) {
            // Casts the raw Parameter to Parameter<T>. The chain sets obj, method and message and
            // leaves throwable null.
            super((Parameter<T>) new Parameter().withObj(input).withMethod(method4).withMessage(message2));
            this.input = input;
            this.method4 = method4;
            this.message2 = message2;
        }

        @Override
        public String toString() {
            return "Success(input=" + this.input + ", mth=" + this.method4 + ", msg=" + this.message2 + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            Class other2 = (other == null ? null : other.getClass());
            if (!Intrinsics.areEqual(Success.class, other2)) return false;
            Success other3 = (Success) other;
            // Compares only the subclass copies of input, method and message, so two successes
            // created on different threads are still equal.
            return Intrinsics.areEqual(this.input, other3.input) && Intrinsics.areEqual(this.method4, other3.method4) && Intrinsics.areEqual(this.message2, other3.message2);
        }

        @Override
        public int hashCode() {
            // Objects.hash accepts nulls, matching the null-safe comparisons in equals; with all
            // three fields null it gives 29791.
            return Objects.hash(this.input, this.method4, this.message2);
        }
    }

    /**
     * 失敗を表す class
     */
    public static final class Failure<T> extends Result<T> {
        private final Throwable throwable2;
        private final String method2;

        /**
         * コンストラクタ
         * @param throwable : Throwable
         */
        public Failure(Throwable throwable, String method2) {
            // The super call must come first, so the Parameter is built before the null check
            // runs. A null throwable still makes construction throw, and Factory.failure rejects
            // it before reaching this point.
            super((Parameter<T>) new Parameter().withThrowable(throwable).withMethod(method2));
            Intrinsics.checkNotNullParameter(throwable, "th");
            this.throwable2 = throwable;
            this.method2 = method2;
        }

        @Override
        public String toString() {
            return "Failure(th=" + this.throwable2 + ", mth=" + this.method2 + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            Class other2 = (other == null ? null : other.getClass());
            if (!Intrinsics.areEqual(Failure.class, other2)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Failure.class.hashCode();
        }
    }

    /**
     * Generic型の引数を格納する class
      */
    private static final class Parameter<T> {
        private String method;
        private String message;
        private Throwable throwable;
        private T obj;
        private long threadId;

        /**
         * コンストラクタ
         */
        public Parameter(long n) {
            this.threadId = n;
        }

        // defaults to the id of the calling thread
        public Parameter() {
            this(Thread.currentThread().getId());
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getMethod() {
            return this.method;
        }

        public final long getThreadId() {
            return this.threadId;
        }

        public final T getObj() {
            return this.obj;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public String toString() {
            return "Parameter(threadId=" + this.threadId + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Equality and hashCode look only at threadId, so two builders from the same thread
            // are equal whatever their method, message, throwable or obj.
            if (!(obj instanceof Parameter)) return false;
            Parameter parameter = (Parameter) obj;
            return this.threadId == parameter.threadId;
        }

        /**
         * Each with-method mutates this builder and returns it. This lets the subclass
         * constructors set several fields in one chained expression inside the super call.
         */
        public final Parameter<T> withMessage(String message) {
            this.message = message;
            return this;
        }

        public final Parameter<T> withMethod(String method) {
            this.method = method;
            return this;
        }

        public final Parameter<T> withObj(T obj) {
            this.obj = obj;
            return this;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.threadId);
        }

        public final Parameter<T> withThrowable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }
    }

    /**
     * A single shared Factory instance. Factory holds no state, so one instance is enough.
     */
    public static final Factory EMPTY_SOURCE = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Default-argument helper. Bit 2 of i resets str and bit 4 resets str2 to null, while obj
         * is passed through unchanged; for instance, i of 6 calls success(obj, null, null)
         * whatever strings were given.
         */
        public static Result success$default(Factory factory, Object obj, String str, String str2, int i, Object obj2) {
            if ((i & 2) != 0) {
                str = null;
            }
            if ((i & 4) != 0) {
                str2 = null;
            }
            return factory.success(obj, str, str2);
        }

        public final <T> Result<T> success(T t, String str, String str2) {
            return new Success(t, str, str2);
        }

        /**
         * Bit 1 of i resets str to null, so passing 1 yields a Progress with a null method name.
         */
        public static Result progress$default(Factory factory, String str, int i, Object obj) {
            if ((i & 1) != 0) {
                str = null;
            }
            return factory.progress(str);
        }

        public final <T> Result<T> progress(String str) {
            return new Progress(str);
        }

        /**
         * Checks throwable before the Failure is created, so a null fails here rather than after
         * the Parameter is built.
         */
        public final <T> Result<T> failure(Throwable throwable, String str) {
            Intrinsics.checkNotNullParameter(throwable, "th");
            return new Failure(throwable, str);
        }

    }
}
