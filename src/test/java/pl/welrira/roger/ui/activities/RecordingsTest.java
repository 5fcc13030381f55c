/*
 * Runs one scenario over the recordings screens in Robolectric. It writes two video files and one
 * GPX track into the folder that VideoFileUtils reports, then opens VideoDirectoryActivity. It
 * checks the day grouping, locking, deleting, the player and its full-screen view, in that order.
 * Each step relies on the adapter state the one before it left, so positions shift after the
 * delete.
 */
package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.StorageUtils;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * J11: the recordings screen lists the video folder by day, locks and unlocks a recording with its track, deletes
 * the picked ones, and opens one in the player with its track on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    /**
     * A new row is inflated for position on every call, so the test never depends on which rows
     * the list has laid out.
     */
    static View row(VideoDirectoryActivity screen, int position) {
        return screen.adapter.getView(position, null, screen.listView);
    }

    @Test
    public void listsByDayLocksDeletesAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the static instance, so getInstance below runs after setContext with this test's
        // application.
        VideoFileUtils.instance = null;
        VideoFileUtils.setContext(app);
        File dir = VideoFileUtils.getInstance().getCurrentDirFile();
        File today = new File(dir, "261214_1000_01.mp4");
        // Only the file's presence and name matter here, so 100 zero bytes are enough.
        Files.write(today.toPath(), new byte[100]);
        Localization fix = new Localization(52.2297, 21.0122, 90f, "GPS");
        fix.receiveTime = System.currentTimeMillis();
        // The track takes the video's base name with .gpx; opening that video later yields exactly
        // this one point.
        StorageUtils.storeLocalizations(app, new File(dir, "261214_1000_01.gpx"), Collections.singletonList(fix));
        File yesterday = new File(dir, "261213_0900_02.mp4");
        Files.write(yesterday.toPath(), new byte[100]);
        // Moving the modification time back 24 h puts this file in the previous day's group.
        yesterday.setLastModified(System.currentTimeMillis() - 24 * 3600000L);

        VideoDirectoryActivity screen = Robolectric.buildActivity(VideoDirectoryActivity.class).setup().get();

        // Two day headers and two files give 4 items: the headers at 0 and 2 carry a null file,
        // and today's group comes first.
        assertEquals(4, screen.adapter.getCount());
        assertNull(screen.adapter.items.get(0).file);
        assertEquals(today, screen.adapter.items.get(1).file);
        assertNull(screen.adapter.items.get(2).file);
        assertEquals(yesterday, screen.adapter.items.get(3).file);

        // The first click locks without asking, and the lock list then holds the track's .gpx
        // name.
        row(screen, 1).findViewById(pl.welrira.rysiek.R.id.list_element_directory_selector_lock).performClick();
        assertTrue(AppPreferences.getInstance().getLockedVideoList().contains("261214_1000_01.gpx"));
        // A second click asks for confirmation; after the positive button, idling runs the work it
        // posted before the list is read.
        row(screen, 1).findViewById(pl.welrira.rysiek.R.id.list_element_directory_selector_lock).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.getInstance().getLockedVideoList().contains("261214_1000_01.mp4"));

        // The header delete button enters selection mode. Row 3 is then picked and deleted, which
        // removes the file and its now-empty day header: 4 - 2 = 2 items.
        screen.headerDeleteButtonWrapper.performClick();
        row(screen, 3).performClick();
        screen.deleteButtonWrapper.performClick();
        assertFalse(yesterday.exists());
        assertEquals(2, screen.adapter.getCount());

        // Leaving selection mode first makes the click on row 1 open the recording instead of
        // picking it.
        screen.exitSelectionMode();
        row(screen, 1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // Idling lets main-looper work queued during setup run before trackPoints is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.trackPoints.size());
        // With a single point, firstEntry is the fix written above.
        assertEquals(52.2297, player.trackPoints.firstEntry().getValue().lat, 1e-4);

        player.fullscreenButton.performClick();
        // The full-screen player is built from the intent the player started, and must play the
        // same path.
        VideoPlayerFullScreenActivity fullScreen = Robolectric.buildActivity(VideoPlayerFullScreenActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        assertEquals(today.getPath(), shadowOf(fullScreen.videoView).getVideoPath());
    }
}
