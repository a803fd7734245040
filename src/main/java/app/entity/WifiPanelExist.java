package app.entity;

/**
 * Row of view.db WifiPanelExist: a panel tile (x, y, zoom) that has already been downloaded.
 */
public final class WifiPanelExist {

	public WifiPanelExist(long id, int x, int y, int zoom) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.zoom = zoom;
	}

	public final long getId() {
		return this.id;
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

	private final long id;
	private final int x;
	private final int y;
	private final int zoom;
}
