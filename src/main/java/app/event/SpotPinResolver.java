/*
 * Picks a drawable resource id for a map spot pin from a Wi-Fi type, a 5G flag and whether the
 * network-group icon takes precedence. iconByBusiness starts from the GROUP_OTHER icon, then
 * chooses between the type's own icon and its group's icon, treating -1 or a null group as no
 * icon. iconBy5GType returns one of two fixed 5G pins when is5G is set and otherwise delegates to
 * iconByBusiness with is5G false.
 */
package app.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.areainfo.convert.WifiTypes.AvailableType;
import app.areainfo.convert.WifiTypes.FiveGMm;
import app.areainfo.convert.WifiTypes.Wifi5GMm;
import app.areainfo.convert.WifiTypes.WifiGroup;
import app.areainfo.convert.WifiTypes.WifiType2;

import jp.co.ixvano.areainfo.R;

public final class SpotPinResolver implements IconResolver {

    @Override
    public final int iconByBusiness(WifiType2 wifiGroupation, boolean is5G, boolean isNetworkGroup) {
        int resourceId;

        // The GROUP_OTHER icon is the fallback when the type is null or neither the group nor the
        // type gives a usable icon.
        if (is5G) {
            resourceId = WifiGroup.GROUP_OTHER.getIcon5G();
        } else {
            resourceId = WifiGroup.GROUP_OTHER.getIcon();
        }
        if (wifiGroupation == null) {
            return resourceId;
        }

        Integer wifiIdNetworkGroup = null;

        // WifiGroup をもとにdrawableを取得する
        WifiGroup wifiGroup = wifiGroupation.getGroup();

        if (is5G) {
            if (wifiGroup != null) {
                wifiIdNetworkGroup = wifiGroup.getIcon5G();
            }
        } else {
            if (wifiGroup != null) {
                wifiIdNetworkGroup = wifiGroup.getIcon();
            }
        }

        int wifiId;
        if (is5G) {
            wifiId = wifiGroupation.getIcon5G();
        } else {
            wifiId = wifiGroupation.getIcon();
        }

        // With isNetworkGroup, a usable group icon wins, then the type's own icon, then
        // GROUP_OTHER. Example: a group icon of -1 and a type icon of 7 fall through to return 7.
        if (isNetworkGroup) {
            if (wifiIdNetworkGroup == null || wifiIdNetworkGroup == -1) {
                if (wifiId == -1) {
                    return resourceId;
                }
            } else {
                return wifiIdNetworkGroup;
            }
        } else {
            // Without isNetworkGroup the order flips: the type's icon wins and the group icon is
            // only a fallback.
            if (wifiId == -1) {
                if (wifiIdNetworkGroup == null || wifiIdNetworkGroup == -1) {
                    return resourceId;
                } else {
                    return wifiIdNetworkGroup;
                }
            }
        }

        // Only reached when wifiId is not -1, since every path that finds it -1 has already
        // returned.
        resourceId = wifiId;
        return resourceId;
    }

    @Override
    public final int iconForFlag(boolean is5G) {
        if (is5G) {
            return WifiGroup.GROUP_DSHOP.getIcon5G();
        }
        return WifiGroup.GROUP_DSHOP.getIcon();
    }

    @Override
    public final int iconBy5GType(@Nullable WifiType2 wifiGroupation,
                                  @NonNull AvailableType availableType,
                                  boolean is5G, boolean isNetworkGroup) {

        if (is5G) {
            boolean is5GMultiPlus;
            // Both millimetre-wave availabilities (Wi-Fi and 5G) select the millimetre-wave pin, and
            // any other type selects the plain 5G pin. The Wi-Fi type is ignored on this branch.
            if (availableType.equals(Wifi5GMm.INSTANCE)) {
                is5GMultiPlus = true;
            } else {
                is5GMultiPlus = availableType.equals(FiveGMm.INSTANCE);
            }

            if (is5GMultiPlus) {
                return R.drawable.spot_pin_5gm;
            } else {
                return R.drawable.spot_pin_5g;
            }
        } else {
            return iconByBusiness(wifiGroupation, false, isNetworkGroup);
        }
    }
}
