/*
 * A closed family of map events. The private constructor means only the five nested classes can
 * extend MapEvent. Each one carries a LatLngBounds, a Change of Integer named zoom and a CnnData
 * named rat, and exposes them through the three abstract getters. Layer adds a ViewTab layer type
 * and a history-id flag, Filter adds a FilterType, and ZoomOrMoving, RatChanged and MarkerClicked
 * hold only the shared three. Each class is immutable and compares field by field, so two events
 * of the same kind with equal fields are equal.
 */
package app.map.data;

import androidx.annotation.NonNull;
import app.signal.CnnData;
import app.speed.average.FilterType;
import app.state.Change;
import com.google.android.gms.maps.model.LatLngBounds;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapEvent
{
    /**
     * Adds a layer type and a history-id flag to the shared bounds, zoom and rat; all five fields
     * take part in equals and hashCode.
     */
    public final static class Layer extends MapEvent
    {
        private final ViewTab layerType;

        @NonNull
        private final LatLngBounds bounds;

        @NonNull
        private final Change<Integer> zoom;

        @NonNull
        private final CnnData rat;

        private final boolean hasHistoryId;

        public Layer(@NonNull ViewTab layerType, @NonNull LatLngBounds bounds, @NonNull Change<Integer> zoom, @NonNull CnnData rat, boolean hasHistoryId)
        {
            super();
            this.layerType = layerType;
            this.bounds = bounds;
            this.zoom = zoom;
            this.rat = rat;
            this.hasHistoryId = hasHistoryId;
        }

        @NonNull
        @Override
        public LatLngBounds getBounds()
        {
            return bounds;
        }

        @NonNull
        @Override
        public CnnData getRat()
        {
            return rat;
        }

        @NonNull
        @Override
        public Change<Integer> getZoom()
        {
            return zoom;
        }

        public boolean getHasHistoryId()
        {
            return hasHistoryId;
        }

        public ViewTab getLayerType()
        {
            return layerType;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof Layer)) return false;

            Layer other = (Layer)o;

            // layerType is compared by reference with !=, while the other object fields go through
            // Intrinsics.areEqual.
            if(layerType != other.layerType) return false;

            if(!Intrinsics.areEqual(bounds, other.bounds)) return false;

            if(!Intrinsics.areEqual(zoom, other.zoom)) return false;

            if(!Intrinsics.areEqual(rat, other.rat)) return false;

            if(hasHistoryId != other.hasHistoryId) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            int result = layerType.hashCode();

            result = 31 * result + bounds.hashCode();
            result = 31 * result + zoom.hashCode();
            result = 31 * result + rat.hashCode();
            // The flag is the last term and adds 1 or 0, so two layers that differ only in
            // hasHistoryId have hashes exactly one apart.
            result = 31 * result + (hasHistoryId ? 1 : 0);

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "Layer(" + "layerType=" + layerType.name() + ", bounds=" + bounds + ", zoom=" + zoom + ", rat=" + rat + ", hasHistoryId=" + hasHistoryId + ")";
        }
    }

    /**
     * Private, so only classes nested inside MapEvent can extend it, and the event kinds are fixed
     * to the five declared here.
     */
    private MapEvent()
    {
    }

    /**
     * Holds only the shared bounds, zoom and rat; equals and hashCode use those three in that
     * order.
     */
    public final static class ZoomOrMoving extends MapEvent
    {
        @NonNull
        private final LatLngBounds bounds;

        @NonNull
        private final Change<Integer> zoom;

        @NonNull
        private final CnnData rat;

        public ZoomOrMoving(@NonNull LatLngBounds bounds, @NonNull Change<Integer> zoom, @NonNull CnnData rat)
        {
            super();
            this.bounds = bounds;
            this.zoom = zoom;
            this.rat = rat;
        }

        @NonNull
        @Override
        public LatLngBounds getBounds()
        {
            return bounds;
        }

        @NonNull
        @Override
        public CnnData getRat()
        {
            return rat;
        }

        @NonNull
        @Override
        public Change<Integer> getZoom()
        {
            return zoom;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof ZoomOrMoving)) return false;

            ZoomOrMoving other = (ZoomOrMoving)o;

            // Intrinsics.areEqual is a null-safe equals: two nulls match, and otherwise the left
            // value's equals decides.
            if(!Intrinsics.areEqual(bounds, other.bounds)) return false;

            if(!Intrinsics.areEqual(zoom, other.zoom)) return false;

            if(!Intrinsics.areEqual(rat, other.rat)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // Seeds with the bounds hash, then folds in zoom and then rat with the 31 multiplier.
            // For field hashes h1, h2 and h3 the result is (31*h1 + h2)*31 + h3.
            int result = bounds.hashCode();

            result = 31 * result + zoom.hashCode();
            result = 31 * result + rat.hashCode();

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "ZoomOrMoving(" + "bounds=" + bounds + ", zoom=" + zoom + ", rat=" + rat;
        }
    }

    /**
     * Has the same three fields as ZoomOrMoving but is a separate class. A RatChanged never equals
     * a ZoomOrMoving with identical values, because equals first requires a RatChanged.
     */
    public final static class RatChanged extends MapEvent
    {
        @NonNull
        private final LatLngBounds bounds;

        @NonNull
        private final Change<Integer> zoom;

        @NonNull
        private final CnnData rat;

        public RatChanged(@NonNull LatLngBounds bounds, @NonNull Change<Integer> zoom, @NonNull CnnData rat)
        {
            super();
            this.bounds = bounds;
            this.zoom = zoom;
            this.rat = rat;
        }

        @NonNull
        @Override
        public LatLngBounds getBounds()
        {
            return bounds;
        }

        @NonNull
        @Override
        public CnnData getRat()
        {
            return rat;
        }

        @NonNull
        @Override
        public Change<Integer> getZoom()
        {
            return zoom;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            // The instanceof test rejects the other MapEvent kinds, which share these getters but
            // are different types.
            if(!(o instanceof RatChanged)) return false;

            RatChanged other = (RatChanged)o;

            if(!Intrinsics.areEqual(bounds, other.bounds)) return false;

            if(!Intrinsics.areEqual(zoom, other.zoom)) return false;

            if(!Intrinsics.areEqual(rat, other.rat)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // Mixes the fields in the same order as ZoomOrMoving, so the two kinds can share a
            // hash for equal fields while still comparing unequal.
            int result = bounds.hashCode();

            result = 31 * result + zoom.hashCode();
            result = 31 * result + rat.hashCode();

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "Rat(" + "bounds=" + bounds + ", zoom=" + zoom + ", rat=" + rat;
        }
    }

    /**
     * Holds only the shared bounds, zoom and rat and differs from the other three-field kinds only
     * by its class; equals requires a MarkerClicked on both sides.
     */
    public final static class MarkerClicked extends MapEvent
    {
        @NonNull
        private final LatLngBounds bounds;

        @NonNull
        private final Change<Integer> zoom;

        @NonNull
        private final CnnData rat;

        public MarkerClicked(@NonNull LatLngBounds bounds, @NonNull Change<Integer> zoom, @NonNull CnnData rat)
        {
            super();
            this.bounds = bounds;
            this.zoom = zoom;
            this.rat = rat;
        }

        @NonNull
        @Override
        public LatLngBounds getBounds()
        {
            return bounds;
        }

        @NonNull
        @Override
        public CnnData getRat()
        {
            return rat;
        }

        @NonNull
        @Override
        public Change<Integer> getZoom()
        {
            return zoom;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof MarkerClicked)) return false;

            MarkerClicked other = (MarkerClicked)o;

            if(!Intrinsics.areEqual(bounds, other.bounds)) return false;

            if(!Intrinsics.areEqual(zoom, other.zoom)) return false;

            if(!Intrinsics.areEqual(rat, other.rat)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            int result = bounds.hashCode();

            result = 31 * result + zoom.hashCode();
            result = 31 * result + rat.hashCode();

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "MarkerClicked(" + "bounds=" + bounds + ", zoom=" + zoom + ", rat=" + rat;
        }
    }

    /**
     * Adds a FilterType to the shared fields; the filter is checked first in equals and is the
     * seed of the hash.
     */
    public final static class Filter extends MapEvent
    {
        /**
         * Declared with the fully qualified name even though FilterType is also imported; both
         * names refer to the same type.
         */
        private final app.speed.average.FilterType filter;

        @NonNull
        private final LatLngBounds bounds;

        @NonNull
        private final Change<Integer> zoom;

        @NonNull
        private final CnnData rat;

        public Filter(@NonNull FilterType filter, @NonNull LatLngBounds bounds, @NonNull Change<Integer> zoom, @NonNull CnnData rat)
        {
            super();
            this.filter = filter;
            this.bounds = bounds;
            this.zoom = zoom;
            this.rat = rat;
        }

        @NonNull
        @Override
        public LatLngBounds getBounds()
        {
            return bounds;
        }

        @NonNull
        @Override
        public CnnData getRat()
        {
            return rat;
        }

        @NonNull
        @Override
        public Change<Integer> getZoom()
        {
            return zoom;
        }

        public app.speed.average.FilterType getFilter()
        {
            return filter;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof Filter)) return false;

            Filter other = (Filter)o;

            // filter is compared through FilterType.equals by way of Intrinsics.areEqual, before
            // any of the map fields.
            if(!Intrinsics.areEqual(filter, other.filter)) return false;

            if(!Intrinsics.areEqual(bounds, other.bounds)) return false;

            if(!Intrinsics.areEqual(zoom, other.zoom)) return false;

            if(!Intrinsics.areEqual(rat, other.rat)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // The filter's hash is the seed; bounds, zoom and rat are then folded in with the 31
            // multiplier.
            int result = filter.hashCode();

            result = 31 * result + bounds.hashCode();
            result = 31 * result + zoom.hashCode();
            result = 31 * result + rat.hashCode();

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "Filter(" + "bounds=" + bounds + ", zoom=" + zoom + ", rat=" + rat;
        }
    }

    /**
     * Each subclass overrides these by returning its own field, so callers can read bounds, zoom
     * and rat from any MapEvent without casting.
     */
    @NonNull
    public abstract LatLngBounds getBounds();

    @NonNull
    public abstract CnnData getRat();

    @NonNull
    public abstract Change<Integer> getZoom();
}
