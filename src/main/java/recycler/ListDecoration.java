package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the rows of a list: while enabled, every row but the last gets a gap of 8dp
 * after it (to the right in a horizontal list, below in a vertical one).
 */
public final class ListDecoration extends RecyclerView.ItemDecoration {
    private static final float GAP_DP = 8f;

    private boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!enabled) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        int gap = Math.round(GAP_DP * view.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.right = gap;
        } else {
            outRect.bottom = gap;
        }
    }
}
