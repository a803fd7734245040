package standin;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Stand-in for the map's data hosts: the area-coverage tile server (GET /map/CODE/KEY/ZOOM/X/ZOOM_X_Y.gif, a
 * 256x256 GIF: transparent where there is no coverage, the season's colour where there is (edged in black); 404 outside the
 * covered region, lat 35-36.5 N, lng 139-140.5 E), the per-tile averages (GET /average/SOURCE/ZOOM/X_Y.json,
 * data/averageTile.json for every tile of the covered region, 404 elsewhere), the docomo-shop list (GET
 * /spot/docomoShop.tsv, data/docomoShop.tsv) and the Wi-Fi spot tiles (GET /wifi/ZOOM/X_Y.tsv: the rows of
 * data/wifiSpots.tsv that lie in that Web-Mercator tile). getAverage, getDocomoShop and getDocomoWifiSpot are
 * their data files, which point here.
 */
public final class MapRoutes {

    private static final double SOUTH = 35.0;
    private static final double NORTH = 36.5;
    private static final double WEST = 139.0;
    private static final double EAST = 140.5;

    private MapRoutes() {
    }

    static void install(StandInServer server) {
        server.on("/map/", (exchange, request) -> {
            // /map/CODE/KEY/ZOOM/X/ZOOM_X_Y.gif
            String[] parts = request.path.split("/");
            String[] zxy = parts[parts.length - 1].replace(".gif", "").split("_");
            int zoom = Integer.parseInt(zxy[0]);
            int x = Integer.parseInt(zxy[1]);
            int y = Integer.parseInt(zxy[2]);
            if (!covered(zoom, x, y)) {
                return null;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/gif");
            return coverageTile(Integer.parseInt(parts[2]));
        });
        server.on("/average/", (exchange, request) -> {
            // /average/SOURCE/ZOOM/X_Y.json
            String[] parts = request.path.split("/");
            String[] xy = parts[parts.length - 1].replace(".json", "").split("_");
            if (!covered(Integer.parseInt(parts[parts.length - 2]), Integer.parseInt(xy[0]), Integer.parseInt(xy[1]))) {
                return null;
            }
            return StandInServer.json(exchange, read("averageTile.json"));
        });
        server.on("docomoShop.tsv", (exchange, request) -> read("docomoShop.tsv").getBytes(StandardCharsets.UTF_8));
        server.on("/wifi/", (exchange, request) -> {
            // /wifi/ZOOM/X_Y.tsv
            String[] parts = request.path.split("/");
            String[] xy = parts[parts.length - 1].replace(".tsv", "").split("_");
            int zoom = Integer.parseInt(parts[parts.length - 2]);
            int x = Integer.parseInt(xy[0]);
            int y = Integer.parseInt(xy[1]);
            StringBuilder rows = new StringBuilder();
            for (String row : read("wifiSpots.tsv").split("\n")) {
                String[] columns = row.split("\t", -1);
                if (columns.length == 8 && tileX(Double.parseDouble(columns[4]), zoom) == x
                        && tileY(Double.parseDouble(columns[3]), zoom) == y) {
                    rows.append(row).append('\n');
                }
            }
            return rows.toString().getBytes(StandardCharsets.UTF_8);
        });
    }

    private static String read(String name) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(StandInServer.DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    static int tileX(double longitude, int zoom) {
        return (int) Math.floor((longitude + 180) / 360 * (1 << zoom));
    }

    static int tileY(double latitude, int zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << zoom));
    }

    /** Whether the tile overlaps the covered region. */
    static boolean covered(int zoom, int x, int y) {
        return x >= tileX(WEST, zoom) && x <= tileX(EAST, zoom) && y >= tileY(NORTH, zoom) && y <= tileY(SOUTH, zoom);
    }

    /**
     * A coverage tile: the upper-left triangle in the season's colour (LTE 1005-1007 pink, 5G 1020-1022 red),
     * edged by an opaque black diagonal, the rest transparent (index 0).
     */
    static byte[] coverageTile(int code) throws java.io.IOException {
        int colour = code >= 1020 ? 0xC8102E : 0xE4007F;
        byte[] r = {0, (byte) (colour >> 16), 0, 0};
        byte[] g = {0, (byte) (colour >> 8), 0, 0};
        byte[] b = {0, (byte) colour, 0, 0};
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(2, 4, r, g, b, 0));
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256 - y; x++) {
                image.getRaster().setSample(x, y, 0, x + y == 255 ? 2 : 1);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "gif", out);
        return out.toByteArray();
    }
}
