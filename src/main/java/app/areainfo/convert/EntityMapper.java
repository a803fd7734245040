/*
 * Converts stored entity objects (averages, shops, history rows, Wi-Fi panels, rank locations)
 * into the map and list models the UI shows, and turns an average back into an AverageEntity. The
 * methods keep no state and are reached through INSTANCE. Shared helpers do the common work:
 * toSortableLong reshapes every history id, and toLatLng and toLongRange collapse a pair to null
 * when either half is missing. The nested enums carry integer codes read with getInteger or
 * getValue. UpdateResult models an update outcome as either Succeeded, carrying a remote flag, or
 * the single Unchanged instance.
 */
package app.areainfo.convert;

import com.google.android.gms.maps.model.LatLng;

import app.map.data.AverageKeyData;
import app.map.data.HistoryListItemData;
import app.map.data.MapPart;
import app.map.data.SpotOnMap5GData;
import app.map.data.SpotOnMapDshopData;
import app.map.data.AverageViewData;
import app.map.data.SpotOnMapItem;
import app.map.data.SpotOnMapWifiData;
import app.map.data.TileData;
import app.measure.ResultCode;
import app.state.TransferData;
import app.state.TransferNullableData;
import app.util.CollectionUtils;
import app.entity.AverageEntity;
import app.entity.ShopEntity;
import app.entity.HistoryEntity;
import app.entity.WifiPanelEntity;
import app.rank.model.RankLocationEntity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * entity <-> model 変換。
 */
public final class EntityMapper {

    /**
     * Shared stateless instance. The constructor is private, so every caller goes through
     * INSTANCE.
     */
    public static final EntityMapper INSTANCE = new EntityMapper();

    private EntityMapper() {
        super();
    }

    /**
     * [AverageEntity] を [Triple〈TileData, AverageKeyData, TransferNullableData〉] に変換する。
     */
    public Triple<TileData, AverageKeyData, TransferNullableData<Double>> toTileAndAverage(
        AverageEntity entity
    ) {
        // The tile always gets 21 as its third argument, whatever the entity holds, while
        // toAverageEntity keeps only x and y. A round trip therefore returns the same x and y with
        // 21 again. Carrier, RAT and OS form the lookup key, and download and upload pass through
        // unchanged, nulls included.
        return new Triple<>(
                new TileData(entity.getX(), entity.getY(), 21),
                new AverageKeyData(
                        entity.getCarrier(),
                        entity.getRat(),
                        entity.getOs()
                ),
                new TransferNullableData<>(entity.getDownload(), entity.getUpload())
        );
    }

    /**
     * ショップを [SpotOnMapItem] に変換
     */
    public SpotOnMapItem toLocatedEntity(ShopEntity entity) {
        // Copies id, name, URL and coordinates into a SpotOnMapDshopData. The fifth constructor
        // argument is always null here.
        return new SpotOnMapDshopData(
            entity.getId(),
            entity.getName(),
            new LatLng(entity.getLatitude(), entity.getLongitude()),
            entity.getUrl(),
            null
        );
    }

    // 符号ビットを反転する
    public long toSortableLong(long id) {
        // Long addition wraps silently, so no input overflows into an exception. For example, 0
        // becomes Long.MIN_VALUE and -1 becomes Long.MAX_VALUE.
        return id + Long.MIN_VALUE;
    }
    public long fromSortableLong(long id) {
        // Subtracting Long.MIN_VALUE exactly undoes toSortableLong for every long, so
        // Long.MIN_VALUE maps back to 0.
        return id - Long.MIN_VALUE;
    }

    /**
     * The id passes through toSortableLong, and the location is null unless both coordinates are
     * present. Download and upload each become a pair of a success flag and a speed, where the
     * flag is true only when the result code is SUCCESS. The imported flag is true only for
     * DataOrigin.IMPORTED_DATA.
     */
    public HistoryListItemData toMeasurementRecord(HistoryEntity entity) {
        // The raw Pair is kept untyped. When pairOf returns null the record's last argument is
        // null; otherwise both halves are cast to Number for the TransferData.
        Pair liteMax = CollectionUtils.pairOf(entity.getLiteDownloadMax(), entity.getLiteUploadMax());
        return new HistoryListItemData (
            toSortableLong(entity.getId()),
            entity.getCompletionTime(),
            entity.getNetworkType(),
            toLatLng(entity.getLatitude(), entity.getLongitude()),
            new Pair<>(entity.getDownloadResult() == ResultCode.SUCCESS, entity.getDownloadSpeed()),
            new Pair<>(entity.getUploadResult() == ResultCode.SUCCESS, entity.getUploadSpeed()),
            entity.getImported() == DataOrigin.IMPORTED_DATA,
            entity.getMode(),
            entity.getIconColor(),
            liteMax == null ? null : new TransferData((Number) liteMax.getFirst(), (Number) liteMax.getSecond())
        );
    }

    // 計測結果詳細データに変換
    public MapPart.PartsHistoryOnMapData toDetailRecord(HistoryEntity entity) {
        // 末尾3引数は既定値（空の平均、null、null）
        return new MapPart.PartsHistoryOnMapData(
            toSortableLong(entity.getId()),
            entity.getCompletionTime(),
            entity.getNetworkType(),
            CollectionUtils.pairOf(entity.getLocationType(), toLatLng(entity.getLatitude(), entity.getLongitude())),
            new Pair<>(entity.getDownloadResult() == ResultCode.SUCCESS, entity.getDownloadSpeed()),
            new Pair<>(entity.getUploadResult() == ResultCode.SUCCESS, entity.getUploadSpeed()),
            entity.getIconColor(),
            entity.getImported() == DataOrigin.IMPORTED_DATA,
            entity.getMode(),
            toLongRange(entity.getLiteDownloadMax(), entity.getLiteUploadMax()),
            entity.getBestRank(),
            AverageViewData.Companion.getEMPTY(),
            null,
            null
        );
    }

    /**
     * Looks up the WifiType2 whose code equals the entity's type, taking the first match, and maps
     * the available type through the switch below. A null available type throws
     * NullPointerException at the switch, like any Java enum switch.
     */
    public SpotOnMapItem toCellInfo(WifiPanelEntity entity) {
        // Stays null when no WifiType2 code matches, and is passed on as null.
        WifiTypes.WifiType2 wifiType = null;
        for (WifiTypes.WifiType2 type : WifiTypes.WifiType2.values()) {
            if (type.getCode() == entity.getType()) {
                wifiType = type;
                break;
            }
        }
        // 384: 末尾2引数に既定値を使うマスク
        return new SpotOnMap5GData(
            entity.getWifiId(),
            entity.getName(),
            new LatLng(entity.getLatitude(), entity.getLongitude()),
            entity.getUrl(),
            null,
            wifiType,
            switch (entity.getAvailableType()) {
                // Each available type maps to the WifiTypes singleton of the same kind. The
                // default branch throws for any constant not listed.
                case WIFI: yield WifiTypes.Wifi.INSTANCE;
                case WIFI_5G: yield WifiTypes.Wifi5G.INSTANCE;
                case WIFI_5G_MM: yield WifiTypes.Wifi5GMm.INSTANCE;
                case FIVEG: yield WifiTypes.FiveG.INSTANCE;
                case FIVEG_MM: yield WifiTypes.FiveGMm.INSTANCE;
                case UNAVAILABLE: yield WifiTypes.Unavailable.INSTANCE;
                default: throw new NoWhenBranchMatchedException();
            },
            0,
            0,
            384,
            null
        );
    }

    /**
     * Uses the same WifiType2 lookup as toCellInfo but builds a SpotOnMapWifiData, which takes no
     * availability argument.
     */
    public SpotOnMapItem toPendingCellInfo(WifiPanelEntity entity) {
        WifiTypes.WifiType2 wifiType = null;
        for (WifiTypes.WifiType2 type : WifiTypes.WifiType2.values()) {
            if (type.getCode() == entity.getType()) {
                wifiType = type;
                break;
            }
        }
        // 192: 末尾2引数に既定値を使うマスク
        return new SpotOnMapWifiData(
            entity.getWifiId(),
            entity.getName(),
            new LatLng(entity.getLatitude(), entity.getLongitude()),
            entity.getUrl(),
            null,
            wifiType,
            0,
            0,
            192,
            null
        );
    }

    /**
     * The location id fills both of the first two constructor arguments.
     */
    public MapPart.PartsRankOnMapData toLogSummary(RankLocationEntity entity) {
        return new MapPart.PartsRankOnMapData(
            entity.getLocationId(),
            entity.getLocationId(),
            entity.getName(),
            new LatLng(entity.getLatitude(), entity.getLongitude()),
            entity.getLatitudeMax(),
            entity.getLatitudeMin(),
            entity.getLongitudeMax(),
            entity.getLongitudeMin()
        );
    }

    /**
     * 指定した件数のリストを作る。足りない分は末尾の要素で埋める。
     */
    public <T> List<T> padWithLast(List<? extends T> urls, int size) {
        // Yields exactly size elements. For example, urls [a, b] with size 4 gives [a, b, b, b],
        // and size 1 gives [a]. A size of zero or less gives an empty list. An empty urls list
        // with a positive size makes CollectionsKt.last throw NoSuchElementException.
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i < urls.size() ? urls.get(i) : CollectionsKt.last(urls));
        }
        return list;
    }

    /**
     * The id is always 0L, and only x and y are taken from the tile. The output's download and
     * upload come straight from the nullable average.
     */
    public AverageEntity toAverageEntity(
        TransferNullableData<Double> average,
        Carrier carrier,
        RatType rat,
        OsType os,
        TileData tile
    ) {
        return new AverageEntity(
            0L,
            average.getDownload(),
            average.getUpload(),
            carrier,
            rat,
            os,
            tile.getX(),
            tile.getY()
        );
    }

    /**
     * Returns null when either coordinate is null, so callers get one value to test.
     */
    public LatLng toLatLng(Double latitude, Double longitude) {
        return latitude != null && longitude != null
            ? new LatLng(latitude.doubleValue(), longitude.doubleValue())
            : null;
    }

    /**
     * Returns null unless both limits are present. toDetailRecord relies on this for the lite
     * maximum.
     */
    public TransferData<Long> toLongRange(Long download, Long upload) {
        return download != null && upload != null ? new TransferData<>(download, upload) : null;
    }

    /**
     * Each constant carries a long code read with getValue: VISIBLE 0, INVISIBLE 1.
     */
    public enum Visibility {

        /**
         * 表示
         */
        VISIBLE(0L),

        /**
         * 非表示
         */
        INVISIBLE(1L);

        private final long value;

        Visibility(long value) {
            this.value = value;
        }

        public final long getValue() {
            return this.value;
        }

    }

    /**
     * 通信事業者を表す列挙型。
     */
    public enum Carrier {
        /**
         * The named carriers use codes 0x01 to 0x03 and OTHER uses 0x63, all read through
         * getInteger.
         */
        DOCOMO(0x01),

        /**
         * KDDI
         */
        KDDI(0x02),

        /**
         * ソフトバンク
         */
        SOFTBANK(0x03),

        /**
         * その他
         */
        OTHER(0x63);

        private final int integer;

        Carrier(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * RAT種別を表す型
     */
    public enum RatType {
        /**
         * LTE
         */
        LTE(0x02),

        /**
         * 5G
         */
        FIVE_G(0x05),

        /**
         * 不明
         */
        UNKNOWN(0x00);

        /**
         * The code differs from ordinal(): UNKNOWN is declared last but has code 0x00, so persist
         * getInteger, not the ordinal.
         */
        private final int integer;

        RatType(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * OS種別を表す列挙型。
     */
    public enum OsType {
        /**
         * android
         */
        ANDROID(0x01),

        /**
         * iOS
         */
        IOS(0x02),

        /**
         * その他
         */
        OTHER(0x63);

        private final int integer;

        OsType(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * Ratと通信事業者の組み合わせを表す列挙型。
     */
    public enum CarrierRat {
        /**
         * Each constant fixes one code together with its Carrier and RatType, which getCommonType
         * and getRatType expose.
         */
        DOCOMO_LTE(0x01, Carrier.DOCOMO, RatType.LTE),

        /**
         * LTEを敷設しているKDDI
         */
        KDDI_LTE(0x02, Carrier.KDDI, RatType.LTE),

        /**
         * LTEを敷設しているソフトバンク
         */
        SOFTBANK_LTE(0x03, Carrier.SOFTBANK, RatType.LTE),

        DOCOMO_5G(0x04, Carrier.DOCOMO, RatType.FIVE_G),

        /**
         * 5Gを敷設しているKDDI
         */
        KDDI_5G(0x05, Carrier.KDDI, RatType.FIVE_G),

        /**
         * 5Gを敷設しているソフトバンク
         */
        SOFTBANK_5G(0x06, Carrier.SOFTBANK, RatType.FIVE_G),

        /**
         * 上記以外の通信事業者
         */
        OTHER_LTE(0x63, Carrier.OTHER, RatType.UNKNOWN);

        private final int integer;

        private final Carrier commonType;

        private final RatType ratType;

        CarrierRat(int integer, Carrier commonType, RatType ratType) {
            this.integer = integer;
            this.commonType = commonType;
            this.ratType = ratType;
        }

        public final Carrier getCommonType() {
            return this.commonType;
        }

        public final int getInteger() {
            return this.integer;
        }

        public final RatType getRatType() {
            return this.ratType;
        }

    }

    /**
     * ログの送信元を表す型。
     */
    public enum LogSource {
        /**
         * アプリのログ
         */
        APP_LOG(0x01),

        /**
         * インポートデータ
         */
        IMPORTED(0x02);

        private final int integer;

        LogSource(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * Carries no integer code, unlike the other enums here, so only name and ordinal identify a
     * constant.
     */
    public enum ValueType {

        STRING,

        NUMBER,

        TIME,

        BOOLEAN

    }

    /**
     * 一覧モード
     */
    public enum ListMode {

        /**
         * 通常モード
         */
        NORMAL(0),

        /**
         * ランキングモード
         */
        RANKING(1);

        private final int integer;

        ListMode(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    public enum DisplayState {

        /**
         * 表示
         */
        SHOW(0),

        /**
         * バージョン
         */
        VERSION(1),

        /**
         * サービス停止
         */
        SERVICE_STOPPED(2);

        private final int integer;

        DisplayState(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * 計測モード
     */
    public enum ModeLevel {

        /**
         * mode=2
         */
        NORMAL(2),

        /**
         * mode=4
         */
        LIMITED(4),

        /**
         * mode=9
         */
        LARGE(9);

        private final int integer;

        ModeLevel(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * インポートされたデータかどうか
     */
    public enum DataOrigin {

        /**
         * toMeasurementRecord and toDetailRecord compare the entity's imported value against
         * IMPORTED_DATA to set their imported flag.
         */
        NOT_IMPORTED_DATA(0),

        IMPORTED_DATA(1);

        private final int integer;

        DataOrigin(int integer) {
            this.integer = integer;
        }

        public final int getInteger() {
            return this.integer;
        }

    }

    /**
     * 更新結果
     */
    public static abstract class UpdateResult {

        /**
         * Private, so only the nested Succeeded and Unchanged can extend UpdateResult.
         */
        private UpdateResult() {
            super();
        }

        /**
         * 成功
         */
        public static final class Succeeded extends UpdateResult {

            private final boolean updatedByRemote;

            public Succeeded(boolean updatedByRemote) {
                super();
                this.updatedByRemote = updatedByRemote;
            }

            @Override
            public boolean equals(Object o) {
                // Equal when it is the same object, or another Succeeded with the same
                // updatedByRemote flag.
                if (this != o) {
                    if (o instanceof Succeeded) {
                        if (this.updatedByRemote == ((Succeeded) o).updatedByRemote) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public int hashCode() {
                // Returns 1 for true and 0 for false, which matches equals.
                int result = 0;
                byte val = this.updatedByRemote ? (byte) 1 : (byte) result;
                return val;
            }

            @Override
            public String toString() {
                // Produces, for example, "Succeed(updatedByRemote=true)".
                return String.format("Succeed(updatedByRemote=%s)", this.updatedByRemote);
            }

        }

        /**
         * 変更無し
         */
        public static final class Unchanged extends UpdateResult {

            /**
             * The only instance, since the constructor is private. Without an equals override,
             * comparing by identity is enough.
             */
            public static final Unchanged INSTANCE = new Unchanged();

            private Unchanged() {
                super();
            }
        }
    }

}
