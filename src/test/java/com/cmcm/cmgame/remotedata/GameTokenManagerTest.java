package com.cmcm.cmgame.remotedata;

import static com.cmcm.cmgame.TestSdk.await;
import static com.cmcm.cmgame.TestSdk.prefs;
import static com.cmcm.cmgame.TestSdk.reports;
import static com.cmcm.cmgame.TestSdk.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cmcm.cmgame.TestSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTokenManagerTest {

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
    }

    @Test
    public void gameTokenWithAndWithoutBizToken() throws Exception {
        TestSdk.init();
        await(() -> prefs().contains("cmcp"));
        String stored = prefs().getString("cmcp", null);

        // Fetched within the hour: the stored token, nothing asked.
        assertEquals(stored, GameTokenManager.getGameToken());
        // Still 1: no new request is made within the hour.
        assertEquals(1, requests("/getToken").size());

        // Not fetched in this process: the stored token now, a new one fetched behind it.
        TestSdk.restart();
        assertEquals(stored, GameTokenManager.getGameToken());
        await(() -> !stored.equals(prefs().getString("cmcp", null)));
        assertEquals(2, requests("/getToken").size());

        // No biz token: null, and a tourist login starts.
        TestSdk.restart();
        // commit writes at once, so getGameToken already sees the biz token gone.
        prefs().edit().remove("key_biz_token_cache").commit();
        assertNull(GameTokenManager.getGameToken());
        // The second tourist login comes from the missing biz token, and it is followed by a third
        // game token request.
        await(() -> requests("/tourist_login").size() == 2 && requests("/getToken").size() == 3);
    }

    @Test
    public void refusedGameTokenIsRetriedThreeTimes() throws Exception {
        // A biz token the server never issued: refresh and game token are refused.
        prefs().edit().putString("key_biz_token_cache", "forged").commit();
        TestSdk.init();
        // Four refusals are the first try plus three retries. The refresh is refused once.
        await(() -> reports("ErrorReport(3, 1") == 4 && reports("ErrorReport(2, 3") == 1);
        // Waits again, then re-checks that no fifth attempt comes late.
        Thread.sleep(300);
        assertEquals(4, requests("/getToken").size());
        assertEquals(4, reports("ErrorReport(3, 1"));
        assertFalse(prefs().contains("cmcp"));
    }
}
