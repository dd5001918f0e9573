package unnamed;

import android.content.Context;

/** An engine that moves work from its source to its sink. */
abstract class BaseEngine {
    private final Context context;
    private final EngineSource source;
    private final EngineSink sink;
    private final EngineOutputGrouping outputGrouping;

    BaseEngine(Context context, EngineSource source, EngineSink sink, EngineOutputGrouping outputGrouping) {
        this.context = context;
        this.source = source;
        this.sink = sink;
        this.outputGrouping = outputGrouping;
    }

    /** How much the engine may move now. */
    abstract long getLimit();

    /** Returns true when the engine has a source and a sink to work with. */
    public boolean checkActive() {
        // The context and output grouping may be null; only the source and sink decide.
        return source != null && sink != null;
    }
}
