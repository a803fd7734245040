/*
 * View binding for the progress layout. bind looks up the required content and progress children
 * under a ConstraintLayout root. If either is missing, it throws NullPointerException naming the
 * missing resource id. inflate builds the layout, adds it to the parent only when asked, and then
 * binds it. getRoot returns the root layout.
 */
package app.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

import jp.co.ixvano.parts.presentation.view.component.SemiCircularProgressView;

public final class ProgressLayoutBinding {
    private final ConstraintLayout rootLayout;

    public final View content;
    public final SemiCircularProgressView progressView;

    private ProgressLayoutBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout rootView,
            View content,
            SemiCircularProgressView progress
    ) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.progressView = progress;
    }

    public static ProgressLayoutBinding bind(View view) {
        // The root must be a ConstraintLayout, or else the cast throws ClassCastException before
        // any lookup.
        ConstraintLayout layout = (ConstraintLayout) view;
        int id = ViewIds.content;
        View content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = ViewIds.progress;
            SemiCircularProgressView progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                return new ProgressLayoutBinding(layout, layout, content, progress);
            }
        }

        // id still holds the id whose lookup failed: content's when content is missing, otherwise
        // progress's.
        String resourceName = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        throw new NullPointerException(message);
    }

    public static ProgressLayoutBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attach
    ) {
        // Inflating with attachToRoot false returns the new view itself, which bind needs.
        // Attaching is then done by addView, which throws on a null parent when attach is true.
        View view = inflater.inflate(LayoutRes.progressLayout, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
