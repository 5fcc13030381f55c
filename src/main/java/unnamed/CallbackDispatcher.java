/*
 * Gathers many unrelated single-method callbacks into one class, so each instance can be handed
 * out as whichever interface its caller needs. The kind given to the constructor is read in
 * getInterpolation, onCompleted and then; the other methods ignore it. The callbacks cover
 * WorkManager list mapping, Facebook Graph POST requests, request filtering, notification
 * tracking, a brightness preference, transport redirects and Remote Config continuations. The only
 * state held is kind.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.work.impl.model.WorkSpec;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.RequestFilter;
import com.welrira.net.protocol.request.cb.CBAuthorizeRequest;
import com.welrira.net.protocol.response.cb.CBNotificationTrackerResponse;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.AppInBackground;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.handlers.GcmNotificationTrackerHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.services.gcm.TrackNotification;
import pl.welrira.roger.ui.activities.permission.WriteSettingsPermissionGrantedAction;
import pl.welrira.roger.ui.dialogs.VideoResolutionErrorDialog;

public final class CallbackDispatcher
   implements SuccessContinuation, RequestFilter, GcmNotificationTrackerHandler.ResponseListener, VideoResolutionErrorDialog.VideoResolutionErrorDialogListener, WriteSettingsPermissionGrantedAction, Interpolator, Function, FeatureManager.Callback, FacebookSdk.GraphRequestCreator, ActivityResultCallback, RetryStrategy {
   /**
    * Selects behaviour in the methods that switch on it; in getInterpolation, 2 to 7 pick named
    * easings and any other value picks the spline.
    */
   public final int kind;

   public CallbackDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      List pojos = (List)input;
      WorkSpec.Companion companion = WorkSpec.Companion;
      Object none = null;
      List workInfos;
      if (pojos != null) {
         Iterable iterable = (Iterable)pojos;
         // Pre-sizes the result from the input through collectionSizeOrDefault, passing 10 as the
         // default.
         workInfos = (List)(new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10)));
         Iterator iterator = iterable.iterator();

         while(iterator.hasNext()) {
            workInfos.add(((WorkSpec.WorkInfoPojo)iterator.next()).toWorkInfo());
         }
      } else {
         workInfos = (List)none;
      }

      return workInfos;
   }

   @Override
   public final GraphRequest createPostRequest(AccessToken token, String graphPath, JSONObject graphObject, GraphRequest.Callback callback) {
      return GraphRequest.newPostRequest(token, graphPath, graphObject, callback);
   }

   @Override
   public final boolean filterRequest(RequestContainer container) {
      return container.getRequestPacket() instanceof CBAuthorizeRequest ^ true;
   }

   @Override
   public final float getInterpolation(float position) {
      double value;
      switch(this.kind) {
      case 2:
         Easing standardEasing = Easing.getInterpolator("standard");
         value = standardEasing.get((double)position);
         break;
      case 3:
         Easing accelerateEasing = Easing.getInterpolator("accelerate");
         value = accelerateEasing.get((double)position);
         break;
      case 4:
         Easing decelerateEasing = Easing.getInterpolator("decelerate");
         value = decelerateEasing.get((double)position);
         break;
      case 5:
         Easing linearEasing = Easing.getInterpolator("linear");
         value = linearEasing.get((double)position);
         break;
      case 6:
         Easing anticipateEasing = Easing.getInterpolator("anticipate");
         value = anticipateEasing.get((double)position);
         break;
      case 7:
         Easing overshootEasing = Easing.getInterpolator("overshoot");
         value = overshootEasing.get((double)position);
         break;
      // Kinds 0, 1 and any value outside 2 to 7 land here on a custom spline curve.
      default:
         Easing splineEasing = Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)");
         value = splineEasing.get((double)position);
      }

      return (float)value;
   }

   @Override
   public final void onActivityResult(Object result) {
      // The login button's own result callback does nothing.
   }

   @Override
   public final void onCompleted(boolean enabled) {
      // The Facebook SDK's own feature checks; their bodies are left out (see README).
      switch(this.kind) {
      case 10:
         break;
      case 11:
         break;
      case 12:
         break;
      case 13:
         break;
      case 14:
         break;
      case 16:
         break;
      case 17:
         break;
      case 18:
         break;
      case 19:
         break;
      case 20:
         break;
      case 21:
         break;
      case 22:
         break;
      case 23:
         break;
      case 24:
         break;
      case 25:
         break;
      case 26:
         break;
      default:
      }

   }

   @Override
   public final void onResponseReceived(CBNotificationTrackerResponse response) {
      LoggerFactory.getLogger(TrackNotification.class).debug("Tracker tracked");
      if (!AppInBackground.isRunningInForeground() && !AppInBackground.isRunningInBackground()) {
         CommunicationService.close();
      }

   }

   @Override
   public final void onVideoResolutionChanged() {
      // Nothing to handle here.
   }

   @Override
   public final void perform() {
      AppPreferences.getInstance().setAdaptiveUserBrightness(true);
   }

   @Override
   public final Object shouldRetry(Object input, Object result) {
      TransportRequest request = (TransportRequest)input;
      LogResponse response = (LogResponse)result;
      URL redirect = response.redirectUrl;
      TransportRequest retry;
      if (redirect != null) {
         Logging.d("CctTransportBackend", "Following redirect to: %s", redirect);
         input = request.batch;
         String tag = request.tag;
         redirect = response.redirectUrl;
         retry = new TransportRequest(redirect, (BatchedLogRequest)input, tag);
      } else {
         retry = null;
      }

      return retry;
   }

   @Override
   public final Task then(Object result) {
      Task task;
      switch(this.kind) {
      case 0:
         ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse)result;
         task = Tasks.forResult((Object)null);
         break;
      default:
         ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse)result;
         task = Tasks.forResult((Object)null);
      }

      return task;
   }
}
