package jp.co.ixvano.areainfo;

import android.app.Application;

import androidx.work.Configuration;

import app.failure.ValidationException;

import app.module.CheckerHolder;

import app.ocsp.OcspChecker;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

public final class AreaInfoApplication extends Application implements Configuration.Provider {
    static {
        new Companion(null);
    }

    /**
     * If the error is an UndeliverableException, its cause is logged instead; a null error or cause logs the text
     * "null".
     */
    private static final void handleUndeliverable(Throwable error) {
        if (error instanceof UndeliverableException) {
            error = ((UndeliverableException) error).getCause();
        }
        DebugKt.logDetail("App", Intrinsics.stringPlus("Undeliverable exception: ", error == null ? null : error.getMessage()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Global error handler; logs undeliverable exceptions
        RxJavaPlugins.setErrorHandler(error -> handleUndeliverable(error));
        // A failed OcspChecker setup is only logged, and the checker below is installed either
        // way.
        try {
            OcspChecker.initialize(getApplicationContext());
        } catch (ValidationException e) {
            DebugKt.logException(e);
        }
        CheckerHolder.INSTANCE.setChecker(new OcspValidator());
    }

    /**
     * WorkManager starts on demand with this configuration; its JobScheduler ids stay clear of the app's own
     * jobs (50-57, 301-306).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).setJobSchedulerJobIdRange(1000, 2000).build();
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
