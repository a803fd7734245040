/*
 * Adapts a three-argument function to ConstraintRadioGroup.CheckedChangeListener, so that a
 * function-style callback can be stored as the group's listener. The adapter also passes the
 * checked state of the button.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.widget.RadioButton;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class CheckedChangeAdapter implements ConstraintRadioGroup.CheckedChangeListener {
   final Function3<ConstraintRadioGroup, Integer, Boolean, Unit> callback;

   @Override
   public void onCheckedChanged(ConstraintRadioGroup group, int checkedId) {
      Function3<ConstraintRadioGroup, Integer, Boolean, Unit> callback = this.callback;
      Integer id = checkedId;
      // checked stays null when the group is null or no RadioButton with that id is under it, for
      // example when checkedId is -1, so the callback must accept a null third argument.
      Boolean checked = null;
      if (group != null) {
         RadioButton button = (RadioButton)group.findViewById(checkedId);
         if (button != null) {
            checked = button.isChecked();
         }
      }

      callback.invoke(group, id, checked);
   }

   CheckedChangeAdapter(Function3<? super ConstraintRadioGroup, ? super Integer, ? super Boolean, Unit> callback) {
      this.callback = (Function3<ConstraintRadioGroup, Integer, Boolean, Unit>)callback;
   }
}
