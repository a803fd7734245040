/*
 * Provides one shared zero-argument Kotlin function that does nothing and returns Unit, for use as
 * a completion handler.
 */
package app.launcher2;

final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return kotlin.Unit.INSTANCE;
    }
}
