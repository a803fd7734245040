/*
 * Contract for putting a marker on a GoogleMap, with or without animation, and removing it again.
 * The nested helper fills in omitted arguments and then delegates to addMarkerData.
 */
package app.speed;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.maps.GoogleMap;

public interface MarkerAdder {

    public static final class MarkerAdderDefaults {
        /**
         * Each set bit in mask replaces one argument with its default: 2 clears markerOptions, 4
         * clears the animation data, 8 sets callMarkerOnEnd to false, 16 drops onComplete. Bit 1
         * is never tested, so googleMap always passes through. A non-null superCall throws
         * UnsupportedOperationException.
         */
        public static Marker addMarkerData$default(MarkerAdder markerAdder, GoogleMap googleMap, MarkerOptions markerOptions, MarkerAnimationData markerAnimationData, boolean callMarkerOnEnd, Function0 onComplete, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 2) != 0) {
                    markerOptions = null;
                }
                if ((mask & 4) != 0) {
                    markerAnimationData = null;
                }
                if ((mask & 8) != 0) {
                    callMarkerOnEnd = false;
                }
                if ((mask & 16) != 0) {
                    onComplete = null;
                }
                return markerAdder.addMarkerData(googleMap, markerOptions, markerAnimationData, callMarkerOnEnd, onComplete);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addMarkerData");
        }
    }

    Marker addMarkerData(GoogleMap googleMap, MarkerOptions markerOptions, MarkerAnimationData markerAnimationData, boolean callMarkerOnEnd, Function0<Unit> onComplete);

    void removeMarker(Marker marker);
}
