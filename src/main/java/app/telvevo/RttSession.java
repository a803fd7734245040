package app.telvevo;

import io.reactivex.z_2;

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
  z_2<Double[]> measure(
      InetAddress serverAddr,
      int serverPort,
      int count,
      long waitMs,
      long timeoutMs);
}
