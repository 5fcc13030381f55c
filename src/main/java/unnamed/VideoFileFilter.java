/*
 * Filters first by file type and name, then, for kind 0 only, by the recording state that
 * VideoFileUtils reports.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * Picks the recordings (videos and their GPX tracks) from the recordings folder. Kind 1 takes all
 * of them; kind 0 only those that rotation may delete: not locked and not the file being recorded.
 */
public final class VideoFileFilter implements FileFilter {
    public final VideoFileUtils utils;
    public final int kind;

    public VideoFileFilter(VideoFileUtils utils, int kind) {
        this.utils = utils;
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        // Lowercased with Locale.US, so .MP4 or .Gpx also match and the device locale cannot
        // change the result.
        String name = file.getName().toLowerCase(Locale.US);
        // Directories are rejected even when their names end like a video.
        if (!file.isFile() || !(name.endsWith(".mp4") || name.endsWith(".gpx"))) {
            return false;
        }
        if (kind == 1) {
            return true;
        }
        return !file.equals(utils.getCurrentlyRecordedFile()) && !utils.fileIsLocked(file);
    }
}
