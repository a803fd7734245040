/*
 * Lists past measurement results. Each row shows the completion date and time, the download and
 * upload speeds, an access-technology icon and a mode icon. setItems replaces the whole list and
 * redraws every row. A click is mapped from the holder's adapter position back to the current list
 * and passed to the listener. Subclasses can extend the row binding and read the list through
 * getItems.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.areainfo.convert.EntityMapper;
import app.map.data.HistoryListItemData;
import app.speed.SpeedTextFormatter;
import app.util.TimeUtils;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import java.util.List;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public interface OnItemClickListener {
        void onClick(HistoryListItemData item);
    }

    /**
     * An inner, non-static class, so the click handler reads the adapter's current items list at
     * click time rather than when the holder was built.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
            HistoryViewHolder viewHolder = this;
            itemView.setOnClickListener((View v) -> {
                Number position = viewHolder.getAdapterPosition();
                // RecyclerView reports -1 while a row is being removed or is not yet laid out;
                // such clicks are dropped.
                position = (position.intValue() != -1) ? position : null;
                if (position != null) {
                    final int index= position.intValue();
                    onItemClickListener.onClick(items.get(index));
                }
            });
        }
    }

    private final OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private List<HistoryListItemData> items;

    public HistoryAdapter(OnItemClickListener onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.listener= onItemClickListener;
        this.items= CollectionsKt.emptyList();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        View view= holder.itemView;
        HistoryListItemData item= items.get(position);
        TextView textView2;
        // Each view lookup is null-checked, so a layout lacking one of these ids just skips that
        // field.
        if((textView2 = view.findViewById(R.id.tv_item_rv_history_date)) != null) {
           textView2.setText(TimeUtils.format(item.getCompletionTime(), "yyyy/MM/dd", false));
        }
        if((textView2 = view.findViewById(R.id.tv_item_rv_history_time)) != null) {
            // Date and time come from the same completion time, formatted separately for the two
            // text views.
            textView2.setText(TimeUtils.format(item.getCompletionTime(), "kk:mm:ss", false));
        }
        // The speed is passed only when the pair's first flag is true, otherwise null. A limit is
        // passed only in LIMITED mode with limits present, so NORMAL and LARGE rows get null.
        SpeedTextFormatter.INSTANCE.bindSpeedViews(
                item.getDownload().getFirst() ? item.getDownload().getSecond() : null,
                item.getMode() == EntityMapper.ModeLevel.LIMITED ? item.getLimits()!=null ? item.getLimits().getDownload() : null : null,
                SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
                view.findViewById(R.id.tv_item_rv_history_download),
                view.findViewById(R.id.tv_item_rv_history_download_unit),
                view.findViewById(R.id.tv_item_rv_history_download_plus));

        SpeedTextFormatter.INSTANCE.bindSpeedViews(
                item.getUpload().getFirst() ? item.getUpload().getSecond() : null,
                item.getMode() == EntityMapper.ModeLevel.LIMITED ? item.getLimits()!=null ? item.getLimits().getUpload() : null : null,
                SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
                view.findViewById(R.id.tv_item_rv_history_upload),
                view.findViewById(R.id.tv_item_rv_history_upload_unit),
                view.findViewById(R.id.tv_item_rv_history_upload_plus));

        ImageView imageView;
        if((imageView = view.findViewById(R.id.iv_item_rv_history_rat)) != null) {
            int drawable;
            // WIFI, both 5G kinds, LTE, PRE_LTE and UNKNOWN each map to one list icon; any other
            // value throws NoWhenBranchMatchedException.
            switch (item.getRat()) {
                case WIFI:   drawable = R.drawable.list_wifi; break;
                case FIVE_G_NSA: case FIVE_G_SA: drawable = R.drawable.list_5g; break;
                case LTE:    drawable = R.drawable.list_lte; break;
                case PRE_LTE: drawable = R.drawable.list_3g; break;
                case UNKNOWN: drawable = R.drawable.list_other; break;
                default: throw new NoWhenBranchMatchedException();
            }
            imageView.setImageResource(drawable);
        }
        if((imageView = view.findViewById(R.id.iv_item_rv_history_size)) != null) {
            int drawable;
            // NORMAL, LIMITED and LARGE each pick their own size icon; any other mode throws.
            switch (item.getMode()) {
                case NORMAL: drawable = R.drawable.list_normal; break;
                case LIMITED: drawable = R.drawable.list_lite; break;
                case LARGE: drawable = R.drawable.list_large; break;
                default: throw new NoWhenBranchMatchedException();
            }
            imageView.setImageResource(drawable);
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, as RecyclerView attaches rows itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
        return new HistoryViewHolder(view, this.listener);
    }

    public final void setItems(List<HistoryListItemData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // The list is stored by reference, and notifyDataSetChanged rebinds every visible row
        // rather than diffing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets subclasses such as HistoryIconAdapter read the same list the base class binds from.
     */
    protected final List<HistoryListItemData> getItems() {
        return items;
    }
}
