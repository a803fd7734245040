/*
 * Feeds a ViewPager from a fixed array of page descriptors. Each page is a view freshly inflated
 * from the subclass's layout, filled by the subclass's bindPage and attached to the pager's
 * container. That view is also the key object handed back to the pager, so destroyItem removes it
 * and isViewFromObject matches by equality.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayPagerAdapter<T> extends PagerAdapter {
    private final T[] pages;

    protected final T[] getPages() {
        return pages;
    }

    public abstract int getLayoutId();
    public abstract void bindPage(final int position, final View parent);

    public ArrayPagerAdapter(final T[] pages) {
        super();
        Intrinsics.checkNotNullParameter(pages, "pages");
        this.pages= pages;
    }

    @Override
    public void destroyItem(ViewGroup group, int position, Object view) {
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(view, "view");
        group.removeView((View) view);
    }

    @Override
    public int getCount() {
        // Read on every call, so the count follows the array given to the constructor; an empty
        // array yields no pages.
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup root, int position) {
        Intrinsics.checkNotNullParameter(root, "root");
        // attachToRoot is false because addView below attaches the view once, after bindPage has
        // filled it.
        final View parent= LayoutInflater.from(root.getContext()).inflate(getLayoutId(), root,false);
        Intrinsics.checkNotNullExpressionValue(parent, "parent");
        bindPage(position, parent);
        root.addView(parent);
        return parent;
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");
        return Intrinsics.areEqual(view,any);
    }
}
