/*
 * Gives createViewModelLazy the host activity's ViewModelStore as a zero-argument Kotlin function,
 * so the view model is kept per activity rather than per fragment. It runs on the first read of
 * the lazy value, and requireActivity throws IllegalStateException if the fragment is detached.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DescriptionViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public DescriptionViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /* Invoke this lambda. */
    @NonNull
    @Override
    public final ViewModelStore invoke() {
        ComponentActivity requireActivity = fragment.requireActivity();
        return requireActivity.getViewModelStore();
    }
}
