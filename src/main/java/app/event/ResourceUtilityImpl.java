/*
 * Implements ResourceUtility over an Android Context. Every width and height argument is a
 * dimension resource id, which toPixels resolves to whole pixels via getDimension. Drawables are
 * either returned as loaded or drawn onto an ARGB canvas and wrapped in a Google Maps
 * BitmapDescriptor.
 */
package app.event;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceUtilityImpl implements ResourceUtility {
    private final Context context;

    public ResourceUtilityImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final int toPixels(int dimenId) {
        // The cast truncates: a dimension of 24.7px becomes 24.
        return (int) dimension(dimenId);
    }
    @Override
    public Spannable createSpannable(String text) {
        Intrinsics.checkNotNullParameter(text, "source");
        SpannableString str = new SpannableString(text);
        // The underline covers the whole text, from index 0 up to its length; flags 0 apply
        // default span behaviour.
        str.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        return str;
    }

    @Override
    public BitmapDescriptor loadBitmap(int resId, int width, int height) {
        Bitmap bitmap;
        // When both sizes are -1, the resource is decoded at its natural size and no dimension
        // lookup happens.
        if(width == -1 && height == -1) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } else {
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, resId);
            if(drawable == null) {
                return null;
            }
            // Vector drawables have no backing bitmap, so they are drawn into a new bitmap at the
            // requested size.
            if(drawable instanceof VectorDrawable) {
                int widthPx = toPixels(width);
                int heightPx = toPixels(height);
                drawable.setBounds(0, 0, widthPx,  heightPx);
                bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.draw(canvas);
                return BitmapDescriptorFactory.fromBitmap(bitmap);
            }
            // Non-vector drawables are treated as BitmapDrawable and rescaled with filtering off
            // (nearest-neighbour).
            bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), toPixels(width), toPixels(height), false);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public float dimension(int dimenId) {
        return context.getResources().getDimension(dimenId);
    }
    @Override
    public Spanned fromHtml2(String text) {
        Intrinsics.checkNotNullParameter(text, "source");
        // Legacy mode separates block elements such as paragraphs with blank lines.
        Spanned s = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(s, "fromHtml(source, Html.FROM_HTML_MODE_LEGACY)");
        return s;
    }
    @Override
    public Drawable getDrawable(int iconId, int width, int height) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), iconId, null);
        if(drawable == null) {
            return null;
        }
        // Bounds are set only when both sizes are given; otherwise the caller sets them, as
        // toBitmap does.
        if (width != -1 && height != -1) {
            drawable.setBounds(0, 0, toPixels(width), toPixels(height));
        }

        return drawable;
    }
    /**
     * Draws at the pixel size of the two dimension ids into a new bitmap of the given config.
     */
    @Override
    public BitmapDescriptor toBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        Intrinsics.checkNotNullParameter(config, "config");

        int widthPx = toPixels(width);
        int heightPx = toPixels(height);
        // Drawable.draw paints within its bounds, so they must match the new bitmap before
        // drawing.
        drawable.setBounds(0, 0, widthPx,  heightPx);
        Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    @Override
    public int parseColor(String colorString) {
        Intrinsics.checkNotNullParameter(colorString, "hex");
        // A leading '#' is added when absent: "FF0000" becomes "#FF0000", which Color.parseColor
        // accepts.
        String colorStr = !StringsKt.startsWith(colorString, "#", false) ? Intrinsics.stringPlus("#", colorString) : colorString;
        return Color.parseColor(colorStr);
    }
}
