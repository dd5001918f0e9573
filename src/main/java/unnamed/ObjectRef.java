package unnamed;

/**
 * A mutable cell that a local class can write to.
 */
public final class ObjectRef<T> {
    public T element;
}
