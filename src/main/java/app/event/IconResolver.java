/*
 * Declares the lookups that turn a Wi-Fi entry's type and flags, a 5G availability type or a lone
 * active flag into a drawable id. The nested DefaultImpls helpers fill in omitted trailing
 * arguments from a bit mask before forwarding to the interface methods.
 */
package app.event;

import app.areainfo.convert.WifiTypes.AvailableType;
import app.areainfo.convert.WifiTypes.WifiType2;

public interface IconResolver {
    int iconForFlag(boolean isActive);

    public static final class DefaultImpls {
        /**
         * Mask bit 8 marks the fourth argument as omitted, so it becomes true. A non-null last
         * argument is rejected, because only direct calls are supported.
         */
        public static int iconBy5GTypeWithDefaults(IconResolver iconResolver, WifiType2 wifiType2, AvailableType fiveGType, boolean z, boolean z2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: iconBy5GType");
            }
            if ((i & 8) != 0) {
                z2 = true;
            }
            return iconResolver.iconBy5GType(wifiType2, fiveGType, z, z2);
        }

        /**
         * Same scheme: mask bit 4 marks the third argument as omitted, and it then defaults to
         * true before forwarding.
         */
        public static int iconByBusinessWithDefaults(IconResolver iconResolver, WifiType2 wifiType2, boolean z, boolean z2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: iconByBusiness");
            }
            if ((i & 4) != 0) {
                z2 = true;
            }
            return iconResolver.iconByBusiness(wifiType2, z, z2);
        }
    }

    int iconByBusiness(WifiType2 wifiType, boolean isFree, boolean isActive);
    int iconBy5GType(WifiType2 wifiType, AvailableType fiveGType, boolean isActive, boolean isScan);
}
