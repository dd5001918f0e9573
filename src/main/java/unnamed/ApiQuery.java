package unnamed;

import android.content.Context;

public class ApiQuery extends ApiClient<ApiQuery> {
    public ApiQuery(Context context) {
        super(context);
    }
}
