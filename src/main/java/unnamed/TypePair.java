/*
 * A mutable pair of classes used as a value key. Equality compares both classes by identity, and
 * the hash combines the hashes of both.
 */
package unnamed;

/** A pair of classes, equal to another pair of the same classes. */
public class TypePair {
    private Class<?> first;
    private Class<?> second;

    public TypePair() {
    }

    public TypePair(Class<?> first, Class<?> second) {
        set(first, second);
    }

    /**
     * Changing a pair that is already a key in a hash map changes its hash, and lookups then miss
     * the entry.
     */
    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypePair)) {
            return false;
        }
        TypePair other = (TypePair) o;
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        // A null class counts as 0, so a pair built with the empty constructor hashes to 0.
        return 31 * (first != null ? first.hashCode() : 0) + (second != null ? second.hashCode() : 0);
    }
}
