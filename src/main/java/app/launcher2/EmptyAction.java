/*
 * A shared no-argument Kotlin callback that does nothing and returns Unit, used as the completion
 * action where only errors need handling.
 */
package app.launcher2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
  public static final EmptyAction INSTANCE = new EmptyAction();

  EmptyAction() {
    super(0);
  }

  public final void doNothing() {}

  @Override
  public Unit invoke() {
    doNothing();
    return Unit.INSTANCE;
  }
}
