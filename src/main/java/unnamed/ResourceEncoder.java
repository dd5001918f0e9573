package unnamed;

/** Writes a decoded resource of type T somewhere. */
public interface ResourceEncoder<T> {
}
