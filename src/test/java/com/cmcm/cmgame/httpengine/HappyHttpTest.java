/*
 * Checks HappyHttp's common POST against the tourist-login endpoint and a local HttpServer. The
 * post helper builds an HttpRequest for LoginInfoBean whose data and error listeners both add to
 * one list, executes it, and runs the main looper until either has been called; the first result
 * comes back, so a test compares either the parsed bean or an int code. setUp initializes only
 * AppInfo, from which the request's common fields are taken.
 */
package com.cmcm.cmgame.httpengine;

import static com.cmcm.cmgame.TestSdk.await;
import static com.cmcm.cmgame.TestSdk.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.httpengine.callback.HttpRequest;
import com.cmcm.cmgame.httpengine.callback.ResponseCallback;
import com.cmcm.cmgame.utils.AppInfo;
import com.gm.commonlib.gpvm;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pw.PwTestKit;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class HappyHttpTest {
    /**
     * Tourist-login endpoint on the test host; requests("/tourist_login") finds what was sent to
     * it.
     */
    private static final String LOGIN = "http://game-sdk.example/xyx_sdk/user/tourist_login";

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
        AppInfo.init(TestSdk.app(), TestSdk.appInfo(), null);
    }

    @Test
    public void signedCommonPostReachesTheDataOrErrorListener() throws Exception {
        // ret 0: the parsed answer, on the main looper.
        LoginInfoBean login = (LoginInfoBean) post(LOGIN);
        assertFalse(login.getUserInfo().getToken().isEmpty());

        Map<String, String> sent = requests("/tourist_login").get(0);
        String body = sent.get(":body");
        // The body is JSON whose "common" object carries the app id, device id, access key, uid
        // "0" before any login and a non-empty client_iid.
        JsonObject common = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("common");
        assertEquals(TestSdk.APP_ID, common.get("app_id").getAsString());
        assertEquals(TestSdk.DEVICE, common.get("device_id").getAsString());
        assertEquals("YOUR_ACCESS_KEY", common.get("access_key").getAsString());
        assertEquals("0", common.get("uid").getAsString());
        assertFalse(common.get("client_iid").getAsString().isEmpty());
        // The x-md5-secret header must equal gpvm.stringFromJNI over the exact body text and its
        // length; x-access-key is the app id and access key joined by a colon.
        assertEquals(gpvm.stringFromJNI(body, body.length()), sent.get("x-md5-secret"));
        assertEquals(TestSdk.APP_ID + ":YOUR_ACCESS_KEY", sent.get("x-access-key"));

        // ret 1001 (no device id) goes to the error listener with the server's code.
        Settings.Secure.putString(TestSdk.app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals(1001, post(LOGIN));
    }

    @Test
    public void emptyBodyFailureAndNoNetworkGiveTheirCodes() throws Exception {
        // "/": an empty body; "/missing": a 500 with a body.
        List<Integer> failedFrom = new ArrayList<>();
        // Port 0 lets the system pick a free port, read back through getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean failing = exchange.getRequestURI().getPath().equals("/missing");
            byte[] body = (failing ? "gone" : "").getBytes();
            if (failing) {
                // Records the client's port for each failing request, so two equal ports show that
                // one connection served both.
                failedFrom.add(exchange.getRemoteAddress().getPort());
            }
            // A length of -1 tells HttpServer there is no body; the client maps that empty answer
            // to -104, and a 500 with a body to -100.
            exchange.sendResponseHeaders(failing ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(-104, post(url + "/"));
            assertEquals(-100, post(url + "/missing"));
            // The failed response was closed, so the next request reuses its connection.
            assertEquals(-100, post(url + "/missing"));
            assertEquals(failedFrom.get(0), failedFrom.get(1));
        } finally {
            server.stop(0);
        }

        ConnectivityManager connectivity = (ConnectivityManager) TestSdk.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is not sent and the error listener gets -101.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-101, post(LOGIN));
        // With no request sent, nothing reports success.
        List<String> heard = new ArrayList<>();
        // recorder logs each ResponseCallback method by name: only onError, then onFinish, with no
        // success call.
        HappyHttp.INSTANCE.newPostRequest().setUrl(LOGIN).execute(PwTestKit.recorder(ResponseCallback.class, heard));
        assertEquals(List.of("onError", "onFinish"), heard);
    }

    /** Sends the common POST; the data (marked when on the main looper) or the error code. */
    private static Object post(String url) throws Exception {
        List<Object> results = new ArrayList<>();
        HttpRequest<LoginInfoBean> request = new HttpRequest<>(LoginInfoBean.class, new HttpCallbackRegistry.NaturalLife());
        request.setDataListener((data, cache) -> {
            // Data delivered off the main looper is replaced by a marker string, so the equality
            // checks would fail.
            results.add(Looper.myLooper() == Looper.getMainLooper() ? data : "off the main looper");
            return Unit.INSTANCE;
        });
        request.setErrorListener((code, e) -> {
            results.add(code);
            return Unit.INSTANCE;
        });
        HappyHttp.INSTANCE.newPostRequest().setUrl(url).execute(request);
        // Waits for either listener, since the helper does not know which one the URL will reach.
        await(() -> !results.isEmpty());
        return results.get(0);
    }
}
