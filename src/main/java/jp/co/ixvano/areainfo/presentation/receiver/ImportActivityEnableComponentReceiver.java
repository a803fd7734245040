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

import nc.i_2;
import nc.l_2;

/**
 * Each broadcast sets a component's enabled state from whether the user has agreed.
 */
public final class ImportActivityEnableComponentReceiver extends BroadcastReceiver {

    private final ComponentToggler enabler;

    /**
     * A null toggler falls back to PackageStateSetter.
     */
    public ImportActivityEnableComponentReceiver(ComponentToggler mEnabler) {
        this.enabler = mEnabler == null ? new PackageStateSetter() : mEnabler;
    }

    /**
     * If bit 0 of mask is set, mEnabler is discarded so the default toggler is used. The no-arg
     * constructor passes 1.
     */
    public ImportActivityEnableComponentReceiver(ComponentToggler mEnabler, int mask, i_2 marker) {
        this(((mask & 1) != 0) ? null : mEnabler);
    }

    public ImportActivityEnableComponentReceiver() {
        this(null, 1, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(i_2 marker) {
            this();
        }
    } static { new Companion(null); }

    @Override
    public void onReceive(Context context, Intent intent) {
        l_2.e(context, "context");
        l_2.e(intent, "intent");
        
        DebugKt.logMessage("ImportActivityEnableComponentReceiver", "onReceive(Context, Intent) called.");
        Context applicationContext = context.getApplicationContext();
        l_2.d(applicationContext, "context.applicationContext");
        // Built from the application context, not the context passed with the broadcast.
        PermissionChecker permissionChecker = new ViewModelProviderFactory(applicationContext).create(PermissionChecker.class);
        ComponentToggler e = this.enabler;
        PackageManager packageManager = context.getPackageManager();
        l_2.d(packageManager, "context.packageManager");
        String packageName = context.getPackageName();
        l_2.d(packageName, "context.packageName");
        Object userAgreed = permissionChecker.getUserAgreed().g();
        l_2.d(userAgreed, "permissionRepo.userAgreed.blockingGet()");
        // The cast throws ClassCastException if the agreed value is not a Boolean.
        e.setComponentEnabled(packageManager, packageName, (Boolean) userAgreed);
    }
}
