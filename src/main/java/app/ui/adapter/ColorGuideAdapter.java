/*
 * Shows a color legend list in one of three modes, each backed by its own stored list of guide
 * entries. submitLists stores all three lists, clears the current mode and shows the 5G or
 * supported-LTE list at once, without any width sizing. selectMode later switches to a mode, gives
 * every entry one shared width taken from the longest name and resubmits. Each row is a button
 * whose icon is a colored circle, built on demand by a factory lambda that onCreateViewHolder
 * hands to the holder.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.event.ResourceUtility;
import app.map.data.AreaMapOnMapUsageGuideContentsData;
import app.ui.binding.ItemAreaMap256qamBinding;
import app.util.DebugKt;

import com.google.android.material.button.MaterialButton;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ColorGuideAdapter extends ListAdapter<AreaMapOnMapUsageGuideContentsData, ColorGuideAdapter.ColorGuideViewHolder> {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keys of itemsByMode; a mode picks which stored list the adapter shows.
         */
        public enum Mode {
            LTE_SUPPORTED(0),
            LTE_UNSUPPORTED(1),
            FIVE_G(2);
            private final int integer;

            Mode(int integer) {
                this.integer = integer;
            }
        }
    }

    public static final class ColorGuideViewHolder extends RecyclerView.ViewHolder {
        private final ItemAreaMap256qamBinding binding;
        /**
         * Turns the entry's color string into the circle icon; onCreateViewHolder supplies it, so
         * it can use the adapter's resources.
         */
        private final Function1<String, Drawable> colorFactory;

        public final void bind(AreaMapOnMapUsageGuideContentsData guide) {
            Intrinsics.checkNotNullParameter(guide, "guide");
            MaterialButton button256qam= binding.button256qam;
            button256qam.setText(guide.getName());
            // The width selectMode gave every item of the list, so the items line up
            button256qam.setMinWidth((int) guide.getWidth());
            Drawable drawable= colorFactory.invoke(guide.getColorArea());
            button256qam.setIcon(drawable);
        }

        public ColorGuideViewHolder(ItemAreaMap256qamBinding binding, Function1<? super String, ? extends Drawable> drawable) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            this.binding= binding;
            // The cast only narrows the generic bounds; the function object is kept as given.
            this.colorFactory= (Function1<String, Drawable>)drawable;
        }

        public ColorGuideViewHolder(ViewGroup parent, Function1<? super String, ? extends Drawable> drawable) {
            // Inflated with attachToRoot false, as RecyclerView attaches item views itself.
            this(ItemAreaMap256qamBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), drawable);
        }
    }

    static {
        new Companion(null);

        // Two entries count as the same row when their names match, and as unchanged only when the
        // whole entries are equal. A renamed entry is therefore removed and re-added, while a
        // recolored one is rebound in place.
        DIFF_CALLBACK = new DiffUtil.ItemCallback<AreaMapOnMapUsageGuideContentsData>() {
            @Override
            public boolean areContentsTheSame(AreaMapOnMapUsageGuideContentsData oldItem, AreaMapOnMapUsageGuideContentsData newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(AreaMapOnMapUsageGuideContentsData oldItem, AreaMapOnMapUsageGuideContentsData newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
            }
        };
    }

    private static final DiffUtil.ItemCallback<AreaMapOnMapUsageGuideContentsData> DIFF_CALLBACK;
    private final ResourceUtility utility;
    /**
     * LinkedHashMap keeps insertion order. Only submitLists fills it, so selectMode finds no list
     * and returns early until submitLists has run.
     */
    private final Map<Companion.Mode, List<AreaMapOnMapUsageGuideContentsData>> itemsByMode;
    /**
     * Null until selectMode picks a mode. submitLists resets it to null, so the next selectMode
     * call re-sizes the list even when it names the mode already shown.
     */
    private Companion.Mode selectedMode;

    public void onBindViewHolder(ColorGuideViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AreaMapOnMapUsageGuideContentsData item= getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }

    @Override
    public ColorGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ColorGuideViewHolder(parent, new Function1<String, Drawable>() {
            public final Drawable invoke(final String colorArea) {
                Intrinsics.checkNotNullParameter(colorArea, "colorHex");
                // Both sizes are read from dimension resources on each icon build; the stroke
                // width comes from the stroke dimension.
                final float drawableSize= utility.dimension(R.dimen.image_size_layer_area_map_information_color_guide);
                final float drawableMargin= utility.dimension(R.dimen.stroke_size_layer_area_map_information_color_guide);
                int background= utility.parseColor(colorArea);
                // A ratio of 0.5 mixes the fill and black010 equally, so each circle's border is
                // derived from its own fill.
                int frame= androidx.core.graphics.ColorUtils.blendARGB(background, parent.getContext().getColor(R.color.black010), 0.5f);

                final GradientDrawable underlay= new GradientDrawable();
                underlay.setShape(GradientDrawable.OVAL);
                underlay.setColor(background);
                // setSize gives the oval an intrinsic width and height equal to the guide image
                // size, truncated to whole pixels.
                underlay.setSize((int)drawableSize, (int)drawableSize);
                underlay.setStroke((int)drawableMargin, frame);
                return underlay;
            }
        });
    }

    public ColorGuideAdapter(final ResourceUtility utility) {
        super(DIFF_CALLBACK);

        Intrinsics.checkNotNullParameter(utility, "utility");
        this.utility = utility;
        itemsByMode= new LinkedHashMap<>();
    }

    public final void submitLists(
        final List<AreaMapOnMapUsageGuideContentsData> supported5G,
        final List<AreaMapOnMapUsageGuideContentsData> supportedLte,
        final List<AreaMapOnMapUsageGuideContentsData> unsupportedLte,
        final boolean prefer5g) {
        Intrinsics.checkNotNullParameter(supported5G, "supported5G");
        Intrinsics.checkNotNullParameter(supportedLte, "supportedLte");
        Intrinsics.checkNotNullParameter(unsupportedLte, "unsupportedLte");

        itemsByMode.clear();
        itemsByMode.put(Companion.Mode.FIVE_G, supported5G);
        itemsByMode.put(Companion.Mode.LTE_SUPPORTED, supportedLte);
        itemsByMode.put(Companion.Mode.LTE_UNSUPPORTED, unsupportedLte);
        selectedMode= null;
        // Only the 5G or supported-LTE list can be shown directly here; the unsupported-LTE list
        // is reachable only through selectMode. Entries shown here keep whatever width they
        // already carry.
        List<AreaMapOnMapUsageGuideContentsData> list = itemsByMode.get(prefer5g ? Companion.Mode.FIVE_G : Companion.Mode.LTE_SUPPORTED);
        // Cannot fail: both possible keys were put just above, and the arguments were checked
        // non-null.
        Intrinsics.checkNotNull(list);
        submitList(list);
    }

    public final void selectMode(Companion.Mode type, final Runnable runnable) {
        Intrinsics.checkNotNullParameter(type, "type");

        // Re-selecting the mode already shown does nothing. The runnable is not run in that case,
        // nor when no list is stored for the mode.
        if(selectedMode == type) {
            return;
        }

        List<AreaMapOnMapUsageGuideContentsData> list= itemsByMode.get(type);
        if(list == null) {
            return;
        }
        // Item width: longest name estimated from the text size, plus the color icon and its margin
        selectedMode= type;
        final float textSize= utility.dimension(R.dimen.text_size_layer_are_map_information_color_guide);
        float width= 0.0f;
        for (AreaMapOnMapUsageGuideContentsData item : list) {
            // Estimate is text size times character count: textSize 12 and a 5-character name give
            // 60. The largest value over the list wins, and an empty list leaves 0.
            float lineWidth= textSize * item.getName().length();
            if(width < lineWidth) {
                width= lineWidth;
            }
        }
        float drawableSize=
                utility.dimension(R.dimen.image_size_layer_area_map_information_color_guide)
                + utility.dimension(R.dimen.margin_layer_area_map_information_color_area);

        DebugKt.logMessage("Mode256QamListAdapter",
                "textSize=" + textSize + " maxWidth=" + width + " drawableSize=" + drawableSize);

        // The entries are the same objects as in the stored list, so setWidth also changes them
        // for later selections. The new ArrayList is a list instance different from the current
        // one, so ListAdapter diffs it instead of ignoring the call.
        List<AreaMapOnMapUsageGuideContentsData> resized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (AreaMapOnMapUsageGuideContentsData item : list) {
            // Widest name 60 plus image size 24 plus margin 8 gives 92 for every entry.
            item.setWidth(width + drawableSize);
            resized.add(item);
        }

        // The two-argument submitList runs the callback once the new list is committed.
        if (runnable == null) {
            this.submitList(resized);
        } else {
            this.submitList(resized, runnable);
        }
    }
}
