/*
 * Makes a ConstraintLayout behave as a radio group over its direct RadioButton children, keeping
 * the id of the selected one in checkedId, with -1 meaning none. The hierarchy forwarder,
 * installed in the constructor, attaches one shared CheckedChangeHandler to each RadioButton that
 * is added. That handler unchecks the previous selection and records the button that fired. The
 * suppressCheckChange flag is raised around every programmatic uncheck, so the handler ignores the
 * events this causes. Every change of checkedId goes through setCheckedId, which notifies the
 * optional CheckedChangeListener.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import kotlin.Unit;

import java.util.Iterator;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.DebugKt;

public final class ConstraintRadioGroup extends ConstraintLayout {
   /**
    * Id of the selected RadioButton, or -1 for none. onFinishInflate, addView and the handler all
    * treat -1 as meaning there is no previous selection to clear.
    */
   private int checkedId = -1;
   /**
    * One listener instance shared by every RadioButton child. It is created in initListeners and
    * attached by the hierarchy forwarder.
    */
   private CompoundButton.OnCheckedChangeListener checkedChangeListener;
   private ConstraintRadioGroup.CheckedChangeListener checkedChangeCallback;
   /**
    * While true, CheckedChangeHandler drops button events, so unchecking the old selection does
    * not re-enter the selection logic.
    */
   private boolean suppressCheckChange;
   /**
    * Created in initListeners during construction. setOnHierarchyChangeListener requires that it
    * is non-null.
    */
   private ConstraintRadioGroup.HierarchyChangeForwarder hierarchyChangeForwarder;

   static {
      new ConstraintRadioGroup.Companion((DefaultConstructorMarker)null);
   }

   public ConstraintRadioGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      this.initListeners();
   }

   public final int getCheckedRadioButtonId() {
      return this.checkedId;
   }

   // True when every radio button child is unchecked; throws when there is no radio button.
   public final boolean getUncheckedAll() {
      // Keeps only the RadioButton children, maps each one to not-checked, and then ANDs the
      // results. Example: children [TextView, unchecked button, checked button] give [true,
      // false], so the result is false.
      Iterator iterator = kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(ViewGroupKt.getChildren(this), RadioButtonPredicate.INSTANCE), UncheckedButtonPredicate.INSTANCE).iterator();
      if (!iterator.hasNext()) {
         throw new UnsupportedOperationException("Empty sequence can't be reduced.");
      }

      Object allUnchecked = iterator.next();
      while (iterator.hasNext()) {
         boolean unchecked = (Boolean)iterator.next();
         allUnchecked = (Boolean)allUnchecked && unchecked;
      }

      return (Boolean)allUnchecked;
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      // A selection recorded while children were added, through addView of a pre-checked button,
      // is applied again after inflation. The button is checked while the handler is muted, then
      // setCheckedId reports the same id to the listener a second time.
      if (this.checkedId != -1) {
         this.suppressCheckChange = true;
         this.setButtonCheckedAt(this.checkedId, true);
         this.suppressCheckChange = false;
         this.setCheckedId(this.checkedId);
      }

   }

   public final void setChildrenEnabled(boolean enabled) {
      Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator();

      while(iterator.hasNext()) {
         View child = iterator.next();
         child.setEnabled(enabled);
      }

   }

   @Override
   public void addView(View child, int index, ViewGroup.LayoutParams params) {
      Intrinsics.checkNotNullParameter(child, "child");
      Intrinsics.checkNotNullParameter(params, "params");
      // A RadioButton that arrives already checked becomes the selection. It gets its hash code as
      // id if it has none, the previous selection is unchecked while the handler is muted, and
      // setCheckedId records and reports the new id.
      if (child instanceof RadioButton) {
         RadioButton button = (RadioButton)child;
         if (button.isChecked()) {
            if (button.getId() == -1) {
               button.setId(button.hashCode());
            }

            this.suppressCheckChange = true;
            if (this.checkedId != -1) {
               this.setButtonCheckedAt(this.checkedId, false);
            }

            this.suppressCheckChange = false;
            this.setCheckedId(button.getId());
         }
      }

      // super.addView runs after this bookkeeping, and it makes the hierarchy forwarder attach the
      // shared check listener to the new button.
      super.addView(child, index, params);
   }

   /**
    * Replaces any callback set through either setter. Passing null clears it.
    */
   public final void setOnCheckedChangeListener(ConstraintRadioGroup.CheckedChangeListener listener) {
      this.checkedChangeCallback = listener;
   }

   /**
    * A null function clears the callback. Otherwise the function is wrapped in
    * CheckedChangeAdapter, which adds the button's checked state to the call.
    */
   public final void setOnCheckedChangeListenerFunction(Function3<? super ConstraintRadioGroup, ? super Integer, ? super Boolean, Unit> callback) {
      CheckedChangeAdapter adapter;
      if (callback == null) {
         adapter = null;
      } else {
         adapter = new CheckedChangeAdapter(callback);
      }

      this.checkedChangeCallback = adapter;
   }

   @Override
   public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      ConstraintRadioGroup.HierarchyChangeForwarder forwarder = this.hierarchyChangeForwarder;
      Intrinsics.checkNotNull(forwarder);
      forwarder.setDelegate(listener);
   }

   /**
    * Called from the constructor. The forwarder must be registered through super, because the
    * overridden setter only changes the delegate.
    */
   private final void initListeners() {
      this.checkedChangeListener = new CheckedChangeHandler();
      super.setOnHierarchyChangeListener(this.hierarchyChangeForwarder = new HierarchyChangeForwarder());
   }

   /**
    * Stores the id and calls the callback even when the id equals the previous one, as
    * onFinishInflate does.
    */
   private final void setCheckedId(int checkedId) {
      this.checkedId = checkedId;
      if (this.checkedChangeCallback != null) {
         ConstraintRadioGroup.CheckedChangeListener callback = this.checkedChangeCallback;
         Intrinsics.checkNotNull(callback);
         callback.onCheckedChanged(this, this.checkedId);
      }

   }

   /**
    * findViewById searches this view and its descendants. An id with no view, or with a view that
    * is not a RadioButton, is ignored.
    */
   private final void setButtonCheckedAt(int id, boolean isChecked) {
      View view = this.findViewById(id);
      if (view != null && view instanceof RadioButton) {
         ((RadioButton)view).setChecked(isChecked);
      }

   }

   /**
    * These static accessors let the inner handler classes read and change the group's private
    * state.
    */
   public static final CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener(ConstraintRadioGroup group) {
      return group.checkedChangeListener;
   }

   public static final boolean isCheckSuppressed(ConstraintRadioGroup group) {
      return group.suppressCheckChange;
   }

   public static final void checkById(ConstraintRadioGroup group, int id) {
      group.setCheckedId(id);
   }

   public static final void setButtonChecked(ConstraintRadioGroup group, int id, boolean isChecked) {
      group.setButtonCheckedAt(id, isChecked);
   }

   public static final void setCheckSuppressed(ConstraintRadioGroup group, boolean suppressed) {
      group.suppressCheckChange = suppressed;
   }

   /**
    * Reacts to any change event from a child button. It does not read isChecked, so whichever
    * button fires becomes checkedId.
    */
   private final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         Intrinsics.checkNotNullParameter(buttonView, "buttonView");
         // Events caused by the group's own setButtonCheckedAt arrive with the flag set and are
         // dropped, which prevents recursion.
         if (!ConstraintRadioGroup.isCheckSuppressed(ConstraintRadioGroup.this)) {
            ConstraintRadioGroup.setCheckSuppressed(ConstraintRadioGroup.this, true);
            // Example: with button 7 selected, a tap on button 9 unchecks 7 (that event is muted),
            // then checkedId becomes 9 and the callback receives 9.
            if (ConstraintRadioGroup.this.getCheckedRadioButtonId() != -1) {
               ConstraintRadioGroup.setButtonChecked(ConstraintRadioGroup.this, ConstraintRadioGroup.this.getCheckedRadioButtonId(), false);
            }

            ConstraintRadioGroup.setCheckSuppressed(ConstraintRadioGroup.this, false);
            int id = buttonView.getId();
            DebugKt.logMessage("ConstraintRadioGroup", Intrinsics.stringPlus("id = ", id));
            ConstraintRadioGroup.checkById(ConstraintRadioGroup.this, id);
         }

      }

      public CheckedChangeHandler() {
      }
   }

   // Attaches the group's check listener to radio buttons and forwards hierarchy events to the delegate.
   private final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
      private ViewGroup.OnHierarchyChangeListener delegate;

      @Override
      public void onChildViewAdded(View parent, View child) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(child, "child");
         // Only direct RadioButton children are wired. A button without an id gets its hash code
         // as id, so the group can track it by id.
         if (parent == ConstraintRadioGroup.this && child instanceof RadioButton) {
            if (child.getId() == -1) {
               child.setId(child.hashCode());
            }

            ((RadioButton)child).setOnCheckedChangeListener(ConstraintRadioGroup.getOnCheckedChangeListener(ConstraintRadioGroup.this));
         }

         ViewGroup.OnHierarchyChangeListener delegate = this.delegate;
         if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
         }

      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         Intrinsics.checkNotNullParameter(child, "child");
         // A removed button loses the shared listener and no longer affects the selection.
         // checkedId is left as it was, even if it named this button.
         if (parent == ConstraintRadioGroup.this && child instanceof RadioButton) {
            if (child.getId() == -1) {
               child.setId(child.hashCode());
            }

            ((RadioButton)child).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
         }

         ViewGroup.OnHierarchyChangeListener listener = this.delegate;
         if (listener != null) {
            listener.onChildViewRemoved(parent, child);
         }

      }

      /**
       * Set through setOnHierarchyChangeListener. The delegate receives each add and remove event
       * after the group's own handling.
       */
      public final void setDelegate(ViewGroup.OnHierarchyChangeListener listener) {
         this.delegate = listener;
      }

      public HierarchyChangeForwarder() {
      }
   }

   /**
    * Holds no members. The static initializer creates one instance.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Called with the group and the new checkedId after each setCheckedId call, including repeats
    * of the same id.
    */
   public interface CheckedChangeListener {
      void onCheckedChanged(ConstraintRadioGroup group, int checkedId);
   }
}
