package app.telvevo;

import io.reactivex.Single;

import java.io.Closeable;
import java.net.InetAddress;

/**
 * RTT測定セッション。
 */
public interface RttSession extends RttPacketReceiver.PacketListener, Closeable {
  /**
   * 測定セッションを実行する。
   *
   * @param serverAddr サーバのIPアドレス
   * @param serverPort サーバのポート番号
   * @param count      測定回数
   * @param waitMs     測定間隔
   * @param timeoutMs  タイムアウト
   * @return 測定結果
   */
  Single<Double[]> measure(
      InetAddress serverAddr,
      int serverPort,
      int count,
      long waitMs,
      long timeoutMs);
}
