/*
 * Shows a setup wizard in a ViewPager with StatsPagerAdapter, treating page index 2 as the last
 * page. The Next button moves forward one page; on the last page it opens NavigationActivity and
 * closes the wizard. onPageSelected changes the button label between next and ready at the same
 * index 2 boundary. Going back also uses the enter/leave animation.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import pl.welrira.roger.RogerApplication;
import pl.welrira.rysiek.R;

import unnamed.StatsPagerAdapter;

public class WizardActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public Button nextButton;
    public ViewPager pager;

    public static Intent createIntent(Context context) {
        return new Intent(context, WizardActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comes after super.onBackPressed, which finishes the activity, so the exit uses enter and
        // leave instead of the default animation.
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onClick(View view) {

        if (view == nextButton) {
            int currentItem = pager.getCurrentItem();
            // Indices 0 and 1 move forward with a smooth scroll; index 2 or higher leaves the
            // wizard.
            if (currentItem < 2) {
                pager.setCurrentItem(currentItem + 1, true);
            } else {
                Bundle optionsBundle = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out).toBundle();
                // The intent is built with the application context, but the activity is started
                // from this activity so the animation bundle takes effect.
                Context context = RogerApplication.getInstance().getApplicationContext();
                ContextCompat.startActivity(this, NavigationActivity.createIntent(context), optionsBundle);
                finish();
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        setTheme(R.style.DayTheme);
        pager = (ViewPager) findViewById(R.id.activity_wizard_pager);
        nextButton = (Button) findViewById(R.id.activity_wizard_next_button);
        pager.setAdapter(new StatsPagerAdapter(this, getSupportFragmentManager()));
        pager.setOnPageChangeListener(this);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so a
        // three-page wizard never rebuilds its pages while the user swipes.
        pager.setOffscreenPageLimit(3);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 show the next label and the last page shows ready, matching where onClick
        // switches from paging to leaving.
        if (pager.getCurrentItem() < 2) {
            nextButton.setText(R.string.btn_next_screen);
        } else {
            nextButton.setText(R.string.btn_ready);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
