package app.telvevo;

import app.model.Arguments;
import app.model.TelveVoSettingData;
import app.signal.CnnData;
import app.signal.LocationData;

import kotlin.Pair;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * UDP RTT測定モジュール。
 */
public interface RttRunner<I1, I2, O> {

  /**
   * 準備ができているか。
   */
  boolean isReady();

  /**
   * 測定を開始する。
   *
   * @param request      要求
   * @param locationData 位置情報
   */
  Completable startTest(String request, LocationData locationData);

  /**
   * 測定を実行する。
   */
  Single<Pair<O, TelveVoSettingData>> execute(Arguments<I1, I2> arguments);

  /**
   * 要求内容を検証する。
   *
   * @param cnnData        接続情報
   * @param rttSettingData UDP RTT設定
   */
  Single<Boolean> verify(CnnData cnnData, TelveVoSettingData rttSettingData);

  /**
   * UDP RTTパケット設定を返す。
   *
   * @return UDP RTTパケット設定
   */
  TelveVoSettingData.Packet getConfig();

  /**
   * 要求を提出する。
   *
   * @param milestone マイルストーン
   */
  Completable submit(I2 milestone);
}
