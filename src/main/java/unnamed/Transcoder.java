package unnamed;

/** Converts a resource of type Z into one of type R. */
public interface Transcoder<Z, R> {
}
