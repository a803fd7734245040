/*
 * Turns a RecyclerView into a horizontal pager of FAQ items with previous and next buttons.
 * setupScrolling installs the adapter, layout manager, decoration and click handlers, then calls
 * updateScrollState for the starting position. Each click computes a neighbouring position from
 * the layout manager, scrolls there when that position is in range, updates the two LiveData flags
 * and reports the position to the SelectionListener. The flags are static, so every RecyclerView
 * set up through INSTANCE shares the same prev and next state.
 */
package ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.faq.FaqAdapter;
import recycler.ListDecoration;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerScrollHelper {
   public static final RecyclerScrollHelper INSTANCE;
   /**
    * Both flags start false until the first updateScrollState; because they are LiveData, the
    * setValue calls on them must run on the main thread.
    */
   private static final MutableLiveData<Boolean> prevEnabled;
   private static final MutableLiveData<Boolean> nextEnabled;

   static {
      RecyclerScrollHelper helper = new RecyclerScrollHelper();
      INSTANCE = helper;
      Boolean initial = Boolean.FALSE;
      prevEnabled = new MutableLiveData<>(initial);
      nextEnabled = new MutableLiveData<>(initial);
   }

   private RecyclerScrollHelper() {
   }

   private static final void onPrevClick(LinearLayoutManager manager, RecyclerView rv, FaqAdapter adapter, RecyclerScrollHelper.SelectionListener listener, View view) {
      Intrinsics.checkNotNullParameter(manager, "$manager");
      Intrinsics.checkNotNullParameter(rv, "$rv");
      Intrinsics.checkNotNullParameter(adapter, "$adapter");
      Intrinsics.checkNotNullParameter(listener, "$listener");
      // Going back starts from the first fully visible item, so a partly shown leading item
      // becomes the target. If no item is fully visible, the layout manager gives -1 and the
      // position becomes -2; nothing scrolls, but the listener still receives -2.
      int position = manager.findFirstCompletelyVisibleItemPosition() - 1;
      INSTANCE.updateScrollState(rv, position, adapter.getSize());
      listener.onItemSelected(adapter.getItems(), position);
   }

   private static final void onNextClick(LinearLayoutManager manager, RecyclerView rv, FaqAdapter adapter, RecyclerScrollHelper.SelectionListener listener, View view) {
      Intrinsics.checkNotNullParameter(manager, "$manager");
      Intrinsics.checkNotNullParameter(rv, "$rv");
      Intrinsics.checkNotNullParameter(adapter, "$adapter");
      Intrinsics.checkNotNullParameter(listener, "$listener");
      // Going forward starts from the first item with any visible part. For example, with item 2
      // partly shown and item 3 fully shown, next targets 3 while previous targets 2.
      int position = manager.findFirstVisibleItemPosition() + 1;
      INSTANCE.updateScrollState(rv, position, adapter.getSize());
      listener.onItemSelected(adapter.getItems(), position);
   }

   private final void updateScrollState(RecyclerView rv, int position, int count) {
      boolean canGoNext = true;
      boolean inRange;
      if (position >= 0 && position < count) {
         inRange = true;
      } else {
         inRange = false;
      }

      if (inRange) {
         rv.smoothScrollToPosition(position);
      }

      // Example with count 5: position 0 turns prev off and next on; position 4 turns prev on and
      // next off. With count 0, both turn off.
      prevEnabled.setValue(position > 0);
      MutableLiveData<Boolean> nextState = nextEnabled;
      if (position >= count - 1) {
         canGoNext = false;
      }

      nextState.setValue(canGoNext);
   }

   public final LiveData<Boolean> getPrevEnabled() {
      return prevEnabled;
   }

   public final LiveData<Boolean> getNextEnabled() {
      return nextEnabled;
   }

   public final void setupScrolling(RecyclerView rv, ImageButton prev, ImageButton next, FaqAdapter adapter, RecyclerScrollHelper.SelectionListener listener, int position) {
      Intrinsics.checkNotNullParameter(rv, "rv");
      Intrinsics.checkNotNullParameter(prev, "prev");
      Intrinsics.checkNotNullParameter(next, "next");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(listener, "listener");
      // The RecyclerView gets a new FaqAdapter copied from the passed adapter's items and size,
      // while the click handlers keep reading size and items from the passed adapter.
      rv.setAdapter(new FaqAdapter(adapter.getItems(), adapter.getSize()));
      LinearLayoutManager manager = new LinearLayoutManager(rv.getContext());
      // 0 is LinearLayoutManager.HORIZONTAL.
      manager.setOrientation(0);
      rv.setLayoutManager(manager);
      ListDecoration decoration = new ListDecoration();
      decoration.setEnabled(true);
      Unit unit = Unit.INSTANCE;
      rv.addItemDecoration(decoration);
      prev.setOnClickListener(view -> onPrevClick(manager, rv, adapter, listener, view));
      next.setOnClickListener(view -> onNextClick(manager, rv, adapter, listener, view));
      this.updateScrollState(rv, position, adapter.getSize());
   }

   public interface SelectionListener {
      void onItemSelected(String[] items, int position);
   }

}
