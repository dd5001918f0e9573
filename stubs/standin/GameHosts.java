/*
 * Stand-in for the game-center SDK's servers: the game server (game-sdk.example, http), its pay
 * service (gamepay.service.example) and its config store (sdk-config.example). Part of StandInServers.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.StandInServers.Call;
import standin.StandInServers.Host;
import standin.StandInServers.Reply;

final class GameHosts {
    /** The games the game server offers. */
    private static final String CATALOGUE = """
            [{"gameId":"tile_merge","name":"Tile Merge","typeTagList":["puzzle"]},
             {"gameId":"snake_run","name":"Snake Run","typeTagList":["arcade"]},
             {"gameId":"bubble_pop","name":"Bubble Pop","typeTagList":["casual","arcade"]},
             {"gameId":"word_grid","name":"Word Grid","typeTagList":["puzzle","casual"]}]""";
    private static final Gson GSON = new Gson();
    /** Uid per device id, and the uid of each biz token the game server issued. */
    private static final Map<String, Long> UIDS = new LinkedHashMap<>();
    private static final Map<String, Long> TOKENS = new LinkedHashMap<>();

    private GameHosts() {
    }

    static Host gameSdk() {
        return new Host()
                .route("POST", "/xyx_sdk/user/tourist_login", GameHosts::touristLogin)
                .route("POST", "/xyx_sdk/user/refresh_token", GameHosts::refreshToken)
                .route("POST", "/xyx_sdk/config/get_game_info", call -> config(call, "gameList", games()))
                .route("POST", "/xyx_sdk/config/get_classify_tabs", call -> config(call, "tabs", tabs()))
                .route("GET", "/icons/([^/]+)\\.png", GameHosts::icon);
    }

    static Host gamePay() {
        return new Host().route("POST", "/v1/thirdgame/getToken", GameHosts::gameToken);
    }

    static Host sdkConfig() {
        return new Host()
                .route("GET", "/gamesdk/([^/]+)/cmgamesdk_ad_config\\.json", call -> known(call.match.group(1))
                        ? Reply.json(GSON.toJson(Map.of("gameId", call.match.group(1)))) : Reply.notFound())
                .route("GET", "/gamesdk/([^/]+)/cmgamesdk_quit_recommend_info\\.json", GameHosts::quitList);
    }

    /** {"common":{"device_id"..}} → a uid kept per device and a new biz token. */
    private static Reply touristLogin(Call call) {
        String device = string(common(call), "device_id");
        if (device.isEmpty()) {
            return failure(1001, "device_id missing");
        }
        synchronized (TOKENS) {
            long uid = UIDS.computeIfAbsent(device, key -> 10001L + UIDS.size());
            return success("userInfo", Map.of("uid", uid, "token", issue(uid)));
        }
    }

    /** {"common":{"token"..}} with a token issued here → a new token for the same uid. */
    private static Reply refreshToken(Call call) {
        String token = string(common(call), "token");
        synchronized (TOKENS) {
            Long uid = TOKENS.get(token);
            return uid == null ? failure(1002, "token unknown") : success("refreshToken", issue(uid));
        }
    }

    /** {"app_id","ver"} → the catalogue's data under the key; no app id gets ret 1003. */
    private static Reply config(Call call, String key, Object value) {
        if (string(object(call.body), "app_id").isEmpty()) {
            return failure(1003, "app_id missing");
        }
        return success("data", Map.of(key, value));
    }

    /** {"app_id","token","channel_id":[..]} → a game token per channel for a token issued here. */
    private static Reply gameToken(Call call) {
        JsonObject request = object(call.body);
        boolean known;
        synchronized (TOKENS) {
            known = TOKENS.containsKey(string(request, "token"));
        }
        if (!known || !request.has("channel_id")) {
            return Reply.json("{\"success\":false}");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (JsonElement channel : request.getAsJsonArray("channel_id")) {
            data.put(channel.getAsString(), Map.of("game_token", "gt-" + UUID.randomUUID(),
                    "expire_time", System.currentTimeMillis() / 1000 + 7200));
        }
        return Reply.json(GSON.toJson(Map.of("success", true, "data", data)));
    }

    /** The catalogue's other games for a game id (all of them for "default"), as [{"gameId"}]. */
    private static Reply quitList(Call call) {
        String id = call.match.group(1);
        if (!known(id)) {
            return Reply.notFound();
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (JsonElement game : JsonParser.parseString(CATALOGUE).getAsJsonArray()) {
            String other = string(game.getAsJsonObject(), "gameId");
            if (!other.equals(id)) {
                items.add(Map.of("gameId", other));
            }
        }
        return Reply.json(GSON.toJson(items));
    }

    /** A solid square in a colour of the game id, for each catalogue game. */
    private static Reply icon(Call call) throws Exception {
        String id = call.match.group(1);
        if (!known(id) || id.equals("default")) {
            return Reply.notFound();
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, id.hashCode() | 0x404040);
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /** The catalogue, each game with its icon's address. */
    private static JsonArray games() {
        JsonArray games = JsonParser.parseString(CATALOGUE).getAsJsonArray();
        for (JsonElement game : games) {
            JsonObject object = game.getAsJsonObject();
            object.addProperty("iconUrlSquare", "http://game-sdk.example/icons/" + string(object, "gameId") + ".png");
        }
        return games;
    }

    /** One tab per type tag, in first-seen order: [{"name","gameIdList"}]. */
    private static List<Map<String, Object>> tabs() {
        Map<String, List<String>> byTag = new LinkedHashMap<>();
        for (JsonElement game : JsonParser.parseString(CATALOGUE).getAsJsonArray()) {
            for (JsonElement tag : game.getAsJsonObject().getAsJsonArray("typeTagList")) {
                byTag.computeIfAbsent(tag.getAsString(), key -> new ArrayList<>())
                        .add(string(game.getAsJsonObject(), "gameId"));
            }
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        byTag.forEach((tag, ids) -> tabs.add(Map.of("name", tag, "gameIdList", ids)));
        return tabs;
    }

    private static boolean known(String id) {
        return id.equals("default") || CATALOGUE.contains("\"gameId\":\"" + id + "\"");
    }

    private static String issue(long uid) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, uid);
        return token;
    }

    private static Reply success(String key, Object value) {
        return Reply.json(GSON.toJson(Map.of("resp_common", Map.of("ret", 0, "msg", ""), key, value)));
    }

    private static Reply failure(int ret, String msg) {
        return Reply.json(GSON.toJson(Map.of("resp_common", Map.of("ret", ret, "msg", msg))));
    }

    private static JsonObject common(Call call) {
        JsonObject common = object(call.body).getAsJsonObject("common");
        return common == null ? new JsonObject() : common;
    }

    private static JsonObject object(String body) {
        JsonElement json = body.isEmpty() ? null : JsonParser.parseString(body);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
