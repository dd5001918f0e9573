package unnamed;

/**
 * Holds an ad of any kind; the reader knows what it put there.
 */
public class AdRefHolder extends AdHolder<Object> {
}
