/*
 * Reads the level's extras once in onCreate, fills the badge, name and points views from them, and
 * may write the level name into AppPreferences. After that, only the two buttons act. badgeWrapper
 * is kept as a field because onClick hands that view, not the whole screen, to ShareScreenUtils.
 */
package pl.welrira.roger.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade;
import pl.welrira.roger.utils.ShareScreenUtils;
import pl.welrira.rysiek.R;

/**
 * Shows a level's badge, name and points (extras levelIconId, levelIconStore, levelName,
 * currentPoints, levelMaxPoints); with saveUserLevel the level is stored as the user's. Share sends
 * a picture of the badge, OK closes.
 */
public class BadgeDetailsActivity extends BaseActivity implements View.OnClickListener {

    public View badgeWrapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_badge_resource);
        badgeWrapper = findViewById(R.id.badge_details_wrapper);
        ImageView badge = findViewById(R.id.badge_details_dialog_badge);
        TextView levelName = findViewById(R.id.badge_details_dialog_level_name);
        TextView levelValue = findViewById(R.id.badge_details_dialog_level_value);

        int iconId = getIntent().getIntExtra("levelIconId", 0);
        String iconStore = getIntent().getStringExtra("levelIconStore");
        String name = getIntent().getStringExtra("levelName");
        // The -1 defaults mark a missing extra. Points below zero hide the points line, and
        // maxPoints of zero or below drops the "/max" part.
        long points = getIntent().getLongExtra("currentPoints", -1);
        long maxPoints = getIntent().getLongExtra("levelMaxPoints", -1);

        if (iconStore != null) {
            // The badge is drawn half the screen width in size, for example 540 px on a 1080 px
            // wide display. Without a store, the layout's own image stays.
            int size = getResources().getDisplayMetrics().widthPixels / 2;
            badge.setImageBitmap(new BitmapIconFacade().getBadgeBitmap(size, iconId, iconStore));
        }
        levelName.setText(name);
        if (points < 0) {
            levelValue.setVisibility(View.GONE);
        } else {
            // With points 120 and maxPoints 500 this shows "120/500 pkt". With maxPoints -1 it
            // shows "120 pkt".
            levelValue.setText(maxPoints > 0 ? points + "/" + maxPoints + " pkt" : points + " pkt");
        }
        // The level is saved only when asked for and only with a name, so a missing name never
        // overwrites the stored level.
        if (name != null && getIntent().getBooleanExtra("saveUserLevel", false)) {
            AppPreferences.getInstance().setUserLevel(name);
        }
        findViewById(R.id.dialog_badge_ok).setOnClickListener(this);
        findViewById(R.id.dialog_badge_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other click, the OK button included, closes the screen.
        if (view.getId() == R.id.dialog_badge_share) {
            ShareScreenUtils.shareScreen(badgeWrapper);
        } else {
            finish();
        }
    }
}
