/*
 * Decides, for an incoming broadcast action and package, whether this app's modules should start,
 * stop or be left alone, and reports the decision through Callback. checkPriority wraps the action
 * and package in a PriorityCheckWrapper, and needPriorityCheck sets its necessity flag from the
 * action, consulting ModuleInfoFinder for some actions. The chain then filters on user agreement
 * and the enabled flag before observePriorityDelay ranks the module packages and yields a delay or
 * -1. stopPriorityModules instead sends a CHECK_PRIORITY intent to each package listed by
 * getSortedModuleInfos(false). Subscriptions made by checkPriority are collected in one
 * CompositeDisposable.
 */
package app.module2;

import android.content.Intent;
import android.net.Uri;

import app.util.DebugKt;

import kotlin.Triple;

import kotlin.collections.ArraysKt;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.ixvano.areainfomodule.moduleinfo.ModuleInfoReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PriorityChecker {
    /**
     * Collects the subscription made by each checkPriority call.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final ModuleInfoFinder finder;

    static {
        new Companion(null);
    }

    /**
     * Implemented by ModuleControllerCallback. isAgreed gates the chain, onStart and onStop carry
     * the outcome, and onBroadcast sends the intents.
     */
    public interface Callback {
        boolean isAgreed();

        void onBroadcast(Intent intent);

        void onStart(long j);

        void onStop();
    }

    public PriorityChecker(ModuleInfoFinder finder2) {
        Intrinsics.checkNotNullParameter(finder2, "finder");
        this.finder = finder2;
    }

    public static final class PriorityCheckWrapper {
        private final String action;
        /**
         * Mutable: needPriorityCheck and its mapping lambda overwrite it in place, so equals and
         * hashCode of a wrapper change after it is created.
         */
        private boolean necessity;
        private final String packageName;

        public PriorityCheckWrapper(boolean necessity2, String action2, String packageName2) {
            Intrinsics.checkNotNullParameter(action2, "action");
            Intrinsics.checkNotNullParameter(packageName2, "packageName");
            this.necessity = necessity2;
            this.action = action2;
            this.packageName = packageName2;
        }

        public final String getAction() {
            return this.action;
        }

        public final boolean isNecessity() {
            return this.necessity;
        }

        public final String getPackageName() {
            return this.packageName;
        }

        public final void setNecessity(boolean z) {
            this.necessity = z;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriorityCheckWrapper)) {
                return false;
            }
            PriorityCheckWrapper priorityCheckWrapper = (PriorityCheckWrapper) other;
            if (this.necessity != priorityCheckWrapper.necessity) {
                return false;
            }
            if (!Intrinsics.areEqual(this.action, priorityCheckWrapper.action)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.packageName, priorityCheckWrapper.packageName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A boolean contributes 1 or 0. For example (true, "a", "b") hashes to ((1*31 + 97) *
            // 31) + 98 = 4066.
            int i = this.necessity ? 1 : 0;
            if (i != 0) {
                i = 1;
            }
            return (((i * 31) + this.action.hashCode()) * 31) + this.packageName.hashCode();
        }

        @Override
        public String toString() {
            return "PriorityCheckWrapper(necessity=" + this.necessity + ", action=" + this.action + ", packageName=" + this.packageName + ")";
        }
    }

    /**
     * Sets necessity from the action and returns the same wrapper. Boot, full package removal and
     * CHECK_PRIORITY always need a check. Package replaced and data cleared need one only if a
     * data URI is present and the finder reports module info for the package. Any other action
     * needs none.
     */
    private final Maybe<PriorityCheckWrapper> needPriorityCheck(Uri dataUri, PriorityCheckWrapper wrapper) {
        Maybe<PriorityCheckWrapper> t;
        String str2;
        // For these three actions the data URI is not examined at all.
        if (ArraysKt.contains(new String[]{"android.intent.action.BOOT_COMPLETED", "android.intent.action.PACKAGE_FULLY_REMOVED", "jp.co.ixvano.areainfomodule.moduleinfo.action.CHECK_PRIORITY"}, wrapper.getAction())) {
            wrapper.setNecessity(true);
            t = Maybe.just(wrapper);
            str2 = "just(wrapper.apply {\n   …ity = true\n            })";
        } else {
            if (ArraysKt.contains(new String[]{"android.intent.action.PACKAGE_REPLACED", "android.intent.action.PACKAGE_DATA_CLEARED"}, wrapper.getAction())) {
                // The URI serves only as a presence test; when it is present, the finder is asked
                // about the wrapper's package name, not the URI.
                if (dataUri == null) {
                    wrapper.setNecessity(false);
                    t = Maybe.just(wrapper);
                    str2 = "{\n                //この場合…         })\n            }";
                } else {
                    // If hasModuleInfo completes empty, the result is empty and checkPriority's
                    // chain completes without any callback.
                    t = this.finder.hasModuleInfo(wrapper.getPackageName()).map(it -> needPriorityCheck$lambda$0(wrapper, it));
                    str2 = "{\n                // 対象ア…          }\n            }";
                }
                Intrinsics.checkNotNullExpressionValue(t, str2);
                return t;
            }
            wrapper.setNecessity(false);
            t = Maybe.just(wrapper);
            str2 = "just(wrapper.apply {\n   …essity = false\n        })";
        }
        Intrinsics.checkNotNullExpressionValue(t, str2);
        return t;
    }

    private static final PriorityCheckWrapper needPriorityCheck$lambda$0(PriorityCheckWrapper $wrapper, Boolean it) {
        Intrinsics.checkNotNullParameter($wrapper, "$wrapper");
        Intrinsics.checkNotNullParameter(it, "it");
        $wrapper.setNecessity(it.booleanValue());
        return $wrapper;
    }

    public final io.reactivex.Completable stopPriorityModules(Function1<? super Intent, Unit> broadcast) {
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        // Broadcasting waits until getSortedModuleInfos(false) delivers its list.
        io.reactivex.Completable completable = this.finder.getSortedModuleInfos(false).flatMapCompletable(list -> stopPriorityModules$lambda$2(broadcast, list));
        Intrinsics.checkNotNullExpressionValue(completable, "finder.versions(false).f…}\n            }\n        }");
        return completable;
    }

    private static final CompletableSource stopPriorityModules$lambda$2(Function1 $broadcast, List list) {
        Intrinsics.checkNotNullParameter($broadcast, "$broadcast");
        Intrinsics.checkNotNullParameter(list, "list");
        // fromAction defers the loop until subscription, so nothing is broadcast until the
        // returned Completable is subscribed.
        return io.reactivex.Completable.fromAction(() -> stopPriorityModules$lambda$2$lambda$1(list, $broadcast));
    }

    /**
     * component3() of each item is used as the target package and as the component's package, so
     * each intent names its receiver.
     */
    private static final void stopPriorityModules$lambda$2$lambda$1(List $list, Function1 $broadcast) {
        Intrinsics.checkNotNullParameter($list, "$list");
        Intrinsics.checkNotNullParameter($broadcast, "$broadcast");
        for (Object item : $list) {
            String str = (String) ((Triple) item).component3();
            Intent intent = new Intent();
            intent.setAction("jp.co.ixvano.areainfomodule.moduleinfo.action.CHECK_PRIORITY");
            intent.setPackage(str);
            intent.setClassName(str, ModuleInfoReceiver.class.getName());
            $broadcast.invoke(intent);
        }
    }

    public final void checkPriority(String action, String packageName, Uri dataUri, boolean enabled, Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null action or package returns at once with no callback and no subscription.
        if (action != null && packageName != null) {
            PriorityCheckWrapper wrapper = new PriorityCheckWrapper(false, action, packageName);
            io.reactivex.disposables.Disposable disposable;
            // When this app's own package is replaced, no ranking happens; the listed module
            // packages are only sent CHECK_PRIORITY through callback.onBroadcast, and errors are
            // dropped.
            if (Intrinsics.areEqual("android.intent.action.MY_PACKAGE_REPLACED", action)) {
                DebugKt.logMessage("ModuleInfoPriorityChecker", Intrinsics.stringPlus(wrapper.getPackageName(), " replaced."));
                disposable = stopPriorityModules(new BroadcastCallback(callback)).onErrorComplete().subscribe();
            } else {
                // After boot, starting waits ModuleController's ten-second timeout; every other
                // action starts with delay 0.
                long startDelay = Intrinsics.areEqual("android.intent.action.BOOT_COMPLETED", action) ? ModuleController.companion.getTimeoutMillis() : 0L;
                // Order matters. The necessity filter runs first, so actions that need no check
                // never touch the callback. A disagreeing user then triggers onStop, and a false
                // enabled flag triggers onStart(startDelay) and skips ranking. Only an element
                // that passes all three filters reaches observePriorityDelay. Errors are logged by
                // doOnError and then turned into completion, so ErrorLogger is not reached by
                // upstream failures.
                io.reactivex.Completable completable = needPriorityCheck(dataUri, wrapper).filter(it -> checkPriority$lambda$6(it)).filter(it -> checkPriority$lambda$8(callback, it)).filter(it -> checkPriority$lambda$9(enabled, callback, startDelay, it)).flatMap(it -> checkPriority$lambda$10(this, startDelay, wrapper, it)).flatMapCompletable(it -> checkPriority$lambda$12(callback, it)).doOnError(e -> checkPriority$lambda$13(e)).onErrorComplete();
                Intrinsics.checkNotNullExpressionValue(completable, "needPriorityCheck(dataUr…       .onErrorComplete()");
                disposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(completable, ErrorLogger.INSTANCE, CompletedAction.INSTANCE);
            }
            // Both branches add their subscription to the shared CompositeDisposable.
            this.disposables.add(disposable);
        }
    }

    private static final boolean checkPriority$lambda$6(PriorityCheckWrapper it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (!it.isNecessity()) {
            DebugKt.logMessage("ModuleInfoPriorityChecker", Intrinsics.stringPlus("priority check is not needed. ", it));
        }
        // false ends the chain after logging, with no callback.
        return it.isNecessity();
    }

    private static final boolean checkPriority$lambda$8(Callback callback, PriorityCheckWrapper it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "it");
        boolean isAgreed = callback.isAgreed();
        // The stop is a side effect inside a filter; it happens as the element is dropped.
        if (!isAgreed) {
            DebugKt.logMessage("ModuleInfoPriorityChecker", "module stop " + it + ", not agreed.");
            callback.onStop();
        }
        return isAgreed;
    }

    private static final boolean checkPriority$lambda$9(boolean $enabled, Callback callback, long $startDelay, PriorityCheckWrapper it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "it");
        // With the flag false, modules start at once with the boot or zero delay, and ranking is
        // skipped because the element is dropped here.
        if (!$enabled) {
            DebugKt.logMessage("ModuleInfoPriorityChecker", "module start " + it + ", contention control is disabled.");
            callback.onStart($startDelay);
        }
        return $enabled;
    }

    private static final MaybeSource<Long> checkPriority$lambda$10(PriorityChecker this$0, long $startDelay, PriorityCheckWrapper $wrapper, PriorityCheckWrapper it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($wrapper, "$wrapper");
        Intrinsics.checkNotNullParameter(it, "it");
        // it and $wrapper are the same object here, since needPriorityCheck returns the wrapper it
        // was given.
        return this$0.observePriorityDelay($startDelay, $wrapper.getPackageName());
    }

    private static final CompletableSource checkPriority$lambda$12(Callback callback, Long it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(it, "it");
        return io.reactivex.Completable.fromAction(() -> checkPriority$lambda$12$lambda$11(it, callback));
    }

    private static final void checkPriority$lambda$12$lambda$11(Long $it, Callback $callback) {
        Intrinsics.checkNotNullParameter($it, "$it");
        Intrinsics.checkNotNullParameter($callback, "$callback");
        // Any value of 0 or more is a delay and starts the modules, so 0 starts immediately; the
        // -1 from observePriorityDelay stops them.
        if (0 <= $it.longValue()) {
            $callback.onStart($it.longValue());
        } else {
            $callback.onStop();
        }
    }

    private static final void checkPriority$lambda$13(Throwable it) {
        DebugKt.logThrowable(it);
    }

    private final Maybe<Long> observePriorityDelay(long delay, String packageName) {
        // An empty list is filtered out, so the Maybe completes empty and neither onStart nor
        // onStop is called.
        Maybe<Long> maybe = this.finder.getSortedModuleInfos(true).filter(it -> observePriorityDelay$lambda$14(it)).map(list -> observePriorityDelay$lambda$21(delay, packageName, list));
        Intrinsics.checkNotNullExpressionValue(maybe, "finder.versions(true)\n  …          }\n            }");
        return maybe;
    }

    private static final boolean observePriorityDelay$lambda$14(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !it.isEmpty();
    }

    // Returns the start delay when this package ranks first, otherwise -1 so the module is stopped.
    private static final Long observePriorityDelay$lambda$21(long $delay, String $packageName, List list) {
        long result;
        Intrinsics.checkNotNullParameter($packageName, "$packageName");
        Intrinsics.checkNotNullParameter(list, "list");
        // Start only if the first entry's getSecond() is positive and its getThird() equals this
        // package. For example, a first entry with getSecond() = 3 and getThird() = this package
        // gives the delay, while getSecond() = 0 gives -1 even for this package.
        boolean available = 0 < ((Number) ((Triple) list.get(0)).getSecond()).longValue();
        String higher = (String) ((Triple) list.get(0)).getThird();
        // others is a copy used only in the log message, listing the entries other than the one
        // reported.
        ArrayList others = new ArrayList();
        others.addAll(list);
        if (!available || !Intrinsics.areEqual($packageName, higher)) {
            // Searches for this package's own entry only to exclude it from others; if it is
            // absent, triple stays null and the log shows null.
            Iterator it = list.iterator();
            Object next;
            while (true) {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (Intrinsics.areEqual((String) ((Triple) next).component3(), $packageName)) {
                    break;
                }
            }
            Triple triple = (Triple) next;
            if (triple != null) {
                others.remove(triple);
            }
            DebugKt.logMessage("ModuleInfoPriorityChecker", "module stop " + triple + " (others=" + others + ")");
            result = -1;
        } else {
            // This package is first here, so removing index 0 leaves only the competing entries
            // for the log.
            others.remove(0);
            DebugKt.logMessage("ModuleInfoPriorityChecker", "module start " + list.get(0) + " (others=" + others + ")");
            result = $delay;
        }
        return Long.valueOf(result);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
