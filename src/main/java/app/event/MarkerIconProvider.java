/*
 * Builds a map marker bitmap for a history entry by choosing a pin drawable from the network type.
 * The drawable is fetched through ResourceUtility without setting bounds. It is then rasterized
 * through toBitmap at the pixel size of the width and height dimension ids.
 */
package app.event;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.config.NetworkType;
import app.util.DebugKt;

import jp.co.ixvano.areainfo.R;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class MarkerIconProvider {
    static {
        new Companion(null);
    }
    private final ResourceUtility utility;

    public MarkerIconProvider(ResourceUtility utility) {
        Intrinsics.checkNotNullParameter(utility, "utility");
        this.utility = utility;
    }

    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final BitmapDescriptor createMarkerIcon(int width, int height,
                                        NetworkType rat, boolean showRSRP, boolean showRSSI) {
        Intrinsics.checkNotNullParameter(rat, "rat");

        int iconId;
        // Both 5G kinds share one pin. The default branch is reached only by a NetworkType
        // constant not listed here.
        switch (rat) {
            case UNKNOWN: {
                iconId = R.drawable.history_pin_other;
                break;
            } case WIFI:
                iconId = R.drawable.history_pin_wifi;
                break;
            case PRE_LTE:
                iconId = R.drawable.history_pin_3g;
                break;
            case LTE:
                iconId = R.drawable.history_pin_lte;
                break;
            case FIVE_G_NSA:
            case FIVE_G_SA:
                iconId = R.drawable.history_pin_5g;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Mask 6 leaves width and height at -1, so getDrawable sets no bounds; toBitmap sets them
        // afterwards.
        Drawable icon = ResourceUtility.DefaultImpls.getDrawable$default(utility, iconId, 0, 0, 6, null);
        // A missing drawable is logged and yields null, so callers must handle a null descriptor.
        if(icon == null) {
            DebugKt.logMessage("HistoryMarkerResourceUtility", "icon=" + iconId + " is null.");

            return null;
        } else {
            // width and height are dimension resource ids here, because toBitmap converts them
            // with getDimension.
            return utility.toBitmap(icon, width, height, Bitmap.Config.ARGB_8888);
        }
    }
}
