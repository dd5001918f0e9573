/*
 * Checks that SDK initialisation stores the app's settings. With no saved account, it must run the
 * tourist login and game-token chain and fetch the game info and category tabs, each exactly once.
 */
package com.cmcm.cmgame;

import static com.cmcm.cmgame.TestSdk.await;
import static com.cmcm.cmgame.TestSdk.prefs;
import static com.cmcm.cmgame.TestSdk.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.utils.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmGameSdkTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test fresh servers, a device id and cleared static SDK state.
        TestSdk.setUp();
    }

    @Test
    public void initFillsAppInfoAndStartsLoginAndFetches() throws Exception {
        TestSdk.init();
        // assertSame, because the SDK must keep the application object itself as its context.
        assertSame(TestSdk.app(), AppInfo.getContext());
        assertEquals(TestSdk.APP_ID, AppInfo.getAppId());
        // The host given in TestSdk.appInfo() becomes the base URL unchanged.
        assertEquals("http://game-sdk.example", AppInfo.getBaseUrl());
        assertTrue(AppInfo.isQuitRecommendEnabled());

        // No account yet: no refresh, a tourist login, then the game token; game info and tabs.
        await(() -> prefs().contains("cmcp") && GameInfoCache.getGameInfo("snake_run") != null
                && requests("/get_classify_tabs").size() == 1);
        assertEquals(0, requests("/refresh_token").size());
        assertEquals(1, requests("/tourist_login").size());
        assertEquals(1, requests("/getToken").size());
        // One request each, counted only from this test's own requests, so any repeated fetch
        // would fail here.
        assertEquals(1, requests("/get_game_info").size());
    }
}
