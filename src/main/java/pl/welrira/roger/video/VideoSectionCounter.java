/*
 * One counter is shared by the whole process; each getSection call advances it and returns the new
 * value.
 */
package pl.welrira.roger.video;

/**
 * Numbers the sections (files) of recordings, so that the files of one minute get different names.
 * The number runs from 1 to 99 and starts again at 1.
 */
public class VideoSectionCounter {

    public static int section = 0;

    public static synchronized int getSection() {
        // From the initial 0 the first call returns 1. From 99, 99 % 99 + 1 gives 1 again.
        section = section % 99 + 1;
        return section;
    }
}
