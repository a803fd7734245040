/*
 * Supplies, when invoked, the default ViewModelProvider.Factory of the activity hosting the given
 * fragment, so view models created through it are built the activity's way; requireActivity throws
 * if the fragment is not attached at that moment.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MapOnMapFragment$ActivityFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {

    final Fragment fragment;

    public MapOnMapFragment$ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }
}
