/*
 * Records that the user agreed to terms and exposes checks as RxJava types. deleteOlderThan takes
 * a timestamp, stores it as the agreed date, calls ImportActivityToggle.setEnabled and writes
 * agreement version 3. isNetworkAvailable reports whether any agreed date is stored.
 * isLocationGranted requests area caption data from WebApi and maps it through
 * ResponseMapperKt.isAreaViewValid. The interface method names do not describe these bodies, so go
 * by what each one calls.
 */
package app.data.repo;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import app.areainfo.convert.ResponseMapperKt;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.presenter.PermissionChecker;

import io.reactivex.Completable;
import io.reactivex.Single;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.server.ui.response.v4.getareacaption.GetAreaCaptionResponse;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class UserAgreement implements PermissionChecker {
    private final WebApi api;
    private final PackageManager packageManager;
    private final String appName;
    private final PreferenceDelegate versionPrefs;
    private final SharedPreferenceDelegate agreedDatePrefs;

    static final KProperty[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserAgreement.class, "_userAgreementVersion", "get_userAgreementVersion()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(UserAgreement.class, "_userAgreedDate", "get_userAgreedDate()Ljava/lang/Long;", 0)),
    };

    public UserAgreement(PackageManager packageManager, SharedPreferences pref, WebApi api, String appName) {
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageManager = packageManager;
        this.api = api;
        this.appName = appName;
        // Holds 0 until saveAgreement writes a version.
        this.versionPrefs = PreferenceDelegates.anyPreference(pref, "key_i_user_agreement_version", 0);
        // Stays null until an agreement is saved, and hasAgreed relies on that.
        this.agreedDatePrefs = PreferenceDelegates.sharedPreference(pref, "key_l_user_agreed_date");
    }

    private static Boolean checkAreaCaption(GetAreaCaptionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return ResponseMapperKt.isAreaViewValid(response);
    }

    private static Boolean hasAgreed(UserAgreement this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        return this$0.getAgreedDate() != null;
    }

    /**
     * Writes in this order: agreed date, then the toggle call, then the version. If the toggle
     * call throws, the date is already saved but the version is not, and the Completable reports
     * the error.
     */
    private static Unit saveAgreement(UserAgreement this$0, long j) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setAgreedDate(Long.valueOf(j));
        ImportActivityToggle.INSTANCE.setEnabled(this$0.packageManager, this$0.appName, true);
        this$0.setAgreementVersion(3);
        return Unit.INSTANCE;
    }

    private Long getAgreedDate() {
        return (Long) this.agreedDatePrefs.getValue(this, properties[1]);
    }

    private void setAgreedDate(Long agreedDate) {
        this.agreedDatePrefs.setValue(this, properties[1], agreedDate);
    }

    private void setAgreementVersion(int version) {
        this.versionPrefs.setValue(this, properties[0], version);
    }

    @Override
    public Single<Boolean> isLocationGranted() {
        // The string arguments are passed as they are. No scheduler is applied here, so the
        // request and the mapping run wherever WebApi and the subscriber place them.
        Single<Boolean> single = api.getAreaCaption("4", "23092501").map(UserAgreement::checkAreaCaption);
        Intrinsics.checkNotNullExpressionValue(single, "api.getAreaCaption(apkVe…stVersion()\n            }");
        return single;
    }

    @Override
    public Single<Boolean> isNetworkAvailable() {
        // fromCallable reads the preference at subscription time, so each subscription sees the
        // current agreed date.
        Single<Boolean> single = Single.fromCallable(() -> UserAgreement.hasAgreed(UserAgreement.this));
        Intrinsics.checkNotNullExpressionValue(single, "fromCallable {\n         … (date != null)\n        }");
        return single;
    }

    @Override
    public Completable deleteOlderThan(long j) {
        // The timestamp j is captured, and the writes happen only when the Completable is
        // subscribed, on the subscribing thread.
        Completable completable = Completable.fromCallable(() -> UserAgreement.saveAgreement(UserAgreement.this, j));
        Intrinsics.checkNotNullExpressionValue(completable, "fromCallable {\n\n        …RSION\n\n        Unit\n    }");
        return completable;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
