/*
 * A singleton mapper that getUncheckedAll runs after RadioButtonPredicate. It returns true for an
 * unchecked RadioButton. The cast is unchecked, so any other view type would throw, and it relies
 * on that filter running first.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.view.View;
import android.widget.RadioButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UncheckedButtonPredicate extends Lambda<Boolean> implements Function1<View, Boolean> {
   public static final UncheckedButtonPredicate INSTANCE = new UncheckedButtonPredicate();

   UncheckedButtonPredicate() {
      super(1);
   }

   @Override
   public final Boolean invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return !((RadioButton)it).isChecked();
   }
}
