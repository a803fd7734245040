/*
 * Adapts the shared manual-throughput repository base with this variant's rules. It passes the
 * fixed tag "MeterRepoImpl" and all dependencies to the base, folds LARGE mode into NORMAL, sets
 * threshold type 1 on every extra-settings result, and builds error queries whose level depends on
 * the mode.
 */
package app.data.repo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.api.FlagStore;
import app.areainfo.convert.EntityMapper;
import app.dao.HistoryDao;
import app.dao.LogHistoryDao;
import app.data.LatestOperatorStore;
import app.map.data.ManualThroughputExtraSettingData;
import app.map.data.ManualThroughputExtraSettingDataBuilder;
import app.map.data.ThroughputError;
import app.measure2.LogDataSource;
import app.model.TelecomDataKt;
import app.model.ThroughputErrorData;
import app.model.ThroughputSettingData;
import app.presenter.ImageSharer;
import app.presenter.StatisticsSource;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import webapi.WebApiProvider;

public final class MeterRepoImpl extends ManualThroughputRepoBase {
   static {
      new MeterRepoImpl.Companion(null);
   }

   public MeterRepoImpl(SharedPreferences pref, SharedPreferences previous, WebApi api, FlagStore controllerRepo, HistoryDao dao, LogHistoryDao rtt, StatisticsSource history, LogDataSource ratRepo, LatestOperatorStore sim, NoticeStore campaign, ImageSharer creatorRepo, SchedulerProvider scheduler) {
      super("MeterRepoImpl", pref, previous, api, controllerRepo, dao, rtt, history, ratRepo, sim, campaign, creatorRepo, scheduler);
   }

   /**
    * Convenience constructor: creates the web API from the resources, a NoticeStore over the same
    * pref, a new BitmapSaver and the default scheduler provider.
    */
   public MeterRepoImpl(Resources resources, SharedPreferences pref, SharedPreferences previous, FlagStore controllerRepo, HistoryDao dao, LogHistoryDao rtt, StatisticsSource history, LogDataSource ratRepo, LatestOperatorStore sim) {
      this(pref, previous, (new WebApiProvider(resources)).createWebApi(), controllerRepo, dao, rtt, history, ratRepo, sim, new NoticeStore(pref), new BitmapSaver(), new DefaultSchedulerProvider());
   }

   /**
    * Only LARGE is remapped; every other mode, including LIMITED, passes through unchanged.
    */
   @Override
   protected EntityMapper.ModeLevel normalizeMode(EntityMapper.ModeLevel mode) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      if (mode == EntityMapper.ModeLevel.LARGE) {
         mode = EntityMapper.ModeLevel.NORMAL;
      }

      return mode;
   }

   /**
    * Neither mode nor setting is inspected. The setting is returned as given, and the builder gets
    * threshold type 1 whatever the mode.
    */
   @Override
   public Pair<ManualThroughputExtraSettingData, ThroughputSettingData> buildThroughputResult(EntityMapper.ModeLevel mode, ManualThroughputExtraSettingDataBuilder builder, ThroughputSettingData setting) {
      Intrinsics.checkNotNullParameter(mode, "mode");
      Intrinsics.checkNotNullParameter(builder, "builder");
      Intrinsics.checkNotNullParameter(setting, "setting");
      return new Pair<>(builder.setThresholdType(1).build(), setting);
   }

   /**
    * The level is 4 for LIMITED and 2 for any other mode. The second argument is fixed at 1, the
    * last is null, and the telecom data comes from the base's current settings.
    */
   @Override
   public ThroughputErrorData getQuery(ThroughputError arguments) {
      Intrinsics.checkNotNullParameter(arguments, "arguments");
      String throughputId = arguments.getThroughputId();
      int level;
      if (arguments.getMode() == EntityMapper.ModeLevel.LIMITED) {
         level = 4;
      } else {
         level = 2;
      }

      return new ThroughputErrorData(throughputId, 1, level, TelecomDataKt.toTelecomData(this.getSettings()), null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
