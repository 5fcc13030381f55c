/*
 * Converts between a width and height pair and its settings string. makeString writes "1920 x
 * 1080", which fromString reads back as the same size.
 */
package pl.welrira.roger.video;

/**
 * A video frame size. Settings keep it as a "W x H" string, the form the camera's sizes are stored
 * in.
 */
public class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static String makeString(VideoSize size) {
        return String.format("%s x %s", size.width, size.height);
    }

    /**
     * Reads "W x H", spaces around the x optional.
     */
    public static VideoSize fromString(String value) {
        // Splits on a lowercase x and trims both parts, so "1920 x 1080" and "1920x1080" both give
        // 1920 by 1080.
        String[] parts = value.split("x");
        return new VideoSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
}
