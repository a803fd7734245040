package app.recorder;

import app.signal.LocationData;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * スケジュールリポジトリ。
 */
public interface ScheduleRepository {
  /**
   * スケジュールを保存する。
   *
   * @param ownerId  所有者ID
   * @param id       ID
   * @param location 位置情報
   * @param start    開始時刻
   */
  Single<Boolean> saveSchedule(
      String ownerId,
      String id,
      LocationData location,
      long start);

  /**
   * スケジュールを削除する。
   *
   * @param ownerId 所有者ID
   * @param id      ID
   */
  Completable deleteSchedule(String ownerId, long id);

  /**
   * 更新日時。
   *
   * @return 更新日時
   */
  long getLastUpdated();
}
