package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ranking server (WebApiRanking). updateRanking opens the posted values (value1: the AES key,
 * RSA-OAEP-SHA256 with the server's public key; value2: the JSON {"1" previous id, "2" id, "3" area id,
 * "4" bps, "6" operator, "7" APN}, AES-CBC with the IV in front; both Base64 URL-safe), keeps the post and
 * answers its rank among the posts of that area (fastest first); getRanking lists those posts; the period is
 * the current month (Japan time); getRankingSetting is data/getRankingSetting.json with the period filled in
 * and isRankingAreaUpdated telling whether the client's rankingAreaLastModified is older than the file's.
 */
final class RankingRoutes {

    /** One post: the measurement id, its speed, when it was posted and the carrier. */
    static final class Post {
        final String throughputId;
        final long bps;
        final long lastModified;
        final int operatorType;

        Post(String throughputId, long bps, long lastModified, int operatorType) {
            this.throughputId = throughputId;
            this.bps = bps;
            this.lastModified = lastModified;
            this.operatorType = operatorType;
        }
    }

    /** Posts by ranking area id, fastest first. */
    static final Map<Integer, List<Post>> POSTS = new ConcurrentHashMap<>();

    private RankingRoutes() {
    }

    static void install(StandInServer server) {
        server.on("updateRanking", (exchange, request) -> {
            JsonObject values = JsonParser.parseString(new String(StandInServer.open(Base64.getUrlDecoder().decode(
                    request.params.get("value1")), Base64.getUrlDecoder().decode(request.params.get("value2"))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            int area = values.get("3").getAsInt();
            Post post = new Post(values.get("2").getAsString(), values.get("4").getAsLong(), System.currentTimeMillis(),
                    operatorType(values.has("6") ? values.get("6").getAsString() : ""));
            String previous = values.has("1") ? values.get("1").getAsString() : null;
            int rank;
            synchronized (POSTS) {
                List<Post> posts = POSTS.computeIfAbsent(area, key -> new ArrayList<>());
                // a new post of the same user replaces the one it names as its previous measurement
                posts.removeIf(old -> old.throughputId.equals(previous) || old.throughputId.equals(post.throughputId));
                posts.add(post);
                posts.sort((a, b) -> Long.compare(b.bps, a.bps));
                rank = posts.indexOf(post) + 1;
            }
            long[] period = period();
            return StandInServer.json(exchange, "{\"result\":0,\"maintenanceMode\":false,\"startPeriod\":" + period[0]
                    + ",\"endPeriod\":" + period[1] + ",\"operatorType\":" + post.operatorType + ",\"rank\":" + rank + "}");
        });
        server.on("getRanking", (exchange, request) -> {
            List<Post> posts;
            synchronized (POSTS) {
                posts = new ArrayList<>(POSTS.getOrDefault(Integer.parseInt(request.params.get("rankingAreaId")),
                        new ArrayList<>()));
            }
            String since = request.params.get("rankingLastModified");
            boolean updated = since == null || posts.stream().anyMatch(post -> post.lastModified > Long.parseLong(since));
            int from = Integer.parseInt(request.params.get("rankFrom"));
            int to = Integer.parseInt(request.params.get("rankTo"));
            StringBuilder ranks = new StringBuilder();
            for (int rank = Math.max(from, 1); rank <= Math.min(to, posts.size()); rank++) {
                Post post = posts.get(rank - 1);
                ranks.append(ranks.length() == 0 ? "" : ",").append("{\"rank\":").append(rank)
                        .append(",\"downloadAvg\":").append(post.bps).append(",\"lastModified\":").append(post.lastModified)
                        .append(",\"operatorType\":").append(post.operatorType).append(",\"isMyRank\":")
                        .append(post.throughputId.equals(request.params.get("throughputId"))).append('}');
            }
            long[] period = period();
            return StandInServer.json(exchange, "{\"result\":0,\"maintenanceMode\":false,\"startPeriod\":" + period[0]
                    + ",\"endPeriod\":" + period[1] + ",\"isRankingUpdated\":" + updated + ",\"rankList\":[" + ranks + "]}");
        });
        server.on("getRankingPeriod", (exchange, request) -> {
            long[] period = period();
            return StandInServer.json(exchange, "{\"result\":0,\"maintenanceMode\":false,\"startPeriod\":" + period[0]
                    + ",\"endPeriod\":" + period[1] + "}");
        });
        server.on("getRankingSetting", (exchange, request) -> {
            JsonObject setting = JsonParser.parseString(new String(Files.readAllBytes(
                    new File(StandInServer.DATA, "getRankingSetting.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            String since = request.params.get("rankingAreaLastModified");
            long modified = setting.get("rankingAreaLastModified").getAsLong();
            setting.addProperty("isRankingAreaUpdated", since == null || Long.parseLong(since) < modified);
            long[] period = period();
            setting.addProperty("startPeriod", period[0]);
            setting.addProperty("endPeriod", period[1]);
            return StandInServer.json(exchange, setting.toString());
        });
    }

    /** The carrier code (RankingMapper.Carrier) of an operator name: 1 docomo, 2 KDDI/au, 3 SoftBank, else 99. */
    static int operatorType(String operator) {
        String name = operator.toLowerCase();
        return name.contains("docomo") ? 1 : name.contains("kddi") || name.equals("au") ? 2
                : name.contains("softbank") ? 3 : 99;
    }

    /** The current ranking period, this month in Japan time: its first and its last millisecond. */
    static long[] period() {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis() - 1};
    }
}
