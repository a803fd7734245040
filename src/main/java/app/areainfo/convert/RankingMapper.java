/*
 * Converts ranking data between shapes: server area records and color codes become stored
 * entities, stored rank entities and list items convert both ways, and list items plus a
 * carrier-to-color map become display items. RankingSetting holds the parsed outcome of a
 * ranking-setting response. The Status and Carrier enums carry the integer codes the server uses.
 * toColorEntity and toAreaEntity are called once per element while a setting response is parsed,
 * and toDisplayRank takes a color map whose entries have the same shape as the pairs toColorPair
 * builds. The mapper keeps no state, and callers share its single instance.
 */
package app.areainfo.convert;

import app.map.data.BaseItemData;
import app.map.data.ViewItemData;
import app.rank.model.RankColorEntity;
import app.rank.model.RankInfoEntity;
import app.rank.model.RankLocationEntity;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;

import java.util.List;
import java.util.Map;

import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.ColorCode;
import jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting.RankingAreaInfo;

public final class RankingMapper {
    /**
     * The single shared instance; the private constructor keeps any other instance from being
     * made.
     */
    public static final RankingMapper instance;
    static {
        instance = new RankingMapper();
    }
    
    /**
     * Immutable result of parsing a ranking-setting response: outcome status, ranking period,
     * per-carrier colors, the area list's last-modified value, and the areas. Equality and hashing
     * cover all five fields, so two settings parsed from identical responses compare equal.
     */
    public static final class RankingSetting {
        private final List<RankColorEntity> colors;
        public final List<RankColorEntity> getColors() {
            return this.colors;
        }

        private final List<RankLocationEntity> locations;
        public final List<RankLocationEntity> getLocations() {
            return this.locations;
        }

        /**
         * Null when the response reported the area list as not updated, and also in the
         * all-defaults setting.
         */
        private final Long modifiedAt;
        public final Long getModifiedAt() {
            return this.modifiedAt;
        }

        private final LongRange period;
        public final LongRange getPeriod() {
            return this.period;
        }

        private final Status status;
        public final Status getStatus() {
            return this.status;
        }

        /**
         * Passes mask 31 (binary 11111), so every field takes its default: FAILED status, period
         * 0..0, empty colors, null modifiedAt and empty locations. This is the value returned when
         * setting parsing fails.
         */
        public RankingSetting() {
            this((Status) null, (LongRange) null, (List) null, (Long) null, (List) null, 31, (DefaultConstructorMarker) null);
        }

        /**
         * Rejects a null status, period, colors or locations at once; only modifiedAt may be null.
         */
        public RankingSetting(Status status, LongRange period, List<RankColorEntity> colors, Long modifiedAt, List<RankLocationEntity> locations) {
            Intrinsics.checkNotNullParameter(status, "status");
            Intrinsics.checkNotNullParameter(period, "period");
            Intrinsics.checkNotNullParameter(colors, "colors");
            Intrinsics.checkNotNullParameter(locations, "locations");
            this.status = status;
            this.period = period;
            this.colors = colors;
            this.modifiedAt = modifiedAt;
            this.locations = locations;
        }

        // Each set bit of the mask replaces the matching argument with its default value
        public RankingSetting(Status status, LongRange period, List colors, Long modifiedAt, List locations, int mask, DefaultConstructorMarker marker) {
            // For example, mask 4 (binary 100) keeps the given status, period, modifiedAt and
            // locations but substitutes an empty color list.
            this((mask & 1) != 0 ? Status.FAILED : status, (mask & 2) != 0 ? new LongRange(0L, 0L) : period, (mask & 4) != 0 ? CollectionsKt.emptyList() : colors,
                    (mask & 8) != 0 ? null : modifiedAt, (mask & 0x10) != 0 ? CollectionsKt.emptyList() : locations);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RankingMapper.RankingSetting)) {
                return false;
            } else {
                RankingMapper.RankingSetting setting = (RankingMapper.RankingSetting)other;
                // Enum constants are singletons, so a reference comparison is enough for status.
                if (this.status != setting.status) {
                    return false;
                } else if (!Intrinsics.areEqual(this.period, setting.period)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.colors, setting.colors)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.modifiedAt, setting.modifiedAt)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.locations, setting.locations);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the five fields with the usual 31 multiplier, in the same order equals
            // compares them; a null modifiedAt contributes 0.
            int statusHash = this.status.hashCode();
            int periodHash = this.period.hashCode();
            int colorsHash = this.colors.hashCode();
            Long modified = this.modifiedAt;
            int modifiedHash;
            if (modified == null) {
                modifiedHash = 0;
            } else {
                modifiedHash = modified.hashCode();
            }

            return (((statusHash * 31 + periodHash) * 31 + colorsHash) * 31 + modifiedHash) * 31 + this.locations.hashCode();
        }

        @Override
        public String toString() {
            return "Setting(status=" + this.status + ", period=" + this.period + ", colors=" + this.colors + ", modifiedAt=" + this.modifiedAt + ", locations=" + this.locations + ')';
        }
    }

    /**
     * Outcome of a ranking request. The parsers set SUCCESS or MAINTENANCE after a server result
     * of 0 and leave FAILED as the default when parsing fails. Each constant carries an integer
     * code.
     */
    public static enum Status {
        SUCCESS(0),
        FAILED(1),
        MAINTENANCE(2),
        NOT_RANKING(3);
    
        private final int integer;
    
        private Status(int integer) {
            this.integer = integer;
        }
    
        public final int getInteger() {
            return this.integer;
        }
    }

    /**
     * Mobile carrier, identified by the server's operator code. Lookups scan values() for a
     * matching getInteger and fall back to OTHER, so code 99 and any unlisted code both end as
     * OTHER.
     */
    public static enum Carrier {
        DOCOMO(1),
        KDDI(2),
        SOFTBANK(3),
        OTHER(99);
    
        private final int integer;
    
        private Carrier(int integer) {
            this.integer = integer;
        }
    
        public final int getInteger() {
            return this.integer;
        }
    }

    private RankingMapper() {
    }

    /**
     * Copies the fields across as they are, with no checks and no defaults.
     */
    public final BaseItemData toRankModel(RankInfoEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new BaseItemData(entity.getRank(), entity.getLocationId(), entity.getThroughputId(), entity.getCarrier(), entity.getSpeed(), entity.getLastModified());
    }

    public final RankInfoEntity toRankEntity(BaseItemData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Passes 0 as the leading argument, as toAreaEntity and toColorEntity also do. The
        // remaining arguments follow the entity's order (throughput id, speed, carrier, location),
        // not BaseItemData's.
        return new RankInfoEntity(0L, data.getRank(), data.getThroughputId(), data.getSpeed(), data.getCarrier(), data.getLocationId(), data.getModifiedAt());
    }

    public final Pair<Carrier, Integer> toColorPair(RankColorEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // A list of these pairs can be turned into the map that toDisplayRank takes.
        return new Pair<>(entity.getCarrier(), entity.getColor());
    }

    public final RankLocationEntity toAreaEntity(RankingAreaInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // Unboxing a null area id throws a NullPointerException. The long id is narrowed to int,
        // so values outside int range wrap.
        int areaId = (int)info.getAreaId().longValue();
        String areaName = info.getAreaName();
        double latPin = info.getLatPin();
        double lonPin = info.getLonPin();
        double latMax = info.getLatMax();
        double lonMax = info.getLonMax();
        double latMin = info.getLatMin();
        double lonMin = info.getLonMin();
        // A null area name throws here, after all coordinates have been read.
        Intrinsics.checkNotNullExpressionValue(areaName, "areaName");
        // The constructor takes latitude max then min, then longitude max then min, which differs
        // from the read order above.
        return new RankLocationEntity(0L, areaId, areaName, latPin, lonPin, latMax, latMin, lonMax, lonMin);
    }

    /**
     * Looks up the item's carrier in colors and falls back to OTHER's color. For example, with a
     * map holding only OTHER→5, an item for carrier code 1 gets color 5; with an empty map it gets
     * -1.
     */
    public final ViewItemData toDisplayRank(BaseItemData base, Map<Carrier, Integer> colors) {
        Intrinsics.checkNotNullParameter(base, "base");
        Intrinsics.checkNotNullParameter(colors, "colors");
        int rank = base.getRank();
        Integer carrierColor = colors.get(base.getCarrier());
        int color;
        if (carrierColor == null) {
            // Fall back to the color configured for other carriers
            carrierColor = colors.get(Carrier.OTHER);
            if (carrierColor != null) {
                color = carrierColor.intValue();
            } else {
                // -1 means that neither the carrier nor OTHER has a color in the map.
                color = -1;
            }
        } else {
            color = carrierColor;
        }

        Long speed = base.getSpeed();
        boolean hasThroughputId;
        // Only an item built by toRank for the user's own rank carries a throughput id, so this
        // flag marks that row.
        if (base.getThroughputId() != null) {
            hasThroughputId = true;
        } else {
            hasThroughputId = false;
        }

        return new ViewItemData(rank, color, speed, hasThroughputId);
    }

    public final RankColorEntity toColorEntity(ColorCode cc) {
        Intrinsics.checkNotNullParameter(cc, "cc");
        // Linear search over the Carrier constants for the one whose code equals the entry's
        // operator type.
        Carrier[] carriers = Carrier.values();
        int length = carriers.length;
        Carrier found = null;

        for(int index = 0; index < length; ++index) {
            Carrier candidate = carriers[index];
            int value = candidate.getInteger();
            Number operatorType = cc.getOperatorType();
            // The null check runs inside the loop, so a null operator type throws on the first
            // pass before any match.
            if (operatorType == null) {
                throw new IllegalArgumentException("operatorType is null.");
            }

            if (value == operatorType.intValue()) {
                found = candidate;
                break;
            }
        }

        Carrier carrier = found;
        // An unlisted code, such as 7, becomes OTHER instead of failing.
        if (carrier == null) {
            carrier = Carrier.OTHER;
        }

        Number colorCode = cc.getColorCode();
        // A null color code throws here; inside toRankingSetting that exception drops the whole
        // setting back to its defaults.
        Intrinsics.checkNotNullExpressionValue(colorCode, "cc.colorCode");
        int color = colorCode.intValue();
        return new RankColorEntity(0L, carrier, color);
    }
}
