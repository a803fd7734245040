/*
 * Stores throughput test sessions, results and per-bitrate details in a LogDataStore and reads
 * them back as CSV lines for upload. Every pipeline is subscribed and observed on the scheduler's
 * io thread. saveTestSession and countItems write, submitTest and queryStatus delete for index 0
 * only, and fetchResults counts a service's relations and then picks one of the three private
 * select methods by index. In every path shown here, the first element of each returned Pair is 0.
 */
package app.launcher;

import android.os.Bundle;

import app.job.BitrateDetail;
import app.measure.ResultCode;
import app.model2.LogDataMapper;
import app.model2.Priority;
import app.model2.RecordMapper;
import app.recorder.TestSessionRepository;
import app.recorder.dao.LogDataStore;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.signal.CnnData;
import app.speedtest.api.SpeedTestGateway;
import app.state.RatCollectionData;
import app.util.DebugKt;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputCsvEncoder;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v1.DModuleThroughputResultCsvEncoder;
import jp.co.ixvano.areainfo.server.dmodule.logdata.v2.DModuleServiceV2CsvEncoder;

public final class ThroughputRecorderRepoImpl implements TestSessionRepository, SpeedTestGateway {

  private final LogDataStore dao;
  private final SchedulerProvider scheduler;

  public ThroughputRecorderRepoImpl(LogDataStore dao) {
    this(dao, new DefaultSchedulerProvider());
  }

  public ThroughputRecorderRepoImpl(LogDataStore dao, SchedulerProvider scheduler) {
    this.dao = dao;
    this.scheduler = scheduler;
  }

  @Override
  public Single<Integer> submitTest(final int index, final long createdAt,
      final Bundle clause) {
    // Single.just evaluates its argument at once, so the clause is parsed on the caller's thread
    // when submitTest is called, not when the Single is subscribed.
    return Single.just(LogDataMapper.INSTANCE.parseServiceIdClause(index, clause))
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .flatMap(serviceId -> {
          // Only index 0 deletes the parsed service's session; any other index emits 0 and leaves
          // the store untouched.
          if (index == 0) {
            return dao.deleteSession(serviceId);
          } else {
            return Single.just(0);
          }
        });
  }

  @Override
  public Single<Boolean> saveTestSession(String serviceId, String throughputId,
      Priority recordingType, long createdAt,
      CnnData cnnData, List<RatCollectionData> collections,
      ResultCode result,
      Long minUsageGigaByte, Long maxUsageGigaByte, int thread,
      Long averaged,
      Long jitter, Long download, Long upload, long finishedAt) {
    // fromCallable postpones building the result record and the location lists until subscription,
    // so that mapping also runs on the io thread.
    return Single.fromCallable(() -> new Triple<>(
        RecordMapper.INSTANCE.createResultRecord(serviceId, throughputId, recordingType, createdAt,
            cnnData, result, minUsageGigaByte, maxUsageGigaByte, thread,
            averaged, jitter, download, upload),
        collections.stream()
            .map(collection -> RecordMapper.INSTANCE.createLocationList(serviceId, throughputId,
                finishedAt, collection))
            .collect(Collectors.toList()),
        finishedAt))
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .flatMap(triple -> dao.insertResult(triple.component1(), triple.component2(), triple.component3()))
        .map(triple -> {
          long relation = triple.component1();
          long resultId = triple.component2();
          DebugKt.logMessage("ThroughputRecorderRepoImpl", "rat=" + triple.component3().stream()
              .map(String::valueOf).collect(Collectors.joining(","))
              + " result=" + resultId + " relation=" + relation);
          // The save counts as successful only if both the relation id and the result id are
          // non-negative; the returned rat list is only logged.
          return 0L <= relation && 0L <= resultId;
        });
  }

  @Override
  public Single<Pair<Integer, Integer>> countItems(List<BitrateDetail> details) {
    return Single.just(details)
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(
            list -> list.stream()
                .map(RecordMapper.INSTANCE::toTransferRecord)
                .collect(Collectors.toList()))
        .map(list -> new Pair<>(details, list))
        .flatMap(pair -> dao.insertDetails(pair.component2())
            .map(dbIds -> new Pair<>(pair.component1(), dbIds))
        )
        .map(pair -> {
          List<BitrateDetail> source = pair.component1();
          List<Long> results = pair.component2();
          // A returned id of 0 counts as inserted; only negative ids are treated as failures.
          List<Long> inserted = results.stream().filter(t -> 0 <= t).collect(Collectors.toList());
          int size = inserted.size();
          String result;
          if (source.size() != results.size()) {
            result = "source(" + source.size() + ") != results(" + results.size() + ")";
          } else {
            int i = 0;
            List<Long> ids = new ArrayList<>();
            for (Long r : results) {
              // This pairs each insert result with the source detail at the same position. For
              // example, with three details and results [5, -1, 7], the log lists the first and
              // third source rowIds and shows "(2/3)". Note that it logs the source rowIds, not
              // the ids the database returned.
              ids.add(r < 0 ? null : source.get(i).getRowId());
              i++;
            }
            String idList = ids
                .stream()
                .filter(Objects::nonNull)
                .map(String::valueOf)
                .collect(Collectors.joining(","));
            result = "insert detail rowIds=["
                + idList + "]"
                + "(" + size + "/" + source.size() + ").";
          }
          DebugKt.logMessage("ThroughputRecorderRepoImpl", result);
          // Returns (inserted, total) even when the sizes differ; a mismatch only changes the log
          // text.
          return new Pair<>(size, source.size());
        });
  }

  @Override
  public Single<Integer> queryStatus(int index, long createdAt) {
    Single<Integer> observable;
    switch (index) {
      case 0:
        // Index 0 deletes records older than createdAt; any other index emits 0 without touching
        // the store.
        observable = dao.deleteOlderThan(createdAt);
        break;
      default:
        observable = Single.just(0);
    }
    return observable
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io());
  }

  @Override
  public Single<Pair<Integer, List<String>>> fetchResults(int index, long createdAt,
      Bundle clause) {
    return Single.just(index)
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(i -> new Pair<>(i, LogDataMapper.INSTANCE.parseServiceIdClause(i, clause)))
        .flatMap(pair -> dao.countRelations(pair.component2())
            .map(count -> new Triple<>(pair.component1(), pair.component2(), count)))
        .flatMap(triple -> {
          Single<Pair<Integer, List<String>>> observable;
          // no relations left: drop the service and return nothing
          if (triple.component3() <= 0) {
            // The delete count is discarded; the caller only sees the empty result.
            observable = dao.deleteSession(triple.component2())
                .map(integer -> new Pair<>(0, Collections.<String>emptyList()));
          } else if (triple.component1() == 0 && 0 < triple.component3()) {
            // Index 0 exports throughput results, 1 exports bitrate details and 2 exports the
            // service row. Any other index with relations present yields an empty list.
            observable = selectResultsCsv(triple.component2());
          } else if (triple.component1() == 1 && 0 < triple.component3()) {
            observable = selectDetailsPair(triple.component2());
          } else if (triple.component1() == 2 && 0 < triple.component3()) {
            observable = selectServiceCsv(triple.component2());
          } else {
            observable = Single.just(
                new Pair<>(0, Collections.<String>emptyList())
            );
          }
          return observable;
        });
  }

  private Single<Pair<Integer, List<String>>> selectDetailsPair(String serviceId) {
    // Each detail is filled into a fresh throughput object (null base) and encoded as one CSV
    // line, so the list keeps the order in which findDetails returns the details.
    return dao.findDetails(serviceId)
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(list -> list.stream()
            .map(d -> LogDataMapper.INSTANCE.fillThroughput(null, d))
            .map(DModuleThroughputCsvEncoder::encode)
            .collect(Collectors.toList()))
        .map(t -> new Pair<>(0, t));
  }

  private Single<Pair<Integer, List<String>>> selectResultsCsv(String serviceId) {
    // Both queries are zipped. When collections exist, only the first one is merged into every
    // result; when there are none, the results are encoded unchanged.
    return Single.zip(
        dao.findThroughputResults(serviceId),
        dao.findCollections(serviceId),
        (result, list) -> result.stream()
            .map(r -> list.isEmpty() ? r
                : LogDataMapper.INSTANCE.fillThroughputResult(r, list.get(0)))
            .collect(Collectors.toList()))
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .flatMap(
            it -> Observable.fromIterable(it)
                .map(DModuleThroughputResultCsvEncoder::encode)
                .toList().map(list -> new Pair<>(0, list)));
  }

  private Single<Pair<Integer, List<String>>> selectServiceCsv(String serviceId) {
    // A found session becomes a single CSV line; a missing session becomes an empty list instead
    // of an empty Maybe, so the Single always emits.
    return dao.observeSession(serviceId)
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(entity -> LogDataMapper.INSTANCE.fillServiceV2(null, entity))
        .map(data -> DModuleServiceV2CsvEncoder.encode(data))
        .map(csv -> new Pair<>(0, Collections.singletonList(csv)))
        .defaultIfEmpty(new Pair<>(0, Collections.<String>emptyList()))
        .switchIfEmpty(Single.just(new Pair<>(0, Collections.<String>emptyList())));
  }
}
