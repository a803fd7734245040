package app.recorder;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

/**
 * 測定結果リポジトリ。
 */
public interface TestResultRepository {
  /**
   * 測定結果ファイルを読み込む。
   *
   * @param userToken ユーザのトークン
   * @param file      測定結果ファイル
   */
  Single<Long> importFile(String userToken, File file);

  /**
   * 測定結果の一覧を取得します。
   *
   * @return リスト
   */
  Single<List<String>> listNames();

  /**
   * 測定結果があるかないかを判定する。
   *
   * @param testId 測定結果ID
   * @return true 存在
   */
  Single<Boolean> exists(String testId);

  /**
   * 測定結果を取得する。
   *
   * @param testId 測定結果ID
   * @return 測定結果一覧
   */
  Flowable<List<Pair<Long, Long>>> observeSamples(String testId);

  /**
   * 時刻範囲を得る。
   */
  Pair<Long, Long> getTimeRange();

  /**
   * 指定した時刻より以前の測定結果を削除する。
   *
   * @param now 時刻
   */
  void deleteOlderThan(long now);

  /**
   * 測定結果を削除する。
   *
   * @param testId 測定結果ID
   */
  Completable removeResult(String testId);
}
