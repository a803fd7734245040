package app.areainfo.convert;

import java.util.ArrayList;
import java.util.List;

import jp.co.ixvano.areainfo.R;

/**
 * Types of the spots in the Wi-Fi panel data: the availability code of a spot (WifiType), the
 * same as the map-side value (AvailableType), the business type of a spot (WifiType2) and its
 * pin group (WifiGroup). An icon of -1 means the type has no icon of its own.
 */
public final class WifiTypes {
    private WifiTypes() {
    }

    /**
     * Availability code stored in WifiPanel.availableType.
     */
    public enum WifiType {
        UNAVAILABLE(0),
        WIFI(1),
        WIFI_5G(2),
        WIFI_5G_MM(3),
        FIVEG(4),
        FIVEG_MM(5);

        private final int code;

        WifiType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    /**
     * Pin group of a business type; the type's own icon wins over the group icon unless asked
     * otherwise (SpotPinResolver).
     */
    public enum WifiGroup {
        GROUP_CAFE(R.drawable.spot_pin_cafe, R.drawable.spot_pin_5g),
        GROUP_DSHOP(R.drawable.spot_pin_dshop, R.drawable.spot_pin_5g),
        GROUP_OTHER(R.drawable.spot_pin_wifi, R.drawable.spot_pin_5g);

        private final int icon;
        private final int icon5G;

        WifiGroup(int icon, int icon5G) {
            this.icon = icon;
            this.icon5G = icon5G;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final int getIcon5G() {
            return this.icon5G;
        }
    }

    /**
     * Business type stored in WifiPanel.type. category is the label shown in the spot balloon.
     */
    public enum WifiType2 {
        OTHER(0, R.string.layer_spot_category_other, WifiGroup.GROUP_OTHER, -1, -1),
        CAFE(1, R.string.layer_spot_category_cafe, WifiGroup.GROUP_CAFE, -1, -1),
        DOCOMO_SHOP(2, R.string.layer_spot_category_docomo_shop, WifiGroup.GROUP_DSHOP, -1, -1);

        private final int code;
        private final int category;
        private final WifiGroup group;
        private final int icon;
        private final int icon5G;

        WifiType2(int code, int category, WifiGroup group, int icon, int icon5G) {
            this.code = code;
            this.category = category;
            this.group = group;
            this.icon = icon;
            this.icon5G = icon5G;
        }

        public final int getCode() {
            return this.code;
        }

        public final int getCategory() {
            return this.category;
        }

        public final WifiGroup getGroup() {
            return this.group;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final int getIcon5G() {
            return this.icon5G;
        }
    }

    /**
     * Codes of the business types in the given group, for the panel queries by type.
     */
    public static List<Integer> typesOf(WifiGroup group) {
        List<Integer> codes = new ArrayList<>();
        for (WifiType2 type : WifiType2.values()) {
            if (type.getGroup() == group) {
                codes.add(type.getCode());
            }
        }
        return codes;
    }

    /**
     * Availability of a spot on the map side, one singleton per value.
     */
    public abstract static class AvailableType {
        private final String name;

        AvailableType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "AvailableType." + this.name;
        }
    }

    public static final class Unavailable extends AvailableType {
        public static final Unavailable INSTANCE = new Unavailable();

        private Unavailable() {
            super("Unavailable");
        }
    }

    public static final class Wifi extends AvailableType {
        public static final Wifi INSTANCE = new Wifi();

        private Wifi() {
            super("Wifi");
        }
    }

    public static final class Wifi5GMm extends AvailableType {
        public static final Wifi5GMm INSTANCE = new Wifi5GMm();

        private Wifi5GMm() {
            super("Wifi5GMm");
        }
    }

    public static final class Wifi5G extends AvailableType {
        public static final Wifi5G INSTANCE = new Wifi5G();

        private Wifi5G() {
            super("Wifi5G");
        }
    }

    public static final class FiveG extends AvailableType {
        public static final FiveG INSTANCE = new FiveG();

        private FiveG() {
            super("FiveG");
        }
    }

    public static final class FiveGMm extends AvailableType {
        public static final FiveGMm INSTANCE = new FiveGMm();

        private FiveGMm() {
            super("FiveGMm");
        }
    }

    public static final class NsaAvailable extends AvailableType {
        public static final NsaAvailable INSTANCE = new NsaAvailable();

        private NsaAvailable() {
            super("NsaAvailable");
        }
    }

    public static final class SaAvailable extends AvailableType {
        public static final SaAvailable INSTANCE = new SaAvailable();

        private SaAvailable() {
            super("SaAvailable");
        }
    }

    public static final class NsaType extends AvailableType {
        public static final NsaType INSTANCE = new NsaType();

        private NsaType() {
            super("NsaType");
        }
    }

    public static final class SaType extends AvailableType {
        public static final SaType INSTANCE = new SaType();

        private SaType() {
            super("SaType");
        }
    }
}
