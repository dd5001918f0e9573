/*
 * Holds an adapter whose ten MediaListener callbacks are all empty. A caller subclasses it and
 * overrides only the events it needs.
 */
package unnamed;

/**
 * Helpers for {@link MediaListener}.
 */
public final class MediaEvents {
    /**
     * Never instantiated; the class only groups Adapter.
     */
    private MediaEvents() {
    }

    /** A MediaListener that does nothing until overridden. */
    public static class Adapter implements MediaListener {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onBuffering() {
        }

        @Override
        public void onStarted() {
        }

        /**
         * The code is ignored here; overriders receive it as given.
         */
        @Override
        public void onInfo(int what) {
        }

        @Override
        public void onStatus(int what) {
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onEnded() {
        }

        @Override
        public void onFinished() {
        }
    }
}
