/*
 * Picks the next free location job and records or checks job sessions against a LogCounterDao,
 * with every query subscribed and observed on the scheduler's io thread. The job choice compares
 * all ErrorCode values except NOT_FOUND with those the dao reports as in use. saveSession stores a
 * new JobRecord, and existsSession reads one back to decide whether a job for a service and
 * throughput pair is still running.
 */
package app.launcher;

import entity.JobRecord;
import app.model2.ErrorCode;
import app.model2.RecordMapper;
import app.recorder.SessionListRepository;
import app.recorder.dao.LogCounterDao;
import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;
import app.util.DebugKt;
import app.util.TimeUtils;

import io.reactivex.Single;

import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Stream;

public final class LocationJobExecutorRepoImpl implements SessionListRepository {

  private final LogCounterDao dao;
  private final SchedulerProvider scheduler;
  /**
   * Assembled once in the constructor, so every loadSessions call returns this same Single. For
   * example, if the values other than NOT_FOUND have codes 1, 2 and 3 and the dao reports code 1
   * in use, it emits the value with code 2.
   */
  private final Single<ErrorCode> nextJob;

  public LocationJobExecutorRepoImpl(LogCounterDao dao) {
    this(dao, new DefaultSchedulerProvider());
  }

  public LocationJobExecutorRepoImpl(LogCounterDao status,
      SchedulerProvider scheduler) {
    this.dao = status;
    this.scheduler = scheduler;
    // free job with the lowest code, or NOT_FOUND when all of them are running
    nextJob = dao.findAllSchemas()
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(running -> Stream.of(ErrorCode.values())
            .filter(type -> type != ErrorCode.NOT_FOUND)
            .filter(recommended -> !running.contains(recommended))
            .min(Comparator.comparingInt(ErrorCode::getCode))
            .orElse(ErrorCode.NOT_FOUND));
  }

  @Override
  public Single<ErrorCode> loadSessions() {
    return nextJob;
  }

  @Override
  public Single<Boolean> saveSession(String serviceId, String throughputId,
      ErrorCode jobId, long createdAt) {
    // The result is true when the dao emits a non-negative value, so an insert reported as -1 maps
    // to false.
    return dao.insertSession(new JobRecord(0L, serviceId, throughputId, jobId, createdAt, null))
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(it -> {
          DebugKt.logMessage("LocationJobExecutorRepoImpl",
              "inserted " + it + " (serviceId=" + serviceId + ").");
          return 0L <= it;
        });
  }

  @Override
  public Single<Boolean> existsSession(String serviceId, String throughputId) {
    // An absent session is replaced by the mapper's empty record, so the map step always runs and
    // reports "not running" instead of completing without a value.
    return dao.observeSession(serviceId, throughputId)
        .defaultIfEmpty(RecordMapper.INSTANCE.getEmptyRecord())
        .switchIfEmpty(Single.just(RecordMapper.INSTANCE.getEmptyRecord()))
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.io())
        .map(db -> {
          boolean running;
          String message;
          // The checks run in order and only the final branch yields true: the sentinel record, a
          // NOT_FOUND job id and a set finish time each count as not running.
          if (Objects.equals(db, RecordMapper.INSTANCE.getEmptyRecord())) {
            message = "no location job id by (" + serviceId + ", " + throughputId + ").";
            running = false;
          } else if (db.getLocationJobId() == ErrorCode.NOT_FOUND) {
            message = "invalid location job service by (" + serviceId + ", " + throughputId + ").";
            running = false;
          } else if (db.getFinishedAt() != null) {
            message = "already set as end. end at "
                + TimeUtils.formatTime(db.getFinishedAt())
                + ", by (" + serviceId + ", " + throughputId + ").";
            running = false;
          } else {
            message = "location job service id=" + serviceId + " running in job("
                + db.getLocationJobId().getCode()
                + ").";
            running = true;
          }
          DebugKt.logMessage("LocationJobExecutorRepoImpl", message);
          return running;
        });
  }
}
