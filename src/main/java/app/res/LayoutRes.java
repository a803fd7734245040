/*
 * Collects layout resource ids as int constants: a progress layout, spinner layouts, a transfer
 * unit, a preference-like switch and the group and child items of a section list.
 */
package app.res;

import jp.co.ixvano.areainfo.R;

/**
 * Layout resource ids used by the parts views.
 */
public final class LayoutRes {
    public static final int progressLayout = R.layout.layout_progress;
    /**
     * Spinner layouts come in four: a closed item and a drop-down item, each in a plane and an
     * alphabet variant.
     */
    public static final int spinnerItemPlane = R.layout.parts_spinner_item_plane;
    public static final int spinnerItemAlphabet = R.layout.parts_spinner_item_alphabet;
    public static final int spinnerDropDownItemPlane = R.layout.parts_spinner_drop_down_item_plane;
    public static final int spinnerDropDownItemAlphabet = R.layout.parts_spinner_drop_down_item_alphabet;
    public static final int partsTransferUnit = R.layout.parts_transfer_unit;
    public static final int preferences_like_switch = R.layout.parts_preference_like_switch;
    public static final int groupItem = R.layout.item_section_group;
    public static final int childItem = R.layout.item_section_child;
}
