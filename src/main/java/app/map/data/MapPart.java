/*
 * A closed set of items placed on the map; the private constructor limits subclasses to the three
 * nested ones. PartsRankOnMapData is an immutable named point with a box of latitude and longitude
 * limits. PartsHistoryOnMapData is one record with a rat, a completion time, an optional location,
 * download and upload pairs, an icon color, a mode and several optional extras. PartsEmpty holds
 * only an id. Each class compares and hashes over all of its fields.
 */
package app.map.data;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.areainfo.convert.EntityMapper;
import app.config.NetworkType;
import app.signal.ProviderType;
import app.state.TransferData;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class MapPart
{
    /**
     * An immutable point with an id, a location id, a name, a LatLng and four box limits. The box
     * limits have no getters and are read only by equals, hashCode and toString.
     */
    public final static class PartsRankOnMapData extends MapPart
    {
        private final long uniqueId;

        private final int locationId;

        @NonNull
        private final String name;

        @NonNull
        private final LatLng latLng;

        /**
         * Nothing here checks that latitudeMin <= latitudeMax or longitudeMin <= longitudeMax, or
         * that latLng lies inside the box.
         */
        private final double latitudeMax;
        private final double latitudeMin;
        private final double longitudeMax;
        private final double longitudeMin;

        public PartsRankOnMapData(long uniqueId, int locationId, @NonNull String name, @NonNull LatLng latLng, double latitudeMax, double latitudeMin, double longitudeMax, double longitudeMin)
        {
            super();
            this.uniqueId = uniqueId;
            this.locationId = locationId;
            this.name = name;
            this.latLng = latLng;
            this.latitudeMax = latitudeMax;
            this.latitudeMin = latitudeMin;
            this.longitudeMax = longitudeMax;
            this.longitudeMin = longitudeMin;
        }

        @NonNull
        public LatLng getLatLng()
        {
            return latLng;
        }

        public long getUniqueId()
        {
            return uniqueId;
        }

        @NonNull
        public String getName()
        {
            return name;
        }

        public int getLocationId()
        {
            return locationId;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof PartsRankOnMapData)) return false;

            PartsRankOnMapData other = (PartsRankOnMapData)o;

            if(uniqueId != other.uniqueId) return false;

            if(locationId != other.locationId) return false;

            if(!Intrinsics.areEqual(name, other.name)) return false;

            if(!Intrinsics.areEqual(latLng, other.latLng)) return false;

            // Double.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, in step
            // with Double.hashCode below.
            if(Double.compare(latitudeMax, other.latitudeMax) != 0) return false;

            if(Double.compare(latitudeMin, other.latitudeMin) != 0) return false;

            if(Double.compare(longitudeMax, other.longitudeMax) != 0) return false;

            if(Double.compare(longitudeMin, other.longitudeMin) != 0) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            // Seeds with uniqueId and folds in the other seven fields in declaration order with
            // the 31 multiplier.
            int result = Long.hashCode(uniqueId);

            result = 31 * result + Integer.hashCode(locationId);
            result = 31 * result + name.hashCode();
            result = 31 * result + latLng.hashCode();
            result = 31 * result + Double.hashCode(latitudeMax);
            result = 31 * result + Double.hashCode(latitudeMin);
            result = 31 * result + Double.hashCode(longitudeMax);
            result = 31 * result + Double.hashCode(longitudeMin);

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "PartsRankOnMapData(" + "uniqueId=" + uniqueId + ", locationId=" + locationId + ", name=" + name + ", latLng=" + latLng + ", latitudeMax=" + latitudeMax + ", latitudeMin=" + latitudeMin + ", longitudeMax=" + longitudeMax + ", longitudeMin=" + longitudeMin + ")";
        }
    }

    /**
     * Private, so the three nested classes are the only possible MapPart kinds.
     */
    private MapPart()
    {
    }

    /**
     * One history item for the map. Every field except uniqueId is non-final, but no method here
     * changes them, so the values stay as they were constructed.
     */
    public final static class PartsHistoryOnMapData extends MapPart
    {
        private final long uniqueId;

        @NonNull
        private NetworkType rat;

        private long completionTime;

        /**
         * A nullable pair of a provider and a coordinate, stored with a wildcard provider type and
         * read back through getLocation.
         */
        @Nullable
        private Pair <? extends ProviderType, LatLng> location;

        /**
         * download and upload are non-null pairs compared with Pair.equals, so both the Boolean
         * and the Long must match.
         */
        @NonNull
        private Pair <Boolean, Long> download;

        @NonNull
        private Pair <Boolean, Long> upload;

        /**
         * A packed color int, as the ColorInt annotation marks it; it is compared and hashed as a
         * plain int.
         */
        @ColorInt
        private int iconColorInt;

        private boolean imported;

        @Nullable
        private TransferData <Long> limits;
        @NonNull
        private EntityMapper.ModeLevel mode;

        @Nullable
        private Integer bestRank;

        @NonNull
        private AverageViewData average;

        @Nullable
        private String markerId;

        @Nullable
        private Double rttAvg;

        /**
         * The full constructor, which takes every field including the nullable extras; both
         * shorter constructors delegate to it.
         */
        public PartsHistoryOnMapData(long uniqueId, long completionTime, @NonNull NetworkType rat, @Nullable Pair <? extends ProviderType, LatLng> location, @NonNull Pair <Boolean, Long> download, @NonNull Pair <Boolean, Long> upload, @ColorInt int iconColorInt, boolean imported, @NonNull EntityMapper.ModeLevel mode, @Nullable TransferData <Long> limits, Integer bestRank, @NonNull AverageViewData average, @Nullable String markerId, @Nullable Double rttAvg)
        {
            super();
            this.uniqueId = uniqueId;
            this.completionTime = completionTime;
            this.rat = rat;
            this.location = location;
            this.download = download;
            this.upload = upload;
            this.iconColorInt = iconColorInt;
            this.imported = imported;
            this.mode = mode;
            this.limits = limits;
            this.bestRank = bestRank;
            this.average = average;
            this.markerId = markerId;
            this.rttAvg = rttAvg;
        }

        /**
         * Shorter form: imported is false, limits, bestRank, markerId and rttAvg are null, and
         * average is the empty AverageViewData.
         */
        public PartsHistoryOnMapData(long uniqueId, long completionTime, @NonNull NetworkType rat, @Nullable Pair <? extends ProviderType, LatLng> location, @NonNull Pair <Boolean, Long> download, @NonNull Pair <Boolean, Long> upload, @ColorInt int iconColorInt, @NonNull EntityMapper.ModeLevel mode)
        {
            this(uniqueId, completionTime, rat, location, download, upload, iconColorInt, false, mode, null, null, AverageViewData.Companion.getEMPTY(), null, null);
        }

        /**
         * Uses the same defaults as the shorter form above, except that bestRank is passed
         * through; isBestRankInRange reads that value.
         */
        public PartsHistoryOnMapData(long uniqueId, long completionTime, @NonNull NetworkType rat, @Nullable Pair <? extends ProviderType, LatLng> location, @NonNull Pair <Boolean, Long> download, @NonNull Pair <Boolean, Long> upload, @ColorInt int iconColorInt, @NonNull EntityMapper.ModeLevel mode, @Nullable Integer bestRank)
        {
            this(uniqueId, completionTime, rat, location, download, upload, iconColorInt, false, mode, null, bestRank, AverageViewData.Companion.getEMPTY(), null, null);
        }

        public long getCompletionTime()
        {
            return completionTime;
        }

        @NonNull
        public Pair <Boolean, Long> getDownload()
        {
            return download;
        }

        public boolean getImported()
        {
            return imported;
        }

        @Nullable
        public TransferData <Long> getLimits()
        {
            return limits;
        }

        /**
         * Returns the stored pair typed as Pair<ProviderType, LatLng>. The unchecked cast changes
         * only the static type, and a null location comes back as null.
         */
        @Nullable
        @SuppressWarnings("unchecked")
        public Pair <ProviderType, LatLng> getLocation()
        {
            return (Pair <ProviderType, LatLng>) location;
        }

        @NonNull
        public EntityMapper.ModeLevel getMode()
        {
            return mode;
        }

        @NonNull
        public NetworkType getRat()
        {
            return rat;
        }

        public long getUniqueId()
        {
            return uniqueId;
        }

        @NonNull
        public Pair <Boolean, Long> getUpload()
        {
            return upload;
        }

        /**
         * True only when mode is the LIMITED constant, compared by reference.
         */
        public boolean isLimited()
        {
            return mode == EntityMapper.ModeLevel.LIMITED;
        }

        /**
         * Returns false when bestRank is null. Otherwise it returns true when bestRank lies in the
         * ZoomRanges zoom range, with both ends included. For example, if the range runs from 10
         * to 15, ranks 10 and 15 pass and 16 fails.
         */
        public final boolean isBestRankInRange()
        {
            if(bestRank != null)
            {
                // Unboxed once so both comparisons use the same int; getZoomRange is called once
                // for each bound.
                int t = bestRank;
                return ZoomRanges.INSTANCE.getZoomRange().getFirst() <= t && t <= ZoomRanges.INSTANCE.getZoomRange().getLast();
            }

            return false;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof PartsHistoryOnMapData)) return false;

            PartsHistoryOnMapData other = (PartsHistoryOnMapData)o;

            // Every field takes part, including iconColorInt and markerId, so two records with the
            // same uniqueId but a different color are unequal.
            if(uniqueId != other.uniqueId) return false;

            if(completionTime != other.completionTime) return false;

            // rat and mode are compared by reference with !=, while the other object fields go
            // through Intrinsics.areEqual, which treats two nulls as equal.
            if(rat != other.rat) return false;

            if(!Intrinsics.areEqual(location, other.location)) return false;

            if(!Intrinsics.areEqual(download, other.download)) return false;

            if(!Intrinsics.areEqual(upload, other.upload)) return false;

            if(iconColorInt != other.iconColorInt) return false;

            if(imported != other.imported) return false;

            if(mode != other.mode) return false;

            if(!Intrinsics.areEqual(limits, other.limits)) return false;

            if(!Intrinsics.areEqual(bestRank, other.bestRank)) return false;

            if(!Intrinsics.areEqual(average, other.average)) return false;

            if(!Intrinsics.areEqual(markerId, other.markerId)) return false;

            if(!Intrinsics.areEqual(rttAvg, other.rttAvg)) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            int result = Long.hashCode(uniqueId);

            result = 31 * result + Long.hashCode(completionTime);
            result = 31 * result + rat.hashCode();
            // A nullable field adds 0 when it is null, which matches areEqual treating two nulls
            // as equal, so equal records always hash alike.
            result = 31 * result + (location == null ? 0 : location.hashCode());
            result = 31 * result + download.hashCode();
            result = 31 * result + upload.hashCode();
            result = 31 * result + Integer.hashCode(iconColorInt);
            result = 31 * result + (imported ? 1 : 0);
            result = 31 * result + mode.hashCode();
            result = 31 * result + (limits == null ? 0 : limits.hashCode());
            result = 31 * result + (bestRank == null ? 0 : bestRank.hashCode());
            result = 31 * result + average.hashCode();
            result = 31 * result + (markerId == null ? 0 : markerId.hashCode());
            result = 31 * result + (rttAvg == null ? 0 : rttAvg.hashCode());

            return result;
        }

        @NonNull
        @Override
        public String toString()
        {
            return "PartsHistoryOnMapData(" + "uniqueId=" + uniqueId + ", completionTime=" + completionTime + ", rat=" + rat + ", location=" + location + ", download=" + download + ", upload=" + upload + ", iconColorInt=" + iconColorInt + ", imported=" + imported + ", mode=" + mode + ", limits=" + limits + ", bestRank=" + bestRank + ", average=" + average + ", markerId=" + markerId + ", rttAvg=" + rttAvg + ")";
        }
    }

    /**
     * Holds only an id. Two PartsEmpty are equal exactly when their ids are equal, and the hash is
     * Long.hashCode of that id.
     */
    public final static class PartsEmpty extends MapPart
    {
        private final long uniqueId;

        public PartsEmpty(long uniqueId)
        {
            // Unlike the other constructors this one has no explicit super(); Java still inserts
            // the call to the private MapPart constructor.
            this.uniqueId = uniqueId;
        }

        public long getUniqueId()
        {
            return uniqueId;
        }

        @Override
        public boolean equals(Object o)
        {
            if(this == o) return true;

            if(!(o instanceof PartsEmpty)) return false;

            PartsEmpty other = (PartsEmpty)o;

            if(uniqueId != other.uniqueId) return false;

            return true;
        }

        @Override
        public int hashCode()
        {
            return Long.hashCode(uniqueId);
        }

        @NonNull
        @Override
        public String toString()
        {
            return "PartsEmpty(" + "uniqueId=" + uniqueId + ")";
        }
    }
}
