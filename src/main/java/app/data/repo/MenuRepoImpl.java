/*
 * Reads two menu entries, a campaign entry and a notice entry, stored as JSON in SharedPreferences
 * and decoded into SubMenuItemData. Each entry falls back to a default item when its key is
 * absent. The constructor builds three Singles once and the getters return them as they are; each
 * runs its callable on the io scheduler every time it is subscribed. isFeatureEnabled gives the
 * campaign entry's visible flag, getDeviceId gives its URL, and getAppVersion gives the notice
 * entry's URL, with a null URL turned into an empty string.
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.map.data.SubMenuItemData;

import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegates;

import app.presenter.SettingsSource;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import io.reactivex.Single;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class MenuRepoImpl implements SettingsSource {
    /**
     * Index 0 is the campaign property and index 1 the notice property. They are passed as the
     * property argument when each delegate's value is read.
     */
    static final KProperty[] menuProperties;
    private final JsonPreferenceDelegate campaignMenuPref;
    private final Single<Boolean> campaignFlagStream;
    private final Single<String> campaignNameStream;
    private final JsonPreferenceDelegate noticeMenuPref;
    private final Single<String> noticeNameStream;

    // Property handles passed to the preference delegates
    static {
        menuProperties = new KProperty[] {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(MenuRepoImpl.class, "_campaign", "get_campaign()Ljp/co/ixvano/areainfo/domain/model/SubMenuItemData;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(MenuRepoImpl.class, "_notice", "get_notice()Ljp/co/ixvano/areainfo/domain/model/SubMenuItemData;", 0))
        };
    }
    
    public MenuRepoImpl(final SharedPreferences pref) {
        this(pref, new DefaultSchedulerProvider());
    }
    
    public MenuRepoImpl(final SharedPreferences pref, final SchedulerProvider scheduler) {
        // Stored under "key_j_campaign_menu", with a default SubMenuItemData when that key has no
        // value.
        this.campaignMenuPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_campaign_menu", new SubMenuItemData(null, false, 3, null), SubMenuItemData.class, null, 8, null);
        // The callable runs on each subscription, so the preference is read again every time and
        // not only once here.
        this.campaignFlagStream = Single.fromCallable(() -> loadCampaignFlag(this)).subscribeOn(scheduler.io());
        this.campaignNameStream = Single.fromCallable(() -> loadCampaignName(this)).subscribeOn(scheduler.io());
        // Stored under "key_j_notice_menu", with a default SubMenuItemData when that key has no
        // value.
        this.noticeMenuPref = PreferenceDelegates.jsonPreferenceDefault(pref, "key_j_notice_menu", new SubMenuItemData(null, false, 3, null), SubMenuItemData.class, null, 8, null);
        this.noticeNameStream = Single.fromCallable(() -> loadNoticeName(this)).subscribeOn(scheduler.io());
    }
    
    private static final String loadCampaignName(final MenuRepoImpl repo) {
        final String url = repo.campaignMenu().getUrl();
        String result = url;
        // A null URL becomes "", so subscribers never receive null.
        if (url == null) {
            result = "";
        }
        return result;
    }
    
    private static final Boolean loadCampaignFlag(final MenuRepoImpl repo) {
        return repo.campaignMenu().isVisible();
    }
    
    private final SubMenuItemData campaignMenu() {
        return (SubMenuItemData) this.campaignMenuPref.getValue(this, MenuRepoImpl.menuProperties[0]);
    }
    
    private final SubMenuItemData noticeMenu() {
        return (SubMenuItemData) this.noticeMenuPref.getValue(this, MenuRepoImpl.menuProperties[1]);
    }
    
    private static final String loadNoticeName(final MenuRepoImpl repo) {
        final String url = repo.noticeMenu().getUrl();
        String result = url;
        // A null notice URL becomes "", in the same way as the campaign URL.
        if (url == null) {
            result = "";
        }
        return result;
    }
    
    @Override
    public Single<Boolean> isFeatureEnabled() {
        // Emits the campaign entry's visible flag.
        return this.campaignFlagStream;
    }
    
    @Override
    public Single<String> getDeviceId() {
        // Emits the campaign entry's URL, or "".
        return this.campaignNameStream;
    }
    
    @Override
    public Single<String> getAppVersion() {
        // Emits the notice entry's URL, or "".
        return this.noticeNameStream;
    }
}
