/*
 * Reads this application's version code and version name from the package manager, through one
 * shared instance.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.Triple;

import app.util.ApiLevel;
import app.util.SdkChecker;

import org.jetbrains.annotations.NotNull;

import static app.util.DebugKt.logException;

public final class PackageVersionProvider {

    public static final PackageVersionProvider instance = new PackageVersionProvider();

    private PackageVersionProvider() {
        super();
    }

    @SuppressLint("NewApi")
    @NotNull
    public final Triple<Long, Integer, String> getVersionInfo(@NotNull Context context) {
        Triple triple;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            long versionCode = SdkChecker.INSTANCE.isAtLeast(ApiLevel.PIE) ? info.getLongVersionCode() : (long) info.versionCode;
            String versionName = info.versionName;
            if (versionName == null) {
                versionName = "";
            }
            triple = new Triple<>(versionCode, (int) versionCode, versionName);
        } catch (PackageManager.NameNotFoundException e) {
            logException(e);
            triple = new Triple<>(0L, 0, "");
        }
        return triple;
    }
}
