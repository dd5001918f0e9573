package unnamed;

/** Writes data of type T somewhere. */
public interface Encoder<T> {
}
