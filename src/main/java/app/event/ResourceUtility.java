/*
 * Abstracts resource access: dimensions, drawables, map bitmap descriptors, HTML and underlined
 * text, and hex colours. Callers pass sizes as dimension resource ids, with -1 meaning "no size".
 * The DefaultImpls helper supplies that -1 for omitted arguments.
 */
package app.event;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import com.google.android.gms.maps.model.BitmapDescriptor;

public interface ResourceUtility {
    float dimension(int resId);
    BitmapDescriptor loadBitmap(int resId, int width, int height);
    Spanned fromHtml2(String text);
    int parseColor(String colorString);
    Drawable getDrawable(int iconId, int width, int height);
    BitmapDescriptor toBitmap(Drawable drawable, int width, int height, Bitmap.Config config);
    Spannable createSpannable(String text);

    public static final class DefaultImpls {
        /**
         * Mask bit 2 omits the width and bit 4 omits the height; each becomes -1.
         * ResourceUtilityImpl treats -1 as a request to leave the drawable's bounds unset.
         */
        public static Drawable getDrawable$default(ResourceUtility resourceUtility, int i, int i2, int i3, int i4, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: drawable");
            }
            if ((i4 & 2) != 0) {
                i2 = -1;
            }
            if ((i4 & 4) != 0) {
                i3 = -1;
            }
            return resourceUtility.getDrawable(i, i2, i3);
        }
    }
}
