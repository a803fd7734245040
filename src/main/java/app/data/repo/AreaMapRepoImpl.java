/*
 * Fetches area caption data from the web API and keeps the latest map data in a JSON
 * SharedPreferences entry. observeEnabled maps each response to a (Boolean, AreaMapOnMapData)
 * pair, saves the data half and emits the Boolean. getSnapshot reads that saved data back without
 * any network call. A separate Long preference holds the tutorial finish time. Every preference
 * delegate is read and written with its matching KProperty from the static properties array, so
 * the array indices and the delegates must stay paired.
 */
package app.data.repo;

import android.content.SharedPreferences;

import app.areainfo.convert.JsonAdapters;
import app.areainfo.convert.ResponseMapperKt;
import app.map.data.AreaMapOnMapData;
import app.presenter.StatusRepository;
import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import kotlin.Pair;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.server.ui.response.v4.getareacaption.GetAreaCaptionResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

public final class AreaMapRepoImpl implements StatusRepository {
    /**
     * Index 0 is the last-filter property, 1 the tutorial finish time and 2 the area map data;
     * getters and setters pass these entries to the delegates.
     */
    static final KProperty[] properties;
    private final JsonPreferenceDelegate areaMapDelegate;
    private final SchedulerProvider scheduler;
    private final SharedPreferenceDelegate timeOfFinishDelegate;
    private final WebApi webApi;

    public AreaMapRepoImpl(SharedPreferences pref, WebApi api, SchedulerProvider scheduler) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(scheduler, "scheduler");
        this.webApi = api;
        this.scheduler = scheduler;
        // delegate for the last selected filter is created but not stored
        PreferenceDelegates.anyPreference(pref, "area.key_i_last_selected_filter", 33);
        this.timeOfFinishDelegate = PreferenceDelegates.sharedPreference(pref, "area.key_l_time_of_finish_tutorial");
        // Until a response has been saved, the delegate is given
        // AreaMapOnMapData.Companion.getEmpty() as its default and the Gson from JsonAdapters for
        // conversion.
        this.areaMapDelegate = PreferenceDelegates.jsonPreference(pref, "key_j_area_map_usage_guide", AreaMapOnMapData.Companion.getEmpty(), AreaMapOnMapData.class, new JsonAdapters().getEnumGson());
    }

    private static final Pair mapResponse(GetAreaCaptionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return ResponseMapperKt.toAreaCaption(response);
    }

    private final AreaMapOnMapData getAreaMapData() {
        return (AreaMapOnMapData) this.areaMapDelegate.getValue(this, properties[2]);
    }

    private final void setAreaMapData(AreaMapOnMapData value) {
        this.areaMapDelegate.setValue(this, properties[2], value);
    }

    @Override
    public AreaMapOnMapData getSnapshot() {
        return getAreaMapData();
    }

    @Override
    public io.reactivex.Single<Boolean> observeEnabled() {
        // The call is lazy and runs on the io2 scheduler. Each subscription repeats the request
        // and overwrites the cached data.
        io.reactivex.Single request = this.webApi.getAreaCaption("4", "23092501").subscribeOn(this.scheduler.io2());
        final AreaMapRepoImpl self = this;
        io.reactivex.Single<Boolean> result = request.map(response -> mapResponse((GetAreaCaptionResponse) response))
                .map(pair -> applyResult(self, (Pair) pair));
        Intrinsics.checkNotNullExpressionValue(result, "api.getAreaCaption(apkVe\u2026     result\n            }");
        return result;
    }

    /**
     * The data is persisted as a side effect before the flag is returned. If the request or
     * mapResponse fails, the error reaches the subscriber before this step, so the previously
     * cached data is left unchanged.
     */
    private static final Boolean applyResult(AreaMapRepoImpl this$0, Pair dstr$result$data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dstr$result$data, "$dstr$result$data");
        boolean resultValue = (Boolean) dstr$result$data.component1();
        this$0.setAreaMapData((AreaMapOnMapData) dstr$result$data.component2());
        return resultValue;
    }

    @Override
    public Long getLastTime() {
        // Reads the tutorial finish time through properties[1], which is the same entry that
        // setLastTime writes.
        return (Long) this.timeOfFinishDelegate.getValue(this, properties[1]);
    }

    @Override
    public void setLastTime(Long value) {
        this.timeOfFinishDelegate.setValue(this, properties[1], value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        // The entries must keep this order because the accessors index the array by fixed
        // position.
        KProperty[] kPropertyArr = new KProperty[3];
        kPropertyArr[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AreaMapRepoImpl.class, "_lastFilter", "get_lastFilter()I", 0));
        kPropertyArr[1] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AreaMapRepoImpl.class, "timeOfFinishTutorial", "getTimeOfFinishTutorial()Ljava/lang/Long;", 0));
        kPropertyArr[2] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(AreaMapRepoImpl.class, "_areaMapData", "get_areaMapData()Ljp/co/ixvano/areainfo/domain/model/AreaMapOnMapData;", 0));
        properties = kPropertyArr;
        new Companion(null);
    }

    /**
     * Uses a DefaultSchedulerProvider for callers that do not supply their own.
     */
    public AreaMapRepoImpl(SharedPreferences pref, WebApi api) {
        this(pref, api, new DefaultSchedulerProvider());
    }
}
