/*
 * Adds one more per-row icon to the history list, chosen by the row's access technology. The base
 * class binds the date, time, speeds and its two icons first, and then this class sets the pin
 * image.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import app.map.data.HistoryListItemData;

import kotlin.NoWhenBranchMatchedException;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryIconAdapter extends HistoryAdapter {
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // The base binding runs first on the same row. The item is read through getItems, so it
        // matches the entry the base class bound at this position.
        super.onBindViewHolder(holder, position);
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view= holder.itemView;
        HistoryListItemData item= getItems().get(position);

        ImageView imageView;
        if ((imageView = view.findViewById(R.id.iv_item_rv_history_icon)) != null) {
            int drawable;
            // Same case split as the base class's list icon, mapped to pin images instead; any
            // other value throws.
            switch (item.getRat()) {
                case  WIFI: drawable = R.drawable.history_pin_wifi; break;
                case  FIVE_G_NSA: case FIVE_G_SA: drawable = R.drawable.history_pin_5g; break;
                case  LTE: drawable = R.drawable.history_pin_lte; break;
                case  PRE_LTE: drawable = R.drawable.history_pin_3g; break;
                case  UNKNOWN: drawable = R.drawable.history_pin_other; break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            imageView.setImageResource(drawable);
        }
    }

    public HistoryIconAdapter(OnItemClickListener onItemClickListener) {
        super(onItemClickListener);
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
    }
}
