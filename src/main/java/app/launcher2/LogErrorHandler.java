/*
 * A shared Throwable callback that logs through DebugKt.logThrowable and returns Unit; start uses
 * it for errors while loading the pause status.
 */
package app.launcher2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public static final LogErrorHandler INSTANCE = new LogErrorHandler();

  LogErrorHandler() {
    super(1);
  }

  @Override
  public final Unit invoke(Throwable it) {
    DebugKt.logThrowable(it);
    return Unit.INSTANCE;
  }
}
