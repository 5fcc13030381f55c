/*
 * Runnable that carries one of several unrelated jobs, chosen by the integer type set at
 * construction, with a target object the job acts on and an argument it reads or passes on. Both
 * constructors fill the same three final fields and differ only in parameter order. run casts
 * target and argument to the types the chosen case expects, so whoever creates it must pair each
 * type with matching objects, or a ClassCastException follows when it runs. The jobs range from
 * XML namespace binding and bitmap pooling to an app restart, profile badge progress and ranking
 * list display.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.Toast;

import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;
import com.welrira.net.protocol.response.cb.Level;
import com.welrira.utils.AbstractList;
import com.sun.xml.bind.v2.runtime.XMLSerializer;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import org.osmdroid.tileprovider.BitmapPool;
import org.osmdroid.tileprovider.ReusableBitmapDrawable;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.localization.GpsControllerInstance;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.notification.NotificationsController;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.services.NotificationService;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.roger.tutorial.TutorialHint;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.ProfileAccountCallback;
import pl.welrira.roger.ui.activities.ProfileActivity;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;
import pl.welrira.roger.ui.fragments.StatsRankFragment;
import pl.welrira.roger.ui.fragments.StatsRankListAdapter;
import pl.welrira.roger.ui.views.preferences.Preference;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.debug.LogcatFragment;
import pl.welrira.roger.videorecorder.VideoCoreService;

/**
 * Runnable whose work is selected by the type it was created with.
 */
public final class AdSoundCallback implements Runnable {
   /**
    * Selects the case in run: values 0 to 15 each have their own case, and any other value runs
    * the default case.
    */
   public final int type;
   /**
    * Object the job acts on, such as a serializer, pool, controller or fragment holder.
    */
   public final Object target;
   /**
    * Input for the job, such as a DOM node, drawable, response or list; some cases do not read it.
    */
   public final Object argument;

   public AdSoundCallback(int type, Object target, Object argument) {
      this.type = type;
      this.target = target;
      this.argument = argument;
   }

   public AdSoundCallback(Object argument, Object target, int type) {
      this.type = type;
      this.argument = argument;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            // Type 0 never returns normally: it always throws, with the message's what code
            // appended to the text.
            throw new AssertionError("Unhandled stats message." + ((Message) this.argument).what);
         case 1: {
            // Collects the namespace declarations in scope of the node and its ancestors
            HashSet<String> prefixes = new HashSet<>();
            // Node type 1 is a DOM element, so the walk stops at the first ancestor that is not an
            // element, such as the document node, or at a null parent.
            for (Node node = (Node) this.argument; node != null && node.getNodeType() == 1; node = node.getParentNode()) {
               NamedNodeMap attributes = node.getAttributes();
               if (attributes != null) {
                  for (int i = 0; i < attributes.getLength(); ++i) {
                     Attr attr = (Attr) attributes.item(i);
                     String namespaceURI = attr.getNamespaceURI();
                     if (namespaceURI != null && namespaceURI.equals("http://www.w3.org/2000/xmlns/")) {
                        String localName = attr.getLocalName();
                        if (localName != null) {
                           // The bare default-namespace declaration has local name xmlns and is
                           // bound under the empty prefix.
                           if (localName.equals("xmlns")) {
                              localName = "";
                           }

                           String value = attr.getValue();
                           // The walk goes from the node outward and add returns false for a
                           // prefix already seen, so the nearest declaration wins: if both the
                           // node and its parent declare prefix a, only the node's value is bound.
                           // A declaration with a null value is skipped and does not claim its
                           // prefix.
                           if (value != null && prefixes.add(localName)) {
                              ((XMLSerializer) this.target).addInscopeBinding(value, localName);
                           }
                        }
                     }
                  }
               }
            }
            return;
         }
         // Resumes the suspended coroutine with Unit on the current thread, telling it the given
         // dispatcher is already running, so no extra dispatch is posted.
         case 2:
            ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.argument, Unit.INSTANCE);
            return;
         case 3:
            // Left out: EventBus's async poster, whose Subscription, PendingPost and invoke call are private to the library.
            return;
         case 4: {
            BitmapPool pool = (BitmapPool) this.target;
            Drawable drawable = (Drawable) this.argument;
            // Only reusable bitmap drawables go back to the pool; any other drawable, or null, is
            // ignored.
            if (drawable instanceof ReusableBitmapDrawable) {
               pool.returnDrawableToPool((ReusableBitmapDrawable) drawable);
            }
            return;
         }
         case 5: {
            // The overlay's public call sets the location and starts each first-fix runnable on its
            // own thread, on the overlay's handler.
            ((MyLocationNewOverlay) this.target).onLocationChanged((Location) this.argument, null);
            return;
         }
         // Frees the player's native resources, so the player must not be used after this.
         case 6:
            ((MediaPlayer) this.argument).release();
            return;
         // Restart sequence: wipe credentials and flags, stop the location, communication and
         // navigation services, reset the UI controllers, then relaunch the launcher activity as a
         // fresh task.
         case 7: {
            VideoCoreService.resetAllFlags();
            StateAdministrator administrator = (StateAdministrator) this.target;
            administrator.credentialsStore.clear();
            NavigationActivity.IS_CLOSING = true;
            GpsControllerInstance.INSTANCE.getInstance().setMapSource(null);
            Context context = administrator.context;
            LocationService.stopService(context);
            CommunicationService.close();
            context.stopService(BackgroundNavigationService.createIntent(context));
            NightModeController.getInstance().setChangingDisabled(false);
            AdNotificationController.getInstance().clear();
            NotificationsController.getInstance().onApplicationStop();
            NotificationService.start();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK is required when the context is not an activity, and CLEAR_TASK with
            // CLEAR_TOP drops the existing task so the launcher activity starts on an empty stack.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launchIntent);
            // The follow-up type 4 job is queued on the main handler rather than run here, so it
            // runs on the main thread after messages already queued there.
            administrator.mainHandler.post(new RunnableTask(this, 4));
            ActivityRecognitionAutostartService.stop();
            return;
         }
         case 8:
            ((TutorialController) this.target).registerHint((TutorialHint) this.argument);
            return;
         case 9: {
            ProfileAccountCallback callback = (ProfileAccountCallback) this.target;
            ProfileActivity activity = callback.activity;
            // Controls are restored before the server error's localized message is shown in a
            // dialog.
            activity.restoreControls();
            String message = ((ErrorResponse) this.argument).getLocalizedMessage();
            callback.activity.showErrorDialog(message);
            return;
         }
         case 10: {
            CBUserStatsResponse response = (CBUserStatsResponse) this.argument;
            AbstractList levels = response.getLevelList();
            long points;
            // With mock points enabled, the stored mock value replaces the server total for both
            // the level choice and the progress.
            if (AppPreferences.getInstance().getPrefEnableMockPoints()) {
               points = AppPreferences.getInstance().getPrefMockPoints();
            } else {
               points = response.getTotalPoints();
            }

            // The current level is the first one whose upper bound is not yet reached
            Level level = null;
            // The first match in list order wins, and a null maximum matches any total. Example:
            // maxima 100, 300 and null with 150 points picks the second level, since 150 < 100
            // fails and 150 < 300 holds.
            for (int i = 0; i < levels.size(); ++i) {
               if (((Level) levels.get(i)).getMaxPoints() == null || points < ((Level) levels.get(i)).getMaxPoints()) {
                  level = (Level) levels.get(i);
                  break;
               }
            }

            BitmapIconFacade facade = new BitmapIconFacade();
            // Without a matching level, or when the level lacks an icon id or icon store, the
            // badge is left as it was.
            if (level != null && level.getIconId() != null && level.getIconStore() != null) {
               // The dummy flag is cleared, then the real bitmap, sized to the preference's badge
               // size, is set.
               StatsSeekBarListener listener = (StatsSeekBarListener) this.target;
               ((ProfileActivity) listener.activity).profilePreference.setBadgeDummyImage(false);
               BaseActivity activity = listener.activity;
               Preference preference = ((ProfileActivity) activity).profilePreference;
               preference.setBadgeImage(facade.getBadgeBitmap(preference.getBadgeImageSize(), level.getIconId(), level.getIconStore()));
               // A level with no maximum is the open-ended one, so its progress is shown full at
               // 100.
               if (level.getMaxPoints() == null) {
                  ((ProfileActivity) activity).profilePreference.setBadgeProgress(100);
               } else {
                  long maxPoints = level.getMaxPoints() != null ? level.getMaxPoints().longValue() : 0L;
                  long minPoints = 0L;
                  if (level.getMinPoints() != null) {
                     minPoints = level.getMinPoints();
                  }

                  // Progress is the share of the level's span already earned: with min 100, max
                  // 300 and 150 points, gained 50 over range 200 gives 25 after the float division
                  // and int cast. A null minimum counts as 0.
                  long gained = points - minPoints;
                  long range = maxPoints - minPoints;
                  ((ProfileActivity) activity).profilePreference.setBadgeProgress((int) ((float) gained / range * 100.0F));
               }
            }
            return;
         }
         case 11:
            // Uses the application context, so the long toast needs no activity.
            SnackToast.makeText(RogerApplication.getInstance().getApplicationContext(), ((ErrorResponse) this.argument).getLocalizedMessage(), Toast.LENGTH_LONG);
            return;
         // Hops onto the speed-limit report controller's handler, which runs the type 7 job on
         // that handler's thread.
         case 12:
            ((SpeedLimitReportController) ((CountdownFinishListener) this.target).target).handler.post(new RunnableTask(this, 7));
            return;
         case 13:
            // The ranking content is shown even when the fragment is detached; the list setup
            // below runs only while it has an activity.
            StatsRankFragment.showRankingContent(((RankFragmentHolder) this.target).fragment);
            try {
               // Stores the response on the fragment, wraps it in a new adapter, adds a scroll
               // listener and schedules the fragment's hide runnable 50 ms later.
               if (((RankFragmentHolder) this.target).fragment.getActivity() != null) {
                  ((RankFragmentHolder) this.target).fragment.rankingResponse = (CBUserRankingResponse) this.argument;
                  StatsRankListAdapter adapter = new StatsRankListAdapter(((RankFragmentHolder) this.target).fragment.getActivity(), (CBUserRankingResponse) this.argument);
                  ((RankFragmentHolder) this.target).fragment.setListAdapter(adapter);
                  ((RankFragmentHolder) this.target).fragment.getListView().setOnScrollListener(new ListScrollListener(this, 1));
                  ((RankFragmentHolder) this.target).fragment.handler.postDelayed(((RankFragmentHolder) this.target).fragment.hideRunnable, 50L);
               }

               // Ranking id -2 triggers handleFBPage, whether or not the list was set up above.
               if (((RankFragmentHolder) this.target).fragment.selectedRankingId == -2) {
                  ((RankFragmentHolder) this.target).fragment.handleFBPage();
               }
            } catch (Exception e) {
               // Any exception from the setup is logged at info level and swallowed, so the
               // fragment can be left partly set up.
               L.i(StatsRankFragment.TAG, "Exception on Marek tests");
            }
            return;
         // Hands the recognized speed limit value to the dialog's event listener.
         case 14:
            ((SpeechResultCallback) this.target).dialog.eventListener.onEvent((SpeedLimitValue) this.argument);
            return;
         case 15: {
            AdLocationTracker tracker = (AdLocationTracker) this.argument;
            // The flag lets the ad-shown report go out once per tracker; later runs with the same
            // tracker do nothing.
            if (!tracker.flagged) {
               ((AppLocalStore) this.target).notifyAdShown(tracker.ad.getIdentifier(), 2L);
               tracker.flagged = true;
            }
            return;
         }
         default: {
            // Reached by any type outside 0 to 15: swaps the new log lines into the adapter and
            // sets it on the recycler view again so the list is rebuilt.
            LogcatFragment fragment = (LogcatFragment) this.target;
            fragment.adapter.swap((ArrayList) this.argument);
            fragment.recyclerView.setAdapter(fragment.adapter);
            return;
         }
      }
   }
}
