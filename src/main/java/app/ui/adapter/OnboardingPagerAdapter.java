/*
 * Supplies three onboarding pages to a ViewPager, each pairing an image resource with a text
 * resource. The base class inflates item_description_service for each page, and this class fills
 * its image and text views.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Pair;

import kotlin.collections.ArraysKt;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingPagerAdapter extends ArrayPagerAdapter<Pair<? extends Integer, ? extends Integer>> {

    @Override
    public int getLayoutId() {
        return R.layout.item_description_service;
    }

    @Override
    public void bindPage(int position, final View parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Positions outside the array leave the page blank, and the null-checked lookups skip
        // views missing from the layout.
        if (ArraysKt.getIndices(getPages()).contains(position)) {
            final Pair<? extends Integer, ? extends Integer> page = getPages()[position];
            ImageView imageView;
            if((imageView= parent.findViewById(R.id.iv_item_description_service_detail)) != null) {
                imageView.setImageResource(page.getFirst().intValue());
            }
            TextView textView;
            if((textView= parent.findViewById(R.id.tv_item_description_service_detail)) != null) {
                textView.setText(page.getSecond().intValue());
            }
        }
     }

    public OnboardingPagerAdapter() {
        // Pages appear in this order. In each pair the image resource comes first and the message
        // string second.
        super(new Pair[]{
                new Pair<>(R.mipmap.img_onboarding1, R.string.msg_fgmt_description_service_detail_01),
                new Pair<>(R.mipmap.img_onboarding2, R.string.msg_fgmt_description_service_detail_02),
                new Pair<>(R.mipmap.img_onboarding3, R.string.msg_fgmt_description_service_detail_03)
        });
    }
}
