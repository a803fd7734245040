/*
 * Binds the service description fragment layout, exposing its root and the agree-and-start button.
 * inflate builds the tree from the layout resource and hands it to bind. bind requires both the
 * button and a fragment container and throws on the first one missing. The container is checked
 * but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;

import jp.co.ixvano.areainfo.R;

public final class ServiceDescriptionFragmentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton agreeAndStartButton;

    /**
     * The container parameter is verified by bind and then dropped; only the root and the button
     * become fields.
     */
    private ServiceDescriptionFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnFgmtDescriptionServiceAgreeAndStart,
            @NonNull FragmentContainerView containerFgmtDescriptionServiceDetail) {
        this.rootView = rootView;
        this.agreeAndStartButton = btnFgmtDescriptionServiceAgreeAndStart;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceDescriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent false here leaves attachment to the addView below; parent must be
        // non-null when the flag is true.
        View root = inflater.inflate(R.layout.fragment_description_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceDescriptionFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break from either lookup reaches the throw with id naming the missing view, the button
        // being tried before the container.
        missingId:
        {
            id = R.id.btn_fgmt_description_service_agree_and_start;
            MaterialButton btnFgmtDescriptionServiceAgreeAndStart = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnFgmtDescriptionServiceAgreeAndStart == null) {
                break missingId;
            }

            // The container is found under container_fgmt_description_service and must be a
            // FragmentContainerView, or the cast throws ClassCastException.
            id = R.id.container_fgmt_description_service;
            FragmentContainerView containerFgmtDescriptionServiceDetail = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (containerFgmtDescriptionServiceDetail == null) {
                break missingId;
            }

            return new ServiceDescriptionFragmentBinding((ConstraintLayout) rootView,
                    btnFgmtDescriptionServiceAgreeAndStart,
                    containerFgmtDescriptionServiceDetail);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
                .getResourceName(id)));
    }
}
