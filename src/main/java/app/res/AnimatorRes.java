/*
 * Collects the six slide animator resource ids as int constants: one in and one out animator for
 * each of bottom, left and right.
 */
package app.res;

import jp.co.ixvano.areainfo.R;

/**
 * Animator resource ids of the fragment transitions.
 */
public final class AnimatorRes {
    /**
     * These are static final copies of R fields, so renaming or removing an animator resource
     * breaks compilation here.
     */
    public static final int slideInFromBottom = R.animator.slide_in_from_bottom;
    public static final int slideOutToBottom = R.animator.slide_out_to_bottom;
    public static final int slideInFromLeft = R.animator.slide_in_from_left;
    public static final int slideOutToLeft = R.animator.slide_out_to_left;
    public static final int slideInFromRight = R.animator.slide_in_from_right;
    public static final int slideOutToRight = R.animator.slide_out_to_right;
}
