/*
 * Stand-in for the app's own API server (api.example): the ad-slot list the app start asks for.
 * Part of StandInServers.
 */
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.StandInServers.Host;
import standin.StandInServers.Reply;

final class ApiHost {
    private ApiHost() {
    }

    static Host api() {
        return new Host().route("GET", "/api/game/liebaoAdList", call -> {
            String version = call.param("version_code");
            if (version == null || version.isEmpty()) {
                return Reply.json("{\"status\":\"400\",\"msg\":\"version_code missing\"}");
            }
            // Five slot ids made from the version code.
            List<Long> ids = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                ids.add(Long.parseLong(version) * 100 + i);
            }
            return Reply.json(new Gson().toJson(Map.of("status", "200", "data", Map.of("list", ids))));
        });
    }
}
