package unnamed;

/**
 * Marks the synthetic constructor of a companion object; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
