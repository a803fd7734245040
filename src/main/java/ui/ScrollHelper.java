package ui;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton; every method works only on the views passed in.
 */
public final class ScrollHelper {
   public static final ScrollHelper INSTANCE;

   static {
      ScrollHelper helper = new ScrollHelper();
      INSTANCE = helper;
   }

   private ScrollHelper() {
   }

   // Finds the last child whose right edge lies inside sv and returns the scroll x that
   // aligns the following child's right edge with sv's right edge, or -1.
   public final int findLastVisibleIndex(View sv, ViewGroup contents) {
      Intrinsics.checkNotNullParameter(sv, "sv");
      Intrinsics.checkNotNullParameter(contents, "contents");
      int[] location = new int[2];
      int[] svLocation = new int[2];
      sv.getLocationInWindow(svLocation);

      // Scans right to left, so the match is the rightmost child whose right edge falls in (sv.x,
      // sv.x + width]. Child and sv positions are both window coordinates.
      for(int index = contents.getChildCount() - 1; index >= 0; --index) {
         View child = contents.getChildAt(index);
         child.getLocationInWindow(location);
         int childLeft = location[0];
         if (child.getWidth() + childLeft > svLocation[0] && childLeft + child.getWidth() <= svLocation[0] + sv.getWidth()) {
            int position;
            // If the matched child is the last one, -1 is returned. Example: next child at x 300,
            // width 100, sv width 250 gives 150.
            if (index < contents.getChildCount() - 1) {
               View next = contents.getChildAt(index + 1);
               position = (int)next.getX() + next.getWidth() - sv.getWidth();
            } else {
               position = -1;
            }

            return position;
         }
      }

      return -1;
   }

   // Finds the first child whose left edge lies inside sv and returns the x of the child
   // before it, or -1.
   public final int findFirstVisibleIndex(View sv, ViewGroup contents) {
      Intrinsics.checkNotNullParameter(sv, "sv");
      Intrinsics.checkNotNullParameter(contents, "contents");
      int[] location = new int[2];
      int[] svLocation = new int[2];
      sv.getLocationInWindow(svLocation);
      int childCount = contents.getChildCount();
      if (childCount > 0) {
         for(int index = 0; index < childCount; ++index) {
            contents.getChildAt(index).getLocationInWindow(location);
            float childLeft = (float)location[0];
            // The range is half-open, so a child starting exactly at sv's right edge does not
            // count.
            if (childLeft >= (float)svLocation[0] && childLeft < (float)svLocation[0] + (float)sv.getWidth()) {
               int position;
               if (index > 0) {
                  position = (int)contents.getChildAt(index - 1).getX();
               } else {
                  position = -1;
               }

               return position;
            }

            if (index + 1 >= childCount) {
               return -1;
            }
         }
      }

      return -1;
   }

   public final void updateArrows(View sv, View show, View contents, View previous, View post) {
      Intrinsics.checkNotNullParameter(sv, "sv");
      Intrinsics.checkNotNullParameter(show, "show");
      Intrinsics.checkNotNullParameter(contents, "contents");
      Intrinsics.checkNotNullParameter(previous, "previous");
      Intrinsics.checkNotNullParameter(post, "post");
      // Contents that fit inside sv need no arrows. View.INVISIBLE keeps the arrow's layout space.
      if (contents.getWidth() <= sv.getWidth()) {
         previous.setVisibility(View.INVISIBLE);
         post.setVisibility(View.INVISIBLE);
      } else {
         int[] showLocation = new int[2];
         show.getLocationInWindow(showLocation);
         int showRight = showLocation[0] + show.getWidth();
         int[] svLocation = new int[2];
         sv.getLocationInWindow(svLocation);
         if (showRight < svLocation[0] + sv.getWidth()) {
            previous.setVisibility(View.INVISIBLE);
         } else {
            // Example: show ends at 500 and sv spans 100 to 400, so the scroll is 100.
            int offset = showRight - (sv.getWidth() + svLocation[0]);
            sv.scrollBy(offset, 0);
            this.updateArrowVisibility(sv, sv.getScrollX(), contents, previous, post);
         }
      }

   }

   public final void updateArrowVisibility(View sv, int scrollX, View contents, View previous, View post) {
      Intrinsics.checkNotNullParameter(sv, "sv");
      Intrinsics.checkNotNullParameter(contents, "contents");
      Intrinsics.checkNotNullParameter(previous, "previous");
      Intrinsics.checkNotNullParameter(post, "post");
      int maxScroll = contents.getWidth() - sv.getWidth();
      boolean showPrevious = true;
      boolean showPost;
      // post shows for scrollX in [0, maxScroll) and previous for [1, maxScroll]. With maxScroll
      // 200: at 0 only post, at 100 both, at 200 only previous.
      if (scrollX >= 0 && scrollX < maxScroll) {
         showPost = true;
      } else {
         showPost = false;
      }

      if (showPost) {
         // Visibility is set only when it changes.
         if (post.getVisibility() != View.VISIBLE) {
            post.setVisibility(View.VISIBLE);
         }
      } else if (post.getVisibility() != View.INVISIBLE) {
         post.setVisibility(View.INVISIBLE);
      }

      if (1 > scrollX || scrollX > maxScroll) {
         showPrevious = false;
      }

      if (showPrevious) {
         if (previous.getVisibility() != View.VISIBLE) {
            previous.setVisibility(View.VISIBLE);
         }
      } else if (previous.getVisibility() != View.INVISIBLE) {
         previous.setVisibility(View.INVISIBLE);
      }

   }
}
