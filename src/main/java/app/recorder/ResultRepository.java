package app.recorder;

import cc.m_2;

import io.reactivex.b_2;
import io.reactivex.z_2;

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
  b_2 saveResultAt(String testId, long now, PauseMode pauseMode);

  /**
   * 結果を保存する。
   *
   * @param testId ID
   */
  b_2 saveResult(String testId, PauseMode pauseMode);

  /**
   * 測定結果を得る。
   *
   * @param testId 測定ID
   * @return 測定結果と時刻
   */
  z_2<m_2<PauseMode, Long>> loadResult(String testId);

  /**
   * 測定結果があるかないかを判定する。
   *
   * @param testId 測定ID
   * @return true なら結果あり
   */
  z_2<Boolean> hasResult(String testId);
}
