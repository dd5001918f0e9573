package unnamed;

/**
 * Base of the function objects; the argument is the function's arity.
 */
public abstract class LambdaBase {
    protected LambdaBase(int arity) {
    }
}
