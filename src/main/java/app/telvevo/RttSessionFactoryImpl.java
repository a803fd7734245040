/*
 * Each call returns a new TelveVoPacketManagerImpl, and a SocketException raised while creating it
 * reaches the caller.
 */
package app.telvevo;

import java.net.SocketException;

/**
 * UDPRTTセッション管理の工場。
 */
public final class RttSessionFactoryImpl implements RttSessionFactory{

  @Override
  public RttSession createSession() throws SocketException {
    return new TelveVoPacketManagerImpl();
  }
}
