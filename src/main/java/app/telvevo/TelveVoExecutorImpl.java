/*
 * Binds RttMeasurer to UuidApi, TelveVoError and Integer, and adds no behaviour of its own.
 */
package app.telvevo;

import app.api.ResultRepositoryV2;
import app.crypto2.ItemProvider;
import app.model.ClientData;
import app.model.TelveVoError;
import app.model.UuidApi;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * UDP RTT測定を実行するモジュール。
 */
public final class TelveVoExecutorImpl extends RttMeasurer<UuidApi, TelveVoError, Integer> {
  public static final class Companion {
    private Companion() { }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    new Companion(null);
  }

  /**
   * コンストラクタ。
   */
  public TelveVoExecutorImpl(ResultRepositoryV2<UuidApi, TelveVoError, Integer> repo,
                            ItemProvider collector,
                            ClientData clientData) {
    // The fixed string ModuleTelveVoExecutorImpl goes to RttMeasurer first, followed unchanged by
    // the repository, item provider and client data.
    super("ModuleTelveVoExecutorImpl", repo, collector, clientData);
  }
}
