/*
 * Runs one deferred action chosen by kind against target, casting target to the type that case
 * needs, so kind and target must be paired correctly when the object is built. Many cases are UI
 * or animation steps posted to a view or drawable. Some repeat themselves: kind 9 re-posts through
 * postOnAnimation, and kinds 26 and 27 reschedule a drawable runnable every 16 ms until a duration
 * ends. Other cases complete futures, cancel or disconnect library work, or run a locked step, and
 * the default case fills a map tile cache until its index iterator runs out. The two constructors
 * differ only in argument order.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.view.ViewCompat;
import androidx.core.widget.AutoScrollHelper;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.internal.drawable.AlmostRippleDrawable;
import org.adw.library.widgets.discreteseekbar.internal.drawable.MarkerDrawable;
import org.adw.library.widgets.discreteseekbar.internal.drawable.ThumbDrawable;
import org.osmdroid.tileprovider.MapTilePreCache;
import org.osmdroid.tileprovider.modules.CantContinueException;
import org.osmdroid.tileprovider.modules.MapTileDownloader;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileAreaList;

public final class MultiTaskRunnable2 implements Runnable
{
    /**
     * Selects the branch in run: values 0 to 28 have their own case, and any other value reaches
     * the tile pre-cache default.
     */
    public final int kind;
    /**
     * Cast in run to whatever type the chosen case expects; a mismatch with kind throws
     * ClassCastException only when run is called.
     */
    public final Object target;

    public MultiTaskRunnable2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTaskRunnable2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                try {
                    // Exactly two failures are swallowed, matched by their full message text: the
                    // IllegalStateException raised after onSaveInstanceState, and a
                    // NullPointerException from a missing fragment host handler. Any other
                    // exception, or the same type with a different message, is rethrown.
                    ComponentActivity.access$001((ComponentActivity)target);
                }
                catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                catch (NullPointerException ex) {
                    if (!TextUtils.equals(ex.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex;
                    }
                }
                return;
            }
            case 1: {
                final ToolbarMenuState toolbarMenuState = (ToolbarMenuState)target;
                final Window.Callback callback = toolbarMenuState.windowCallback;
                // Menu callbacks are installed only once; menuCallbackSet guards against repeating
                // this on later runs.
                if (!toolbarMenuState.menuCallbackSet) {
                    toolbarMenuState.decorToolbar.setMenuCallbacks(new MenuSolverAdapter(toolbarMenuState), new ToolbarMenuListener(toolbarMenuState));
                    toolbarMenuState.menuCallbackSet = true;
                }
                final Menu menu = toolbarMenuState.decorToolbar.getMenu();
                MenuBuilder menuBuilder;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder)menu;
                }
                else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    // Item-change dispatch is paused while the menu is rebuilt and resumed in
                    // finally, so it resumes even if a window callback throws.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If the window callback declines either to create or to prepare panel 0, the
                    // menu is cleared again so no half-built items remain; the prepare step runs
                    // only if creation succeeded.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 2: {
                final DrawableContainerCompat drawableContainer = (DrawableContainerCompat)target;
                drawableContainer.a(true);
                // Invalidation follows a(true) so the container is redrawn with whatever that call
                // changed.
                drawableContainer.invalidateSelf();
                return;
            }
            case 3: {
                ((androidx.appcompat.widget.a)target).showOverflowMenu();
                return;
            }
            case 4: {
                final ViewStateHolder viewStateManager = (ViewStateHolder)target;
                viewStateManager.pendingUpdate = null;
                viewStateManager.drawableStateChanged();
                return;
            }
            case 5: {
                final SearchView.SearchAutoComplete searchView$SearchAutoComplete = (SearchView.SearchAutoComplete)target;
                // The keyboard is requested only while flag g is set, and g is cleared afterwards,
                // so one request leads to at most one showSoftInput call.
                if (searchView$SearchAutoComplete.g) {
                    ((InputMethodManager)searchView$SearchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchView$SearchAutoComplete, 0);
                    searchView$SearchAutoComplete.g = false;
                }
                return;
            }
            case 6: {
                ((Toolbar)target).showOverflowMenu();
                return;
            }
            case 7: {
                final Carousel carousel = (Carousel)target;
                // Transition progress is reset to 0 before h() and the adapter's onNewItem, so the
                // adapter sees index h after the reset.
                carousel.i.setProgress(0.0f);
                carousel.h();
                carousel.e.onNewItem(carousel.h);
                final float velocity = carousel.i.getVelocity();
                // A fling is posted only when s is 2, the velocity is above threshold t and h is
                // not the last item. Example: velocity 2000 with p of 0.5 posts a FlingRunnable
                // carrying 1000.
                if (carousel.s == 2 && velocity > carousel.t && carousel.h < carousel.e.count() - 1) {
                    final float flingVelocity = velocity * carousel.p;
                    final int h = carousel.h;
                    // This skips the first item when g is above h and the last item when g is
                    // below h; the FlingRunnable receives this runnable, not the carousel.
                    if ((h != 0 || carousel.g <= h) && (h != carousel.e.count() - 1 || carousel.g >= carousel.h)) {
                        carousel.i.post(new FlingRunnable(this, flingVelocity));
                    }
                }
                return;
            }
            case 8: {
                ((View)target).setNestedScrollingEnabled(true);
                return;
            }
            case 9: {
                final AutoScrollHelper autoScrollHelper = (AutoScrollHelper)target;
                // Nothing happens unless o is set; flag m means the scroller must be restarted
                // first.
                if (autoScrollHelper.o) {
                    if (autoScrollHelper.m) {
                        autoScrollHelper.m = false;
                        final ClampedScroller scroller = autoScrollHelper.a;
                        final long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        // A stopTime of -1 marks the scroller as not stopped, which the check
                        // below reads as not yet ramped down.
                        scroller.stopTime = -1L;
                        scroller.deltaTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    final ClampedScroller scroller = autoScrollHelper.a;
                    boolean rampedDown = true;
                    // The scroll counts as finished only when a positive stop time exists and
                    // rampDownDuration has passed since it; finishing, or e() returning false,
                    // clears o and ends the repeats.
                    if (scroller.stopTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + scroller.rampDownDuration) {
                        rampedDown = false;
                    }
                    if (rampedDown || !autoScrollHelper.e()) {
                        autoScrollHelper.o = false;
                    }
                    else {
                        if (autoScrollHelper.n) {
                            // One ACTION_CANCEL event (action 3) is sent to view c, and flag n
                            // keeps this to a single event, so the view's own touch handling lets
                            // go before auto-scrolling starts.
                            autoScrollHelper.n = false;
                            final long uptimeMillis = SystemClock.uptimeMillis();
                            final MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScrollHelper.c.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A deltaTime of 0 means the scroller was never started, so no elapsed
                        // time can be measured.
                        if (scroller.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        final long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        final float value = scroller.getValueAt(currentAnimationTimeMillis2);
                        final long elapsed = currentAnimationTimeMillis2 - scroller.deltaTime;
                        scroller.deltaTime = currentAnimationTimeMillis2;
                        // The factor 4v(1 - v) is 0 at v = 0 and v = 1 and peaks at 1 when v =
                        // 0.5. Example: v = 0.5 with 16 ms elapsed gives delta 16, and a
                        // targetVelocityX of 2 scrolls 32 px.
                        final float delta = elapsed * (-4.0f * value * value + 4.0f * value);
                        autoScrollHelper.scrollTargetBy((int)(scroller.targetVelocityX * delta), (int)(delta * scroller.targetVelocityY));
                        // Re-posts itself for the next animation frame, so scrolling continues
                        // until o is cleared.
                        ViewCompat.postOnAnimation(autoScrollHelper.c, this);
                    }
                }
                return;
            }
            case 10: {
                ((ViewDragHelper)target).k(0);
                return;
            }
            case 11: {
                final DrawerEdgeCloser drawerEdgeCloser = (DrawerEdgeCloser)target;
                final int edgeSize = drawerEdgeCloser.dragger.getEdgeSize();
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT; any gravity other than 3 takes
                // the right-drawer path.
                final boolean leftEdge = drawerEdgeCloser.gravity == 3;
                final DrawerLayout drawerLayout = drawerEdgeCloser.drawerLayout;
                View drawerView;
                int targetLeft;
                if (leftEdge) {
                    drawerView = drawerLayout.c(3);
                    int offset;
                    if (drawerView != null) {
                        offset = -drawerView.getWidth();
                    }
                    else {
                        offset = 0;
                    }
                    // For the left drawer, the target left edge is edgeSize minus the drawer
                    // width, leaving an edge-wide strip on screen. Example: edgeSize 20 and width
                    // 300 give -280. A missing drawer gives an offset of 0.
                    targetLeft = edgeSize + offset;
                }
                else {
                    drawerView = drawerLayout.c(5);
                    // For the right drawer, the target is the layout width minus edgeSize, e.g.
                    // 1080 - 20 = 1060.
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Slides only while the drawer is still further off-screen than the target, in the
                // direction of its own edge, and its lock mode is 0 (unlocked).
                if (drawerView != null && ((leftEdge && drawerView.getLeft() < targetLeft) || (!leftEdge && drawerView.getLeft() > targetLeft)) && drawerLayout.getDrawerLockMode(drawerView) == 0) {
                    final DrawerLayout.LayoutParams drawerLayout$LayoutParams = (DrawerLayout.LayoutParams)drawerView.getLayoutParams();
                    drawerEdgeCloser.dragger.smoothSlideViewTo(drawerView, targetLeft, drawerView.getTop());
                    drawerLayout$LayoutParams.b = true;
                    drawerLayout.invalidate();
                    int otherGravity;
                    if (drawerEdgeCloser.gravity == 3) {
                        otherGravity = 5;
                    }
                    else {
                        otherGravity = 3;
                    }
                    // The drawer on the opposite edge is closed so both are not shown at once.
                    final View otherDrawer = drawerEdgeCloser.drawerLayout.c(otherGravity);
                    if (otherDrawer != null) {
                        drawerEdgeCloser.drawerLayout.closeDrawer(otherDrawer);
                    }
                    // Flag q limits this to once: an ACTION_CANCEL event goes to every child so
                    // touches already in progress are ended.
                    if (!drawerLayout.q) {
                        final long uptimeMillis2 = SystemClock.uptimeMillis();
                        final MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                        final int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; ++i) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(obtain2);
                        }
                        obtain2.recycle();
                        drawerLayout.q = true;
                    }
                }
                return;
            }
            case 12: {
                final Object pendingValue;
                // f is swapped for LiveData.k while holding lock a, then setValue runs outside the
                // lock, so observers that setValue notifies are not called with the lock held.
                synchronized (((LiveData)target).a) {
                    pendingValue = ((LiveData)target).f;
                    ((LiveData)target).f = LiveData.k;
                }
                ((LiveData)target).setValue(pendingValue);
                return;
            }
            case 13: {
                final ViewPager viewPager = (ViewPager)target;
                viewPager.v(0);
                viewPager.p();
                return;
            }
            case 14: {
                // Both a returned result and any Throwable, including Errors, complete future e,
                // so callers waiting on it are released either way.
                try {
                    ((Worker)target).e.set(((Worker)target).doWork());
                }
                catch (Throwable e) {
                    ((Worker)target).e.setException(e);
                }
                return;
            }
            case 15: {
                final BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)target;
                // A null pending result is tolerated and skipped.
                if (pendingResult != null) {
                    pendingResult.finish();
                }
                return;
            }
            case 16: {
                final zaaw zaaw = (zaaw)target;
                zaaw.d.cancelAvailabilityErrorNotifications(zaaw.c);
                return;
            }
            case 17: {
                ((zabq)target).f();
                return;
            }
            case 18: {
                final Api.Client client = ((zabq)((EmojiCompatInternal)target).connection).b;
                // The disconnect reason is the client's class name followed by the signed-out
                // text.
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 19: {
                final zact zact = (zact)target;
                zact.g.zae(new ConnectionResult(4));
                return;
            }
            case 20: {
                final ConnectionGuard connectionGuard = (ConnectionGuard)target;
                connectionGuard.lock.lock();
                // processLocked runs with the lock held, and the finally block releases it even if
                // processing throws.
                try {
                    ConnectionGuard.processLocked((ConnectionGuard)target);
                }
                finally {
                    connectionGuard.lock.unlock();
                }
                return;
            }
            case 21: {
                final TaskCompletionHolder taskCompletionHolder = (TaskCompletionHolder)target;
                // The listener is read and called while holding the holder's lock, so it cannot be
                // swapped midway; a null listener means nothing runs.
                synchronized (taskCompletionHolder.lock) {
                    if (taskCompletionHolder.onCanceledListener != null) {
                        ((OnCanceledListener)taskCompletionHolder.onCanceledListener).onCanceled();
                    }
                }
                return;
            }
            case 22: {
                ((CrashlyticsBackgroundWorker)target).d.set(Boolean.TRUE);
                return;
            }
            case 23: {
                ((ConfigRealtimeHttpClient)target).beginRealtimeHttpStream();
                return;
            }
            case 24: {
                // This case always ends by throwing a NullPointerException whose message is the
                // text built in target.
                throw new NullPointerException(((StringBuilder)target).toString());
            }
            case 25: {
                final DiscreteSeekBar discreteSeekBar = (DiscreteSeekBar)target;
                // Skipped in layout editor preview, where isInEditMode is true.
                if (discreteSeekBar.isInEditMode()) {
                    return;
                }
                final ThumbDrawable thumb = discreteSeekBar.a;
                thumb.animateToPressed();
                // The indicator is placed using the thumb's current bounds, which is why the thumb
                // animation is started first.
                discreteSeekBar.x.showIndicator(discreteSeekBar, thumb.getBounds());
                discreteSeekBar.onShowBubble();
                return;
            }
            case 26: {
                final long uptimeMillis3 = SystemClock.uptimeMillis();
                final AlmostRippleDrawable almostRippleDrawable = (AlmostRippleDrawable)target;
                final long startTime = almostRippleDrawable.g;
                // While elapsed time is below duration j, the fraction elapsed / j goes through
                // interpolator f and runnable q is rescheduled 16 ms later. Example: 100 ms into a
                // j of 200 gives an interpolator input of 0.5.
                if (uptimeMillis3 - startTime < almostRippleDrawable.j) {
                    final float interpolation = almostRippleDrawable.f.getInterpolation(((float)(uptimeMillis3 - startTime) + 0.0f) / almostRippleDrawable.j);
                    almostRippleDrawable.scheduleSelf(almostRippleDrawable.q, uptimeMillis3 + 16L);
                    final float startValue = almostRippleDrawable.k;
                    float targetValue;
                    // h selects the end point: 0 when set, otherwise 1, starting from value k.
                    if (almostRippleDrawable.h) {
                        targetValue = 0.0f;
                    }
                    else {
                        targetValue = 1.0f;
                    }
                    almostRippleDrawable.e = StringUtils.interpolate(targetValue, startValue, interpolation, startValue);
                    almostRippleDrawable.invalidateSelf();
                }
                else {
                    // Once the duration has passed, q is unscheduled, flag i is cleared and the
                    // value is computed with fraction 1.0 instead of the interpolator output.
                    almostRippleDrawable.unscheduleSelf(almostRippleDrawable.q);
                    almostRippleDrawable.i = false;
                    final float startValue2 = almostRippleDrawable.k;
                    float targetValue2;
                    if (almostRippleDrawable.h) {
                        targetValue2 = 0.0f;
                    }
                    else {
                        targetValue2 = 1.0f;
                    }
                    almostRippleDrawable.e = StringUtils.interpolate(targetValue2, startValue2, 1.0f, startValue2);
                    almostRippleDrawable.invalidateSelf();
                }
                return;
            }
            case 27: {
                final long uptimeMillis4 = SystemClock.uptimeMillis();
                final MarkerDrawable markerDrawable = (MarkerDrawable)target;
                final long startTime2 = markerDrawable.g;
                if (uptimeMillis4 - startTime2 < markerDrawable.j) {
                    final float interpolation2 = markerDrawable.f.getInterpolation(((float)(uptimeMillis4 - startTime2) + 0.0f) / markerDrawable.j);
                    markerDrawable.scheduleSelf(markerDrawable.t, uptimeMillis4 + 16L);
                    final float startValue3 = markerDrawable.l;
                    float targetValue3;
                    if (markerDrawable.h) {
                        targetValue3 = 0.0f;
                    }
                    else {
                        targetValue3 = 1.0f;
                    }
                    markerDrawable.e = StringUtils.interpolate(targetValue3, startValue3, interpolation2, startValue3);
                    // Unlike the ripple case, the marker recomputes its shape from its bounds
                    // through a() before each redraw.
                    markerDrawable.a(markerDrawable.getBounds());
                    markerDrawable.invalidateSelf();
                }
                else {
                    markerDrawable.unscheduleSelf(markerDrawable.t);
                    markerDrawable.i = false;
                    final float startValue4 = markerDrawable.l;
                    float targetValue4;
                    if (markerDrawable.h) {
                        targetValue4 = 0.0f;
                    }
                    else {
                        targetValue4 = 1.0f;
                    }
                    markerDrawable.e = StringUtils.interpolate(targetValue4, startValue4, 1.0f, startValue4);
                    markerDrawable.a(markerDrawable.getBounds());
                    markerDrawable.invalidateSelf();
                    // On completion, optional listener s hears onClosingComplete when h is set and
                    // onOpeningComplete otherwise.
                    final MarkerDrawable.MarkerAnimationListener listener = markerDrawable.s;
                    if (listener != null) {
                        if (markerDrawable.h) {
                            listener.onClosingComplete();
                        }
                        else {
                            listener.onOpeningComplete();
                        }
                    }
                }
                return;
            }
            case 28: {
                final ThumbDrawable thumbDrawable = (ThumbDrawable)target;
                // f is set and a redraw requested before g is cleared.
                thumbDrawable.f = true;
                thumbDrawable.invalidateSelf();
                thumbDrawable.g = false;
                return;
            }
            default: {
                final MapTilePreCache mapTilePreCache = (MapTilePreCache)target;
                // Loops over tile indexes until iterator c runs out; c is read and advanced while
                // holding the monitor of area list b, and -1 stands for no next index.
                while (true) {
                    final MapTileAreaList areaList = mapTilePreCache.b;
                    final boolean hasNext;
                    final long tileIndex;
                    synchronized (areaList) {
                        hasNext = mapTilePreCache.c.hasNext();
                        if (!hasNext) {
                            tileIndex = -1L;
                        }
                        else {
                            tileIndex = (Long)mapTilePreCache.c.next();
                        }
                    }
                    // tiles that are already cached are skipped
                    if (hasNext && mapTilePreCache.d.getMapTile(tileIndex) != null) {
                        continue;
                    }
                    if (tileIndex == -1L) {
                        return;
                    }
                    // Providers in list a are tried in order. Downloaders whose online source
                    // policy refuses preventive loads are skipped, a null tile moves on to the
                    // next provider, and the first tile loaded is stored in cache d, which ends
                    // the search for that index.
                    for (final MapTileModuleProviderBase mapTileModuleProviderBase : (ArrayList<MapTileModuleProviderBase>)mapTilePreCache.a) {
                        try {
                            if (mapTileModuleProviderBase instanceof MapTileDownloader) {
                                final ITileSource tileSource = ((MapTileDownloader)mapTileModuleProviderBase).getTileSource();
                                if (tileSource instanceof OnlineTileSourceBase && !((OnlineTileSourceBase)tileSource).getTileSourcePolicy().acceptsPreventive()) {
                                    continue;
                                }
                            }
                            final Drawable loadTileIfReachable = mapTileModuleProviderBase.getTileLoader().loadTileIfReachable(tileIndex);
                            if (loadTileIfReachable == null) {
                                continue;
                            }
                            mapTilePreCache.d.putTile(tileIndex, loadTileIfReachable);
                            break;
                        }
                        catch (CantContinueException e) {}
                    }
                }
            }
        }
    }
}
