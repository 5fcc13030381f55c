/*
 * An alert panel that shows the details of one warning: distance, street, reporter, last
 * confirmation, confirmation count, type icon and a speed limit icon drawn into a reused bitmap.
 * setWarning updates the distance on every call but refreshes the other fields only when the
 * warning goes from none to one or changes id. Hiding with animation cancels the current warning's
 * notification through WarningNotificationController's shared instance.
 */
package pl.welrira.roger.ui.activities.navigation.panels;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welrira.net.protocol.objects.Warning;
import com.welrira.net.protocol.objects.WarningAttributes;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.navigation.AlertPanelController;
import pl.welrira.roger.ui.views.WarningIconImageView;
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.formatters.DistanceFormatter;
import pl.welrira.rysiek.R;

public class WarningInfoPanel extends AlertPanelController.AlertPanel {

    public final TextView distanceView;
    public final TextView streetView;
    public final TextView reporterNameView;
    public final TextView reportDateView;
    public final TextView confirmationCountView;
    public final ImageView speedLimitIcon;
    public final Bitmap speedLimitBitmap;
    public final WarningIconImageView warningIcon;
    public final AppLocalStore localStore;
    public final BitmapIconFacade iconFacade;
    public Warning warning = null;

    public WarningInfoPanel(FragmentActivity activity, AppLocalStore localStore) {
        // The base constructor throws if the activity layout lacks the panel holder view.
        super(activity.findViewById(R.id.panel_warning_info_panel_holder));
        this.localStore = localStore;
        this.iconFacade = new BitmapIconFacade();

        final View view = getPanelView();
        speedLimitIcon = view.findViewById(R.id.panel_warning_speed_limit_icon);
        warningIcon = view.findViewById(R.id.panel_warning_info_icon);
        distanceView = view.findViewById(R.id.panel_warning_info_distance);
        streetView = view.findViewById(R.id.panel_warning_info_street);
        reporterNameView = view.findViewById(R.id.panel_warning_reporter_name);
        confirmationCountView = view.findViewById(R.id.panel_warning_confirmation_count);
        reportDateView = view.findViewById(R.id.panel_warning_report_date);

        int speedLimitIconSize = activity.getResources().getDimensionPixelSize(R.dimen.icon_size_speed_limit);
        // One square bitmap of the speed limit icon size is allocated once and redrawn for every
        // new warning.
        speedLimitBitmap = Bitmap.createBitmap(speedLimitIconSize, speedLimitIconSize, Bitmap.Config.ARGB_8888);
    }

    public void setWarning(Warning newWarning, boolean isAlongTraffic, double distance) {
        // The distance changes on every call, even when the warning itself is unchanged.
        distanceView.setText(DistanceFormatter.format(distance));
        final Warning oldWarning = this.warning;
        // Traced case by case: old null and new set falls through; old set and new null falls
        // through; both null returns; both set with equal ids returns; both set with different ids
        // falls through.
        if ((oldWarning != null && newWarning == null) || (oldWarning == null && newWarning != null)); else {
            if (newWarning == null || oldWarning == null || newWarning.getId() == oldWarning.getId())
                return;
        }
        // A null new warning with an old one still set gets this far, and only clears the stored
        // warning.
        if (newWarning == null) {
            // The other views keep the previous warning's text and icons.
            this.warning = null;
            return;
        }
        final WarningAttributes attributes = newWarning.getAttributes();
        // Assumes the store knows this type id; a missing type would fail on the getMenuIconId
        // call.
        int menuIconId = localStore.getWarningTypes().getWarningTypeById(newWarning.getTypeId()).getMenuIconId();
        warningIcon.setWarningType(menuIconId);
        // A limit id above 1 wins in either direction, checking along-traffic first; only when
        // neither exceeds 1 is the travel direction used. For example, along 1 and against 5 gives
        // 5 even when driving along traffic, while along 0 and against 0 gives 0.
        byte speedLimitId = attributes.getSpeedLimitAlongTrafficId() > 1 ? attributes.getSpeedLimitAlongTrafficId() : (
                attributes.getSpeedLimitAgainstTrafficId() > 1 ? attributes.getSpeedLimitAgainstTrafficId() : (
                        isAlongTraffic ? attributes.getSpeedLimitAlongTrafficId() : attributes.getSpeedLimitAgainstTrafficId()
                )
        );

        streetView.setText(attributes.getAddress());
        reporterNameView.setText(attributes.getLastNickname());
        reportDateView.setText(attributes.getLastConfirmedText());

        // Draws into the shared bitmap, so the image view is handed the same Bitmap object each
        // time.
        iconFacade.getSpeedLimitIcon(speedLimitBitmap, speedLimitId);
        speedLimitIcon.setImageBitmap(speedLimitBitmap);

        // A null count shows as empty text rather than "0".
        String confirmedText = attributes.getNoOfConfirmed() == null ? "" : String.valueOf(attributes.getNoOfConfirmed());
        confirmationCountView.setText(confirmedText);

        // Stored last, so the next call compares ids against the warning now on screen.
        this.warning = newWarning;
    }

    @Override
    public void onHide(boolean animated) {
        super.onHide(animated);
        // Only animated hides cancel; showPanel hides other panels with animated false, so
        // switching to another panel leaves the notification in place.
        if (animated && warning != null) {
            WarningNotificationController.getInstance().cancelWarning(warning.getId());
        }
    }
}
