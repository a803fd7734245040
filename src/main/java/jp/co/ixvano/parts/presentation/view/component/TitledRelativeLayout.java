/*
 * Adds a title TextView to StyledRelativeLayout, wrapped in a TextViewWrapper that holds the
 * color, size and text read from the ATTRS set. A subclass must call bindTitle or bindTitleView in
 * initViews, because readAttributes, applyAttributes, the enable methods and getTitleView all go
 * through the wrapper and throw while it is unset. applyAttributes pushes the stored values to the
 * view and then applies the enabled flag read from the attributes.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.res.StyleAttrIds;

import ui.AttrSetHelper;

public abstract class TitledRelativeLayout extends StyledRelativeLayout {
   /**
    * The attribute set this class reads. getExtraAttrs hands it to the base class, so it is
    * obtained alongside the subclass's own set.
    */
   private static final int[] ATTRS;
   private TextViewWrapper<TextView> titleWrapper;
   /**
    * Enabled flag read from the attributes, true when the attribute is absent, and applied in
    * applyAttributes.
    */
   private boolean enabledAtStart;
   private boolean enabled;

   public TitledRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   protected int[][] getExtraAttrs() {
      return new int[][]{ATTRS};
   }

   @Override
   protected void readAttributes(int[] attr, TypedArray array) {
      Intrinsics.checkNotNullParameter(array, "array");
      // Only the TypedArray for ATTRS is read here. Other sets passed in by the base loop are
      // ignored.
      if (AttrSetHelper.helper.matchesAttrs(attr, ATTRS)) {
         TextViewWrapper<TextView> wrapper = this.titleWrapper;
         if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrapperT");
            wrapper = null;
         }

         // Color and size are read through getColorSize and stored in the wrapper. They reach the
         // view only when applyAttributes runs.
         wrapper.setColorSize(TypedArrayUtilsKt.getColorSize(array, StyleAttrIds.ModeLocked, StyleAttrIds.ModeOff));
         wrapper = this.titleWrapper;
         if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrapperT");
            wrapper = null;
         }

         // getString returns null when the text attribute is absent.
         wrapper.setText2(array.getString(StyleAttrIds.ModeManual));
         this.enabledAtStart = array.getBoolean(StyleAttrIds.ModeAuto, true);
      }

   }

   @Override
   protected void applyAttributes() {
      TextViewWrapper<TextView> wrapper = this.titleWrapper;
      if (wrapper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wrapperT");
         wrapper = null;
      }

      wrapper.applyToView();
      // This goes through the overridable setEnabledAll, so a subclass override also runs here
      // during construction.
      this.setEnabledAll(this.enabledAtStart);
   }

   @Override
   public void setEnabledAll(boolean value) {
      // Only the title view is toggled here. The flag is stored for getEnabledAll.
      this.enabled = value;
      TextViewWrapper<TextView> wrapper = this.titleWrapper;
      if (wrapper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wrapperT");
         wrapper = null;
      }

      TextView titleView = wrapper.getView();
      titleView.setEnabled(value);
   }

   @Override
   public boolean getEnabledAll() {
      return this.enabled;
   }

   protected final void bindTitle(int titleRes) {
      // The non-null check fails if titleRes is not found under this view.
      View view = this.findViewById(titleRes);
      Intrinsics.checkNotNullExpressionValue(view, "this.findViewById(titleRes)");
      TextView titleView = (TextView)view;
      // Both binders replace any earlier wrapper, which discards values it held.
      this.titleWrapper = new TextViewWrapper<>(titleView, null, null, 6, null);
   }

   protected final void bindTitleView(TextView tv) {
      Intrinsics.checkNotNullParameter(tv, "tv");
      this.titleWrapper = new TextViewWrapper<>(tv, null, null, 6, null);
   }

   /**
    * Throws if no title has been bound yet.
    */
   public final TextView getTitleView() {
      TextViewWrapper<TextView> wrapper = this.titleWrapper;
      if (wrapper == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wrapperT");
         wrapper = null;
      }

      return wrapper.getView();
   }

   static {
      new TitledRelativeLayout.Companion((DefaultConstructorMarker)null);
      ATTRS = StyleAttrIds.PaddingAttrs;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
