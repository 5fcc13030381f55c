/*
 * Builds the app's store web URL from the package name, and opens the store listing, first through
 * the market scheme and then through that URL.
 */
package pl.welrira.roger.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's page in the store: the store app when it is installed, else its web page.
 */
public final class PlayUtils {

    private PlayUtils() {
    }

    public static String getAppDetailsUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void showAppDetails(Context context) {
        try {
            // The market: scheme is handled only by an installed store app; if none is installed,
            // ActivityNotFoundException leads to the web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAppDetailsUrl(context))));
        }
    }
}
