/*
 * Builds pipe-separated strings from two static collections: a set of names, and a weak set of
 * Joinable entries. joinAvailable lists the names of enabled entries that are not already in the
 * name set. Both methods return an empty string on empty input or on any thrown error.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ItemJoiner {
    private static Set<String> names = new HashSet<>();
    private static WeakSet<Joinable> entries = new WeakSet<>();

    public interface Joinable {
        public boolean isEnabled();

        public String getName();
    }

    public static String joinNames() {
        if (names == null || names.isEmpty()) return "";
        try {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (String name : names) {
                // The separator follows every name but the last, so {a, b, c} gives a|b|c, in the
                // HashSet's iteration order.
                if (i < names.size() - 1) {
                    builder.append(name).append("|");
                } else {
                    builder.append(name);
                }
                i++;
            }
            return builder.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String joinAvailable() {
        if (entries == null || entries.isEmpty())
            return "";
        try {
            StringBuilder builder = new StringBuilder();
            int i = 0;
            for (Joinable entry : entries) {
                if (entry != null && !names.contains(entry.getName()) && entry.isEnabled()) {
                    // i counts only names actually emitted, so skipped entries leave no stray
                    // separator.
                    if (i > 0) {
                        builder.append("|");
                    }
                    builder.append(entry.getName());
                    i++;
                }
            }
            return builder.toString();
        } catch (Throwable t) {
        }
        return "";
    }

}
