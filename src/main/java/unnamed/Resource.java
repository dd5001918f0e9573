package unnamed;

/** A resource that can be pooled and reused. */
public interface Resource<Z> {
    Z get();

    int getSize();

    /**
     * Gives the resource back to be pooled or reused.
     */
    void recycle();
}
