/*
 * Helpers for the video recorder. One sizes the camera preview inside its parent from the saved
 * video resolution, either full width or as a 1x1 background view. The other checks storage before
 * recording and reports a shortfall through one of two exceptions, each carrying a localized
 * message.
 */
package pl.welrira.roger.videorecorder;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.formatters.SizeFormatter;
import pl.welrira.roger.video.VideoSize;
import pl.welrira.roger.videorecorder.exceptions.AvailableSpaceLowerThanRotationSettingException;
import pl.welrira.roger.videorecorder.exceptions.NoMinimalSpaceForRecordingsException;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

public class VRUtils {

    public static void calculatePreviewSize(Context context, FrameLayout parent, View preview) {
        calculatePreviewSize(context, parent, preview, false);
    }

    /**
     * With isBackground set, the preview shrinks to 1x1 with no top margin, so the camera keeps a
     * surface without showing it.
     */
    public static void calculatePreviewSize(Context context, FrameLayout parent, View preview, boolean isBackground) {
        if (isBackground) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(preview.getLayoutParams());
            layoutParams.width = 1;
            layoutParams.height = 1;
            layoutParams.topMargin = 0;
            preview.setLayoutParams(layoutParams);
            return;
        }

        String fromPref = AppPreferences.getInstance().getVideoResolution();

        // Falls back to the low default resolution when no resolution is stored.
        VideoSize size = VideoSize.fromString(fromPref != null ? fromPref : VideoSize.makeString(AppPreferences.DEFAULT_VIDEO_RESOLUTION_LOW));

        float w = parent.getMeasuredWidth();
        float h = parent.getMeasuredHeight();

        float nw;
        float nh;

        /*
         * Width and height are swapped in landscape mode.
         */
        int orientation = context.getResources().getConfiguration().orientation;

        // In landscape the stored dimensions are swapped so the ratio below matches the screen's
        // axis order.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            nw = size.width;
            nh = size.height;
        } else {
            nw = size.height;
            nh = size.width;
        }


        // Keeps the video aspect ratio at the parent's full width. Portrait with width 1280,
        // height 720 and parent width 1080 gives nh = 1280/720 * 1080 = 1920.
        nh = (nw / nh) * w;

        // Centres the preview vertically. With nh 1920 and parent height 1800 the margin is -60,
        // so 60 px is cropped at top and bottom; a preview shorter than the parent gets a positive
        // margin instead.
        float mt = -1 * ((nh - h) / 2);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(preview.getLayoutParams());
        layoutParams.width = Math.round(w);
        layoutParams.height = Math.round(nh);
        layoutParams.topMargin = Math.round(mt);

        preview.setLayoutParams(layoutParams);
    }

    /**
     * Rotation space is the free space plus what recordings already use, because old recordings
     * can be rotated out. It must reach both the configured maximum recording size and a fixed
     * floor, or an exception is thrown; otherwise the method returns true.
     */
    public static boolean checkLimitsForRecording(Context context, VideoFileUtils videoFileUtils) throws AvailableSpaceLowerThanRotationSettingException, NoMinimalSpaceForRecordingsException {
        long availableSpace = videoFileUtils.getExternalStorageFreeSpace();
        long recordingsSize = videoFileUtils.getRecordingsSize();
        long rotationSpace = availableSpace + recordingsSize;

        L.i("pl.welrira.roger.videorecorder.VRUtils", "Files size: %s + available space: %s = rotation space: %s", SizeFormatter.format(recordingsSize), SizeFormatter.format(availableSpace), SizeFormatter.format(rotationSpace));
        L.d("pl.welrira.roger.videorecorder.VRUtils", "Rotation space "+rotationSpace+", should be bigger than available space "+videoFileUtils.getMaxRecordingMemorySize());


        if (rotationSpace < videoFileUtils.getMaxRecordingMemorySize()) {
            // Index 1 of the memory-size keys is treated as the smallest user setting, and its
            // message is chosen when the configured limit equals it.
            long smallestUserRotationSetting =
                    Long.parseLong(context.getResources().getStringArray(R.array.video_memory_size_keys)[1]);

            int errorRes = videoFileUtils.getMaxRecordingMemorySize() == smallestUserRotationSetting
                    ? R.string.dialog_video_available_space_lower_than_user_limit_smallest
                    : R.string.dialog_video_available_space_lower_than_user_limit_other;
            throw new AvailableSpaceLowerThanRotationSettingException(context.getString(errorRes,
                    SizeFormatter.format(videoFileUtils.getMaxRecordingMemorySize(), true, false)));
        }
        // The fixed floor is 200,000,000, compared in the same units as the storage sizes above.
        // It is checked only after the user-limit check passes.
        if (rotationSpace < 200000000) {
            throw new NoMinimalSpaceForRecordingsException(context.getString(R.string.error_cant_record_video_not_enough_space));
        }
        return true;
    }
}
