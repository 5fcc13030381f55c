/*
 * Chooses which ad a floating view's banner shows whenever the set of ads in range changes. It
 * finds the banner on the owner, walks the ad list in order and shows the first ad whose
 * precalculated properties include at least one banner.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.welrira.net.protocol.objects.Ad;

import java.util.List;

import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.ui.views.BannerView;
import pl.welrira.roger.ui.views.FloatingIconView;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;

/**
 * Gives the banner of a floating view (the report confirmation layer or the floating icon) the
 * first ad in range that has banners; with none, the banner is hidden.
 */
public final class AdSetChangedListener implements AdNotificationController.OnAdSetChangedListener {
    public final View owner;

    public AdSetChangedListener(View owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdListChanged(List ads) {
        // Any owner that is not a ReportConfirmationLayerCompound is treated as a
        // FloatingIconView, so other view types fail the cast.
        BannerView banner = owner instanceof ReportConfirmationLayerCompound
                ? ((ReportConfirmationLayerCompound) owner).banner : ((FloatingIconView) owner).bannerView;
        if (banner == null) {
            return;
        }
        for (Pair<Ad, AdPrecalculatedData> pair : (List<Pair<Ad, AdPrecalculatedData>>) ads) {
            if (pair.second.getProperties().getBanners().length > 0) {
                banner.setAd(pair.first, pair.second);
                banner.setVisibility(View.VISIBLE);
                return;
            }
        }
        // An empty list also reaches here. INVISIBLE keeps the banner's space in the layout.
        banner.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onNewAdReached(Ad ad, AdPrecalculatedData precalculatedData) {
    }
}
