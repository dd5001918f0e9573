/*
 * A BaseEngine whose limit follows its last active check: checkActive stores the superclass
 * result, and getLimit then returns Long.MAX_VALUE if it was active, otherwise 0.
 */
package unnamed;

import android.content.Context;

class ThrottledEngine extends BaseEngine {
    private boolean active;

    ThrottledEngine(Context context, EngineSource source, EngineSink sink, EngineOutputGrouping outputGrouping) {
        super(context, source, sink, outputGrouping);
    }

    @Override
    long getLimit() {
        return active ? Long.MAX_VALUE : 0;
    }

    @Override
    public boolean checkActive() {
        return active = super.checkActive();
    }
}
