package app.speed.average;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.data.TileData;
import app.state.RectD;

import java.util.List;

/**
 * Tile geometry used by the spot source. intersectTiles and subtractTiles accept lists of any element
 * type.
 */
public interface TileOperations {
  public List<TileData> getTiles(LatLngBounds bounds, int limiterCount, int functionPlusOne);

  public RectD findTileAtZoom(List<TileData> tiles, int zoom);

  public float distanceTo(LatLng current, TileData tile);

  public LatLngBounds boundsOf(RectD tile);

  public <IO, CM> List<IO> intersectTiles(List<? extends IO> current, List<? extends CM> next);

  public <IO, CM> List<IO> subtractTiles(List<? extends IO> current, List<? extends CM> next);

  public static final class TileOperationsDefaults {

    /** Calls getTiles with the last argument defaulting to 0 when bit 4 of the mask is set. */
    public static List getTiles$default(TileOperations operations, LatLngBounds bounds, int limiterCount, int functionPlusOne, int mask, Object handler) {
      // A non-null handler marks a super call, which this helper always rejects.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTiles");
      }

      // Other mask bits are ignored, and bounds and limiterCount are always passed on unchanged.
      return operations.getTiles(bounds, limiterCount, (mask & 4) != 0 ? 0 : functionPlusOne);
    }
  }
}
