package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders recording files oldest first (kind 11), so rotation deletes the oldest ones.
 */
public final class RecordingFileComparator implements Comparator {
    public final Object owner;
    public final int kind;

    public RecordingFileComparator(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
    }
}
