/*
 * RecyclerView adapter that shows each ranking entry as one plain TextView row. setItems replaces
 * the list and redraws every row; onBindViewHolder formats the rank and speed through the
 * label_ranking_item string and sets the typeface from isMyRank.
 */
package app.ui.adapter;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.map.data.ViewItemData;
import app.speed.SpeedConverter;

import jp.co.ixvano.areainfo.R;

/**
 * The ranking screen's rows: rank and speed of each entry, the user's own rank in bold.
 */
public final class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankViewHolder> {

    /**
     * Holds the row TextView directly, since the row is the TextView itself.
     */
    public static final class RankViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        RankViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call.
     */
    private List<ViewItemData> items = Collections.emptyList();

    public final void setItems(List<ViewItemData> items) {
        // Null is treated as an empty list; any other list is kept as given, not copied.
        this.items = items == null ? Collections.emptyList() : items;
        // Every row is rebound, since no finer change is computed.
        notifyDataSetChanged();
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built in code, so no layout file is inflated for it.
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // 8 dp converted to pixels: at density 2.0 this is 16 px on each side; the rounding keeps
        // fractional densities whole.
        int padding = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new RankViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        ViewItemData item = items.get(position);
        Long speed = item.getSpeed();
        // An entry without a speed shows "-" in place of the formatted value.
        String speedText = speed == null ? "-" : SpeedConverter.INSTANCE.formatBpsWithUnit(speed, true);
        holder.textView.setText(holder.textView.getResources().getString(R.string.label_ranking_item, item.getRank(), speedText));
        // Both branches set the typeface, so a recycled row that was bold is reset for other
        // entries.
        holder.textView.setTypeface(null, item.isMyRank() ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
