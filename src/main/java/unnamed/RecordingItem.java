/*
 * A header is recognised by its null file. Selected is the only mutable state, and it carries a
 * row's check mark across redraws of the list.
 */
package unnamed;

import java.io.File;

/**
 * One row of the recordings list: a day header (no file) or a recording of that day.
 */
public final class RecordingItem {
    public final File file;
    public final String date;
    public boolean selected = false;

    public RecordingItem(String date) {
        this(null, date);
    }

    public RecordingItem(File file, String date) {
        this.file = file;
        this.date = date;
    }
}
