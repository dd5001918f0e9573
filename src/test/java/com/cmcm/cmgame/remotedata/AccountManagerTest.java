/*
 * Checks the account chain that TestSdk.init starts: a tourist login whose biz token, uid and
 * login flag are stored in shared preferences, then a game token fetched with that biz token and
 * saved under "cmcp" with an expiry time. The tests read prefs(), count the requests sent to each
 * path and the error reports whose text begins with a prefix, and use TestSdk.restart() for a next
 * start over the same preferences.
 */
package com.cmcm.cmgame.remotedata;

import static com.cmcm.cmgame.TestSdk.await;
import static com.cmcm.cmgame.TestSdk.prefs;
import static com.cmcm.cmgame.TestSdk.reports;
import static com.cmcm.cmgame.TestSdk.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.utils.DateUtils;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
    }

    @Test
    public void touristLoginStoresTheAccountThenFetchesTheGameToken() throws Exception {
        TestSdk.init();
        // Waiting on the game token's expiry also waits for the login, which has to finish first
        // since its biz token is sent with getToken.
        await(() -> prefs().contains("cmcp-expire-time"));

        String token = prefs().getString("key_biz_token_cache", "");
        assertFalse(token.isEmpty());
        assertEquals(token, AccountManager.instance.getBizToken());
        assertTrue(prefs().getLong("key_user_id_cache", 0) > 0);
        assertEquals(prefs().getLong("key_user_id_cache", 0), AccountManager.instance.getUid());
        assertTrue(prefs().getBoolean("key_account_is_login", false));
        // The game token is asked for with the new biz token, for the "cmcp" channel.
        Map<String, String> sent = requests("/getToken").get(0);
        assertEquals(token, JsonParser.parseString(sent.get(":body")).getAsJsonObject().get("token").getAsString());
        assertTrue(prefs().getString("cmcp", "").startsWith("gt-"));
        // The expiry is kept in seconds, hence the comparison with the current milliseconds
        // divided by 1000.
        assertTrue(prefs().getLong("cmcp-expire-time", 0) > System.currentTimeMillis() / 1000);
    }

    @Test
    public void refusedOrOfflineLoginIsReportedAndStoresNothing() throws Exception {
        // No device id: the server answers ret 1001.
        Settings.Secure.putString(TestSdk.app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        TestSdk.init();
        // One error report with this prefix marks the refused login.
        await(() -> reports("ErrorReport(1, 3") == 1);
        assertEquals(1, requests("/tourist_login").size());

        // Offline: reported again, nothing sent.
        ConnectivityManager connectivity = (ConnectivityManager) TestSdk.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AccountManager.instance.requestTouristLogin();
        await(() -> reports("ErrorReport(1, 3") == 2);
        // Still a single login request: offline, the second attempt is reported but never sent.
        assertEquals(1, requests("/tourist_login").size());
        assertFalse(AccountManager.instance.isLoggedIn());
        assertFalse(prefs().contains("cmcp"));
    }

    @Test
    public void refreshTokenRunsOnceADay() throws Exception {
        TestSdk.init();
        await(() -> prefs().contains("cmcp"));
        String first = AccountManager.instance.getBizToken();

        // Next start, logged in: the token is refreshed and the day recorded.
        TestSdk.restart();
        TestSdk.init();
        // The second start, already logged in, calls refresh_token, which gives a new biz token
        // and records today's date.
        await(() -> prefs().contains("key_last_refresh_token"));
        String second = prefs().getString("key_biz_token_cache", "");
        assertNotEquals(first, second);
        assertTrue(DateUtils.instance.isToday(prefs().getLong("key_last_refresh_token", 0)));

        // A third start the same day refreshes nothing.
        TestSdk.restart();
        TestSdk.init();
        // Three getToken requests mean each start fetched a game token, yet refresh_token was
        // called only once, on the second start.
        await(() -> requests("/getToken").size() == 3);
        assertEquals(1, requests("/refresh_token").size());
        assertEquals(second, AccountManager.instance.getBizToken());
    }
}
