/*
 * Builds one ad request from values set before the task runs and sends it off the main thread. The
 * ad values, server address and network type are added to the query alongside the SDK's app id and
 * channel. The response bytes come back as text to the callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.pw.PwSdk;

import java.nio.charset.StandardCharsets;

/**
 * Asks the ad server for ads: GETs the server address with the request's values, the network
 * type and the SDK's app id and channel, and hands the body (null when it fails) to the callback on
 * the main thread.
 */
public class DownloadTask extends AsyncTask<Void, Void, String> {
    /**
     * Receives the response text, or null, once the request is done.
     */
    private final ConnectionHandler.ConnectionCallback callback;
    private String serverUrl;
    private int networkType;
    private int count;
    private int width;
    private int height;
    private int adType;
    private int source;
    private String placementId;

    public DownloadTask(Context context, ConnectionHandler.ConnectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Call this, setServerUrl and setNetworkType before execute(), because doInBackground reads
     * these fields on the worker thread.
     */
    public void setParams(int count, int width, int height, int adType, int source, String placementId) {
        this.count = count;
        this.width = width;
        this.height = height;
        this.adType = adType;
        this.source = source;
        this.placementId = placementId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    @Override
    protected String doInBackground(Void... nothing) {
        // Each appendQueryParameter encodes its value. For example, count 3 and width 640 add
        // count=3 and width=640 after whatever query the server address already carries.
        String url = Uri.parse(serverUrl).buildUpon()
                .appendQueryParameter("count", String.valueOf(count))
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .appendQueryParameter("type", String.valueOf(adType))
                .appendQueryParameter("source", String.valueOf(source))
                .appendQueryParameter("placement", placementId)
                .appendQueryParameter("network", String.valueOf(networkType))
                .appendQueryParameter("app_id", PwSdk.getAppId())
                .appendQueryParameter("channel", PwSdk.getChannel())
                .build().toString();
        byte[] body = ConnectionHandler.fetch(url);
        // A null body is passed on as null so the callback can tell a failed request apart. Any
        // other body is decoded as UTF-8.
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    @Override
    protected void onPostExecute(String result) {
        // AsyncTask runs this on the main thread, so the callback may touch views.
        callback.onResult(result);
    }
}
