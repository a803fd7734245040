/*
 * Singleton one-argument predicate that answers true only for MeterFragment instances;
 * MapOnMapFragment passes it to findFragment to check whether a meter fragment is present before
 * following the user's location.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import jp.co.ixvano.areainfo.presentation.view.dialog.MeterFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MeterFragmentPredicate extends Lambda<Boolean> implements Function1<Fragment, Boolean> {

    public static final MeterFragmentPredicate INSTANCE = new MeterFragmentPredicate();

    MeterFragmentPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(Fragment fragment) {
        return fragment instanceof MeterFragment;
    }
}
