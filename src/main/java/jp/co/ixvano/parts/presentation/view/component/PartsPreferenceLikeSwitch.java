/*
 * A preference-style row with a title, a summary and a SwitchMaterial, inflated from its own
 * layout. initViews binds the three children and wires their clicks to the switch. readAttributes
 * captures padding, gravity and the initial checked state from the PartsPreferenceLikeSwitch
 * attribute set, and applyAttributes then pushes these onto the switch, which therefore has to be
 * bound first. The on/off value and the check listener live only on the switch, not in fields of
 * this class.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.res.LayoutRes;
import app.res.StyleAttrIds;
import app.res.ViewIds;

import ui.AttrSetHelper;

public final class PartsPreferenceLikeSwitch extends TextValueView {
   /**
    * Null until initViews or setSwitch assigns it. Reads go through getSwitch, which fails loudly
    * while the field is unset.
    */
   public SwitchMaterial switchView;
   /**
    * Gravity.TOP is the value readAttributes falls back to when the attribute is absent.
    */
   private int gravity = Gravity.TOP;
   /**
    * Checked state taken from the attribute set, false when the attribute is absent, and applied
    * to the switch in applyAttributes.
    */
   private boolean initialChecked;
   /**
    * Left padding in pixels for the switch, read from the attribute set, 0 when the attribute is
    * absent.
    */
   private int paddingStart;

   public PartsPreferenceLikeSwitch(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   /**
    * Throws the uninitialized-property exception named switch when called before the view is
    * bound, so the assignment that follows it is never reached.
    */
   public final SwitchMaterial getSwitch() {
      SwitchMaterial current = this.switchView;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("switch");
         current = null;
      }

      return current;
   }

   public final void setSwitch(SwitchMaterial value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.switchView = value;
   }

   /**
    * Reads and writes go straight to the switch, so nothing is cached here and the value always
    * matches the widget.
    */
   public final boolean getOnOff() {
      return this.getSwitch().isChecked();
   }

   public final void setOnOff(boolean value) {
      this.getSwitch().setChecked(value);
   }

   /**
    * The summary is the value view that initViews binds to the summary id.
    */
   public final TextView getSummaryView() {
      return this.getValueView();
   }

   /**
    * Both overloads set the switch's single listener, so each call replaces whatever listener
    * either overload set before.
    */
   public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.getSwitch().setOnCheckedChangeListener(listener);
   }

   public final void setOnCheckedChangeListener(Function2<? super CompoundButton, ? super Boolean, Unit> listen) {
      Intrinsics.checkNotNullParameter(listen, "listen");
      // The function is wrapped in a listener that forwards the button and the new state
      // unchanged.
      this.getSwitch().setOnCheckedChangeListener((button, isChecked) -> onSwitchCheckedChanged(listen, button, isChecked));
   }

   /**
    * Each of the three click handlers flips the switch's current state. setChecked then fires the
    * switch's own listener when the state changes.
    */
   private static final void onTitleClicked(PartsPreferenceLikeSwitch this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getSwitch().setChecked(!this$0.getSwitch().isChecked());
   }

   private static final void onValueClicked(PartsPreferenceLikeSwitch this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getSwitch().setChecked(!this$0.getSwitch().isChecked());
   }

   private static final void onSelfClicked(PartsPreferenceLikeSwitch this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.getSwitch().setChecked(!this$0.getSwitch().isChecked());
   }

   private static final void onSwitchCheckedChanged(Function2<? super CompoundButton, ? super Boolean, Unit> $listen, CompoundButton button, boolean isChecked) {
      Intrinsics.checkNotNullParameter($listen, "$listen");
      Intrinsics.checkNotNullExpressionValue(button, "buttonView");
      $listen.invoke(button, isChecked);
   }

   @Override
   protected int getLayout() {
      return LayoutRes.preferences_like_switch;
   }

   @Override
   protected void initViews() {
      // Each lookup is checked for non-null, so a layout that lacks one of the three ids fails
      // here during construction.
      View titleView = this.findViewById(ViewIds.tv_parts_preference_like_switch_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(R.id.tv_par\u2026erence_like_switch_title)");
      this.bindTitleView((TextView)titleView);
      View summaryView = this.findViewById(ViewIds.tv_parts_preference_like_switch_summary);
      Intrinsics.checkNotNullExpressionValue(summaryView, "findViewById(R.id.tv_par\u2026ence_like_switch_summary)");
      this.bindValueView((TextView)summaryView);
      View switchChild = this.findViewById(ViewIds.sw_parts_preference_like_switch);
      Intrinsics.checkNotNullExpressionValue(switchChild, "findViewById(R.id.sw_parts_preference_like_switch)");
      this.setSwitch((SwitchMaterial)switchChild);
      // Unit 0 is pixels, so the title copies the switch's text size exactly, together with its
      // color list, and the two labels match.
      this.getTitleView().setTextSize(0, this.getSwitch().getTextSize());
      this.getTitleView().setTextColor(this.getSwitch().getTextColors());
      // Tapping the title, the summary or the row itself toggles the switch.
      this.getTitleView().setOnClickListener(view -> onTitleClicked(this, view));
      this.getValueView().setOnClickListener(view -> onValueClicked(this, view));
      this.setOnClickListener(view -> onSelfClicked(this, view));
   }

   public static void getSummaryView$annotations() {
   }

   @Override
   protected void readAttributes(int[] attr, TypedArray array) {
      Intrinsics.checkNotNullParameter(array, "array");
      super.readAttributes(attr, array);
      if (AttrSetHelper.helper.matchesAttrs(attr, this.getAttrs())) {
         // An absent padding attribute reads as 0, and an absent checked attribute reads as false.
         this.paddingStart = array.getDimensionPixelOffset(StyleAttrIds.WrapNone, 0);
         this.gravity = array.getInt(StyleAttrIds.WrapBlock, Gravity.TOP);
         this.initialChecked = array.getBoolean(StyleAttrIds.WrapLine, false);
      }

   }

   @Override
   protected void applyAttributes() {
      super.applyAttributes();
      this.getSwitch().setPadding(this.paddingStart, 0, 0, 0);
      this.getSwitch().setGravity(this.gravity);
      // The initial state is applied with setChecked, so a listener already on the switch would be
      // called if the state changes.
      this.getSwitch().setChecked(this.initialChecked);
   }

   @Override
   protected int[] getAttrs() {
      int[] attrs = StyleAttrIds.PartsPreferenceLikeSwitch;
      Intrinsics.checkNotNullExpressionValue(attrs, "PartsPreferenceLikeSwitch");
      return attrs;
   }

   /**
    * Enables or disables the switch in addition to whatever the superclass toggles.
    */
   @Override
   public void setEnabledAll(boolean value) {
      super.setEnabledAll(value);
      this.getSwitch().setEnabled(value);
   }

   /**
    * Returns the superclass flag only. The switch's own enabled state is not consulted.
    */
   @Override
   public boolean getEnabledAll() {
      return super.getEnabledAll();
   }
}
