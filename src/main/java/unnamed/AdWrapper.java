package unnamed;

/**
 * An ad together with whether its skip button is disabled.
 */
public class AdWrapper<T> {
    private final T ad;
    /**
     * Fixed at construction; the wrapper never changes its ad or its skip setting.
     */
    private final boolean skipDisabled;

    public AdWrapper(T ad, boolean skipDisabled) {
        this.ad = ad;
        this.skipDisabled = skipDisabled;
    }

    public T get() {
        return ad;
    }

    public boolean isSkipDisabled() {
        return skipDisabled;
    }
}
