package app.map.data;

/**
 * Equal only when url and zoomRange both match. zoomRange has no getter; only equals, hashCode and
 * toString read it.
 */
public final class AverageAccessData {

    private final String url;
    private final sc.c_2 zoomRange;

    public AverageAccessData(String url, sc.c_2 zoomRange) {
        nc.l_2.e(url, "url");
        nc.l_2.e(zoomRange, "zoomRange");
        this.url = url;
        this.zoomRange = zoomRange;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        return (this.url.hashCode() * 31) + this.zoomRange.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AverageAccessData)) {
            return false;
        }
        AverageAccessData averageAccessData = (AverageAccessData) other;
        if (!nc.l_2.a(this.url, averageAccessData.url)) {
            return false;
        }
        if (!nc.l_2.a(this.zoomRange, averageAccessData.zoomRange)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "AverageAccessData(url=" + this.url + ", zoomRange=" + this.zoomRange + ")";
    }
}
