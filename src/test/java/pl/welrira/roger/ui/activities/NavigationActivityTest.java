package pl.welrira.roger.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/** J6: the drive screen starts as Android starts it and shows its pages. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /**
     * Android creates a bound service and hands its binder on; Robolectric is told to do the same. The service's file
     * module finds the context that the first screen (the splash) left.
     */
    static void bindVideoService() {
        Application app = RuntimeEnvironment.getApplication();
        VideoFileUtils.setContext(app);
        Intent intent = new Intent(app, VideoCoreService.class);
        VideoCoreService service = Robolectric.buildService(VideoCoreService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoCoreService.class), service.onBind(intent));
    }

    @Test
    public void driveScreenStartsWithItsPages() {
        bindVideoService();
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class,
                NavigationActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.sonarView, activity.sliderAdapter.instantiateItem(activity.sliderPager, activity.sliderPager.getCurrentItem()));
        assertEquals(1, activity.indicatorDots.currentDot);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("side_menu").getView());

        activity.sliderPager.setCurrentItem(MainSliderPageAdapter.PAGE_VR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.indicatorDots.currentDot);
        activity.sliderPager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainSliderPageAdapter.PAGE_SPEEDOMETER, activity.sliderPager.getCurrentItem());
        assertEquals(0, activity.indicatorDots.currentDot);
    }
}
