package app.recorder;

import app.job.JobSetting;
import app.model2.PauseMode;
import app.util.Wrapper;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * 状態リポジトリ
 */
public interface StatusRepository {

  /**
   * 時刻を保存する。
   *
   * @param now 時刻
   */
  Completable updateStatus(long now);

  /**
   * 設定を得る。
   *
   * @return 設定
   */
  JobSetting getTrafficStatus();

  /**
   * 状態を得る。
   *
   * @param testId 測定ID
   * @return 状態
   */
  Single<Wrapper<PauseMode>> loadStatus(String testId);

  /**
   * 起動回数を1増やす。
   *
   * @param testId 測定ID
   */
  Completable incrementLaunchCount(String testId);
}
