/*
 * Base class for custom RelativeLayouts built in a fixed order: inflate the subclass layout, let
 * the subclass bind its views, register a one-shot global layout listener, then read each
 * attribute set and apply the results. Subclasses supply the layout id, the attribute arrays and
 * the read and apply steps. onLayoutReady is an optional hook. These abstract methods run inside
 * the constructor, so subclass field initializers run only after them.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import ui.AttrSetHelper;

public abstract class StyledRelativeLayout extends RelativeLayout {
   /**
    * Created on first use by GlobalLayoutListenerProvider, so adding and removing the listener
    * work with the same instance.
    */
   private final Lazy globalLayoutListener$delegate = LazyKt.lazy(new GlobalLayoutListenerProvider(this));

   public StyledRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      this.setupView(context);
      this.readStyledAttributes(context, attrs, -1);
   }

   public static final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListenerOf(StyledRelativeLayout layout) {
      return layout.getGlobalLayoutListener();
   }

   private final void setupView(Context context) {
      // -1 means there is nothing to inflate. Otherwise the inflated children are attached
      // directly to this view.
      if (this.getLayout() != -1) {
         LayoutInflater.from(context).inflate(this.getLayout(), this, true);
      }

      this.initViews();
      this.getViewTreeObserver().addOnGlobalLayoutListener(this.getGlobalLayoutListener());
   }

   private final void readStyledAttributes(Context context, AttributeSet attrs, int defaultStyleRes) {
      // Extra sets and this class's own set are merged into one list. A null result skips both the
      // reading loop and applyAttributes.
      int[][] attrSets = AttrSetHelper.helper.merge(this.getExtraAttrs(), new int[][]{this.getAttrs()});
      if (attrSets == null) {
         return;
      }

      int count = attrSets.length;

      for(int index = 0; index < count; ++index) {
         int[] current = attrSets[index];
         TypedArray array;
         // The constructor always passes -1, so it only uses the two-argument
         // obtainStyledAttributes.
         if (defaultStyleRes == -1) {
            array = context.obtainStyledAttributes(attrs, current);
            Intrinsics.checkNotNullExpressionValue(array, "{\n                contex\u2026s, current)\n            }");
         } else {
            array = context.obtainStyledAttributes(attrs, current, defaultStyleRes, 0);
            Intrinsics.checkNotNullExpressionValue(array, "{\n                contex\u2026_STYLE_RES)\n            }");
         }

         this.readAttributes(current, array);
         // Each TypedArray is recycled right after it is read, so readAttributes must not keep a
         // reference to it.
         array.recycle();
      }

      this.applyAttributes();
   }

   private final ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
      return (ViewTreeObserver.OnGlobalLayoutListener)this.globalLayoutListener$delegate.getValue();
   }

   protected abstract void initViews();

   protected abstract int getLayout();

   protected abstract int[] getAttrs();

   protected abstract int[][] getExtraAttrs();

   protected abstract void readAttributes(int[] attr, TypedArray array);

   protected abstract void applyAttributes();

   /**
    * Empty by default. It runs once, when the first global layout completes, before the listener
    * removes itself.
    */
   protected void onLayoutReady() {
   }

   public abstract void setEnabledAll(boolean value);

   public abstract boolean getEnabledAll();
}
