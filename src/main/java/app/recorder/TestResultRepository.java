package app.recorder;

import cc.m_2;

import io.reactivex.b_2;
import io.reactivex.f_2;
import io.reactivex.z_2;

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
  z_2<Long> importFile(String userToken, File file);

  /**
   * 測定結果の一覧を取得します。
   *
   * @return リスト
   */
  z_2<List<String>> listNames();

  /**
   * 測定結果があるかないかを判定する。
   *
   * @param testId 測定結果ID
   * @return true 存在
   */
  z_2<Boolean> exists(String testId);

  /**
   * 測定結果を取得する。
   *
   * @param testId 測定結果ID
   * @return 測定結果一覧
   */
  f_2<List<m_2<Long, Long>>> observeSamples(String testId);

  /**
   * 時刻範囲を得る。
   */
  m_2<Long, Long> getTimeRange();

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
  b_2 removeResult(String testId);
}
