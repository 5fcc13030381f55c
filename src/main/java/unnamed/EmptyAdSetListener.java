/*
 * No-op OnAdSetChangedListener. Both callbacks have empty bodies, so it can fill a required
 * listener slot without reacting to ad list changes or reached ads.
 */
package unnamed;

import com.welrira.net.protocol.objects.Ad;

import java.util.List;

import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;

/**
 * Ad set listener that ignores all events.
 */
public final class EmptyAdSetListener implements AdNotificationController.OnAdSetChangedListener
{
    @Override
    public final void onAdListChanged(final List ads)
    {
    }

    @Override
    public final void onNewAdReached(final Ad ad, final AdPrecalculatedData precalculatedData)
    {
    }
}
