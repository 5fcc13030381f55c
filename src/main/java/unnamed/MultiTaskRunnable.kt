@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.activity.FullyDrawnReporter
import androidx.constraintlayout.helper.widget.Carousel
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import androidx.work.Logger
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.TAG
import androidx.work.impl.workers.setFailed
import androidx.work.impl.workers.setRetry
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FacebookWebFallbackDialog
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FileLruCache
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import java.io.File
import kotlin.jvm.functions.Function0

/**
 * One Runnable for many posted tasks; kind picks the body and target is cast to the type that body
 * expects.
 */
class MultiTaskRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> {
                val holder = target as androidx.activity.a
                val pending = holder.b
                // The pending task is run at most once and is then cleared.
                if (pending != null) {
                    pending.run()
                    holder.b = null
                }
            }
            2 -> ComponentDialog.a(target as ComponentDialog)
            3 -> {
                val reporter = target as FullyDrawnReporter
                // Runs only when no reporters remain and nothing has been reported yet, under the
                // same lock that guards those fields.
                synchronized(reporter.c) {
                    reporter.e = false
                    if (reporter.d == 0 && !reporter.f) {
                        reporter.b.invoke()
                        reporter.fullyDrawnReported()
                    }
                }
            }
            4 -> {
                val carousel = target as Carousel
                carousel.i.setTransitionDuration(carousel.v)
                // The direction of the transition depends on where the carousel sits relative to
                // the h threshold.
                if (carousel.u < carousel.h) {
                    carousel.i.transitionToState(carousel.n, carousel.v)
                } else {
                    carousel.i.transitionToState(carousel.o, carousel.v)
                }
            }
            5 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    var recreated = true
                    // From API 28 on, recreate is used directly.
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        recreated = false
                        // Below API 28 the activity is relaunched through reflection on its activity thread
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val requestRelaunch = RecreateReflection.requestRelaunchMethod
                        // The reflected path is tried only when the methods it needs were found;
                        // otherwise the fallback below runs.
                        if ((!needsRelaunch || requestRelaunch != null) &&
                            (RecreateReflection.performStopLegacyMethod != null || RecreateReflection.performStopMethod != null)
                        ) {
                            run attempt@{
                                val token: Any
                                val activityThread: Any
                                val application: Application
                                val callbacks: RecreateLifecycleCallbacks
                                try {
                                    // A null token or thread ends the attempt, and recreated stays
                                    // false.
                                    token = RecreateReflection.tokenField.get(activity) ?: return@attempt
                                    activityThread = RecreateReflection.mainThreadField.get(activity) ?: return@attempt
                                    application = activity.application
                                    callbacks = RecreateLifecycleCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                } catch (throwable: Throwable) {
                                    return@attempt
                                }
                                val handler = RecreateReflection.mainHandler
                                try {
                                    // The callbacks are set up before the relaunch and removed
                                    // afterwards; the finally block makes sure removal is posted
                                    // even when the relaunch throws.
                                    handler.post(PairTaskRunnable(callbacks, token, 4))
                                    try {
                                        if (needsRelaunch) {
                                            requestRelaunch!!.invoke(
                                                activityThread, token, null, null, 0, false, null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(PairTaskRunnable(application, callbacks, 5))
                                    }
                                    // Reached only when no exception was thrown; any failure
                                    // leaves recreated false.
                                    recreated = true
                                } catch (throwable: Throwable) {
                                }
                            }
                        }
                    }
                    // Every failed or skipped reflected path falls back to a plain recreate.
                    if (!recreated) {
                        activity.recreate()
                    }
                }
            }
            6 -> {
                val connection = target as BoundServiceConnection
                // Unbinding twice throws; the flag is cleared before unbindService.
                if (!connection.isBound) {
                    throw IllegalStateException("bindService must be called before unbind")
                }
                connection.isBound = false
                connection.context.unbindService(connection)
            }
            7 -> {
                val listener = target as LocationTracker
                // The pending update is cleared before the null location is delivered.
                listener.pendingUpdate = null
                listener.onLocationChanged(null as Location?)
            }
            8 -> ((target as View).context.getSystemService("input_method") as InputMethodManager).showSoftInput(
                target,
                0
            )
            9 -> (target as Function0<*>).invoke()
            10 -> {
                val owner = target as ProcessLifecycleOwner
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
            11 -> (target as InvalidationTracker).onAutoCloseCallback()
            12 -> {
                val worker = target as CoroutineWorker
                // A cancelled result future cancels the running job as well.
                if (worker.f.isCancelled) {
                    worker.e.cancel()
                }
            }
            13 -> {
                val scheduler = target as ConstraintTrackingWorker
                // Stops early when the future is already cancelled, before any delegate is
                // created.
                if (scheduler.h.isCancelled) {
                    return
                }

                val className = scheduler.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = Logger.get()
                if (className.isNullOrEmpty()) {
                    logger.error(TAG, "No worker to delegate to.")
                    setFailed(scheduler.h)
                    return
                }

                val delegate = scheduler.workerFactory.createWorkerWithDefaultFallback(
                    scheduler.applicationContext,
                    className,
                    scheduler.e
                )
                // The delegate is stored before the null check so later code sees the same value,
                // null or not.
                scheduler.i = delegate
                if (delegate == null) {
                    logger.debug(TAG, "No worker to delegate to.")
                    setFailed(scheduler.h)
                    return
                }

                val workManager = WorkManagerImpl.getInstance(scheduler.applicationContext)
                val workSpecDao = workManager.workDatabase.workSpecDao()
                val workSpec = workSpecDao.getWorkSpec(scheduler.id.toString())
                // With no stored work spec there are no constraints to check, so the work fails.
                if (workSpec == null) {
                    setFailed(scheduler.h)
                    return
                }

                val tracker = WorkConstraintsTrackerImpl(workManager.trackers, scheduler)
                tracker.replace(listOf(workSpec))
                // Constraints are checked once up front; when they are unmet the work retries
                // rather than fails.
                if (!tracker.areAllConstraintsMet(scheduler.id.toString())) {
                    logger.debug(TAG, "Constraints not met for delegate $className. Requesting retry.")
                    setRetry(scheduler.h)
                    return
                }

                logger.debug(TAG, "Constraints met for delegate $className")

                try {
                    val future = scheduler.i!!.startWork()
                    // The listener hands the delegate's result back on the background executor.
                    future.addListener(DispatchRunnable(14, scheduler, future), scheduler.backgroundExecutor)
                } catch (throwable: Throwable) {
                    logger.debug(TAG, "Delegated worker $className threw exception in startWork.", throwable)
                    // After a startWork exception, g, read under lock f, decides between retry
                    // when constraints became unmet and fail otherwise.
                    synchronized(scheduler.f) {
                        if (scheduler.g) {
                            logger.debug(TAG, "Constraints were unmet, Retrying.")
                            setRetry(scheduler.h)
                        } else {
                            setFailed(scheduler.h)
                        }
                    }
                }
            }
            14 -> AppEventQueue.e(target as FlushReason)
            15 -> UserDataStore.b(target as Bundle)
            16 -> AppEventsConversionsAPITransformerWebRequests.a(target as GraphRequest)
            17 -> CodelessMatcher.a(target as CodelessMatcher)
            18 -> ViewObserver.a(target as ViewObserver)
            19 -> CancellationTokenSource.a(target as CancellationTokenSource)
            20 -> Task.Companion.e(target as TaskCompletionSource<*>)
            21 -> FacebookWebFallbackDialog.d(target as FacebookWebFallbackDialog)
            22 -> FetchedAppGateKeepersManager.a(target as FetchedAppGateKeepersManager.Callback)
            23 -> FetchedAppSettingsManager.b(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
            24 -> FileLruCache.a(target as FileLruCache)
            25 -> FileLruCache.b(target as Array<File>)
            26 -> DeviceAuthDialog.m(target as DeviceAuthDialog)
            27 -> ToolTipPopup.b(target as ToolTipPopup)
            28 -> {
                val initializer = target as WorkInitializer
                // Initialization runs inside the store's critical section.
                initializer.d.runCriticalSection(GuardedSection(initializer, 15))
            }
            else -> (target as FirebaseInstallations).a(false)
        }
    }
}
