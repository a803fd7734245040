/*
 * Inflates a tutorial layout, puts the balloon tip image and the message text into it, and wraps
 * it in a PopupWindow sized to its content. The single INSTANCE holds no state, so one factory
 * serves every caller.
 */
package app.speed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import jp.co.ixvano.areainfo.R;

/**
 * Builds the tutorial balloon shown under a layer panel: the balloon tip image above the message.
 */
public final class TutorialPopupFactory {
    public static final TutorialPopupFactory INSTANCE = new TutorialPopupFactory();

    private TutorialPopupFactory() {
    }

    public final PopupWindow create(Context context, int layoutId, int messageId, int balloonTopId) {
        // Inflated with no parent, so the root's layout parameters are not applied; the popup size
        // is set explicitly below.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        ImageView top = view.findViewById(R.id.iv_layout_popup_tutorial_top);
        // A layout without the tip or message view skips that step instead of failing.
        if (top != null) {
            top.setImageResource(balloonTopId);
        }
        TextView message = view.findViewById(R.id.tv_layout_popup_tutorial_message);
        if (message != null) {
            message.setText(messageId);
        }
        // The popup is returned unshown; the caller decides where to show it.
        return new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
