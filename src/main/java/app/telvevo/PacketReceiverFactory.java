/*
 * Creates a packet receiver bound to a given socket, buffer size and listener.
 */
package app.telvevo;

import java.net.DatagramSocket;

/**
 * UDP Packet受信の工場。
 */
public interface PacketReceiverFactory {
  RttPacketReceiver createReceiver(
      DatagramSocket datagramSocket,
      long bufferSize,
      RttPacketReceiver.PacketListener listener);
}
