/*
 * Builds its only view in code: a centred TextView with the app name and the installed version
 * name.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pl.welrira.rysiek.R;

/**
 * The drawer's "about" screen: the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String version;
        try {
            // Read from the installed package info. On NameNotFoundException the text is the app
            // name followed by a space.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        text.setText(getString(R.string.app_name) + " " + version);
        setContentView(text);
    }
}
