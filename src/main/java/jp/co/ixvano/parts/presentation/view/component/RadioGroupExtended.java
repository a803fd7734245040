/*
 * A RadioGroup that records the last checked id and can enable or disable all of its children at
 * once. onFinishInflate applies the childrenEnabled flag to each child. It also installs an
 * internal listener that stores the id before passing it to the stored listener when one is set.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

public final class RadioGroupExtended extends RadioGroup {
   private boolean allEnabled = true;
   private boolean childrenEnabled = true;
   /**
    * Updated by handleCheckedChanged. RadioGroup reports -1 here when its check is cleared.
    */
   private int checkedId;
   private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

   public RadioGroupExtended(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
   }

   public boolean getEnabledAll() {
      return this.allEnabled;
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      int childCount = super.getChildCount();
      if (childCount > 0) {
         int index = 0;

         while(true) {
            int next = index + 1;
            super.getChildAt(index).setEnabled(this.childrenEnabled);
            // The same listener is set again on each pass through the loop, and only the last call
            // matters. A group with no children never gets the internal listener.
            super.setOnCheckedChangeListener((group, id) -> handleCheckedChanged(this, group, id));
            if (next >= childCount) {
               return;
            }

            index = next;
         }
      }
   }

   /**
    * Stores the flag and applies it to every direct child. childrenEnabled, which is used only at
    * inflation, is left unchanged.
    */
   public void setEnabledAll(boolean value) {
      this.allEnabled = value;
      int childCount = super.getChildCount();
      if (childCount > 0) {
         int index = 0;

         while(true) {
            int next = index + 1;
            View child = this.getChildAt(index);
            child.setEnabled(value);
            if (next >= childCount) {
               return;
            }

            index = next;
         }
      }
   }

   private static final void handleCheckedChanged(RadioGroupExtended this$0, RadioGroup group, int checkedId) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.checkedId = checkedId;
      RadioGroup.OnCheckedChangeListener listener = this$0.onCheckedChangeListener;
      if (listener != null) {
         listener.onCheckedChanged(group, checkedId);
      }

   }
}
