package app.recorder;

import app.signal.LocationData;

import io.reactivex.b_2;
import io.reactivex.z_2;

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
  z_2<Boolean> saveSchedule(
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
  b_2 deleteSchedule(String ownerId, long id);

  /**
   * 更新日時。
   *
   * @return 更新日時
   */
  long getLastUpdated();
}
