/*
 * Keeps map camera state and a first-measurement flag in SharedPreferences and looks up the
 * nearest ranking location. Camera target and zoom share one preference string, and each setter
 * parses it, replaces one part and writes the whole string back, so the two parts stay consistent.
 * fetchDistance requests ranking settings from the server and queries the DAO for the nearest
 * stored location, emitting its id, only when the status is SUCCESS.
 */
package app.data.repo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.areainfo.convert.RankingMapper;
import app.areainfo.convert.RankingResponseKt;
import app.dao.DefaultLocation;
import app.location.dao.RankGeoDao;
import app.presenter.MapController;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;
import app.rank.model.RankLocationEntity;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApiRanking;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.GetRankingSettingResponse;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import webapi.WebApiProvider;

public final class RankingRepoImpl2 implements MapController {
   /**
    * Delegate slots: 0 is the first-measurement flag, 1 is the camera string, and 2 is the ranking
    * server's last-updated time; the accessors index by this order.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(RankingRepoImpl2.class, "isFirstMeasurement", "isFirstMeasurement()Z", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(RankingRepoImpl2.class, "latest", "getLatest()Ljava/lang/String;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(RankingRepoImpl2.class, "rankingServerLastUpdatedAt", "getRankingServerLastUpdatedAt()J", 0))};
   private final WebApiRanking api;
   private final PreferenceDelegate firstMeasurement;
   private final PreferenceDelegate latest;
   private final RankGeoDao rankLocation;
   private final PreferenceDelegate rankingServerLastUpdatedAt;
   private final SchedulerProvider scheduler;

   static {
      new RankingRepoImpl2.Companion(null);
   }

   public RankingRepoImpl2(Resources resources, SharedPreferences pref, RankGeoDao rankLocation) {
      this((new WebApiProvider(resources)).createRankingApi(), pref, rankLocation, new DefaultSchedulerProvider());
   }

   public RankingRepoImpl2(WebApiRanking api, SharedPreferences pref, RankGeoDao rankLocation, SchedulerProvider scheduler) {
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(pref, "pref");
      Intrinsics.checkNotNullParameter(rankLocation, "rankLocation");
      Intrinsics.checkNotNullParameter(scheduler, "scheduler");
      this.api = api;
      this.rankLocation = rankLocation;
      this.scheduler = scheduler;
      this.firstMeasurement = PreferenceDelegates.anyPreference(pref, "key_b_is_first_measurement", true);
      // The default camera string is the default location at zoom 14.5, built with the same
      // formatter that parseLatLng reads back.
      this.latest = PreferenceDelegates.anyPreference(pref, "key_s_last_lat_lng", this.formatLatLng(DefaultLocation.INSTANCE.getLatLng(), 14.5F));
      this.rankingServerLastUpdatedAt = PreferenceDelegates.anyPreference(pref, "key_l_ranking_server_last_updated_at", 0L);
   }

   private static final RankingMapper.RankingSetting fetchDistance$lambda$0(GetRankingSettingResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return RankingResponseKt.toRankingSetting(it);
   }

   private static final boolean fetchDistance$lambda$1(RankingMapper.RankingSetting it) {
      Intrinsics.checkNotNullParameter(it, "it");
      boolean succeeded;
      if (it.getStatus() == RankingMapper.Status.SUCCESS) {
         succeeded = true;
      } else {
         succeeded = false;
      }

      return succeeded;
   }

   private static final io.reactivex.MaybeSource fetchDistance$lambda$2(RankingRepoImpl2 this$0, LatLng $latLng, RankingMapper.RankingSetting it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($latLng, "$latLng");
      Intrinsics.checkNotNullParameter(it, "it");
      return this$0.rankLocation.getNearest($latLng.latitude, $latLng.longitude);
   }

   private static final Integer fetchDistance$lambda$3(RankLocationEntity it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it.getLocationId();
   }

   private final String getLatest2() {
      return (String)this.latest.getValue(this, $$delegatedProperties[1]);
   }

   /**
    * Defaults to 0 and is sent to the settings API as a decimal string.
    */
   private final long getRankingServerLastUpdatedAt2() {
      return ((Number)this.rankingServerLastUpdatedAt.getValue(this, $$delegatedProperties[2])).longValue();
   }

   // Stored as "latitude,longitude,zoom"; falls back to the default location when malformed.
   private final Pair<LatLng, Float> parseLatLng(String value) {
      // Only the part count is checked. For example, "1.0,2.0" has two parts and returns the
      // default location at 14.5, while "1.0,2.0,12.0" gives (1.0, 2.0) at zoom 12.0.
      List parts = StringsKt.split((CharSequence)value, new String[]{","}, false, 0);
      if (parts.size() != 3) {
         return new Pair<>(DefaultLocation.INSTANCE.getLatLng(), 14.5F);
      } else {
         String latitude = (String)parts.get(0);
         LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble((String)parts.get(1)));
         return new Pair<>(latLng, Float.parseFloat((String)parts.get(2)));
      }
   }

   private final void setLatest(String value) {
      this.latest.setValue(this, $$delegatedProperties[1], value);
   }

   /**
    * Returns the stored first-measurement flag, which defaults to true.
    */
   @Override
   public final boolean isTracking() {
      return (Boolean)this.firstMeasurement.getValue(this, $$delegatedProperties[0]);
   }

   /**
    * Writes the same flag that isTracking reads.
    */
   @Override
   public final void setMyLocationEnabled(boolean enabled) {
      this.firstMeasurement.setValue(this, $$delegatedProperties[0], enabled);
   }

   @Override
   public final float getZoom() {
      // Always 14.5, whatever zoom is stored; the stored zoom is read through getLastZoom.
      return 14.5F;
   }

   /**
    * Keeps the stored target and replaces only the zoom part.
    */
   @Override
   public final void setZoom(float zoom) {
      Pair latest = this.parseLatLng(this.getLatest2());
      this.setLatest(this.formatLatLng((LatLng)latest.getFirst(), zoom));
   }

   @Override
   public final float getLastZoom() {
      return ((Number)this.parseLatLng(this.getLatest2()).getSecond()).floatValue();
   }

   @Override
   public final LatLng getCameraTarget() {
      return this.parseLatLng(this.getLatest2()).getFirst();
   }

   /**
    * Keeps the stored zoom and replaces only the target.
    */
   @Override
   public final void moveCamera(LatLng value) {
      Intrinsics.checkNotNullParameter(value, "value");
      float zoom = ((Number)this.parseLatLng(this.getLatest2()).getSecond()).floatValue();
      this.setLatest(this.formatLatLng(value, zoom));
   }

   /**
    * Resets only the stored zoom to 14.5; the stored target is kept.
    */
   @Override
   public final void clearMarkers() {
      this.setZoom(14.5F);
   }

   /**
    * Uses Java's default double and float string forms. For example, latitude 35.5, longitude
    * 139.25 and zoom 14.5 give "35.5,139.25,14.5", which splits back into exactly three parts.
    */
   private final String formatLatLng(LatLng latLng, float zoom) {
      StringBuilder builder = new StringBuilder();
      builder.append(latLng.latitude);
      builder.append(',');
      builder.append(latLng.longitude);
      builder.append(',');
      builder.append(zoom);
      return builder.toString();
   }

   /**
    * A non-SUCCESS status is filtered into an empty Maybe, and getNearest may also complete empty.
    * The subscribeOn call moves subscription of the whole upstream chain to io2, and the final map
    * runs on whichever thread emits.
    */
   @Override
   public io.reactivex.Maybe<Integer> fetchDistance(LatLng latLng) {
      Intrinsics.checkNotNullParameter(latLng, "latLng");
      RankingRepoImpl2 self = this;
      io.reactivex.Maybe result = this.api.getRankingSetting("1", String.valueOf(this.getRankingServerLastUpdatedAt2())).map((obj) -> {
         return fetchDistance$lambda$0(obj);
      }).filter((obj) -> {
         return fetchDistance$lambda$1(obj);
      }).flatMap((obj) -> {
         return fetchDistance$lambda$2(self, latLng, obj);
      }).subscribeOn(this.scheduler.io2()).map((obj) -> {
         return fetchDistance$lambda$3((RankLocationEntity)obj);
      });
      Intrinsics.checkNotNullExpressionValue(result, "api\n        .getRankingS\u2026   .map { it.locationId }");
      return result;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
