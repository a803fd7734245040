package app.recorder;

import kotlin.Pair;

import io.reactivex.Single;

import java.util.List;

import app.job.BitrateDetail;
import app.measure.ResultCode;
import app.model2.Priority;
import app.signal.CnnData;
import app.state.RatCollectionData;

/**
 * 測定結果を保存します。
 */
public interface TestSessionRepository {
  /**
   * 測定結果を保存します。
   *
   * @param ownerId ユーザのトークン
   * @param id      ID
   * @param qos     QoS
   * @param start   開始時刻
   * @param cnn     接続情報
   * @param l       収集データ
   * @param code    結果コード
   */
  Single<Boolean> saveTestSession(
      String ownerId,
      String id,
      Priority qos,
      long start,
      CnnData cnn,
      List<RatCollectionData> l,
      ResultCode code,
      Long timestamp,
      Long rtt,
      int connectionDev,
      Long downlinkDev,
      Long uplinkDev,
      Long downlink,
      Long uplink,
      long remaining
  );

  /**
   * 件数を取得します。
   */
  Single<Pair<Integer, Integer>> countItems(List<BitrateDetail> l);
}
