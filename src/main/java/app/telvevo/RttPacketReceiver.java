/*
 * Contract for a receiver that delivers each packet with its arrival time and sender address.
 */
package app.telvevo;

import java.net.InetAddress;

/**
 * RTTパケットを受信してリスナに引き渡す。
 */
public interface RttPacketReceiver {
  /**
   * 受信したパケットを受け取るリスナ。
   */
  interface PacketListener {
    void onPacket(long nanoTime, InetAddress address, byte[] buffer);
  }

  void start();
  void stop();
}
