/*
 * Binds a MotionLayout-rooted bottom panel holding a list button, a balloon container, two spaces,
 * two tutorial text views and three child layouts. bind checks each child by id in order. For each
 * child layout, it finds the container view and then calls that layout's own bind on it. As a
 * result, a view missing inside a child layout throws from the nested bind before any later outer
 * lookups run. The list button and the history and rank nested bindings are the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import jp.co.ixvano.areainfo.R;

/**
 * The fields are final and set only by the private constructor, which bind calls.
 */
public final class HistoryBottomMotionBinding {
    public final ImageButton listButton;

    /**
     * The nested binding built by HistoryBalloonBinding.bind on the view at
     * layout_layout_history_bottom_motion_history.
     */
    public final HistoryBalloonBinding history;

    /**
     * The result of RankItemBinding.bind on the view at layout_layout_history_bottom_motion_rank.
     */
    public final RankItemBinding rank;

    /**
     * rootView is typed MotionLayout, so the cast in bind's return requires the root to be a
     * MotionLayout.
     */
    private HistoryBottomMotionBinding(
        @NonNull MotionLayout rootView,
        @NonNull ImageButton ibLayoutHistoryBottomMotionList,
        @NonNull CoordinatorLayout layoutLayoutHistoryBottomMotionBalloon,
        @NonNull HistoryBalloonBinding layoutLayoutHistoryBottomMotionHistory,
        @NonNull MapMessageBinding layoutLayoutHistoryBottomMotionMessage,
        @NonNull RankItemBinding layoutLayoutHistoryBottomMotionRank,
        @NonNull Space spaceLayoutHistoryBottomMotionBottom,
        @NonNull Space spaceLayoutHistoryBottomMotionBottomShort,
        @NonNull TextView tvLayoutHistoryBottomMotionTutorialList,
        @NonNull TextView tvLayoutHistoryBottomMotionTutorialMeasure) {
        this.listButton = ibLayoutHistoryBottomMotionList;
        this.history = layoutLayoutHistoryBottomMotionHistory;
        this.rank = layoutLayoutHistoryBottomMotionRank;
    }

    @NonNull
    public static HistoryBottomMotionBinding bind(@NonNull View rootView) {
        // Keeps the current lookup's id outside the labeled block, so that after a break the
        // message below can name it.
        int id;
        missingId: {
            id = R.id.ib_layout_history_bottom_motion_list;
            ImageButton ibLayoutHistoryBottomMotionList = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ibLayoutHistoryBottomMotionList == null) {
                break missingId;
            }

            id = R.id.layout_layout_history_bottom_motion_balloon;
            CoordinatorLayout layoutLayoutHistoryBottomMotionBalloon = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLayoutHistoryBottomMotionBalloon == null) {
                break missingId;
            }

            id = R.id.layout_layout_history_bottom_motion_history;
            // Fetched as a plain View without a cast. Only its presence is checked here; the
            // nested bind deals with its children.
            View viewLayoutHistoryBottomMotionHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewLayoutHistoryBottomMotionHistory == null) {
                break missingId;
            }
            // HistoryBalloonBinding.bind casts this view to ConstraintLayout. It throws its own
            // NullPointerException naming an inner id, such as id/tv_layout_history_balloon_date,
            // if one of its twelve children is absent. That exception passes straight out of this
            // method.
            HistoryBalloonBinding layoutLayoutHistoryBottomMotionHistory = HistoryBalloonBinding.bind(viewLayoutHistoryBottomMotionHistory);

            id = R.id.layout_layout_history_bottom_motion_message;
            View viewLayoutHistoryBottomMotionMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewLayoutHistoryBottomMotionMessage == null) {
                break missingId;
            }
            // Bound through MapMessageBinding.bind in the same way, so whatever that method
            // requires of the view also applies here.
            MapMessageBinding layoutLayoutHistoryBottomMotionMessage = MapMessageBinding.bind(viewLayoutHistoryBottomMotionMessage);

            id = R.id.layout_layout_history_bottom_motion_rank;
            View viewLayoutHistoryBottomMotionRank = ViewBindings.findChildViewById(rootView, id);
            if (viewLayoutHistoryBottomMotionRank == null) {
                break missingId;
            }
            RankItemBinding layoutLayoutHistoryBottomMotionRank = RankItemBinding.bind(viewLayoutHistoryBottomMotionRank);

            id = R.id.space_layout_history_bottom_motion_bottom;
            Space spaceLayoutHistoryBottomMotionBottom = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceLayoutHistoryBottomMotionBottom == null) {
                break missingId;
            }

            id = R.id.space_layout_history_bottom_motion_bottom_short;
            Space spaceLayoutHistoryBottomMotionBottomShort = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spaceLayoutHistoryBottomMotionBottomShort == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_bottom_motion_tutorial_list;
            TextView tvLayoutHistoryBottomMotionTutorialList = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBottomMotionTutorialList == null) {
                break missingId;
            }

            id = R.id.tv_layout_history_bottom_motion_tutorial_measure;
            TextView tvLayoutHistoryBottomMotionTutorialMeasure = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLayoutHistoryBottomMotionTutorialMeasure == null) {
                break missingId;
            }

            // Reached only when every outer lookup and all three nested binds have succeeded.
            return new HistoryBottomMotionBinding((MotionLayout) rootView, ibLayoutHistoryBottomMotionList,
                    layoutLayoutHistoryBottomMotionBalloon, layoutLayoutHistoryBottomMotionHistory,
                    layoutLayoutHistoryBottomMotionMessage, layoutLayoutHistoryBottomMotionRank,
                    spaceLayoutHistoryBottomMotionBottom, spaceLayoutHistoryBottomMotionBottomShort,
                    tvLayoutHistoryBottomMotionTutorialList, tvLayoutHistoryBottomMotionTutorialMeasure);
        }
        // Turns the failing outer id into its package:type/entry resource name; a missing list
        // button gives a message ending in id/ib_layout_history_bottom_motion_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
