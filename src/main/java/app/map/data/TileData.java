/*
 * Immutable tile address made of x, y and a zoom level. Value equality and hashing over all three
 * let equal tiles serve as the same set or map key.
 */
package app.map.data;

public final class TileData {
    private final int x;
    private final int y;
    private final int zoom;

    public TileData(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getZoom() {
        return this.zoom;
    }

    // Tiles are compared by x, y and zoom
    public boolean equals(Object other) {
        // The instanceof test also rejects null, so equals(null) returns false without throwing.
        return (other instanceof TileData) && this.x == ((TileData) other).x && this.y == ((TileData) other).y && this.zoom == ((TileData) other).zoom;
    }

    public int hashCode() {
        // For example, x=1, y=2, zoom=3 gives ((1*31)+2)*31+3 = 1026.
        return (((this.x * 31) + this.y) * 31) + this.zoom;
    }

    public String toString() {
        return "TileData(x=" + this.x + ", y=" + this.y + ", zoom=" + this.zoom + ')';
    }
}
