/*
 * Abstract titled layout that adds one value TextView, whose color, size and text can come from
 * XML attributes. A subclass binds the view with bindValueView. After that, getExtraAttrs adds
 * this class's attribute set, readAttributes copies the matching values into the wrapper, and
 * applyAttributes pushes them onto the view. Any access to the wrapper before binding throws
 * UninitializedPropertyAccessException.
 */
package jp.co.ixvano.parts.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.res.StyleAttrIds;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.AttrSetHelper;

public abstract class TextValueView extends TitledRelativeLayout {
    /**
     * The style attribute ids this class reads, merged into the superclass's list.
     */
    private static final int[] attrs2;

    static {
        new Companion(null);
        attrs2 = StyleAttrIds.ListAttrs;
    }

    private TextViewWrapper<TextView> valueWrapper;

    public TextValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void readAttributes(int[] attrs, TypedArray a) {
        Intrinsics.checkNotNullParameter(a, "array");
        super.readAttributes(attrs, a);
        // Runs only for the attribute set this class declared, leaving other sets to the
        // superclass.
        if (AttrSetHelper.helper.matchesAttrs(attrs, TextValueView.attrs2)) {
            ViewWrapper<?> viewWrapper = valueWrapper;
            if (viewWrapper == null) {
                // Fails when bindValueView has not run yet. Because of the throw, the null
                // assignment after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("wrapperV");
                viewWrapper = null;
            }

            // A missing or unreadable color gives null and a missing size gives 0, and applyToView
            // later skips both.
            viewWrapper.setColorSize(TypedArrayUtilsKt.getColorSize(a, StyleAttrIds.FitEnd, StyleAttrIds.FitCenter));
            TextViewWrapper<TextView> textViewWrapper = valueWrapper;
            if (textViewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("wrapperV");
                textViewWrapper = null;
            }

            // getString returns null when the attribute is unset, which keeps the view's existing
            // text.
            textViewWrapper.setText2(a.getString(StyleAttrIds.FitStretch));
        }
    }

    @Override
    protected void applyAttributes() {
        // The superclass's attributes are applied first, then the value view's.
        super.applyAttributes();
        TextViewWrapper<?> textViewWrapper = valueWrapper;
        if (textViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrapperV");
            textViewWrapper = null;
        }

        textViewWrapper.applyToView();
    }

    @Override
    public boolean getEnabledAll() {
        return super.getEnabledAll();
    }

    @Override
    protected int[][] getExtraAttrs() {
        AttrSetHelper helper = AttrSetHelper.helper;
        int[][] extraAttrs = super.getExtraAttrs();
        int[][] ownAttrs = new int[1][];
        int[] attrs = TextValueView.attrs2;
        Intrinsics.checkNotNullExpressionValue(attrs, "ATTRS");
        ownAttrs[0] = attrs;
        // Appends this class's single array to the superclass's arrays.
        return helper.merge(extraAttrs, ownAttrs);
    }

    public final TextView getValueView() {
        ViewWrapper<?> viewWrapper = valueWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrapperV");
            viewWrapper = null;
        }

        // Both bind methods wrap a TextView, so this cast holds.
        return (TextView)viewWrapper.getView();
    }

    protected final void bindValueView(int valueRes) {
        // The view with this id must already be in the layout; if it is missing, the not-null
        // check fails.
        View view = this.findViewById(valueRes);
        Intrinsics.checkNotNullExpressionValue(view, "this.findViewById(valueRes)");
        TextView textView = (TextView)view;
        // Mask 6 leaves the text null and uses an empty ColorSize, so nothing is applied until
        // attributes are read.
        this.valueWrapper = new TextViewWrapper<TextView>(textView, null, null, 6, null);
    }

    protected final void bindValueView(TextView tv) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        this.valueWrapper = new TextViewWrapper<TextView>(tv, null, null, 6, null);
    }

    @Override
    public void setEnabledAll(boolean enabledAll) {
        // After the superclass runs, the value view's enabled flag is set to match.
        super.setEnabledAll(enabledAll);
        ViewWrapper<?> viewWrapper = valueWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wrapperV");
            viewWrapper = null;
        }

        ((TextView)viewWrapper.getView()).setEnabled(enabledAll);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
