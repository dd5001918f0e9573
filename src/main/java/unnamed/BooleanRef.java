package unnamed;

/**
 * A mutable boolean cell that a local class can write to.
 */
public final class BooleanRef {
    public boolean element;
}
