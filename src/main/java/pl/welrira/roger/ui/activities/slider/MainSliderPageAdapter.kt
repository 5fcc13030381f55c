/*
 * Builds a wrapping three-page pager from five slots, with a copy of the last view in front and a
 * copy of the first view at the end. organizeViews jumps from either end copy to its real twin
 * without animation. onPageSelected saves the position and asks for GPS permission on the
 * speedometer and map pages. setViews must run before the pager instantiates pages.
 */
package pl.welrira.roger.ui.activities.slider

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import pl.welrira.roger.AppPreferences
import pl.welrira.roger.ui.activities.permission.ActivityPermissionHelper
import pl.welrira.roger.ui.activities.permission.GpsContext
import pl.welrira.roger.ui.views.IndicatorDotsView

class MainSliderPageAdapter(private val mPager: ViewPager, private val permissionHelper: ActivityPermissionHelper) : PagerAdapter(),
    OnPageChangeListener {
    companion object {
        /**
         * Returns 2, the same position as PAGE_MAP.
         */
        @JvmStatic
        val centerPosition: Int
            get() = 2

        const val PAGE_MAP = 2

        const val PAGE_SPEEDOMETER = 1

        const val PAGE_VR = 3
    }


    /**
     * Filled by setViews as [v3, v1, v2, v3, v1]. The real pages sit at 1 to 3.
     */
    private val views = arrayOfNulls<View>(5)

    init {
        mPager.addOnPageChangeListener(this)
    }

    /**
     * instantiateItem never adds views to the container, and this never removes them.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // do nothing
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Throws if setViews has not run or was given a null view.
        return views[position]!!
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj as View
    }

    override fun onPageScrollStateChanged(state: Int) {
        // do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(position: Int) {
        AppPreferences.getInstance().setSliderItemSelected(position)

        // Only positions 1 and 2 ask for GPS. Landing on end copy 4 asks nothing until
        // organizeViews moves to 1.
        when(position) {
            PAGE_SPEEDOMETER -> permissionHelper.askForGpsPermissions(GpsContext.SPEEDO)
            PAGE_MAP -> permissionHelper.askForGpsPermissions(GpsContext.GENERAL_PURPOSE)
        }
    }

    /**
     * Position 0 (a copy of v3) jumps to 3, and position 4 (a copy of v1) jumps to 1. Passing
     * false means the jump is not animated.
     */
    fun organizeViews(position: Int) {
        if (position <= 0) {
            mPager.setCurrentItem(3, false)
        } else if (position >= 4) {
            mPager.setCurrentItem(1, false)
        }
    }

    fun setViews(v1: View?, v2: View?, v3: View?) {
        views[0] = v3
        views[1] = v1
        views[2] = v2
        views[3] = v3
        views[4] = v1
    }

    fun setupDots(dotsView: IndicatorDotsView, position: Int) {
        // Maps positions 1, 2 and 3 to dots 0, 1 and 2. The end copies match their twins: position
        // 0 maps to 2 and position 4 maps to 0.
        dotsView.setCurrentDot((position + 2) % 3, 3)
    }
}
