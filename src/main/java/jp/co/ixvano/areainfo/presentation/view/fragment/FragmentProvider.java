/*
 * Returns the fragment it was built with on every invoke. SettingFragment wraps it in
 * ViewModelStoreProvider to scope a view model to that fragment.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Fragment invoke() {
        return this.fragment;
    }
}
