/*
 * Scrolls advertisement text feeds across a single line of text. showAd skips repeated or hidden
 * ads, plays a notification sound, records the text in a short history and queues five FeedItem
 * copies of it. onDraw takes queued items one at a time, works out each one's scroll duration from
 * the view width, and keeps invalidating itself until the queue is empty; it then draws the still
 * item without motion and stops scheduling frames. The shown ad's identifier is saved with the
 * view state, and on restore the ad is queued again without a second shown notification.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.welrira.net.protocol.objects.Ad;

import java.util.LinkedList;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.NullSoundPlayerEngine;
import pl.welrira.roger.audio.SoundPriority;
import pl.welrira.roger.model.poi.AdPrecalculatedData;
import pl.welrira.roger.model.poi.AdPrecalculatedDataMap;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.rysiek.R;

import unnamed.FeedItem;
import unnamed.FeedRunnable;

public class TextFeedView extends View {

    public interface TextFeedListener {

        /**
         * Tekst feeda się wyświetlił i stoi w miejscu
         */
        void onFeedBecomeStill();

        void onFeedComplete();

        void onFeedFinished();

        void onFeedInBackground();

    }

    /**
     * These three runnables are created once and reused: showTask becomes the callback of every
     * item that starts scrolling, and stillTask runs whenever the still item is drawn.
     */
    public final FeedRunnable showTask = new FeedRunnable(this, 0);
    public final FeedRunnable stillTask = new FeedRunnable(this, 1);
    public final FeedRunnable completeTask = new FeedRunnable(this, 2);

    public AppLocalStore store;
    /**
     * Starts true, so the first showAd call clears the queue and reports onFeedInBackground before
     * continuing.
     */
    public boolean isFinished = true;
    public TextPaint textPaint;
    public float lineSpacing;
    public TextFeedListener listener;
    public ISoundPlayerEngine soundPlayer = NullSoundPlayerEngine.INSTANCE;

    /**
     * recentFeeds holds texts newest first, with no duplicates and at most 10 entries.
     * pendingItems holds FeedItems waiting to scroll, which onDraw consumes from the front.
     */
    public final LinkedList recentFeeds = new LinkedList();
    public final LinkedList pendingItems = new LinkedList();

    public FeedItem stillItem = null;
    public FeedItem activeItem = null;

    public Ad currentAd = null;

    public final Rect bounds = new Rect();

    public TextFeedView(Context context) {
        super(context);
        initialize(context);
    }

    public TextFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public TextFeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public final void initialize(Context context) {
        // The store is fetched only outside the layout editor. In edit mode it stays null, and the
        // custom typeface below is also skipped.
        if (!isInEditMode())
            store = AppLocalStore.getInstance();

        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        String fontName = res.getString(R.string.font_roboto_bold);
        boolean isLandscape = metrics.widthPixels > metrics.heightPixels;

        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.TextFeedTextColor, typedValue, true);
        int color = typedValue.data;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = metrics.density;
        textPaint.setColor(color);
        // When the width is greater than the height, the smaller feed font is used.
        textPaint.setTextSize(res.getDimension(isLandscape ? R.dimen.font_size_text_feed_small : R.dimen.font_size_text_feed_big));

        if (!isInEditMode()) {
            Typeface tf = TypefaceFactory.get(context, fontName);
            textPaint.setTypeface(tf);
        }

        // Line spacing scales with screen density.
        lineSpacing = 0.08f * metrics.density;
    }

    public void setTextFeedListener(TextFeedListener listener) {
        this.listener = listener;
    }

    public void setSoundPlayerEngine(ISoundPlayerEngine player) {
        // A null player is replaced by NullSoundPlayerEngine, so showAd can call playAsset without
        // a null check.
        this.soundPlayer = player == null ? NullSoundPlayerEngine.INSTANCE : player;
    }

    /**
     * Returns the newest recorded text, or null if nothing has been shown.
     */
    public String getCurrentFeed() {
        if (recentFeeds.size() > 0) {
            return (String) recentFeeds.getFirst();
        } else {
            return null;
        }
    }

    public String[] getLastFeeds() {
        return (String[]) recentFeeds.toArray(new String[recentFeeds.size()]);
    }

    public boolean compareFeedWithPast(String feed) {
        return true;
    }


    public Ad getLastAd() {
        return currentAd;
    }

    public void setAd(Ad ad, AdPrecalculatedData data) {
        // This is the external entry point, and it always reports the ad as shown to the store.
        showAd(ad, data, true);
    }

    public final void showAd(Ad ad, AdPrecalculatedData data, boolean shouldNotifyShown) {
        // This branch only clears the queue and notifies the listener; it does not return, so the
        // ad below can still be queued.
        if (isFinished || !AppPreferences.getInstance().isNavActRunning()) {
            // Usuń listę zakolejkowanych tekstów i przejdź tryb by nie pokazywać nic
            // w zasadzie listę wystarczy wyczyścić
            pendingItems.clear();
            if (listener != null)
                listener.onFeedInBackground();
        }


        if (ad == null || data == null)
            return;

        // The same ad object, or one with currentAd's identifier, is ignored, so delivering the
        // current ad again does not restart its feed.
        boolean duplicate = currentAd == ad || (currentAd != null && currentAd.getIdentifier() == ad.getIdentifier());
        if (duplicate)
            return;

        // Only the first text feed of the ad is used.
        String feed = data.getProperties().getTextFeeds()[0].getText();
        // compareFeedWithPast returns true for any text, so only the visibility check below can
        // stop the ad at this point.
        boolean isNewFeed = compareFeedWithPast(feed);


        // Jeśli post już był wyświetlany to nic nie pokazuj
        if (!isNewFeed || getVisibility() != View.VISIBLE)
            return;

        isFinished = false;
        // Clearing the queue lets the new ad replace any older text still waiting to scroll.
        pendingItems.clear();
        currentAd = ad;
        // The sound is scheduled 500 ms after the current time.
        soundPlayer.playAsset("sounds/new_textfeed", System.currentTimeMillis() + 500, SoundPriority.NORMAL, null);

        if (shouldNotifyShown)
            store.notifyAdShown(ad.getIdentifier(), 3L);

        // Empty text is not recorded. Text already in the history keeps its old position rather
        // than moving to the front.
        if (!TextUtils.isEmpty(feed) && !recentFeeds.contains(feed)) {
            recentFeeds.addFirst(feed);
            if (recentFeeds.size() > 10)
                recentFeeds.removeLast();
        }

        if (!TextUtils.isEmpty(feed)) {
            // The same text is queued five times, so it scrolls in five consecutive passes. Each
            // item is measured with the current textPaint when it is queued.
            for (int i = 0; i < 5; i++) {
                float width = textPaint.measureText(feed);
                pendingItems.offerLast(new FeedItem(textPaint, feed, (int) width, lineSpacing));
            }
        }

        // postInvalidate also works off the UI thread; it starts the onDraw frame loop.
        postInvalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        L.i("kazyh", "onRestoreInstanceState handler %s", AdNotificationController.getInstance().getHandler().toString());
        // All pending callbacks on the shared controller handler are dropped before the state is
        // restored.
        AdNotificationController.getInstance().getHandler().removeCallbacksAndMessages(null);

        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle bundle = (Bundle) state;

        // Keys match onSaveInstanceState: "b" holds the superclass state and "a" holds the ad
        // identifier, or -1 when there is none.
        Parcelable superState = bundle.getParcelable("b");


        // Przypisz Ad i przetwórz go ponownie
        AdPrecalculatedDataMap precalculatedDataMap = store.getAdPrecalculatedDataMap();
        Ad ad = precalculatedDataMap.getAdById(bundle.getLong("a", -1));

        if (ad != null) {
            // Passing false means restoring does not report the ad as shown again. showAd still
            // applies its other checks, such as visibility.
            showAd(ad, precalculatedDataMap.get(ad), false);
        }

        super.onRestoreInstanceState(superState);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        L.i("kazyh", "onSaveInstanceState handler %s", AdNotificationController.getInstance().getHandler().toString());
        Bundle bundle = new Bundle();
        bundle.putParcelable("b", super.onSaveInstanceState());

        // Zapisz aktualnie wyświetlanego Ada'm
        bundle.putLong("a", currentAd == null ? -1 : currentAd.getIdentifier());
        return bundle;
    }

    @Override
    public void onMeasure(int wms, int hms) {
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        // The width is the suggested minimum plus padding; the height fits exactly one line of
        // text.
        int outWidth = ViewCompat.resolveSizeAndState(width, wms, 1);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Example: ascent -30 and descent 8 with 4 px padding on top and bottom give a height of
        // 46.
        int height = (int) (metrics.descent - metrics.ascent) + getPaddingBottom() + getPaddingTop();
        int outHeight = ViewCompat.resolveSizeAndState(height, hms, 0);

        setMeasuredDimension(outWidth, outHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean needsUpdate = true;

        // Item start times and still drawing use elapsedRealtime, which does not jump when the
        // wall clock changes.
        long now = SystemClock.elapsedRealtime();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        bounds.set(left, top, right, bottom);


        // Jeśli nie ma żadnego itemu w trakcie wyświetlania to..
        if (activeItem == null) {
            // Takes the next queued item, or null when the queue is empty.
            activeItem = (FeedItem) pendingItems.pollFirst();

            if (activeItem == null) {
                // Jeśli nie ma żadnego itemu który ma do wyśiwetlenia to..
                // Kiedy kolejka animacji jest pusta - pokaż ostatni tekst nieruchomo
                if (stillItem != null) {
                    // The still item is drawn and stillTask runs on this frame. needsUpdate
                    // becomes false, so no further frames are scheduled until something else
                    // invalidates the view.
                    stillItem.still = true;
                    stillTask.run();
                    stillItem.draw(now, canvas, bounds);
                } // <- Nic nie pokazuj.
                needsUpdate = false;

            } else {
                // Zainicjowanie danych do pokazywania animacji
                activeItem.startTime = now;
                int width = bounds.right - bounds.left;
                // The duration covers the text travelling the whole width plus its own length,
                // divided by the item's speed. For example, width 1000 and text width 500 at speed
                // 0.5 give 3000.
                activeItem.duration = (long) ((width + activeItem.textWidth) / activeItem.speed);
                activeItem.callback = showTask;
            }
        }


        if (needsUpdate && activeItem != null) {

            activeItem.draw(now, canvas, bounds);

        }

        if (needsUpdate) {
            // Requesting the next frame here keeps the scroll animating while items remain.
            invalidate();
        }
    }


}
