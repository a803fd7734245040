/*
 * Supplies, when invoked, the ViewModelStore of the fragment's host activity, so a view model
 * looked up through it is shared with everything else using that activity's store; requireActivity
 * throws if the fragment is detached.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MapOnMapFragment$ActivityStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Fragment fragment;

    public MapOnMapFragment$ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = fragment.requireActivity();
        return activity.getViewModelStore();
    }
}
