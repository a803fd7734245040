package app.recorder;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.model2.PauseMode;

/**
 * 測定結果リポジトリ
 */
public interface ResultRepository {
  /**
   * 時刻を指定して結果を保存する。
   *
   * @param testId ID
   */
  Completable saveResultAt(String testId, long now, PauseMode pauseMode);

  /**
   * 結果を保存する。
   *
   * @param testId ID
   */
  Completable saveResult(String testId, PauseMode pauseMode);

  /**
   * 測定結果を得る。
   *
   * @param testId 測定ID
   * @return 測定結果と時刻
   */
  Single<Pair<PauseMode, Long>> loadResult(String testId);

  /**
   * 状態を削除する。
   *
   * @param testId 測定ID
   * @return true なら削除あり
   */
  Single<Boolean> deleteStatus(String testId);
}
