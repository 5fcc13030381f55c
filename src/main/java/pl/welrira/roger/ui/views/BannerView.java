/*
 * setAd picks the first banner of the ad's precalculated data and loads it with Picasso through
 * showUrl, which also remembers the address for clicks and saved state. currentAd tells a new ad
 * from the same one given again, so notifyAdShown runs once per change of ad. InstanceState
 * carries only the url. After recreation the image returns, but currentAd is null, so the next
 * setAd counts the ad again.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrira.net.protocol.objects.Ad;
import com.welrira.net.protocol.objects.AdBanner;

import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.activities.BrowserActivity;

/**
 * Shows the first banner of the ad in range (an image fetched from its url) and tells the store that it was shown
 * once per ad; a click opens the banner in the browser screen. Without an ad it is empty.
 */
public class BannerView extends ImageView implements View.OnClickListener {
    public Ad currentAd = null;
    public String url = null;
    /**
     * When true, the browser is started with NEW_TASK, which startActivity needs when the view's
     * context is not an activity.
     */
    public boolean runAdAsNewTask = false;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(this);
    }

    public void setTransparent() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setRunAdAsNewTask(boolean runAdAsNewTask) {
        this.runAdAsNewTask = runAdAsNewTask;
    }

    public void setAd(Ad ad, AdPrecalculatedData data) {
        // With no data, no banners or no ad, the view is cleared and currentAd is reset, so the
        // next ad counts as new.
        AdBanner[] banners = data == null ? null : data.getProperties().getBanners();
        if (ad == null || banners == null || banners.length == 0) {
            currentAd = null;
            showUrl(null);
            return;
        }
        // The same ad given again is not reported twice; only a change of identifier is.
        if (currentAd == null || currentAd.getIdentifier() != ad.getIdentifier()) {
            AppLocalStore.getInstance().notifyAdShown(ad.getIdentifier(), 1L);
        }
        currentAd = ad;
        // Only the first banner is ever shown.
        showUrl(banners[0].getUrl());
    }

    public final void showUrl(String url) {
        this.url = url;
        if (url == null) {
            // Cancelling stops a load still in progress from putting an old banner back into the
            // cleared view.
            Picasso.with(getContext()).cancelRequest(this);
            setImageDrawable(null);
        } else {
            Picasso.with(getContext()).load(url).into(this);
        }
    }

    public void onApplicationClose() {
        currentAd = null;
        showUrl(null);
    }

    @Override
    public void onClick(View v) {
        // A click on an empty banner does nothing.
        if (url == null) {
            return;
        }
        Intent intent = BrowserActivity.createIntent(getContext(), url);
        if (runAdAsNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        InstanceState state = new InstanceState(super.onSaveInstanceState());
        state.url = url;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof InstanceState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        super.onRestoreInstanceState(((InstanceState) state).getSuperState());
        // The image is loaded again from the restored url, while currentAd stays null.
        showUrl(((InstanceState) state).url);
    }

    /**
     * The banner shown, kept across recreation.
     */
    public static class InstanceState extends View.BaseSavedState {
        public static final Parcelable.Creator<InstanceState> CREATOR = new KindParcelCreator(0);
        public String url;

        public InstanceState(Parcelable superState) {
            super(superState);
        }

        public InstanceState(Parcel in) {
            super(in);
            // Reads the url after the superclass state, in the same order writeToParcel writes it.
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(url);
        }
    }
}
