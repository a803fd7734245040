/*
 * Creates RTT sessions; creation may fail with SocketException.
 */
package app.telvevo;

import java.net.SocketException;

/**
 * RTTセッションを生成する工場。
 */
public interface RttSessionFactory {
  RttSession createSession() throws SocketException;
}
