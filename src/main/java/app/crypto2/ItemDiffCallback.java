/*
 * Feeds DiffUtil two lists of Source items and treats every old position as the same item as every
 * new one, so only contents and payloads tell them apart. Contents match when both positions are
 * in range and the items are equal; payloads come from the old item's fetch on the new one.
 */
package app.crypto2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import app.state.Source;

import java.util.List;
import java.util.Objects;

/**
 * Computes the difference between two lists of items.
 */
public class ItemDiffCallback<DI extends Source>
        extends DiffUtil.Callback {

    @NonNull
    private final List<DI> oldItems;
    @NonNull
    private final List<DI> newItems;

    @SuppressWarnings("unchecked")
    public ItemDiffCallback(@NonNull List<? extends DI> old,
                            @NonNull List<? extends DI> e) {
        // Keeps the given list references; the unchecked cast only widens the element type for
        // reading.
        this.oldItems = (List<DI>) old;
        this.newItems = (List<DI>) e;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final DI oldItem = itemAt(oldItems, oldItemPosition);
        final DI newItem = itemAt(newItems, newItemPosition);
        // An out-of-range position on either side gives false.
        return (oldItem != null && newItem != null) ? Objects.equals(oldItem, newItem) : false;
    }

    @Override
    public boolean areItemsTheSame(int position, int e) {
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(int position, int e) {
        final DI oldItem = itemAt(oldItems, position);
        final DI newItem = itemAt(newItems, e);
        final Object bundle = new Bundle();
        // The empty Bundle is returned only when a position is out of range.
        return (oldItem != null) && (newItem != null) ? oldItem.fetch(newItem) : bundle;
    }

    @Nullable
    private DI itemAt(@NonNull List<DI> list, int position) {
        return (0 <= position) && (position < list.size()) ? list.get(position) : null;
    }
}
