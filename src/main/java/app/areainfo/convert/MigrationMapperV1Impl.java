/*
 * Converts a HistoryEntity to and from a list of sixteen strings for data migration, with each
 * value at a fixed position. The columns array defines that layout, and getItems, toStrings and
 * fromStrings all read it. toStrings writes every column and uses "-1" or "" for absent values.
 * fromStrings needs exactly one string per column and reads only the columns flagged as import
 * targets into a mutable HistoryTmpData, filling gaps with defaults. It then builds a new
 * HistoryEntity with id 0, a fresh random UUID string and the IMPORTED_DATA origin, so importing
 * never reuses the source row's identity.
 */
package app.areainfo.convert;

import app.config.NetworkType;
import app.entity.HistoryEntity;
import app.map.data.MigrationColumnData;
import app.measure.ResultCode;
import app.signal.ProviderType;
import app.util.TimeUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The codec keeps no per-call state, because every call reads only the final columns array and its
 * arguments.
 */
public class MigrationMapperV1Impl implements ListCodec<HistoryEntity> {

    /**
     * Column layout in export order. The first argument is the list position, so here position and
     * array index match from 0 to 15. Only "_id" passes false as the fourth argument, which
     * fromStrings checks through isImportTarget, so the source id is written on export but skipped
     * on import.
     */
    private final MigrationColumnData[] columns = new MigrationColumnData[]{
            new MigrationColumnData(0, "_id", EntityMapper.ValueType.NUMBER, false),
            new MigrationColumnData(1, "completion_time", EntityMapper.ValueType.TIME, true),
            new MigrationColumnData(2, "network_type", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(3, "download_speed", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(4, "download_result", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(5, "upload_speed", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(6, "upload_result", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(7, "location_type", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(8, "latitude", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(9, "longitude", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(10, "icon_color", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(11, "is_imported_data", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(12, "is_simple_throughput", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(13, "lite_mode_dl_throughput_max", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(14, "lite_mode_ul_throughput_max", EntityMapper.ValueType.NUMBER, true),
            new MigrationColumnData(15, "best_rank", EntityMapper.ValueType.NUMBER, true)
    };

    @Override
    public List<String> toStrings(HistoryEntity entity) {
        int columnSize = this.getItems().length;
        // Fills the list with empty strings first because ArrayList.set needs an existing element;
        // without this, the first set on an empty list would throw IndexOutOfBoundsException.
        ArrayList<String> lines = new ArrayList<>(columnSize);
        for (int i = 0; i < columnSize; i++) {
            lines.add("");
        }
        for (MigrationColumnData column : this.getItems()) {
            int index = column.getIndex();
            String data;
            // Dispatches on the export name. The entry for "completion_time", for example, goes to
            // the list position its column holds, which is 1 here.
            switch (column.getExportName()) {
                case "_id":
                    data = String.valueOf(entity.getId());
                    break;
                case "completion_time":
                    // The formatted time falls back to "" when formatTime returns null, so the
                    // slot is never the text "null".
                    data = TimeUtils.formatTime(entity.getCompletionTime(), null, false, 3, null);
                    if (data == null) {
                        data = "";
                    }
                    break;
                case "network_type":
                    data = String.valueOf(entity.getNetworkType().getValue());
                    break;
                case "download_speed":
                    // A null download speed is written as "-1". fromStrings reads it back with
                    // toLongOrNull, so it returns as the number -1, not null. The same rule holds
                    // for upload speed, both lite maxima and best rank below.
                    data = String.valueOf(entity.getDownloadSpeed() == null ? -1 : entity.getDownloadSpeed());
                    break;
                case "download_result":
                    data = String.valueOf(entity.getDownloadResult().getValue());
                    break;
                case "upload_speed":
                    data = String.valueOf(entity.getUploadSpeed() == null ? -1 : entity.getUploadSpeed());
                    break;
                case "upload_result":
                    data = String.valueOf(entity.getUploadResult().getValue());
                    break;
                case "location_type":
                    // Enum-like fields are written as their numeric codes (getValue or
                    // getInteger), and fromStrings matches those same codes when it reads them
                    // back.
                    data = String.valueOf(entity.getLocationType().getInteger());
                    break;
                case "latitude":
                    // String.valueOf turns the coordinates into text as-is, with no fallback such
                    // as the "-1" used for the speeds.
                    data = String.valueOf(entity.getLatitude());
                    break;
                case "longitude":
                    data = String.valueOf(entity.getLongitude());
                    break;
                case "icon_color":
                    data = String.valueOf(entity.getIconColor());
                    break;
                case "is_imported_data":
                    data = String.valueOf(entity.getImported().getInteger());
                    break;
                case "is_simple_throughput":
                    // Converts the entity's ModeLevel to the matching OperatingMode so its integer
                    // code can be written. fromStrings maps the code back the other way.
                    OperatingMode operatingMode;
                    switch (entity.getMode()) {
                        case NORMAL:
                            operatingMode = OperatingMode.NORMAL;
                            break;
                        case LIMITED:
                            operatingMode = OperatingMode.LIMITED;
                            break;
                        case LARGE:
                            operatingMode = OperatingMode.LARGE;
                            break;
                        default:
                            // A ModeLevel outside the three listed cases fails the export here
                            // instead of writing a guessed code.
                            throw new NoWhenBranchMatchedException();
                    }
                    data = String.valueOf(operatingMode.getInteger());
                    break;
                case "lite_mode_dl_throughput_max":
                    data = String.valueOf(entity.getLiteDownloadMax() == null ? -1 : entity.getLiteDownloadMax());
                    break;
                case "lite_mode_ul_throughput_max":
                    data = String.valueOf(entity.getLiteUploadMax() == null ? -1 : entity.getLiteUploadMax());
                    break;
                case "best_rank":
                    data = String.valueOf(entity.getBestRank() == null ? -1 : entity.getBestRank());
                    break;
                default:
                    // An export name with no case gets "", which matches the prefilled value, so
                    // that slot stays empty.
                    data = "";
                    break;
            }
            // The index comes from the column itself, so two columns sharing an index would leave
            // only the later value.
            lines.set(index, data);
        }
        return lines;
    }

    @Override
    public HistoryEntity fromStrings(List<String> lines) {
        // The row must have exactly one string per column. For example, a 15-string row against 16
        // columns throws with "columns[16] lines[15]" in the message.
        if (getItems().length != lines.size()) {
            throw new IllegalArgumentException("MigrationMapperV1Impl columns[" + getItems().length + "] lines[" + lines.size() + "]");
        }
        // Starts from HistoryTmpData's no-arg defaults, so any field that no import column sets
        // keeps its default value.
        HistoryTmpData data = new HistoryTmpData();
        ArrayList<MigrationColumnData> importTargets = new ArrayList<>();
        // Keeps only import-target columns, so "_id" is never read. The "is_imported_data" column
        // is filtered in but has no case below, so it is also ignored, and the origin is fixed to
        // IMPORTED_DATA when the entity is built.
        for (MigrationColumnData column : getItems()) {
            if (column.isImportTarget()) {
                importTargets.add(column);
            }
        }
        for (MigrationColumnData column : importTargets) {
            switch (column.getExportName()) {
                case "completion_time":
                    // Parses with the pattern "yyyy/MM/dd HH:mm:ss.SSS". This is the one field
                    // with no fallback: an unparsable time aborts the whole row with
                    // IllegalArgumentException.
                    Number completionTime = TimeUtils.parseTime(lines.get(column.getIndex()), "yyyy/MM/dd HH:mm:ss.SSS", null, 2, null);
                    if (completionTime == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    data.setCompletionTime(completionTime.longValue());
                    break;
                case "network_type":
                    // The string is parsed once per enum constant inside the loop, and the first
                    // constant whose value equals it wins. Non-numeric text or an unknown code
                    // such as "abc" leaves networkType null, which then falls back to UNKNOWN.
                    NetworkType networkType = null;
                    for (NetworkType type : NetworkType.values()) {
                        Integer value = StringsKt.toIntOrNull(lines.get(column.getIndex()));
                        if (value != null && type.getValue() == value) {
                            networkType = type;
                            break;
                        }
                    }
                    if (networkType == null) {
                        networkType = NetworkType.UNKNOWN;
                    }
                    data.setNetworkType(networkType);
                    break;
                case "download_speed":
                    // Unparsable text stores null. Because "-1" parses, an exported null speed
                    // arrives here as -1.
                    data.setDownloadSpeed(StringsKt.toLongOrNull(lines.get(column.getIndex())));
                    break;
                case "download_result":
                    // The download and upload results use the same matching loop. A code that
                    // matches no ResultCode becomes FAILURE.
                    ResultCode downloadResult = null;
                    for (ResultCode code : ResultCode.values()) {
                        Integer value = StringsKt.toIntOrNull(lines.get(column.getIndex()));
                        if (value != null && code.getValue() == value) {
                            downloadResult = code;
                            break;
                        }
                    }
                    if (downloadResult == null) {
                        downloadResult = ResultCode.FAILURE;
                    }
                    data.setDownloadResult(downloadResult);
                    break;
                case "upload_speed":
                    data.setUploadSpeed(StringsKt.toLongOrNull(lines.get(column.getIndex())));
                    break;
                case "upload_result":
                    ResultCode uploadResult = null;
                    for (ResultCode code : ResultCode.values()) {
                        Integer value = StringsKt.toIntOrNull(lines.get(column.getIndex()));
                        if (value != null && code.getValue() == value) {
                            uploadResult = code;
                            break;
                        }
                    }
                    if (uploadResult == null) {
                        uploadResult = ResultCode.FAILURE;
                    }
                    data.setUploadResult(uploadResult);
                    break;
                case "location_type":
                    // An unmatched location code leaves null here. The null is replaced by
                    // ProviderType.OTHER only when the entity is built at the end.
                    ProviderType locationType = null;
                    for (ProviderType type : ProviderType.values()) {
                        Integer value = StringsKt.toIntOrNull(lines.get(column.getIndex()));
                        if (value != null && type.getInteger() == value) {
                            locationType = type;
                            break;
                        }
                    }
                    data.setLocationType(locationType);
                    break;
                case "latitude":
                    // An unparsable latitude or longitude, including the exported text "null",
                    // becomes a null Double.
                    data.setLatitude(StringsKt.toDoubleOrNull(lines.get(column.getIndex())));
                    break;
                case "longitude":
                    data.setLongitude(StringsKt.toDoubleOrNull(lines.get(column.getIndex())));
                    break;
                case "icon_color":
                    // An unparsable colour stores 0, which is the same as the no-arg default.
                    data.setIconColor(Objects.requireNonNullElse(StringsKt.toIntOrNull(lines.get(column.getIndex())), 0));
                    break;
                case "is_simple_throughput":
                    // Matches the integer code to an OperatingMode and then maps it to ModeLevel.
                    // Both no match and an OperatingMode.NORMAL match give ModeLevel.NORMAL,
                    // through the null check or the default branch.
                    OperatingMode operatingMode = null;
                    for (OperatingMode type : OperatingMode.values()) {
                        Integer value = StringsKt.toIntOrNull(lines.get(column.getIndex()));
                        if (value != null && type.getInteger() == value) {
                            operatingMode = type;
                            break;
                        }
                    }
                    EntityMapper.ModeLevel mode;
                    if (operatingMode == null) {
                        mode = EntityMapper.ModeLevel.NORMAL;
                    } else {
                        switch (operatingMode) {
                            case LIMITED:
                                mode = EntityMapper.ModeLevel.LIMITED;
                                break;
                            case LARGE:
                                mode = EntityMapper.ModeLevel.LARGE;
                                break;
                            default:
                                mode = EntityMapper.ModeLevel.NORMAL;
                                break;
                        }
                    }
                    data.setMode(mode);
                    break;
                case "lite_mode_dl_throughput_max":
                    // The lite maxima are parsed whatever the mode. The mode check at construction
                    // decides whether they are kept.
                    data.setLiteDownloadMax(StringsKt.toLongOrNull(lines.get(column.getIndex())));
                    break;
                case "lite_mode_ul_throughput_max":
                    data.setLiteUploadMax(StringsKt.toLongOrNull(lines.get(column.getIndex())));
                    break;
                case "best_rank":
                    // best_rank is an import target, so this line always runs for a valid row.
                    // Unparsable text therefore replaces the -1 default with null.
                    data.setBestRank(StringsKt.toIntOrNull(lines.get(column.getIndex())));
                    break;
                // Names with no case here, currently only "is_imported_data" among the import
                // targets, are skipped without error.
                default:
                    break;
            }
        }
        // Lite mode maxima are only kept for LIMITED mode
        return new HistoryEntity(
                0L,
                UUID.randomUUID().toString(),
                data.getCompletionTime(),
                data.getNetworkType(),
                data.getDownloadResult(),
                data.getDownloadSpeed(),
                data.getUploadResult(),
                data.getUploadSpeed(),
                Objects.requireNonNullElse(data.getLocationType(), ProviderType.OTHER),
                data.getLatitude(),
                data.getLongitude(),
                data.getIconColor(),
                EntityMapper.DataOrigin.IMPORTED_DATA,
                data.getMode(),
                data.getMode() == EntityMapper.ModeLevel.LIMITED ? data.getLiteDownloadMax() : null,
                data.getMode() == EntityMapper.ModeLevel.LIMITED ? data.getLiteUploadMax() : null,
                data.getBestRank()
        );
    }


    @Override
    public MigrationColumnData[] getItems() {
        return columns;
    }

    /**
     * Mutable accumulator that fromStrings fills one field at a time before building the immutable
     * result. Its equals, hashCode and toString cover all fourteen fields.
     */
    private static final class HistoryTmpData {
        private long completionTime;

        private NetworkType networkType;

        private ResultCode downloadResult;

        private Long downloadSpeed;

        private ResultCode uploadResult;

        private Long uploadSpeed;
        private ProviderType locationType;
        private Double latitude;
        private Double longitude;
        private int iconColor;
        private EntityMapper.ModeLevel mode;
        private Long liteDownloadMax;
        private Long liteUploadMax;
        private Integer bestRank;

        /**
         * Takes every field in the same order the getters list them. Only the no-arg constructor
         * below calls it in this code.
         */
        public HistoryTmpData(long completionTime, NetworkType networkType, ResultCode downloadResult, Long downloadSpeed, ResultCode uploadResult, Long uploadSpeed, ProviderType locationType, Double latitude, Double longitude, int iconColor, EntityMapper.ModeLevel mode, Long liteDownloadMax, Long liteUploadMax, Integer bestRank) {
            this.completionTime = completionTime;
            this.networkType = networkType;
            this.downloadResult = downloadResult;
            this.downloadSpeed = downloadSpeed;
            this.uploadResult = uploadResult;
            this.uploadSpeed = uploadSpeed;
            this.locationType = locationType;
            this.latitude = latitude;
            this.longitude = longitude;
            this.iconColor = iconColor;
            this.mode = mode;
            this.liteDownloadMax = liteDownloadMax;
            this.liteUploadMax = liteUploadMax;
            this.bestRank = bestRank;
        }

        /**
         * The defaults are time 0, UNKNOWN network, FAILURE for both results, NORMAL mode, colour
         * 0 and best rank -1; every other field starts null.
         */
        public HistoryTmpData() {
            this(
                    0L,
                    NetworkType.UNKNOWN,
                    ResultCode.FAILURE,
                    null,
                    ResultCode.FAILURE,
                    null,
                    null,
                    null,
                    null,
                    0,
                    EntityMapper.ModeLevel.NORMAL,
                    null,
                    null,
                    -1
            );
        }

        public long getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(long completionTime) {
            this.completionTime = completionTime;
        }

        public NetworkType getNetworkType() {
            return networkType;
        }

        public void setNetworkType(NetworkType networkType) {
            this.networkType = networkType;
        }

        public ResultCode getDownloadResult() {
            return downloadResult;
        }

        public void setDownloadResult(ResultCode downloadResult) {
            this.downloadResult = downloadResult;
        }

        public Long getDownloadSpeed() {
            return downloadSpeed;
        }

        public void setDownloadSpeed(Long downloadSpeed) {
            this.downloadSpeed = downloadSpeed;
        }

        public ResultCode getUploadResult() {
            return uploadResult;
        }

        public void setUploadResult(ResultCode uploadResult) {
            this.uploadResult = uploadResult;
        }

        public Long getUploadSpeed() {
            return uploadSpeed;
        }

        public void setUploadSpeed(Long uploadSpeed) {
            this.uploadSpeed = uploadSpeed;
        }

        public ProviderType getLocationType() {
            return locationType;
        }

        public void setLocationType(ProviderType locationType) {
            this.locationType = locationType;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public int getIconColor() {
            return iconColor;
        }

        public void setIconColor(int iconColor) {
            this.iconColor = iconColor;
        }

        public EntityMapper.ModeLevel getMode() {
            return mode;
        }

        public void setMode(EntityMapper.ModeLevel mode) {
            this.mode = mode;
        }

        public Long getLiteDownloadMax() {
            return liteDownloadMax;
        }

        public void setLiteDownloadMax(Long liteDownloadMax) {
            this.liteDownloadMax = liteDownloadMax;
        }

        public Long getLiteUploadMax() {
            return liteUploadMax;
        }

        public void setLiteUploadMax(Long liteUploadMax) {
            this.liteUploadMax = liteUploadMax;
        }

        public Integer getBestRank() {
            return bestRank;
        }

        public void setBestRank(Integer bestRank) {
            this.bestRank = bestRank;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof HistoryTmpData)) return false;
            HistoryTmpData that = (HistoryTmpData) obj;

            if (completionTime != that.completionTime) return false;
            if (networkType != that.networkType) return false;
            if (downloadResult != that.downloadResult) return false;
            if (!Objects.equals(downloadSpeed, that.downloadSpeed))
                return false;
            if (uploadResult != that.uploadResult) return false;
            if (!Objects.equals(uploadSpeed, that.uploadSpeed))
                return false;
            if (locationType != that.locationType) return false;
            if (!Objects.equals(latitude, that.latitude)) return false;
            if (!Objects.equals(longitude, that.longitude)) return false;
            if (iconColor != that.iconColor) return false;
            if (mode != that.mode) return false;
            if (!Objects.equals(liteDownloadMax, that.liteDownloadMax))
                return false;
            if (!Objects.equals(liteUploadMax, that.liteUploadMax))
                return false;
            return Objects.equals(bestRank, that.bestRank);
        }

        @Override
        public int hashCode() {
            int result = Long.hashCode(completionTime);
            result = 31 * result + networkType.hashCode();
            result = 31 * result + downloadResult.hashCode();
            result = 31 * result + Objects.hashCode(downloadSpeed);
            result = 31 * result + uploadResult.hashCode();
            result = 31 * result + Objects.hashCode(uploadSpeed);
            result = 31 * result + Objects.hashCode(locationType);
            result = 31 * result + Objects.hashCode(latitude);
            result = 31 * result + Objects.hashCode(longitude);
            result = 31 * result + Integer.hashCode(iconColor);
            result = 31 * result + mode.hashCode();
            result = 31 * result + Objects.hashCode(liteDownloadMax);
            result = 31 * result + Objects.hashCode(liteUploadMax);
            result = 31 * result + Objects.hashCode(bestRank);
            return result;
        }

        @Override
        public String toString() {
            return "HistoryTmpData1(" +
                    "completionTime=" + completionTime +
                    ", networkType=" + networkType +
                    ", downloadResult=" + downloadResult +
                    ", downloadSpeed=" + downloadSpeed +
                    ", uploadResult=" + uploadResult +
                    ", uploadSpeed=" + uploadSpeed +
                    ", locationType=" + locationType +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", iconColor=" + iconColor +
                    ", mode=" + mode +
                    ", liteDownloadMax=" + liteDownloadMax +
                    ", liteUploadMax=" + liteUploadMax +
                    ", bestRank=" + bestRank +
                    ")";
        }
    }

}
