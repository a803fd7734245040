/*
 * Wraps the activity_import layout so callers can reach its toolbar and root without repeated
 * lookups. inflate creates the view tree and hands it to bind. bind resolves each required child
 * in turn and builds the binding only when all of them are present. A missing child ends in a
 * NullPointerException naming that child's resource ID. The fragment container is checked but not
 * kept, so an instance exposes only the root and the toolbar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import jp.co.ixvano.areainfo.R;

public final class ActivityImportBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    private ActivityImportBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView containerActImport, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent while
        // leaving attachment to the explicit addView below; when attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImportBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view just tried, so
        // the exception below names the first missing view, e.g. toolbar when only the container
        // exists.
        missingId:
        {
            id = R.id.container_act_import;
            FragmentContainerView containerActImport = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerActImport == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityImportBinding((ConstraintLayout) rootView, containerActImport,
                    toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
