/*
 * A no-argument Kotlin callback that acts only while the fragment is attached to a
 * NavigationActivity; otherwise it does nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;
import pl.welrira.roger.ui.fragments.DrawerMenuFragment;

/**
 * The drawer's camera item: closes the drawer and turns the drive screen's slider to the camera page.
 */
public final class VrScreenClickListener implements Function0<Unit> {
    public final DrawerMenuFragment fragment;
    public final int kind;

    public VrScreenClickListener(DrawerMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // getActivity is null once the fragment is detached, and instanceof is false for null, so
        // a late click is ignored.
        if (fragment.getActivity() instanceof NavigationActivity) {
            NavigationActivity activity = (NavigationActivity) fragment.getActivity();
            activity.drawerLayout.closeDrawer(activity.drawerSideMenu);
            // The pager may not exist yet. In that case the drawer still closes, but the page does
            // not change.
            if (activity.sliderPager != null) {
                activity.sliderPager.setCurrentItem(MainSliderPageAdapter.PAGE_VR);
            }
        }
        // The Kotlin caller expects Unit, and returning the shared instance is how Java implements
        // Function0<Unit>.
        return Unit.INSTANCE;
    }
}
