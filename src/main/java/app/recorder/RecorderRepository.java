package app.recorder;

import kotlin.Pair;
import kotlin.Triple;

import io.reactivex.Completable;
import io.reactivex.Single;

import app.job.CallerData;
import app.job.ClientData;
import app.job.RecordingSetting;
import app.job.ServerSetting;
import app.model2.PauseMode;
import app.model2.StopReason;

/**
 * 記録リポジトリ。
 */
public interface RecorderRepository {

  /**
   * This is a state query separate from isRecording. The interface does not tie the two together.
   */
  boolean isActive();

  /**
   * This is the setter that pairs with isRecording below.
   */
  void setRecording(boolean recording);

  boolean isRecording();

  /**
   * 記録セッションを観測する。
   *
   * @param id ID
   * @return 記録の状態
   */
  Single<ServerSetting> observeState(String id);

  /**
   * @param id 測定ID
   */
  Single<Triple<Boolean, String, PauseMode>> observeLimits(String id);

  /**
   * ネットワーク情報を得る。
   *
   * @return ネットワーク情報
   */
  RecordingSetting getNetworkInfo();

  /**
   * 記録の範囲を更新する。
   *
   * @param id     ID
   * @param start  開始時刻
   * @param period 期間
   */
  Completable updateRange(
      String id,
      long start,
      long period);

  /**
   * 記録を終了する。
   *
   * @param id ID
   */
  Completable finish(String id);

  /**
   * 記録を追加する。
   *
   * @param id     ID
   * @param start  開始時刻
   * @param mode   状態
   * @param end    終了
   * @param status 状態
   */
  Completable addRecord(
      String id,
      long start,
      PauseMode mode,
      long end,
      String status);

  /**
   * 記録を除去する。
   *
   * @param id   ID
   * @param time 時刻
   */
  Completable removeRecord(
      String id,
      long time
  );

  /**
   * 記録セッションを更新する。
   *
   * @param testId 測定ID
   * @param now    現在時刻
   * @param state  状態
   */
  Completable updateSettings(
      String testId,
      long now,
      StopReason state);

  /**
   * 測定の報告を保存する。
   *
   * @param testId 測定ID
   * @param now    測定実行の時刻
   * @param cnn    接続情報
   * @param server サーバパラメータ
   * @param client クライアント機器情報
   */
  Completable saveReport(
      String testId,
      long now,
      CallerData cnn,
      ServerSetting server,
      ClientData client);

  /**
   * 記録の範囲を得る。
   *
   * @param testId 測定ID
   * @return 記録の範囲
   */
  Single<Pair<Long, Long>> getSummary(String testId);

  /**
   * セッションを消去する。
   */
  Completable clearSession(String testId);

  /**
   * Like finish and clearSession, this is keyed by test ID. The interface leaves its effect on
   * stored records to the implementation.
   */
  Completable cancel(String testId);
}
