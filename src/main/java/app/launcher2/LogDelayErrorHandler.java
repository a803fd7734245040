/*
 * A shared one-argument Kotlin callback that passes a Throwable to DebugKt.logThrowable and
 * returns Unit; stopJob uses it for errors from rescheduling.
 */
package app.launcher2;

import kotlin.Unit;

import app.util.DebugKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogDelayErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
  public static final LogDelayErrorHandler INSTANCE = new LogDelayErrorHandler();

  LogDelayErrorHandler() {
    super(1);
  }

  @Override
  public final Unit invoke(Throwable it) {
    DebugKt.logThrowable(it);
    return Unit.INSTANCE;
  }
}
