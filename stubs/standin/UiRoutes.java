package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the UI server's getServerTime (WebApi, apiVersion 1): the server's clock, as the app's
 * GetServerTimeResponse carries it ("yyyy-MM-dd HH:mm:ss", Japan time). The UI server's other answers
 * (getNotices, getCampaign, getAreaCaption) are its data files. getThroughputSetting (apiVersion 8, the manual
 * speed test's targets, meter scales and UDP RTT server) is its data file with the server's clock (ms) as serverTime.
 */
final class UiRoutes {

    private UiRoutes() {
    }

    static void install(StandInServer server) {
        server.on("getServerTime", (exchange, request) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            return StandInServer.json(exchange, "{\"result\":0,\"serverTime\":\"" + format.format(new Date()) + "\"}");
        });
        server.on("getThroughputSetting", (exchange, request) -> {
            String setting = new String(java.nio.file.Files.readAllBytes(
                    new java.io.File(StandInServer.DATA, "getThroughputSetting.json").toPath()), "UTF-8");
            return StandInServer.json(exchange, setting.replaceFirst("\\{", "{\"serverTime\":" + System.currentTimeMillis() + ","));
        });
    }
}
