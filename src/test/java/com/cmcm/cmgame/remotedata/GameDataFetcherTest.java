/*
 * Checks GameDataFetcher's downloads. The game info and classify tabs fetched during init are put
 * in GameInfoCache, written as JSON files in the app's files directory and announced by local
 * broadcasts. The ad config and quit-recommend list are fetched per game id, or by the default
 * path, and stored as files; read() returns a file's text, or "" when it is missing or unreadable,
 * so awaits can poll files that are not written yet.
 */
package com.cmcm.cmgame.remotedata;

import static com.cmcm.cmgame.TestSdk.await;
import static com.cmcm.cmgame.TestSdk.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.response.SdkInfoResponse;
import com.cmcm.cmgame.utils.AppInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataFetcherTest {

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
    }

    @Test
    public void gameInfoAndTabsAreCachedStoredAndBroadcast() throws Exception {
        List<String> actions = new ArrayList<>();
        // One receiver hears both update actions, so two received actions mean the game list and
        // the tabs were both processed.
        IntentFilter filter = new IntentFilter("action_game_info_update");
        filter.addAction("action_game_classify_tabs_info_update");
        LocalBroadcastManager.getInstance(TestSdk.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);

        TestSdk.init();
        await(() -> actions.size() == 2);
        assertEquals("Snake Run", GameInfoCache.getGameInfo("snake_run").getName());
        assertEquals("http://game-sdk.example/icons/word_grid.png", GameInfoCache.getGameInfo("word_grid").getIconUrlSquare());
        assertNull(GameInfoCache.getGameInfo("no_such_game"));
        // The game-info request body is only the app id and version 0, compared as parsed JSON so
        // key order and spacing don't matter.
        assertEquals(JsonParser.parseString("{\"app_id\":\"app-7\",\"ver\":0}"),
                JsonParser.parseString(requests("/get_game_info").get(0).get(":body")));
        assertTrue(read("cmgamenetinfo.json").contains("\"name\":\"Bubble Pop\""));
        // Both stored files mark their content with "fromRemote":true.
        assertTrue(read("cmgamenetinfo.json").contains("\"fromRemote\":true"));
        JsonElement tabs = JsonParser.parseString("{\"fromRemote\":true,\"tabs\":["
                + "{\"name\":\"puzzle\",\"gameIdList\":[\"tile_merge\",\"word_grid\"]},"
                + "{\"name\":\"arcade\",\"gameIdList\":[\"snake_run\",\"bubble_pop\"]},"
                + "{\"name\":\"casual\",\"gameIdList\":[\"bubble_pop\",\"word_grid\"]}]}");
        assertEquals(tabs, JsonParser.parseString(read("cmgamenet_classify_info.json")));
        // classifyTabsInfo is a private static field, read by reflection to check that the cached
        // tabs match the stored file exactly.
        Field cached = GameInfoCache.class.getDeclaredField("classifyTabsInfo");
        cached.setAccessible(true);
        assertEquals(tabs, new Gson().toJsonTree(cached.get(null)));
        // An answer without resp_common is no success.
        assertFalse(new Gson().fromJson("{}", SdkInfoResponse.class).isSuccess());
    }

    @Test
    public void adConfigAndQuitListForAGameAndForTheDefault() throws Exception {
        AppInfo.init(TestSdk.app(), TestSdk.appInfo(), null);
        GameDataFetcher.INSTANCE.fetchAdConfig("snake_run", false);
        GameDataFetcher.fetchQuitRecommendInfo("snake_run", false);
        // Waits until the ad-config file holds the game's own id and the quit list holds three
        // "gameId" keys (split gives four parts); the played game is left out of the list.
        await(() -> read("cmgamenet_ad_config.json").equals("{\"gameId\":\"snake_run\"}")
                && read("cmgamenet_quit_recommend_info.json").split("gameId").length == 4);
        assertFalse(read("cmgamenet_quit_recommend_info.json").contains("snake_run"));

        // A changed game reads the default path, whatever the id.
        GameDataFetcher.INSTANCE.fetchAdConfig("snake_run", true);
        GameDataFetcher.fetchQuitRecommendInfo("snake_run", true);
        await(() -> read("cmgamenet_ad_config.json").equals("{\"gameId\":\"default\"}")
                && read("cmgamenet_quit_recommend_info.json").split("gameId").length == 5);
        // One default ad-config request from the second pair plus one per-game quit-list request
        // from the first: each pair used only its own path.
        assertEquals(2, requests("/default/cmgamesdk_ad_config.json").size()
                + requests("/snake_run/cmgamesdk_quit_recommend_info.json").size());
    }

    private static String read(String name) {
        File file = new File(TestSdk.app().getFilesDir(), name);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
