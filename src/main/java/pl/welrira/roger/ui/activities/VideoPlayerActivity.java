/*
 * Plays one recording in a VideoView and, when a matching .gpx track exists next to it, follows
 * playback on an osmdroid map with a rotated arrow and speed and clock labels. onCreate reads the
 * video path and saved playback state from intent extras, draws the arrow bitmap once, and loads
 * the track into trackPoints keyed by whole seconds since its first point. The listener and
 * runnable fields are built with this activity, which exposes its state as public fields and
 * shares startPlayback and showTrackPoint with them. VideoPlayerFullScreenActivity returns a time
 * and a playing flag, which onActivityResult maps back onto the track.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TreeMap;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.mylocation.SimpleLocationOverlay;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.player.gpx.GPX;
import pl.welrira.roger.player.gpx.TrackPoint;
import pl.welrira.roger.ui.views.CustomizableButton;
import pl.welrira.roger.ui.views.CustomizableTextView;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.formatters.SpeedFormatter;
import pl.welrira.rysiek.R;

import unnamed.BundleHelper;
import unnamed.DelayedKeyboardToggleRunnable;
import unnamed.FullScreenClickListener;
import unnamed.MapLicenseClickListener;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackPreparedListener;
import unnamed.PlayPauseClickListener;
import unnamed.SeekBarChangeListener;
import unnamed.ZoomClickListener;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Extra keys shared with VideoPlayerFullScreenActivity and written back by
     * onSaveInstanceState; CURRENT_TIME and IS_PLAYING also come back in the fullscreen player's
     * result.
     */
    public static final String CURRENT_TIME = "CURRENT_TIME";
    public static final String IS_PLAYING = "IS_PLAYING";
    public static final String CURRENT_POINT = "CURRENT_POINT";
    public static final String DIR = "DIR";
    public static final String DAY = "DAY";
    public static final String DATE = "DATE";
    public static final String CURRENT_ZOOM = "CURRENT_ZOOM";
    public VideoView videoView;
    public ImageView playButton;
    public ImageView fullscreenButton;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public SeekBar progressBar;
    public CustomizableButton speedButton;
    public CustomizableButton timeButton;
    public CustomizableTextView dayText;
    public CustomizableTextView dateText;
    public MapView mapView;
    public IMapController mapController;
    /**
     * Zoom applied when playback starts and when a result arrives; onCreate replaces it with
     * CURRENT_ZOOM when that extra is present.
     */
    public int zoomLevel = 17;

    public String videoPath;
    /**
     * Keys are whole seconds from the first track point; the TreeMap keeps them in order, and when
     * two points fall in the same second only the later one is kept.
     */
    public final TreeMap<Integer, TrackPoint> trackPoints = new TreeMap<>();

    public boolean playing = true;
    /**
     * -1 means no point; saved and restored through CURRENT_POINT.
     */
    public int currentPointIndex = -1;
    public int seekTarget = 0;
    public Bitmap arrowBitmap;
    public SimpleDateFormat timeParser;
    public SimpleDateFormat timeFormatter;
    /**
     * onActivityResult divides this by 1000 to find a track key, and updateTimeLabel shows its
     * last three digits.
     */
    public int currentTimeSeconds = -1;
    /**
     * Parsed time of the first track point, subtracted from every point's time to build the keys.
     */
    public long startTime = 0;
    /**
     * Clock text of the last shown point; it stays null until a point's time parses, and while it
     * is null updateTimeLabel hides the time label.
     */
    public String currentTimeText;

    public boolean trackLoaded = false;
    public final Handler progressHandler = new Handler();
    public final DelayedKeyboardToggleRunnable progressRunnable = new DelayedKeyboardToggleRunnable(this, 1);
    public final PlaybackCompletionListener completionListener = new PlaybackCompletionListener(this, 0);
    public final PlaybackPreparedListener preparedListener = new PlaybackPreparedListener(this, 0);
    public final PlayPauseClickListener playPauseListener = new PlayPauseClickListener(this);
    public final SeekBarChangeListener seekBarListener = new SeekBarChangeListener(this, 0);
    public final FullScreenClickListener fullscreenListener = new FullScreenClickListener(this);
    public final ZoomClickListener zoomListener = new ZoomClickListener(this);

    /**
     * Static so that code holding the activity can call it. The speed and time labels are shown
     * only when a track was loaded, and the runnable is posted on progressHandler, which was
     * created on the main thread along with the activity.
     */
    public static void startPlayback(VideoPlayerActivity activity) {
        if (activity.trackPoints.size() > 0) {
            activity.speedButton.setVisibility(View.VISIBLE);
            activity.timeButton.setVisibility(View.VISIBLE);
        }
        activity.mapController.setZoom(activity.zoomLevel);

        activity.playButton.setImageDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_pause_black, activity.getTheme()));
        activity.videoView.start();
        activity.progressHandler.post(activity.progressRunnable);
        activity.playing = true;
    }

    /**
     * Appends currentTimeSeconds modulo 1000, zero-padded to three digits, so clock text 12:30:05
     * with a value of 45007 shows as 12:30:05:007.
     */
    public final void updateTimeLabel() {
        if (currentTimeText != null) {
            timeButton.setText(currentTimeText + ":" + String.format("%03d", (currentTimeSeconds % 1000)));
        } else {
            timeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A negative position hides the labels and centres the map on GpsController's default
     * location. Otherwise the position must equal a key exactly, and a second with no point also
     * hides the labels.
     */
    public final void showTrackPoint(int position) {
        if (position < 0) {
            timeButton.setVisibility(View.INVISIBLE);
            speedButton.setVisibility(View.INVISIBLE);
            Location defaultLocation = GpsController.getDefaultLocation();
            updateMapPosition(null, new GeoPoint(defaultLocation.getLatitude(), defaultLocation.getLongitude()));
        } else {
            TrackPoint trackPoint = trackPoints.get(position);
            if (trackPoint != null) {
                if (timeButton.getVisibility() == View.INVISIBLE) {
                    timeButton.setVisibility(View.VISIBLE);
                }
                if (speedButton.getVisibility() == View.INVISIBLE) {
                    speedButton.setVisibility(View.VISIBLE);
                }
                // m/s to km/h
                speedButton.setText(SpeedFormatter.format(trackPoint.speed / 0.2777778f));
                // If the time fails to parse, currentTimeText keeps the previous point's value.
                try {
                    currentTimeText = timeFormatter.format(timeParser.parse(trackPoint.time));
                } catch (Exception e) {
                }
                updateMapPosition(trackPoint, new GeoPoint(trackPoint.lat, trackPoint.lon));
            } else {
                timeButton.setVisibility(View.INVISIBLE);
                speedButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Clearing all overlays first keeps a single marker on the map. Each call rotates the arrow by
     * the point's course in degrees, or by zero when there is no point, into a new bitmap.
     */
    public final void updateMapPosition(TrackPoint trackPoint, GeoPoint location) {
        mapController.setCenter(location);
        mapView.getOverlays().clear();
        Matrix matrix = new Matrix();
        if (trackPoint != null) {
            matrix.postRotate((float) trackPoint.course);
        } else {
            matrix.postRotate(0);
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(arrowBitmap, 0, 0, arrowBitmap.getWidth(), arrowBitmap.getHeight(), matrix, true);
        SimpleLocationOverlay myLocationOverlay = new SimpleLocationOverlay(rotatedBitmap);
        myLocationOverlay.setLocation(location);
        mapView.getOverlays().add(myLocationOverlay);
    }

    public static void startActivity(BaseActivity activity, String videoPath, int currentTime, String headerTitle) {
        Log.i("VideoPlayer", "header: " + headerTitle);
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        Bundle packets = BundleHelper.bundleWithString(DIR, videoPath);
        // headerTitle must contain a comma, or the index [1] throws. For a title shaped like the
        // directory's day headers, the part before the first comma becomes DAY in upper case, and
        // the part from there up to any next comma becomes DATE, leading space included.
        packets.putString(DAY, headerTitle.split(",")[0].toUpperCase());
        packets.putString(DATE, headerTitle.split(",")[1]);
        intent.putExtras(packets);
        // currentTime travels as the request code, which VideoDirectoryActivity.onActivityResult
        // reads back as its scroll position.
        ActivityCompat.startActivityForResult(
                activity,
                intent,
                currentTime,
                ActivityOptionsCompat
                        .makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out)
                        .toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Expects the result intent set by the fullscreen player, which carries CURRENT_TIME and
        // IS_PLAYING.
        currentTimeSeconds = data.getIntExtra(CURRENT_TIME, 0);
        if (mapView != null && trackPoints != null && trackPoints.size() > 0) {
            // Truncating division maps 12345 to key 12, and that key must exist in trackPoints for
            // the labels to show.
            int position = (int) ((currentTimeSeconds / 1000f));
            speedButton.setVisibility(View.VISIBLE);
            timeButton.setVisibility(View.VISIBLE);
            mapController.setZoom(zoomLevel);

            showTrackPoint(position);
            updateTimeLabel();
        }

        // Only the flag is restored here; this method does not restart playback itself.
        playing = data.getBooleanExtra(IS_PLAYING, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        Context mContext = getApplicationContext();
        // Loads osmdroid's settings from the app's default shared preferences.
        Configuration.getInstance().load(mContext, PreferenceManager.getDefaultSharedPreferences(mContext));

        VectorDrawableCompat arrowDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_arrow, getTheme());
        // The vector arrow is drawn once at its intrinsic size, so updateMapPosition can rotate
        // bitmap copies of it.
        arrowBitmap = Bitmap.createBitmap(arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(arrowBitmap);
        arrowDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        arrowDrawable.draw(canvas);

        // The trailing Z is quoted, so it is matched as a literal and times parse in the device
        // zone. The track keys are differences between times, so the zone cancels out, and
        // timeFormatter formats in the same zone, so the shown times match the clock text in the
        // file.
        timeParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", getResources().getConfiguration().locale);
        timeFormatter = new SimpleDateFormat("HH:mm:ss", getResources().getConfiguration().locale);

        playButton = findViewById(R.id.activity_video_player_play);
        playButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_play_black, getTheme()));

        fullscreenButton = findViewById(R.id.activity_video_player_fullscreen);
        fullscreenButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_fullscreen, getTheme()));

        progressBar = findViewById(R.id.activity_video_player_progress);
        // The seek bar runs on a 0 to 100 scale.
        progressBar.setMax(100);

        boolean nightMode = NightModeController.getInstance().isNightMode();
        ImageView speedImg = findViewById(R.id.activity_video_player_speed_img);
        speedImg.setImageDrawable(VectorDrawableCompat.create(getResources(), nightMode ? R.drawable.speedometer_night : R.drawable.speedometer_day, getTheme()));

        ImageView timeImg = findViewById(R.id.activity_video_player_time_img);
        timeImg.setImageDrawable(VectorDrawableCompat.create(getResources(), nightMode ? R.drawable.stopwatch_night : R.drawable.stopwatch_day, getTheme()));

        zoomInButton = findViewById(R.id.activity_video_zoom_in);
        zoomOutButton = findViewById(R.id.activity_video_zoom_out);
        zoomInButton.setImageDrawable(VectorDrawableCompat.create(getResources(), nightMode ? R.drawable.ic_plus_night : R.drawable.ic_plus, getTheme()));
        zoomOutButton.setImageDrawable(VectorDrawableCompat.create(getResources(), nightMode ? R.drawable.ic_minus_night : R.drawable.ic_minus, getTheme()));
        zoomInButton.setOnClickListener(zoomListener);
        zoomOutButton.setOnClickListener(zoomListener);

        ImageView shareButton = findViewById(R.id.activity_video_player_share);
        shareButton.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_share_black, getTheme()));

        speedButton = findViewById(R.id.activity_video_player_speed);
        timeButton = findViewById(R.id.activity_video_player_time);

        dayText = findViewById(R.id.activity_video_player_info_day);
        dateText = findViewById(R.id.activity_video_player_info_date);

        findViewById(R.id.activity_video_player_area).setOnClickListener(playPauseListener);

        videoView = findViewById(R.id.activity_video_player_videoview);
        videoView.pause();
        videoView.setZOrderMediaOverlay(true);

        mapView = findViewById(R.id.map);
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapController = mapView.getController();

        CustomizableButton licButton = findViewById(R.id.activity_video_map_lic);
        // Shows the map data attribution as HTML text; MapLicenseClickListener handles taps on it.
        licButton.setText(Html.fromHtml("\u00a9 <a href=\"http://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors"));
        licButton.setOnClickListener(new MapLicenseClickListener(this));

        Bundle extras = getIntent().getExtras();

        // Without extras no video is set, and the play and fullscreen buttons get no listeners.
        if (extras != null) {
            playButton.setOnClickListener(playPauseListener);
            fullscreenButton.setOnClickListener(fullscreenListener);

            videoPath = extras.getString(DIR);
            // Drops the last four characters and appends .gpx, so clip.mp4 becomes clip.gpx; the
            // path is expected to end in a four-character extension.
            String gpxPath = videoPath.subSequence(0, videoPath.length() - 4) + ".gpx";
            String day = extras.getString(DAY);
            String date = extras.getString(DATE);

            // The defaults describe a fresh start (time 0, no point, playing, current zoom);
            // values written by onSaveInstanceState override them.
            currentTimeSeconds = extras.getInt(CURRENT_TIME, 0);
            currentPointIndex = extras.getInt(CURRENT_POINT, -1);
            playing = extras.getBoolean(IS_PLAYING, true);
            zoomLevel = extras.getInt(CURRENT_ZOOM, zoomLevel);

            // Both labels stay hidden until a track point is shown.
            timeButton.setVisibility(View.INVISIBLE);

            speedButton.setVisibility(View.INVISIBLE);
            dayText.setText(day);
            dateText.setText(date);

            videoView.setVideoPath(videoPath);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnPreparedListener(preparedListener);
            progressBar.setOnSeekBarChangeListener(seekBarListener);

            Serializer serializer = new Persister();
            File source = new File(gpxPath);

            try {
                // A read or parse failure, including a missing file, stops loading at that point
                // and keeps the points already stored.
                GPX result = serializer.read(GPX.class, source);
                int i=0;
                // track points are keyed by seconds since the first point
                for (TrackPoint trackPoint : result.track.segment.recordList) {
                    long currentTimeMillis = timeParser.parse(trackPoint.time).getTime();
                    if (i == 0)
                        startTime = currentTimeMillis;
                    L.i("TrackTime", "time: " + currentTimeMillis + " calc: " + (int) ((currentTimeMillis - startTime) / 1000f));
                    // A point 2500 ms after the first gets key 2.
                    trackPoints.put((int) ((currentTimeMillis - startTime) / 1000f), trackPoint);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With no usable track, a snackbar tells the user and the map shows the default
            // location.
            if (trackPoints.size() == 0) {
                Snackbar.make(findViewById(R.id.content), R.string.no_gpx_file, Snackbar.LENGTH_LONG).show();
                GeoPoint location = new GeoPoint(GpsController.getDefaultLocation());
                updateMapPosition(null, location);
                mapController.animateTo(location);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // osmdroid's MapView needs these lifecycle calls forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State goes into the activity's own intent under the keys onCreate reads, and
        // VideoPlayerFullScreenActivity.startActivity copies these same extras.
        getIntent().putExtra(CURRENT_TIME, currentTimeSeconds);
        getIntent().putExtra(IS_PLAYING, playing);
        getIntent().putExtra(CURRENT_POINT, currentPointIndex);
        getIntent().putExtra(CURRENT_ZOOM, zoomLevel);
    }
}
