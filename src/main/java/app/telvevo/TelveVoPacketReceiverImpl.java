/*
 * Receives datagrams on a dedicated thread. Each loop blocks on the socket with a fresh buffer,
 * stamps the arrival with System.nanoTime and passes the time, sender address and buffer to the
 * listener. start sets running and launches the thread, and stop clears running and interrupts it.
 * An IOException ends the loop and is logged only while running is still true, so errors after
 * stop stay silent.
 */
package app.telvevo;

import app.util.DebugKt;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * UDPパケットはスレッドを生成して受信し、リスナへ引き渡す。
 */
public final class TelveVoPacketReceiverImpl implements RttPacketReceiver, Runnable {

  public static final class Companion {
    private Companion() { }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    new Companion(null);
  }

  private final DatagramSocket socket;
  private long bufferSize;
  private PacketListener listener;
  private final Thread thread;
  private volatile boolean running;

  public TelveVoPacketReceiverImpl(DatagramSocket datagramSocket, long bufferSize,
                                  PacketListener listener) {
    this.socket = datagramSocket;
    this.bufferSize = bufferSize;
    this.listener = listener;
    // A Thread may be started only once, so each receiver supports a single start.
    this.thread = new Thread(this);
  }

  /**
   * スレッドが開始したときに呼ばれる。UDPパケットが来るのを待ちつづける。
   */
  @Override
  public void run() {
    try {
      while (true) {
        // パケットが届いたら
        byte[] buffer = new byte[(int) bufferSize];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        // A packet received after stop has interrupted the thread is dropped rather than
        // delivered.
        if (Thread.currentThread().isInterrupted()) break;

        // リスナへ引き渡す。
        PacketListener listener = this.listener;
        // With no listener the packet is discarded and receiving continues.
        if (listener == null) continue;
        long nanoTime = System.nanoTime();
        InetAddress address = packet.getAddress();
        buffer = packet.getData();
        listener.onPacket(nanoTime, address, buffer);
      }
    } catch (IOException e) {
      if (running) {
        DebugKt.logMessage("TelveVoPacketReceiverImpl",
            "receive error " + e.getMessage());
      }
    }
  }

  /**
   * 受信スレッドを開始する。
   */
  @Override
  public void start() {
    DebugKt.logMessage("TelveVoPacketReceiverImpl", "start");
    running = true;
    thread.start();
  }

  /**
   * 受信スレッドを終了する。
   */
  @Override
  public void stop() {
    DebugKt.logMessage("TelveVoPacketReceiverImpl", "stop");
    running = false;
    this.thread.interrupt();
  }
}
