package unnamed;

/**
 * A function of no arguments.
 */
public interface ZeroArgFunction<R> {
    R invoke();
}
