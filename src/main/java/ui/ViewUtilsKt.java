/*
 * Extension helpers for fragments and views. One searches a FragmentManager's fragments and their
 * child managers for a fragment that matches a predicate, and the other returns a view's position
 * in window coordinates as a Point.
 */
package ui;

import android.graphics.Point;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
   // Depth-first search through the fragment tree for the first fragment matching the predicate.
   public static final Fragment findFragment(FragmentManager manager, Function1<? super Fragment, Boolean> predicate) {
      Intrinsics.checkNotNullParameter(manager, "<this>");
      Intrinsics.checkNotNullParameter(predicate, "predicate");
      // An empty manager ends this branch of the recursion with null.
      if (manager.getFragments().isEmpty()) {
         return null;
      } else {
         Collection fragments = manager.getFragments();
         Intrinsics.checkNotNullExpressionValue(fragments, "fragments");
         Iterator iterator = fragments.iterator();

         Fragment found;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            Fragment fragment = (Fragment)iterator.next();
            Intrinsics.checkNotNullExpressionValue(fragment, "fragment");
            if (predicate.invoke(fragment)) {
               return fragment;
            }

            // A fragment's children are searched before its next sibling, and the loop stops at
            // the first non-null result found below.
            FragmentManager childManager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childManager, "fragment.childFragmentManager");
            found = findFragment(childManager, predicate);
         } while(found == null);

         return found;
      }
   }

   /**
    * Wraps getLocationInWindow, so x and y are measured from the window, not from the screen or
    * the parent view.
    */
   public static final Point getWindowLocation(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      int[] location = new int[2];
      view.getLocationInWindow(location);
      return new Point(location[0], location[1]);
   }
}
