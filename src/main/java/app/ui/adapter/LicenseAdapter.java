/*
 * Shows one row per third-party library license, driven by a fixed list of string-array resource
 * ids. bindArray reads each array as a title, a version, button text and, when there are four
 * entries, a body text. The button opens the Apache 2.0 license address from a string resource;
 * when no activity can open it, a toast is shown.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.ContextUtilsKt;

import kotlin.text.StringsKt;

public final class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {

    public static final class LicenseViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView titleView;
        /**
         * Looked up by the tv_item_license_type id but typed as Button, so the view at that id
         * must be a Button.
         */
        private final Button typeButton;
        private final TextView bodyView;

        public LicenseViewHolder(View parent) {
            super(parent);
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.rootView=parent;
            this.titleView= parent.findViewById(R.id.tv_item_license_title);
            this.typeButton= parent.findViewById(R.id.tv_item_license_type);
            this.bodyView=parent.findViewById(R.id.tv_item_license_body);
        }

        private final void applyLinkableButton(final Button button, final String string, final String url) {
            button.setText(string);
            // ORs the underline flag into the existing paint flags, so flags already set stay set.
            button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            button.setOnClickListener((v) -> {
                Context context = button.getContext();
                // When startActivitySafely reports false, a toast tells the user no browser app
                // could be used.
                if (!ContextUtilsKt.startActivitySafely(context, "LicenseAdapter",
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null, 4, null)) {
                    ContextUtilsKt.showToast(button.getContext(), R.string.toast_error_enable_browser_app);
                }
            });
        }

        private final String formatTitle(String title, String version) {
            // Title "Lib" with version "2.1" gives "Lib-2.1"; a blank version leaves the title
            // alone.
            return (!StringsKt.isBlank(version)) ? (title + "-" + version): title;
        }

        public final void bindArray(final int arrayId) {
            String[] array= rootView.getResources().getStringArray(arrayId);
            Intrinsics.checkNotNullExpressionValue( array, "parent.resources.getStringArray(arrayId)");

            String urlApache20= rootView.getResources().getString(R.string.text_fgmt_license_apache20_url);
            Intrinsics.checkNotNullExpressionValue( urlApache20, "parent.resources.getStri\u2026gmt_license_apache20_url)");

            // Only arrays of three or four entries fill the row; arrays of any other length change
            // nothing in it.
            if(3 == array.length) {
                titleView.setText(formatTitle(array[0], array[1]));
                Button type= this.typeButton;
                Intrinsics.checkNotNullExpressionValue(type, "this.type");
                // Every row's button opens the same Apache 2.0 address, whatever text the array
                // gives it.
                applyLinkableButton(type, array[2], urlApache20);
                // Visibility is set explicitly both ways, hidden here and shown for four entries,
                // because holders are reused across rows.
                bodyView.setVisibility(View.GONE);
            }

            if(4 == array.length) {
                titleView.setText(formatTitle(array[0], array[1]));
                Button type= this.typeButton;
                Intrinsics.checkNotNullExpressionValue(type, "this.type");
                applyLinkableButton(type, array[2], urlApache20);
                bodyView.setText(array[3]);
                bodyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }

    /**
     * Row order follows this array: position n binds arrayIds[n], and the item count is its
     * length, ten.
     */
    private final Integer[] arrayIds= new Integer[] {
            R.array.array_fgmt_license_android_jetpack,
        R.array.array_fgmt_license_android_support_library,
        R.array.array_fgmt_license_firebase,
        R.array.array_fgmt_license_jackson,
        R.array.array_fgmt_license_okhttp,
        R.array.array_fgmt_license_retrofit,
        R.array.array_fgmt_license_rx_android,
        R.array.array_fgmt_license_rx_java2,
        R.array.array_fgmt_license_rx_kotlin,
        R.array.array_fgmt_license_zip4j
    };

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Positions outside the array leave the row unbound.
        if(position >= 0 && position <= arrayIds.length -1) {
            holder.bindArray(arrayIds[position].intValue());
        }
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view= LayoutInflater.from(parent.getContext())
           .inflate(R.layout.item_rv_license, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026v_license, parent, false)");
        return new LicenseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayIds.length;
    }
}
