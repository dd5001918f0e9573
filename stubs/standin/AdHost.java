/*
 * Stand-in for the ad SDK's ad server (ad-server.example, its address from unnamed.ConfigManager):
 * ads made from the request's placement, type and count; tracking and report calls, which
 * StandInServers records; and the APK of an ad's package. Part of StandInServers.
 */
package standin;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServers.Call;
import standin.StandInServers.Host;
import standin.StandInServers.Reply;

final class AdHost {
    private static final String BASE = "https://ad-server.example/v1";
    private static final String OK = "{\"code\":200}";

    private AdHost() {
    }

    static Host adServer() {
        return new Host()
                .route("GET", "/v1/ads", AdHost::ads)
                .route("GET", "/v1/track", call -> Reply.json(OK))
                .route("GET", "/v1/report/(event|video)", call -> Reply.json(OK))
                .route("GET", "/v1/apk/([\\w.]+)\\.apk", call -> new Reply(200, "application/vnd.android.package-archive",
                        ("stand-in package " + call.match.group(1)).getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * {"code":200,"items":[{"": ad}..]}, count items for the placement and type; no placement gets
     * code 400. Each ad is one object with the fields of all three kinds (reward, interstitial,
     * native), as the SDK reads the same blank-keyed object for each.
     */
    private static Reply ads(Call call) {
        String placement = call.param("placement");
        String type = call.param("type");
        if (placement == null || placement.isEmpty()) {
            return Reply.json("{\"code\":400,\"items\":[]}");
        }
        String count = call.param("count");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 1; i <= (count == null ? 1 : Integer.parseInt(count)); i++) {
            String id = placement + "-" + type + "-" + i;
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", id);
            ad.put("title", "Ad " + placement);
            ad.put("description", "Placement " + placement + ", type " + type);
            ad.put("buttonText", "Open");
            ad.put("videoUrl", BASE + "/media/" + id + ".mp4");
            ad.put("iconUrl", BASE + "/media/" + id + "-icon.png");
            ad.put("imageUrl", BASE + "/media/" + id + ".png");
            ad.put("clickUrl", BASE + "/landing/" + id);
            ad.put("template", type);
            ad.put("html", "<html><body><h1>Ad " + placement + "</h1></body></html>");
            for (String event : new String[]{"impression", "click", "downloadStart", "downloadFinish", "installed", "error"}) {
                ad.put(event + "Urls", List.of(BASE + "/track?ad=" + id + "&event=" + event));
            }
            items.add(Map.of("", ad));
        }
        return Reply.json(new Gson().toJson(Map.of("code", 200, "items", items)));
    }
}
