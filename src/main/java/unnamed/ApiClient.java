package unnamed;

import android.content.Context;

import com.androidquery.AbstractAQuery;
import com.androidquery.callback.AjaxCallback;

/**
 * An AQuery whose ajax call is named request.
 */
public abstract class ApiClient<T extends AbstractAQuery<T>> extends AbstractAQuery<T> {
    public ApiClient(Context context) {
        super(context);
    }

    public <K> T request(String url, Class<K> type, AjaxCallback<K> callback) {
        return ajax(url, type, callback);
    }
}
