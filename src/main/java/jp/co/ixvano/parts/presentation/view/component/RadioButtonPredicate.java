/*
 * A singleton predicate that is true only for views that are RadioButtons.
 * ConstraintRadioGroup.getUncheckedAll uses it to filter the children before they are mapped.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.view.View;
import android.widget.RadioButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RadioButtonPredicate extends Lambda<Boolean> implements Function1<View, Boolean> {
   public static final RadioButtonPredicate INSTANCE = new RadioButtonPredicate();

   RadioButtonPredicate() {
      super(1);
   }

   @Override
   public final Boolean invoke(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return it instanceof RadioButton;
   }
}
