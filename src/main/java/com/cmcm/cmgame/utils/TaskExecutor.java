package com.cmcm.cmgame.utils;

/**
 * Runs each task on a worker thread of its own, named after the task.
 */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(final Task task) {
        // A new thread for each task, with no pool. The name tells the threads apart in traces.
        new Thread(task::run, task.getName()).start();
    }

    public interface Task {
        String getName();

        void run();
    }
}
