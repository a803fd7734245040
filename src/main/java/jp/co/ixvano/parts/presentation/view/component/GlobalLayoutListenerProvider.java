/*
 * Acts as the initializer for StyledRelativeLayout's lazy listener property, so the listener is
 * built once per layout and that same instance is both added and removed.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GlobalLayoutListenerProvider extends Lambda<ViewTreeObserver.OnGlobalLayoutListener>
        implements Function0<ViewTreeObserver.OnGlobalLayoutListener> {
   final StyledRelativeLayout layout;

   GlobalLayoutListenerProvider(StyledRelativeLayout layout) {
      super(0);
      this.layout = layout;
   }

   // Notifies the layout once after its first layout pass, then unregisters itself.
   private static final void notifyLayoutReady(StyledRelativeLayout this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onLayoutReady();
      // Removal looks the listener up through globalLayoutListenerOf, which returns the lazily
      // held instance that was registered in setupView. A freshly built lambda would not match,
      // and the real listener would stay registered.
      this$0.getViewTreeObserver().removeOnGlobalLayoutListener(StyledRelativeLayout.globalLayoutListenerOf(this$0));
   }

   @Override
   public final ViewTreeObserver.OnGlobalLayoutListener invoke() {
      StyledRelativeLayout layout = this.layout;
      return () -> notifyLayoutReady(layout);
   }
}
