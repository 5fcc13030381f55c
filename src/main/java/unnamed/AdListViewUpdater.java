/*
 * Applies a list of ad and precalculated-data pairs to the activity's text feed and banner views.
 * Each pair is tried in order: a text feed that passes the view's comparison with its past feed
 * replaces the banner, or else the banner is shown once the text feed view is finished or hidden.
 * Each accepted pair calls setAd again, so the last accepted pair decides what each view holds.
 * Views that no pair chose are cleared afterwards.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdBanner;
import com.welrira.net.protocol.objects.AdTextFeed;

import java.util.EnumSet;
import java.util.List;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.poi.AdProperties;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;

public final class AdListViewUpdater implements AdNotificationController.OnAdSetChangedListener {
    public final NavigationActivity activity;

    public AdListViewUpdater(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdListChanged(List ads) {

        // Collects the view types used by any pair, so the cleanup after the loop clears only
        // views that got no ad.
        EnumSet<AdViewType> shownViews = EnumSet.noneOf(AdViewType.class);

        for (Pair<Ad, AdPrecalculatedData> p : (List<Pair<Ad, AdPrecalculatedData>>) ads) {

            Ad ad = p.first;
            AdPrecalculatedData adPrecalculatedData = p.second;

            AdProperties properties = adPrecalculatedData.getProperties();
            AdTextFeed[] adTextFeeds = properties.getTextFeeds();
            AdBanner[] adBanners = properties.getBanners();

            EnumSet<AdViewType> shownViewsIteration = EnumSet.noneOf(AdViewType.class);
            String feed = adTextFeeds.length > 0 && adTextFeeds[0] != null ? adTextFeeds[0].getText() : null;

            // When compareFeedWithPast returns false, or the ad has no text feeds, control moves
            // to the banner branch instead.
            if (adTextFeeds.length > 0 && activity.textFeedView.compareFeedWithPast(feed)) {
                if (activity.bannerView != null) {
                    activity.bannerView.setVisibility(View.INVISIBLE);
                }
                if (activity.textFeedView != null) {
                    activity.textFeedView.setVisibility(View.VISIBLE);
                    activity.textFeedView.setAd(ad, adPrecalculatedData);
                    activity.applyUserBrightness(true);
                }
                shownViewsIteration.add(AdViewType.TEXT_FEED);
            } else if ((activity.textFeedView != null && activity.textFeedView.isFinished) || activity.textFeedView.getVisibility() != View.VISIBLE) {
                activity.textFeedView.setVisibility(View.INVISIBLE);
                if (activity.bannerView != null) {
                    activity.bannerView.setVisibility(View.VISIBLE);
                    // The banner view becomes visible even for an ad without banners, but BANNER
                    // is recorded only when a banner was set.
                    if (adBanners.length > 0) {
                        activity.bannerView.setAd(ad, adPrecalculatedData);
                        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "bannerView.setAd");
                        shownViewsIteration.add(AdViewType.BANNER);
                        activity.applyUserBrightness(true);
                    }
                }
            }

            shownViews.addAll(shownViewsIteration);
        }

        if (!shownViews.contains(AdViewType.BANNER)) {
            activity.bannerView.setAd(null, null);
        }
        if (!shownViews.contains(AdViewType.TEXT_FEED)) {
            activity.textFeedView.setAd(null, null);
            // A finished text feed with no replacement hands the screen back to the banner view.
            if (activity.textFeedView.isFinished) {
                activity.textFeedView.setVisibility(View.INVISIBLE);
                activity.bannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * New ads need no action here; view updates come through onAdListChanged.
     */
    @Override
    public final void onNewAdReached(Ad ad, AdPrecalculatedData adPrecalculatedData) {

    }
}
