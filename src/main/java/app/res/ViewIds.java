/*
 * Collects view ids as int constants so that code finds views through this class instead of
 * through R directly.
 */
package app.res;

import jp.co.ixvano.areainfo.R;

/**
 * View ids looked up by the parts views.
 */
public final class ViewIds {
    /**
     * Each constant keeps its R.id name unchanged, so searching for a resource name also finds its
     * use here.
     */
    public static final int content = R.id.content;
    public static final int progress = R.id.progress;
    public static final int title = R.id.title;
    public static final int value = R.id.value;
    public static final int groupTitle = R.id.groupTitle;
    public static final int childText = R.id.childText;
    public static final int tv_parts_preference_like_switch_title = R.id.tv_parts_preference_like_switch_title;
    public static final int tv_parts_preference_like_switch_summary = R.id.tv_parts_preference_like_switch_summary;
    public static final int sw_parts_preference_like_switch = R.id.sw_parts_preference_like_switch;
}
