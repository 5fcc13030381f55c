/*
 * The arguments are swapped in Long.compare, so a later lastModified sorts first. Files that can't
 * be read report 0 and sort last.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by their last change, so the recordings of one day stand together.
 */
public final class FileDateComparator implements Comparator<File> {

    @Override
    public final int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
