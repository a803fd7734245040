package jp.co.ixvano.parts.presentation.view.component;

import android.view.View;
import android.widget.RadioButton;

import mc.Function1;

import nc.Intrinsics;
import nc.Lambda;

/**
 * True for an unchecked button. It casts without checking, so use it only after
 * RadioButtonPredicate has filtered.
 */
final class UncheckedButtonPredicate extends Lambda<Boolean> implements Function1<View, Boolean> {
   public static final UncheckedButtonPredicate INSTANCE = new UncheckedButtonPredicate();

   UncheckedButtonPredicate() {
      super(1);
   }

   @Override
   public final Boolean invoke(View it) {
      Intrinsics.e(it, "it");
      return !((RadioButton)it).isChecked();
   }
}
