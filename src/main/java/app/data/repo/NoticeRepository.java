/*
 * Fetches server time, notices and campaigns from WebApi and keeps the results in the NoticeStore
 * preferences it extends, along with a per-day launch counter. startSession requests the server
 * time and, when one is present, records a launch if the calendar day has changed. stopSession
 * fetches notices and campaigns together and applies both to the store only after both responses
 * arrive. reset turns legacy "do not show" flags into rejection timestamps. createRecord selects a
 * campaign from the stored data by list type, rejection time and a flag mask.
 */
package app.data.repo;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.ResponseMapperKt;
import app.map.data.Campaign;
import app.map.data.CampaignsResponseData;
import app.map.data.NoticeResponseData;
import app.map.data.SubMenuItemData;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.presenter.SessionController;
import app.util.TimeUtils;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.server.ui.response.v1.getservertime.GetServerTimeResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getnotices.GetNoticesResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign.GetCampaignResponse;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class NoticeRepository extends NoticeStore implements SessionController {
    private final WebApi api;
    /**
     * Counts distinct launch days and starts at 0. It is incremented only by recordLaunch.
     */
    private final PreferenceDelegate counterOfDayStore;
    /**
     * Holds the start-of-day time of the last recorded launch, or null before the first one.
     */
    private final SharedPreferenceDelegate lastDayOfLaunchedStore;
    private final SharedPreferences previousPref;

    /**
     * Index 0 belongs to the day counter and index 1 to the last launch day. The accessors below
     * depend on this order.
     */
    static final KProperty[] properties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeRepository.class, "counterOfDay", "getCounterOfDay()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeRepository.class, "lastDayOfLaunched", "getLastDayOfLaunched()Ljava/lang/Long;", 0)),
    };

    public NoticeRepository(SharedPreferences pref, SharedPreferences previousPref, WebApi api) {
        super(pref);
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(previousPref, "prevPref");
        Intrinsics.checkNotNullParameter(api, "api");
        this.previousPref = previousPref;
        this.api = api;
        this.counterOfDayStore = PreferenceDelegates.anyPreference(pref, "key_i_counter_on_day", 0);
        this.lastDayOfLaunchedStore = PreferenceDelegates.sharedPreference(pref, "key_l_last_day_of_launched");
    }

    private int getCounterOfDay() {
        return ((Number) this.counterOfDayStore.getValue(this, properties[0])).intValue();
    }

    private Long getLastDayOfLaunched() {
        return (Long) this.lastDayOfLaunchedStore.getValue(this, properties[1]);
    }

    private void setCounterOfDay(int i) {
        this.counterOfDayStore.setValue(this, properties[0], i);
    }

    private void setLastDayOfLaunched(Long l) {
        this.lastDayOfLaunchedStore.setValue(this, properties[1], l);
    }

    /**
     * The zip combiner. The notice Triple holds the notice menu, the notice dialog and the
     * campaign menu. The notice update is applied first, then the campaign update with the mapped
     * campaign data.
     */
    private static Unit applyResponses(NoticeRepository this$0, GetNoticesResponse notice, GetCampaignResponse campaign) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(notice, "notice");
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        Triple<SubMenuItemData, NoticeResponseData, SubMenuItemData> noticeData = ResponseMapperKt.toNoticeData(notice);
        SubMenuItemData component1 = noticeData.component1();
        NoticeResponseData component2 = noticeData.component2();
        SubMenuItemData component3 = noticeData.component3();
        this$0.applyNoticeUpdate(component1, component2);
        this$0.applyCampaignUpdate(component3, ResponseMapperKt.toCampaignData(campaign));
        return Unit.INSTANCE;
    }

    private void recordLaunch(long now) {
        Long lastDayOfLaunched = getLastDayOfLaunched();
        // Counts a launch at most once per calendar day. For example: first call with no stored
        // day sets today's start and moves the counter from 0 to 1, a later call the same day
        // changes nothing, and a call on the next day makes it 2.
        if (lastDayOfLaunched == null || TimeUtils.isDifferentDay(lastDayOfLaunched, now, null, 2, null)) {
            setLastDayOfLaunched(TimeUtils.startOfDay(now, null, 1, null));
            setCounterOfDay(getCounterOfDay() + 1);
        }
    }

    private static CompletableSource onServerTime(NoticeRepository this$0, GetServerTimeResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Completable.fromCallable ignores the callable's return value, so returning null from
        // applyServerTime still completes normally.
        return Completable.fromCallable(() -> NoticeRepository.applyServerTime(response, this$0));
    }

    private static Object applyServerTime(GetServerTimeResponse response, NoticeRepository this$0) {
        Intrinsics.checkNotNullParameter(response, "$response");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Number number = ResponseMapperKt.toServerTime(response);
        // When the response yields no server time, no launch is recorded, yet the Completable
        // still completes without error.
        if (number == null) {
            return null;
        }
        this$0.recordLaunch(number.longValue());
        return Unit.INSTANCE;
    }

    @Override
    public Completable startSession() {
        // The launch is recorded only after a server-time response arrives, so a failed request
        // leaves the counter unchanged and is reported as the Completable's error.
        Completable completable = this.api.getServerTime("1").flatMapCompletable(response -> NoticeRepository.onServerTime(this, response));
        Intrinsics.checkNotNullExpressionValue(completable, "api.getServerTime(SERVER…          }\n            }");
        return completable;
    }

    @Override
    public Completable stopSession() {
        // zip subscribes to both requests, and if either fails nothing is applied to the store.
        // ignoreElement drops the Unit result.
        Completable completable = Single.zip(this.api.getNotices("2"), this.api.getCampaign("6"), (noticeResponse, campaignResponse) -> NoticeRepository.applyResponses(this, noticeResponse, campaignResponse)).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "zip(\n            api.get…         .ignoreElement()");
        return completable;
    }

    @Override
    public NoticeResponseData getState() {
        // Returns null while the stored notice dialog still equals the default instance.
        return super.getVisibleNotice();
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public void reset() {
        long epochMilli = Instant.now().toEpochMilli();
        // Migration runs only when no notice rejection has been recorded (value 0 or less) and the
        // legacy flag is true. In that case the legacy key is removed with a synchronous commit
        // and the rejection time becomes now. If a rejection already exists, the legacy key is
        // left as it is.
        if (getNoticeLastRejectedAt() <= 0 && this.previousPref.getBoolean("pref_info_do_not_show_future_key", false)) {
            this.previousPref.edit().remove("pref_info_do_not_show_future_key").commit();
            setNoticeLastRejectedAt(epochMilli);
        }
        // Same migration for the campaign "do not show" flag and its rejection time.
        if (getCampaignLastRejectedAt() <= 0 && this.previousPref.getBoolean("pref_campaign_do_not_show_future_key", false)) {
            this.previousPref.edit().remove("pref_campaign_do_not_show_future_key").commit();
            setCampaignLastRejectedAt(epochMilli);
        }
    }

    @Override
    public Campaign createRecord(EntityMapper.ListMode campaignType, int i) {
        Iterable<Campaign> normalCampaigns;
        Intrinsics.checkNotNullParameter(campaignType, "campaignType");
        CampaignsResponseData visibleCampaign = super.getVisibleCampaign();
        Object obj = null;
        if (visibleCampaign != null) {
            // Stored campaign data is used only if it is valid and its current list mode equals
            // the requested type. Otherwise the method returns null.
            if (!(visibleCampaign.getValid() && visibleCampaign.getCurrent() == campaignType)) {
                visibleCampaign = null;
            }
            if (visibleCampaign != null) {
                // NORMAL selects the normal list, and any other ListMode selects the rank list.
                if (campaignType == EntityMapper.ListMode.NORMAL) {
                    normalCampaigns = visibleCampaign.getNormalCampaigns();
                } else {
                    normalCampaigns = visibleCampaign.getRankCampaigns();
                }
                if (normalCampaigns != null) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : normalCampaigns) {
                        Campaign campaign = (Campaign) obj2;
                        // Keeps only campaigns updated strictly after the last rejection. For
                        // example, with a rejection time of 100, a campaign updated at 100 is
                        // dropped and one updated at 150 is kept.
                        if (getCampaignLastRejectedAt() < campaign.getDialogArg().getUpdatedAt()) {
                            arrayList.add(obj2);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            Integer flags = ((Campaign) next).getDetail().getViewContentFlag();
                            // A null view flag counts as 0 and never matches. For example, flags 6
                            // and mask 2 share a bit and match, while flags 4 and mask 2 do not.
                            // The first match in list order is returned, or null if none matches.
                            if (((flags == null ? 0 : flags.intValue()) & i) != 0) {
                                obj = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    return (Campaign) obj;
                }
            }
        }
        return null;
    }
}
