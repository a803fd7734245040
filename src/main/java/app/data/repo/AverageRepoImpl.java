/*
 * Builds per-tile average data for a set of map tiles by combining rows cached in a local DAO with
 * downloads from per-carrier endpoints. buildRoute first resolves a carrier-to-access map through
 * fetchAccessInfo. That step reads the map and its timestamp from SharedPreferences and calls the
 * API only when the stored map is empty, has no timestamp or is older than an update threshold.
 * Each access entry with a distinct URL is then paired with each tile, and every pair runs as its
 * own pool task: the DAO is queried for DOCOMO rows, and a tile with none is downloaded, stored
 * and filtered. The results are grouped by tile into AverageData and wrapped; a null wrapper means
 * no access info, and an empty list means the batch failed.
 */
package app.data.repo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.areainfo.convert.EntityMapper;
import app.areainfo.convert.JsonAdapters;
import app.areainfo.convert.ResponseMapperKt;
import app.entity.AverageEntity;
import app.history.AverageDao;
import app.map.data.AverageAccessData;
import app.map.data.AverageData;
import app.map.data.AverageKeyData;
import app.map.data.AverageResponseData;
import app.map.data.TileData;
import app.params.TimestampCheck;
import app.prefs.PreferenceDelegates;
import app.prefs.SharedPreferenceDelegate;
import app.prefs.TypedJsonPreferenceDelegate;
import app.presenter.RouteBuilder;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.state.TransferNullableData;
import app.util.DebugKt;
import app.util.NumberUtils;
import app.util.TimeUtils;
import app.util.Wrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.co.ixvano.areainfo.data.repo.source.remote.WebApi;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.AverageS3Response;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.GetAverageResponse;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observable;

import webapi.AverageApiFactory;
import webapi.WebApiProvider;

public final class AverageRepoImpl implements RouteBuilder {
   /**
    * Property references handed to the preference delegates' getValue/setValue. Slot 0 is
    * accessInfo and slot 1 is laterUpdateAt, and the accessor methods below index by that order.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(AverageRepoImpl.class, "accessInfo", "getAccessInfo()Ljava/util/Map;", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(AverageRepoImpl.class, "laterUpdateAt", "getLaterUpdateAt()Ljava/lang/Long;", 0))};
   private final AverageDao average;
   /**
    * JSON-backed preference holding the carrier-to-access map, with an empty map as its default.
    */
   private final TypedJsonPreferenceDelegate accessInfo;
   private final WebApi api;
   /**
    * Server timestamp of the last access map that was persisted. It is read as a nullable Long,
    * and null forces a server request in fetchAccessInfo$lambda$1.
    */
   private final SharedPreferenceDelegate laterUpdateAt;
   private final AverageApiFactory factory;
   /**
    * Passed to the API factory for every per-tile download. It is separate from the short-lived
    * pool that buildRoute$lambda$7 creates on each call.
    */
   private final ExecutorService executor;
   private final SchedulerProvider scheduler;

   static {
      new AverageRepoImpl.Companion(null);
   }

   public AverageRepoImpl(SharedPreferences pref, WebApi api, AverageApiFactory factory, AverageDao average, ExecutorService executor, SchedulerProvider scheduler) {
      Intrinsics.checkNotNullParameter(pref, "pref");
      Intrinsics.checkNotNullParameter(api, "api");
      Intrinsics.checkNotNullParameter(factory, "factory");
      Intrinsics.checkNotNullParameter(average, "average");
      Intrinsics.checkNotNullParameter(executor, "executor");
      Intrinsics.checkNotNullParameter(scheduler, "scheduler");
      this.api = api;
      this.factory = factory;
      this.average = average;
      this.executor = executor;
      this.scheduler = scheduler;
      this.accessInfo = PreferenceDelegates.typedJsonPreference(pref, "key_j_average_access_info", MapsKt.emptyMap(), JsonAdapters.getMapType(), (new JsonAdapters()).getMapGson());
      this.laterUpdateAt = PreferenceDelegates.sharedPreference(pref, "key_l_average_last_updated_at");
   }

   public AverageRepoImpl(Resources resources, SharedPreferences pref, AverageDao average) {
      // Convenience constructor: builds the web API and the average API factory from the
      // resources, uses a fixed pool of 9 threads for downloads and uses the default scheduler
      // provider.
      this(pref, (new WebApiProvider(resources)).createWebApi(), (new WebApiProvider(resources)).createAverageApiFactory(), average, Executors.newFixedThreadPool(9), new DefaultSchedulerProvider());
   }

   /**
    * Pairs the tile with its DB rows so the next step still knows which tile the rows belong to.
    */
   private static final Pair buildRoute$lambda$2$lambda$0(TileData $tile, List entities) {
      Intrinsics.checkNotNullParameter($tile, "$tile");
      Intrinsics.checkNotNullParameter(entities, "entities");
      return new Pair($tile, entities);
   }

   // Uses the cached entities of a tile and only requests the server when none are stored.
   private static final ObservableSource buildRoute$lambda$2$lambda$1(AverageRepoImpl this$0, Map.Entry $entry, Pair $dstr$tile$entities) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($entry, "$entry");
      Intrinsics.checkNotNullParameter($dstr$tile$entities, "$dstr$tile$entities");
      TileData tile = (TileData)$dstr$tile$entities.component1();
      List entities = (List)$dstr$tile$entities.component2();
      Observable observable;
      // An empty DB result triggers a download. requestAverage never errors, so a failed download
      // just leaves this tile with an empty observable.
      if (entities.isEmpty()) {
         observable = this$0.requestAverage(tile, (AverageAccessData)$entry.getValue()).flatMapObservable((obj) -> {
            return buildRoute$lambda$2$lambda$1$lambda$0((List)obj);
         });
         Intrinsics.checkNotNullExpressionValue(observable, "{\n                      \u2026                        }");
      } else {
         String message = "tile=" + tile + " from DB";
         DebugKt.logMessage("AverageRepoImpl", message);
         Intrinsics.checkNotNullExpressionValue(entities, "entities");
         observable = Observable.fromIterable(entities);
      }

      return observable;
   }

   /**
    * Flattens the downloaded list so the network path, like the cached path, emits one entity at a
    * time.
    */
   private static final ObservableSource buildRoute$lambda$2$lambda$1$lambda$0(List it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Observable.fromIterable(it);
   }

   /**
    * The Triple's first element is the tile, which buildRoute$lambda$7 uses as the grouping key;
    * the second and third become the key and value of that tile's AverageData map.
    */
   private static final Triple buildRoute$lambda$2$lambda$1$lambda$0$lambda$0(AverageEntity it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return EntityMapper.INSTANCE.toTileAndAverage(it);
   }

   /**
    * Any error in a tile's chain makes that tile contribute nothing instead of failing its future.
    */
   private static final List buildRoute$lambda$2$lambda$1$lambda$0$lambda$1(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return CollectionsKt.emptyList();
   }

   private final Long getLaterUpdateAt2() {
      return (Long)this.laterUpdateAt.getValue(this, $$delegatedProperties[1]);
   }

   /**
    * Builds a client for the access URL on the shared executor and requests zoom, x and y as
    * decimal strings. It maps the response to entities, stores them and emits only the DOCOMO
    * ones. Any error is logged and replaced by an empty list, so the returned Single does not
    * fail.
    */
   private final Single<List<AverageEntity>> requestAverage(TileData tile, AverageAccessData access) {
      AverageRepoImpl self = this;
      Single single = this.factory.createAverageApi(access.getUrl(), this.executor).getAreaAverage(String.valueOf(tile.getZoom()), String.valueOf(tile.getX()), String.valueOf(tile.getY())).map((obj) -> {
         return requestAverage$lambda$3(tile, obj);
      }).flatMap((obj) -> {
         return requestAverage$lambda$4(tile, self, obj);
      }).doOnError(e -> requestAverage$lambda$5((Throwable) e)).onErrorReturnItem(CollectionsKt.emptyList());
      Intrinsics.checkNotNullExpressionValue(single, "factory.average(access.u\u2026orReturnItem(emptyList())");
      return single;
   }

   /**
    * Each (key, data) pair from toAverageList for the ANDROID OS type becomes one entity carrying
    * the key's carrier, rat and os plus this tile, in the same order.
    */
   private static final List requestAverage$lambda$3(TileData $tile, AverageS3Response response) {
      Intrinsics.checkNotNullParameter($tile, "$tile");
      Intrinsics.checkNotNullParameter(response, "response");
      Iterable pairs = ResponseMapperKt.toAverageList(response, EntityMapper.OsType.ANDROID);
      Collection records = (new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10)));
      Iterator iterator = pairs.iterator();

      while(iterator.hasNext()) {
         Pair pair = (Pair)iterator.next();
         AverageKeyData key = (AverageKeyData)pair.component1();
         TransferNullableData data = (TransferNullableData)pair.component2();
         records.add(EntityMapper.INSTANCE.toAverageEntity(data, key.getCarrier(), key.getRat(), key.getOs(), $tile));
      }

      return (List)records;
   }

   // Stores the downloaded entities and passes on only the primary carrier's ones.
   private static final SingleSource requestAverage$lambda$4(TileData $tile, AverageRepoImpl this$0, List androids) {
      Intrinsics.checkNotNullParameter($tile, "$tile");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(androids, "androids");
      String message = "tile=" + $tile + " from WEB";
      DebugKt.logMessage("AverageRepoImpl", message);
      // Filtered before the insert so that the insert's map step can return this list whatever the
      // insert reports.
      List primaryOnly = (new ArrayList());
      Iterator iterator = androids.iterator();

      while(iterator.hasNext()) {
         Object entity = iterator.next();
         if (((AverageEntity)entity).getCarrier() == EntityMapper.Carrier.DOCOMO) {
            primaryOnly.add(entity);
         }
      }

      Single single;
      // With nothing to store the DAO is skipped; primaryOnly is necessarily empty too.
      if (androids.isEmpty()) {
         single = Single.just(primaryOnly);
      } else {
         // The returned row IDs are inspected only for logging, and primaryOnly is emitted even if
         // some inserts failed. An error from insertAll itself reaches onErrorReturnItem in
         // requestAverage and becomes an empty list.
         single = this$0.average.insertAll(androids).map((obj) -> {
            return requestAverage$lambda$4$lambda$2(primaryOnly, (List)obj);
         });
      }

      return single;
   }

   /**
    * Any returned ID below zero counts as a failed insert. For example, results [5, -1, -1] log
    * "insert [2] has failed." and still return $primaryOnly unchanged.
    */
   private static final List requestAverage$lambda$4$lambda$2(List $primaryOnly, List results) {
      Intrinsics.checkNotNullParameter($primaryOnly, "$primaryOnly");
      Intrinsics.checkNotNullParameter(results, "results");
      Iterable resultIds = results;
      Collection failed = (new ArrayList());
      Iterator iterator = resultIds.iterator();

      Object result;
      while(iterator.hasNext()) {
         result = iterator.next();
         if (((Number)result).longValue() < 0L) {
            failed.add(result);
         }
      }

      int failedCount = failed.size();
      if (failedCount > 0) {
         String message = "insert [" + failedCount + "] has failed.";
         DebugKt.logMessage("AverageRepoImpl", message);
      }

      return $primaryOnly;
   }

   private static final void requestAverage$lambda$5(Throwable error) {
      // Network-type failures, meaning IOException and either HttpException class, are logged by
      // message only; any other throwable is logged in full.
      if (error instanceof IOException || error instanceof HttpException || error instanceof retrofit2.HttpException) {
         DebugKt.logMessage("AverageRepoImpl", error.getMessage());
      } else {
         DebugKt.logThrowable(error);
      }

   }

   private final void setAccessInfo(Map<EntityMapper.Carrier, AverageAccessData> accessMap) {
      this.accessInfo.setValue(this, $$delegatedProperties[0], accessMap);
   }

   private final void setLaterUpdateAt(Long updatedAt) {
      this.laterUpdateAt.setValue(this, $$delegatedProperties[1], updatedAt);
   }

   /**
    * The preferences are read inside fromCallable, so they are read again at each subscription
    * rather than once when the chain is built.
    */
   private final Single<Map<EntityMapper.Carrier, AverageAccessData>> fetchAccessInfo(long currentTime) {
      AverageRepoImpl self = this;
      Single single = Single.fromCallable(() -> {
         return fetchAccessInfo$lambda$0(self);
      }).flatMap((obj) -> {
         return fetchAccessInfo$lambda$1(currentTime, self, obj);
      });
      Intrinsics.checkNotNullExpressionValue(single, "fromCallable { Pair(this\u2026}\n            }\n        }");
      return single;
   }

   private static final Pair fetchAccessInfo$lambda$0(AverageRepoImpl this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      return new Pair(this$0.getAccessInfo2(), this$0.getLaterUpdateAt2());
   }

   // Reuses the stored access info while it is still fresh, otherwise asks the server.
   private static final SingleSource fetchAccessInfo$lambda$1(long currentTime, AverageRepoImpl this$0, Pair $dstr$info$lastUpdatedAt) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($dstr$info$lastUpdatedAt, "$dstr$info$lastUpdatedAt");
      Map info = (Map)$dstr$info$lastUpdatedAt.component1();
      Long lastUpdatedAt = (Long)$dstr$info$lastUpdatedAt.component2();
      // Freshness rule: the stored timestamp must be at or above the threshold derived from
      // currentTime. For example, with a threshold of 1000, a stored 1000 reuses the cache and 999
      // refetches.
      long threshold = TimeUtils.toUpdateThreshold$default(currentTime, null, 1, null);
      SingleSource source;
      if (!info.isEmpty() && lastUpdatedAt != null && lastUpdatedAt >= threshold) {
         source = Single.fromCallable(() -> {
            return fetchAccessInfo$lambda$1$lambda$5(info);
         });
      } else {
         // Any error on the request path becomes an empty map, which in turn makes buildRoute emit
         // a null wrapper.
         Single request = this$0.api.getAverage("2").map((obj) -> {
            return fetchAccessInfo$lambda$1$lambda$6(obj);
         }).map((obj) -> {
            return fetchAccessInfo$lambda$1$lambda$8(lastUpdatedAt, this$0, obj);
         }).onErrorReturnItem(MapsKt.emptyMap());
         source = request;
      }

      return source;
   }

   private static final Map fetchAccessInfo$lambda$1$lambda$5(Map $info) {
      Intrinsics.checkNotNullParameter($info, "$info");
      return $info;
   }

   private static final Pair fetchAccessInfo$lambda$1$lambda$6(GetAverageResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      return ResponseMapperKt.toAverageResult(response);
   }

   /**
    * On success the response's access map is always returned. It is persisted together with its
    * new timestamp only when TimestampCheck yields flag 1 or 2; with any other flag the map is
    * used once without storing, so the next call fetches again. A failed result gives an empty
    * map.
    */
   private static final Map fetchAccessInfo$lambda$1$lambda$8(Long lastUpdatedAt, AverageRepoImpl this$0, Pair $dstr$result$info) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($dstr$result$info, "$dstr$result$info");
      boolean succeeded = (Boolean)$dstr$result$info.component1();
      AverageResponseData response = (AverageResponseData)$dstr$result$info.component2();
      Map accessMap;
      if (succeeded) {
         TimestampCheck check = TimestampCheck.INSTANCE;
         int flag = check.getExpiryFlag(lastUpdatedAt, response.getNewUpdatedAt());
         if (NumberUtils.equalsValue(flag, 1) || NumberUtils.equalsValue(flag, 2)) {
            this$0.setLaterUpdateAt(response.getNewUpdatedAt());
            this$0.setAccessInfo(response.getAccessMap());
         }

         accessMap = response.getAccessMap();
      } else {
         accessMap = MapsKt.emptyMap();
      }

      return accessMap;
   }

   private final Map<EntityMapper.Carrier, AverageAccessData> getAccessInfo2() {
      return (Map)this.accessInfo.getValue(this, $$delegatedProperties[0]);
   }

   /**
    * currentTime serves only the access-info freshness check. The tile loading in
    * buildRoute$lambda$7 runs synchronously inside flatMap and blocks that thread until every
    * future has completed.
    */
   @Override
   public Single buildRoute(TileData[] tiles, long currentTime) {
      Intrinsics.checkNotNullParameter(tiles, "tiles");
      AverageRepoImpl self = this;
      Single single = this.fetchAccessInfo(currentTime).flatMap((obj) -> {
         return buildRoute$lambda$7(tiles, self, (Map)obj);
      });
      Intrinsics.checkNotNullExpressionValue(single, "fetch(currentTime)\n     \u2026(Wrapper(it)) }\n        }");
      return single;
   }

   private static final SingleSource buildRoute$lambda$7(TileData[] $tiles, AverageRepoImpl this$0, Map accessMap) {
      Intrinsics.checkNotNullParameter($tiles, "$tiles");
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter(accessMap, "accessMap");
      // An empty access map yields Wrapper(null), which differs from the empty list produced when
      // loading throws, so callers can tell the two cases apart.
      if (accessMap.isEmpty()) {
         return Single.just(new Wrapper<>(null));
      }

      // one access entry per distinct URL
      Iterable entries = accessMap.entrySet();
      // HashSet.add returns false for a URL already seen, so among entries sharing a URL only the
      // first in the map's iteration order is kept.
      HashSet urls = new HashSet();
      List distinctEntries = new ArrayList();
      for (Object item : entries) {
         if (urls.add(((AverageAccessData)((Map.Entry)item).getValue()).getUrl())) {
            distinctEntries.add(item);
         }
      }

      // Sized so that every entry-tile pair gets its own thread; for example, 2 distinct URLs and
      // 4 tiles give 8 threads.
      ExecutorService service = Executors.newFixedThreadPool(distinctEntries.size() * $tiles.length);
      Collection result;
      try {
         // every access entry is combined with every tile and loaded in parallel
         List requests = new ArrayList();
         for (Object item : distinctEntries) {
            Map.Entry entry = (Map.Entry)item;
            Collection tilePairs = new ArrayList($tiles.length);
            for (TileData tile : $tiles) {
               tilePairs.add(new Pair(entry, tile));
            }

            CollectionsKt.addAll(requests, tilePairs);
         }

         List futures = new ArrayList(CollectionsKt.collectionSizeOrDefault(requests, 10));
         for (Object item : requests) {
            Pair request = (Pair)item;
            Map.Entry entry = (Map.Entry)request.component1();
            TileData tile = (TileData)request.component2();
            // Each task blocks on the DAO query and, if needed, the download through blockingGet
            // inside buildRoute$lambda$7$lambda$6.
            futures.add(service.submit(() -> {
               return buildRoute$lambda$7$lambda$6(this$0, tile, entry);
            }));
         }

         // shutdown stops new submissions but lets the already submitted tasks finish; the get
         // calls below wait on each one in submission order.
         service.shutdown();
         Collection lists = new ArrayList(CollectionsKt.collectionSizeOrDefault(futures, 10));
         Iterator iterator = futures.iterator();
         while (iterator.hasNext()) {
            // get rethrows a task failure as an exception, which the catch below turns into an
            // empty result for the whole batch.
            lists.add((List)((Future)iterator.next()).get());
         }

         // group the loaded averages by tile
         Iterable triples = CollectionsKt.flatten(lists);
         // LinkedHashMap keeps tiles in first-seen order. Tiles that produced no averages do not
         // appear in the result at all.
         Map grouped = new LinkedHashMap();
         for (Object item : triples) {
            TileData tile = (TileData)((Triple)item).getFirst();
            Object group = grouped.get(tile);
            if (group == null) {
               group = new ArrayList();
               grouped.put(tile, group);
            }

            ((List)group).add(item);
         }

         result = new ArrayList(grouped.size());
         for (Object item : grouped.entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            TileData key = (TileData)entry.getKey();
            Iterable value = (List)entry.getValue();
            Collection averages = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (Object element : value) {
               Triple triple = (Triple)element;
               averages.add(new Pair(triple.getSecond(), triple.getThird()));
            }

            // toMap keeps the last value for a duplicate key. Futures are ordered by access entry
            // and then by tile, so if two entries yield the same key for one tile, the later
            // entry's value wins.
            Map averageMap = MapsKt.toMap(averages);
            AverageData data = new AverageData(averageMap);
            result.add(new Pair(key, data));
         }
      } catch (Exception e) {
         // Any exception discards all partial results, shutdownNow interrupts tasks still running,
         // and the wrapper carries an empty list rather than null.
         DebugKt.logException(e);
         service.shutdownNow();
         result = CollectionsKt.emptyList();
      }

      return Single.just(new Wrapper<>(result));
   }

   /**
    * Task body for one (tile, entry) pair. It queries DOCOMO rows by x and y only, falls back to a
    * download, converts the entities to triples and blocks for the list.
    */
   private static final List buildRoute$lambda$7$lambda$6(AverageRepoImpl this$0, TileData $tile, Map.Entry $entry) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($tile, "$tile");
      Intrinsics.checkNotNullParameter($entry, "$entry");
      return (List)this$0.average.getAverages($tile.getX(), $tile.getY(), EntityMapper.Carrier.DOCOMO).map((obj) -> {
         return buildRoute$lambda$2$lambda$0($tile, (List)obj);
      }).flatMapObservable((obj) -> {
         return buildRoute$lambda$2$lambda$1(this$0, $entry, obj);
      }).map((obj) -> {
         return buildRoute$lambda$2$lambda$1$lambda$0$lambda$0((AverageEntity)obj);
      }).toList().onErrorReturn(e -> buildRoute$lambda$2$lambda$1$lambda$0$lambda$1((Throwable) e)).blockingGet();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
