/*
 * Request settings exposed through getters only: width, height and the cacheable and retained
 * flags. They are set once, through Builder, or left at defaults by the public no-argument
 * constructor.
 */
package unnamed;

public class RequestOptions implements RequestConfig {

    private int width;
    private int height;
    private boolean cacheable;
    private boolean retained;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public boolean isRetained() {
        return retained;
    }

    /**
     * Leaves width and height at 0 and both flags false.
     */
    public RequestOptions(){}

    /**
     * Copies width, height, cacheable and retained from the builder at build time, so later
     * builder changes do not affect this instance.
     */
    private RequestOptions(Builder builder) {
        width = builder.width;
        height = builder.height;
        cacheable = builder.cacheable;
        retained = builder.retained;
    }

    /**
     * Each setter returns the builder for chaining. build can be called more than once, and each
     * call produces a new RequestOptions from the current values.
     */
    public static final class Builder {
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
        public Builder setDeferred(boolean deferred) {
            this.deferred = deferred;
            return this;
        }
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
        public Builder setCacheable(boolean cacheable) {
            this.cacheable = cacheable;
            return this;
        }
        public Builder setRetained(boolean retained) {
            this.retained = retained;
            return this;
        }
        public Builder setPayload(Object payload) {
            this.payload = payload;
            return this;
        }


        private int width;
        private int height;
        private boolean deferred;
        private boolean cacheable;
        private boolean retained;
        private int priority;
        private Object payload;
        private boolean debug;
        private int retryCount;

        public Builder(){

        }

        public RequestOptions build(){
            return new RequestOptions(this);
        }

    }

}
