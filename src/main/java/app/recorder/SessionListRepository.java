package app.recorder;

import app.model2.ErrorCode;

import io.reactivex.Single;

/**
 * 通信セッションリポジトリ
 */
public interface SessionListRepository {
  /**
   * 通信セッションを保存する。
   *
   * @param ownerId 所有者のID
   * @param id      セッションのID
   * @param code    エラーコード
   * @param now     時刻
   */
  Single<Boolean> saveSession(String ownerId, String id, ErrorCode code, long now);

  /**
   * 指定した通信セッションを検索する。
   *
   * @param ownerId 所有者ID
   * @param key     キー
   * @return true なら発見
   */
  Single<Boolean> existsSession(String ownerId, String key);

  /**
   * 通信セッションをロードする。
   */
  Single<ErrorCode> loadSessions();
}
