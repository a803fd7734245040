/*
 * Contract for items that expose a map position as a LatLng. SpotOnMapDshopData and
 * SpotOnMapWifiData implement it.
 */
package app.map.data;

import com.google.android.gms.maps.model.LatLng;

public interface HasLatLng {
    LatLng getLatLng();
}
