/*
 * Singleton lifecycle callback. Once registered with the application, it adds one record per
 * activity event to the front of a bounded deque. Each record keeps the activity's class name, the
 * event and the wall-clock time, and past 50 entries the oldest is dropped. getRecords takes a
 * snapshot, newest first, under the same lock as record, so callers can read it while events keep
 * arriving.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Records the activities' lifecycle events, newest first, for crash reports.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Upper bound on the deque: the 51st event evicts the oldest, so a snapshot covers at most the
     * last 50 events.
     */
    private static final int MAX_RECORDS = 50;
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private final Deque<ActivityRecord> records = new ArrayDeque<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * toArray copies the deque front to back, so the array is newest first and does not change
     * when later events come in.
     */
    public synchronized ActivityRecord[] getRecords() {
        return records.toArray(new ActivityRecord[0]);
    }

    private synchronized void record(Activity activity, String event) {
        // Stores the class name rather than the instance, so a record does not keep an activity
        // alive after it is destroyed.
        records.addFirst(new ActivityRecord(activity.getClass().getName(), event, System.currentTimeMillis()));
        // Adding first and then trimming one from the back keeps the size at MAX_RECORDS or below.
        if (records.size() > MAX_RECORDS) {
            records.removeLast();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        record(activity, "saveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, "destroyed");
    }

    public static final class ActivityRecord {
        private final String activity;
        private final String event;
        private final long time;

        ActivityRecord(String activity, String event, long time) {
            this.activity = activity;
            this.event = event;
            this.time = time;
        }

        @Override
        public String toString() {
            // Prints the epoch milliseconds, the full class name and the event, separated by
            // single spaces.
            return time + " " + activity + " " + event;
        }
    }
}
