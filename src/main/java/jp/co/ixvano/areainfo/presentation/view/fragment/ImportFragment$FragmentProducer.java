/*
 * Returns the owning ImportFragment, so the ViewModelStoreProducer takes its store and
 * ImportViewModel is scoped to this fragment.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImportFragment$FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public ImportFragment$FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
