/*
 * Gives createViewModelLazy the host activity's default ViewModelProvider.Factory as a
 * zero-argument Kotlin function. It is called only when the lazy view model is first read, and
 * requireActivity throws IllegalStateException if the fragment is not attached at that time.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DescriptionViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public DescriptionViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /* Invoke this lambda. */
    @NonNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
