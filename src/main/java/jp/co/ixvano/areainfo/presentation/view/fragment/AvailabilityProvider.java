/*
 * Produces the GoogleApiAvailability singleton on demand, so SplashFragment can create it lazily.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class AvailabilityProvider extends Lambda<GoogleApiAvailability> implements Function0<GoogleApiAvailability> {
    /**
     * The provider holds no state, so one shared instance serves every caller.
     */
    public static final AvailabilityProvider INSTANCE = new AvailabilityProvider();

    AvailabilityProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final GoogleApiAvailability invoke() {
        return GoogleApiAvailability.getInstance();
    }
}
