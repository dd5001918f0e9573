package unnamed;

/**
 * Holds one loaded ad (or list of ads) in AdRegistry; each subclass names the kind it holds, so a
 * lookup can tell the kinds apart with instanceof.
 */
public abstract class AdHolder<T> {
    /**
     * Null until set; set(null) makes the holder not ready again.
     */
    private T ad;

    public T get() {
        return ad;
    }

    public void set(T ad) {
        this.ad = ad;
    }

    /** True once an ad has been set. */
    public boolean isReady() {
        return ad != null;
    }
}
