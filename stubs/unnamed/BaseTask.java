/*
 * Stand-in for the embedded app log's periodic task (that SDK is not in this copy): the shape
 * ReportTask fills in.
 */
package unnamed;

import android.content.Context;

abstract class BaseTask {
    protected final Context context;

    BaseTask(Context context) {
        this.context = context;
    }

    /** When the task runs next, in ms. */
    abstract long getInterval();

    abstract long[] getIntervals();

    abstract boolean isEnabled();

    abstract String getTag();

    /** Does the task's work; true when all of it succeeded. */
    public abstract boolean flush();
}
