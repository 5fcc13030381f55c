/*
 * An unchecked exception with a fixed message that carries the file helper it was thrown for, so a
 * catcher can reach that helper.
 */
package unnamed;

import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * Thrown when the recordings folder is missing and can't be created.
 */
public final class CurrentDirectoryException extends RuntimeException {
    public final VideoFileUtils utils;

    public CurrentDirectoryException(VideoFileUtils utils) {
        super("Recordings directory can't be created");
        this.utils = utils;
    }
}
