/*
 * Broadcast receiver that sets a component's enabled state from a permission check. On each
 * broadcast it builds a PermissionChecker through ViewModelProviderFactory on the application
 * context and waits synchronously for isNetworkAvailable. It then hands that result, with the
 * package manager and package name, to its ComponentToggler. The toggler can be passed in and
 * defaults to PackageStateSetter when omitted.
 */
package jp.co.ixvano.areainfo.presentation.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.data.repo.PackageStateSetter;

import app.presenter.ComponentToggler;
import app.presenter.PermissionChecker;
import app.presenter.ViewModelProviderFactory;

import app.util.DebugKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImportActivityEnableComponentReceiver extends BroadcastReceiver {

    private final ComponentToggler enabler;

    public ImportActivityEnableComponentReceiver(ComponentToggler mEnabler) {
        // A null toggler falls back to PackageStateSetter, so enabler is never null after
        // construction.
        this.enabler = mEnabler == null ? new PackageStateSetter() : mEnabler;
    }

    /**
     * Bit 0 of mask discards the given toggler and forces the default. For example, mask 1 with
     * any toggler yields PackageStateSetter, while mask 0 keeps the toggler, although a null one
     * still defaults.
     */
    public ImportActivityEnableComponentReceiver(ComponentToggler mEnabler, int mask, DefaultConstructorMarker marker) {
        this(((mask & 1) != 0) ? null : mEnabler);
    }

    /**
     * The framework instantiates receivers through this no-argument form. It passes mask 1, so it
     * always uses PackageStateSetter.
     */
    public ImportActivityEnableComponentReceiver() {
        this(null, 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    } static { new Companion(null); }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        
        DebugKt.logMessage("ImportActivityEnableComponentReceiver", "onReceive(Context, Intent) called.");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        PermissionChecker permissionChecker = new ViewModelProviderFactory(applicationContext).create(PermissionChecker.class);
        ComponentToggler e = this.enabler;
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // blockingGet holds the receiving thread until the check emits. A null value fails the
        // check below, and a non-Boolean value fails at the cast.
        Object userAgreed = permissionChecker.isNetworkAvailable().blockingGet();
        Intrinsics.checkNotNullExpressionValue(userAgreed, "permissionRepo.userAgreed.blockingGet()");
        e.setComponentEnabled(packageManager, packageName, (Boolean) userAgreed);
    }
}
