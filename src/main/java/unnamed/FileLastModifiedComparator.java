/*
 * A raw Comparator that orders File objects by last-modified time, oldest first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileLastModifiedComparator implements Comparator {

    public int compareLastModified(final File f1, final File f2) {
        // Only the sign of the long difference is returned, never a cast to int, which could
        // truncate it and flip the order.
        final long result = f1.lastModified() - f2.lastModified();
        if (result < 0) {
            return -1;
        } else if (result == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLastModified((File) o1, (File) o2);
    }
}
