package jp.co.ixvano.areainfo.presentation.view.fragment;

import i2.GoogleApiAvailability;

import mc.Function0;

import nc.Lambda;

/**
 * Stateless shared producer for the lazy in SplashFragment; each invoke returns
 * GoogleApiAvailability.getInstance().
 */
final class AvailabilityProvider extends Lambda<GoogleApiAvailability> implements Function0<GoogleApiAvailability> {
    public static final AvailabilityProvider INSTANCE = new AvailabilityProvider();

    AvailabilityProvider() {
        super(0);
    }

    @Override // mc.Function0
    public final GoogleApiAvailability invoke() {
        return GoogleApiAvailability.getInstance();
    }
}
