/*
 * Translates integer codes to enum constants and back for seven enum types. Each *FromCode method
 * scans the enum's values() in declaration order and returns the first constant whose code equals
 * the argument. When no constant matches, it returns a fixed fallback constant, so none of these
 * methods returns null. Each codeOf overload returns the code a constant carries. The converter
 * holds no state, so calls need no order; a decoded fallback re-encodes to the fallback's own
 * code, not to the original input.
 */
package app.areainfo.convert;

import kotlin.jvm.internal.Intrinsics;

public final class EnumConverter {

    /**
     * Linear scan compared through getCode rather than getInteger; if two constants carried the
     * same code, the one declared first would be returned.
     */
    public final WifiTypes.WifiType unitFromCode(int code) {
        WifiTypes.WifiType match;
        WifiTypes.WifiType[] values = WifiTypes.WifiType.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getCode() == code) {
                break;
            }
            index++;
        }
        // match stays null only after every constant has been checked, so any code no WifiType
        // carries yields UNAVAILABLE instead of null.
        return match == null ? WifiTypes.WifiType.UNAVAILABLE : match;
    }

    public final EntityMapper.Carrier kindFromCode(int code) {
        EntityMapper.Carrier match;
        EntityMapper.Carrier[] values = EntityMapper.Carrier.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        // Unknown codes become OTHER, so codeOf(kindFromCode(c)) gives back c only when some
        // Carrier carries c; otherwise it gives OTHER's own code.
        return match == null ? EntityMapper.Carrier.OTHER : match;
    }

    public final EntityMapper.OsType statusFromCode(int code) {
        EntityMapper.OsType match;
        EntityMapper.OsType[] values = EntityMapper.OsType.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        // OTHER is also the fallback the name-based OsType deserializer in JsonAdapters uses.
        return match == null ? EntityMapper.OsType.OTHER : match;
    }

    public final EntityMapper.RatType levelFromCode(int code) {
        EntityMapper.RatType match;
        EntityMapper.RatType[] values = EntityMapper.RatType.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        // An unmatched code becomes LTE here, while the name-based RatType deserializer in
        // JsonAdapters falls back to UNKNOWN, so the two decoding paths resolve unrecognised input
        // to different constants.
        return match == null ? EntityMapper.RatType.LTE : match;
    }

    public final EntityMapper.ModeLevel typeFromCode(int code) {
        EntityMapper.ModeLevel match;
        EntityMapper.ModeLevel[] values = EntityMapper.ModeLevel.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        // Unmatched codes fall back to NORMAL.
        return match == null ? EntityMapper.ModeLevel.NORMAL : match;
    }

    public final EntityMapper.DataOrigin modeFromCode(int code) {
        EntityMapper.DataOrigin match;
        EntityMapper.DataOrigin[] values = EntityMapper.DataOrigin.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        // Unmatched codes fall back to NOT_IMPORTED_DATA.
        return match == null ? EntityMapper.DataOrigin.NOT_IMPORTED_DATA : match;
    }

    /**
     * RankingMapper.Carrier is a separate nested enum from EntityMapper.Carrier with its own
     * codes, though it also falls back to OTHER.
     */
    public final RankingMapper.Carrier flagFromCode(int code) {
        RankingMapper.Carrier match;
        RankingMapper.Carrier[] values = RankingMapper.Carrier.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                match = null;
                break;
            }
            match = values[index];
            if (match.getInteger() == code) {
                break;
            }
            index++;
        }
        return match == null ? RankingMapper.Carrier.OTHER : match;
    }

    /**
     * Each codeOf overload throws on a null constant through the parameter check before getInteger
     * runs, and returns the same value the matching *FromCode method compares against.
     */
    public final int codeOf(EntityMapper.Carrier carrier) {
        Intrinsics.checkNotNullParameter(carrier, "enum");
        return carrier.getInteger();
    }

    public final int codeOf(EntityMapper.OsType osType) {
        Intrinsics.checkNotNullParameter(osType, "enum");
        return osType.getInteger();
    }

    public final int codeOf(EntityMapper.RatType ratType) {
        Intrinsics.checkNotNullParameter(ratType, "enum");
        return ratType.getInteger();
    }

    public final int codeOf(EntityMapper.ModeLevel modeLevel) {
        Intrinsics.checkNotNullParameter(modeLevel, "enum");
        return modeLevel.getInteger();
    }

    public final int codeOf(EntityMapper.DataOrigin dataOrigin) {
        Intrinsics.checkNotNullParameter(dataOrigin, "enum");
        return dataOrigin.getInteger();
    }

    public final int codeOf(RankingMapper.Carrier carrier) {
        Intrinsics.checkNotNullParameter(carrier, "enum");
        return carrier.getInteger();
    }

    /**
     * Read through getCode, matching the comparison in unitFromCode.
     */
    public final int codeOf(WifiTypes.WifiType wifiType) {
        Intrinsics.checkNotNullParameter(wifiType, "enum");
        return wifiType.getCode();
    }
}
