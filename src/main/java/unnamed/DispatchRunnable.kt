/*
 * A Runnable with three untyped slots whose run method casts them according to kind and does one
 * job. Each job forwards work to a library or app component: GNSS callbacks, emoji metadata
 * loading, Room query logging, a WorkManager update, completion of Bolts and Play Services tasks,
 * Facebook login code exchange, a Remote Config consumer, the drawer header statistics, or
 * stopping video capture after an error. Every branch returns once its job is done. Kinds above 12
 * all fall into the final branch, which handles video errors. The slot types must match the kind,
 * or the casts throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.location.GnssMeasurementsEvent
import android.location.GnssStatus
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.updateWorkImpl
import androidx.work.impl.utils.futures.SettableFuture

import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.welrira.net.protocol.response.cb.CBUserStatsResponse

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import pl.welrira.roger.AppPreferences
import pl.welrira.roger.ui.fragments.DrawerMenuFragment
import pl.welrira.roger.ui.stats.BadgeView
import pl.welrira.roger.ui.views.sonar.BitmapIconFacade
import pl.welrira.roger.videorecorder.enums.CameraState
import pl.welrira.roger.videorecorder.enums.RecordingModuleState
import pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder
import pl.welrira.rysiek.R

/** Shared runnable whose behaviour is selected by [kind]. */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val wrapper = first as GnssMeasurementsWrapper
                val executor = second as Executor
                val event = third as GnssMeasurementsEvent
                // The identity check drops the event when the wrapper's executor has changed since
                // this runnable was posted, so a callback that was re-registered or removed is not
                // invoked with stale data.
                if (wrapper.executor === executor) {
                    wrapper.callback.onGnssMeasurementsReceived(event)
                }
                return
            }
            1 -> {
                RuntimeChecks.fail(first)
                throw NullPointerException()
            }
            2 -> {
                val wrapper = first as LocationManagerCompat.PreRGnssStatusTransport
                val executor = second as Executor
                val status = third as GnssStatus
                // Same identity check as kind 0, applied to satellite status.
                // GnssStatusCompat.wrap adapts the platform status for the compat callback.
                if (wrapper.mExecutor === executor) {
                    wrapper.mCallback.onSatelliteStatusChanged(GnssStatusCompat.wrap(status))
                }
                return
            }
            3 -> {
                val loader = first as EmojiCompatInitializer.BackgroundDefaultLoader
                val loaderCallback = second as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    // create returns null when no emoji font provider is found on the device. That
                    // case is turned into an exception so it takes the same failure path below.
                    val config = DefaultEmojiCompatConfig.create(loader.mContext)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    config.setLoadingExecutor(threadPoolExecutor)
                    // The loader callback and the executor are handed on together, so the wrapping
                    // callback can report to the caller.
                    config.metadataRepoLoader.load(EmojiLoaderCallback(loaderCallback, threadPoolExecutor))
                } catch (t: Throwable) {
                    // On any failure the caller is told and the pool is shut down, so its threads
                    // do not outlive a load that will never finish.
                    loaderCallback.onFailed(t)
                    threadPoolExecutor.shutdown()
                }
                return
            }
            4 -> {
                val database = first as QueryInterceptorDatabase
                val query = second as String
                val bindArgs = third as Array<Any?>
                // The query callback takes a list, so the bind-argument array is converted. Kind 5
                // already has a list and passes it straight through.
                database.queryCallback.onQuery(query, bindArgs.toList())
                return
            }
            5 -> {
                val database = first as QueryInterceptorDatabase
                val sql = second as String
                val inputArguments = third as List<Any?>
                database.queryCallback.onQuery(sql, inputArguments)
                return
            }
            6 -> {
                val future = first as SettableFuture<Any?>
                val manager = second as WorkManagerImpl
                val workRequest = third as WorkRequest
                // If the future was cancelled before this ran, the update is skipped entirely.
                if (!future.isCancelled) {
                    try {
                        // The library's six-argument form is private to its file; its other form runs the same
                        // update on the manager's task executor, and the future takes its result.
                        future.setFuture(manager.updateWorkImpl(workRequest))
                    } catch (e: Throwable) {
                        // Any throwable raised while starting the update completes the future
                        // exceptionally instead of escaping the runnable.
                        future.setException(e)
                    }
                }
                return
            }
            7 -> {
                // A null token means the task cannot be cancelled.
                val token = first as CancellationToken?
                val source = second as TaskCompletionSource<Any?>
                // A cancelled token, or a CancellationException from the callable, cancels the task.
                if (token != null && token.isCancellationRequested) {
                    source.setCancelled()
                    return
                }
                try {
                    // The callable's return value becomes the task result. An ordinary exception
                    // becomes the task error.
                    source.setResult((third as Callable<Any?>).call())
                } catch (e: java.util.concurrent.CancellationException) {
                    source.setCancelled()
                } catch (e: Exception) {
                    source.setError(e)
                }
                return
            }
            8 -> {
                val handler = first as CustomTabLoginMethodHandler
                val request = second as LoginClient.Request
                try {
                    // On success the exchanged bundle goes to onComplete with no error. On failure
                    // the bundle is null and the exception is passed instead.
                    handler.onComplete(request, handler.processCodeExchange(request, third as Bundle), null)
                } catch (ex: FacebookException) {
                    handler.onComplete(request, null, ex)
                }
                return
            }
            9 -> {
                val handler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                // A server error is reported with its type, message and code; any other failure
                // with its message only.
                try {
                    handler.handleResultOk(request, handler.processCodeExchange(request, third as Bundle))
                } catch (ex: FacebookServiceException) {
                    val error = ex.requestError
                    // The numeric error code is reported as a string.
                    handler.handleResultError(request, error.errorType, error.errorMessage, error.errorCode.toString())
                } catch (ex: FacebookException) {
                    handler.handleResultError(request, null, ex.message, null)
                }
                return
            }
            10 -> {
                val callable = first as Callable<Any?>
                val executor = second as Executor
                val taskCompletionSource = third as com.google.android.gms.tasks.TaskCompletionSource<Any?>
                try {
                    (callable.call() as com.google.android.gms.tasks.Task<Any?>)
                        .continueWith(executor, TaskContinuation(2, taskCompletionSource))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
                return
            }
            11 -> {
                val consumer = first as BiConsumer<String, ConfigContainer>
                val key = second as String
                val container = third as ConfigContainer
                consumer.accept(key, container)
                return
            }
            12 -> {
                val response = first as CBUserStatsResponse
                val rootView = second as View
                val fragment = third as DrawerMenuFragment
                val levels = response.levelList
                // When mock points are enabled in preferences, they replace the server's total
                // everywhere below.
                val totalPoints: Long = if (AppPreferences.getInstance().prefEnableMockPoints) {
                    AppPreferences.getInstance().prefMockPoints.toLong()
                } else {
                    response.totalPoints.toLong()
                }
                // First level whose upper bound has not been reached yet
                val currentLevel = levels!!.firstOrNull { level ->
                    val maxPoints = level.maxPoints
                    // For example, with maxPoints of 100, 500 and null and a total of 250, the
                    // first level fails (250 < 100 is false) and the second is chosen. A null
                    // bound matches any total. If nothing matches, the title is empty and the
                    // badge is left as it was.
                    maxPoints == null || totalPoints < maxPoints.toLong()
                }
                val badgeView = rootView.findViewById<BadgeView>(R.id.drawer_header_image)
                val levelTitle = rootView.findViewById<TextView>(R.id.drawer_header_level_title_value)
                rootView.findViewById<TextView>(R.id.drawer_header_points_value).text = totalPoints.toString()
                val titleName = currentLevel?.name ?: ""
                levelTitle.text = titleName
                // The badge is drawn only when the level has both an icon id and an icon store.
                if (currentLevel?.iconId != null && currentLevel.iconStore != null) {
                    val iconAdapter = BitmapIconFacade()
                    badgeView.setDummy(false)
                    // The bitmap is requested at four times the view's current height. A view that
                    // has not been laid out yet has a height of 0.
                    val size = badgeView.height * 4
                    val iconId = currentLevel.iconId
                    badgeView.setImageBitmap(iconAdapter.getBadgeBitmap(size, iconId.toInt(), currentLevel.iconStore))
                    // Progress within the level comes from the fragment, using the same total
                    // shown in the header.
                    badgeView.setProgress(fragment.calculateProgress(currentLevel, totalPoints))
                }
                return
            }
            else -> {
                val binder = first as VideoCoreBinder
                val message = second as String?
                val error = third as Exception
                val service = binder.service
                // Shutdown order is: the timer stops, recording stops only while it is recording,
                // and the camera is released unless it already is. The error is reported last.
                service.timerModule.stopTimer()
                val recordingModule = binder.recordingModule
                if (recordingModule.state == RecordingModuleState.RECORDING) {
                    recordingModule.stopRecording()
                }
                val cameraModule = binder.cameraModule
                if (cameraModule.state != CameraState.RELEASED) {
                    cameraModule.releaseCamera()
                }
                if (message != null) {
                    // The extra message is appended after a comma. For example, an error message
                    // of "timeout" with message "camera" becomes "timeout,camera". A null error
                    // message becomes the text "null" in that string.
                    service.setAndSendError(Exception(error.message + "," + message))
                } else {
                    service.setAndSendError(error)
                }
                return
            }
        }
    }
}
