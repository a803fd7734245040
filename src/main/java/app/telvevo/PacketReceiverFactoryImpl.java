/*
 * Produces TelveVoPacketReceiverImpl receivers.
 */
package app.telvevo;

import java.net.DatagramSocket;

/**
 * UDPパケット受信の工場。
 */
public final class PacketReceiverFactoryImpl implements PacketReceiverFactory {

  @Override
  public RttPacketReceiver createReceiver(DatagramSocket datagramSocket,
                                          long bufferSize,
                                          RttPacketReceiver.PacketListener listener) {
    // Each call returns a new receiver whose thread is not yet running, so the caller must call
    // start().
    return new TelveVoPacketReceiverImpl(datagramSocket, bufferSize, listener);
  }
}
