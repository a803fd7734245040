package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.a_2;

import nc.Intrinsics;

/**
 * Pager adapter with one page per array element; subclasses supply the layout and bind each page.
 */
public abstract class ArrayPagerAdapter<T> extends a_2 {
    private final T[] pages;

    protected final T[] getPages() {
        return pages;
    }

    public abstract int getLayoutId();
    public abstract void bindPage(final int position, final View parent);

    public ArrayPagerAdapter(final T[] pages) {
        super();
        Intrinsics.e(pages, "pages");
        this.pages= pages;
    }

    @Override
    public void a(ViewGroup group, int position, Object view) {
        Intrinsics.e(group, "group");
        Intrinsics.e(view, "view");
        // This cast holds only because the key returned on creation is the page's own View.
        group.removeView((View) view);
    }

    @Override
    public int d() {
        return pages.length;
    }

    @Override
    public Object h(ViewGroup root, int position) {
        Intrinsics.e(root, "root");
        final View parent= LayoutInflater.from(root.getContext()).inflate(getLayoutId(), root,false);
        Intrinsics.d(parent, "parent");
        bindPage(position, parent);
        root.addView(parent);
        return parent;
    }

    @Override
    public boolean i(View view, Object any) {
        Intrinsics.e(view, "view");
        Intrinsics.e(any, "any");
        return Intrinsics.a(view,any);
    }
}
