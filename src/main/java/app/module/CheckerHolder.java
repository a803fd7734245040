/*
 * Holds one replaceable Checker. getChecker builds a DefaultChecker on first use if none was set,
 * and setChecker replaces it with a non-null one. The default allows every package name.
 */
package app.module;

import kotlin.jvm.internal.Intrinsics;

public final class CheckerHolder {
    public static final CheckerHolder INSTANCE = new CheckerHolder();
    private static Checker checker;

    private CheckerHolder() {
    }

    /**
     * A checker set before the first get is kept; the default is built only while the field is
     * still null.
     */
    public final Checker getChecker() {
        if (checker == null) {
            checker = new DefaultChecker();
        }
        Checker result = checker;
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final void setChecker(Checker checker) {
        Intrinsics.checkNotNullParameter(checker, "checker");
        CheckerHolder.checker = checker;
    }

    public static final class DefaultChecker implements Checker {
        DefaultChecker() {
        }

        @Override
        public boolean isAllowed(String packageName) {
            return true;
        }
    }
}
